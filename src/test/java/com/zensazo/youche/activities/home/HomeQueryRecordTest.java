/*
 * Robolectric tests for the car valuation form's input rules and for the valuation history screen.
 * They reuse HomeCarValuationTest's openForm, keys, tap and fillForm, and HomeFinanceTest's post,
 * row and text. The history test seeds eleven records through the backend, then pages through
 * them, deletes one through a confirm dialog, opens a record's detail and goes on to sell. Selling
 * finishes the detail, history and form screens and fills the brand and city on the main screen
 * read from HomeFinanceTest.lastMain.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zensazo.youche.activities.home.HomeCarValuationTest.keys;
import static com.zensazo.youche.activities.home.HomeCarValuationTest.openForm;
import static com.zensazo.youche.activities.home.HomeCarValuationTest.tap;
import static com.zensazo.youche.activities.home.HomeFinanceTest.post;
import static com.zensazo.youche.activities.home.HomeFinanceTest.row;
import static com.zensazo.youche.activities.home.HomeFinanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the valuation form and the valuation history: paging, delete with confirmation, reopen and sell. */
@RunWith(AppTestRunner.class)
public class HomeQueryRecordTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    @Test
    public void formAsksForEachFieldInTurnAndCapsTheMileageAt200() throws Exception {
        HomeCarPriceAssessActivity form = openForm("13900001102");
        tap(form, R.id.bt_start_assess);
        // With nothing filled in, the first missing field reported is the city.
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
        keys(form, 1, 4, 10);
        assertEquals("200.00", form.getCarMile());
        keys(form, 11, 11, 11, 11, 11, 11);
        assertEquals("", form.getCarMile());
        keys(form, 2, 11, 11);
        assertEquals("", form.getCarMile());

        HomeCarValuationTest.fillForm(form);
        // After fillForm, two presses of 11 leave no mileage, so submit stops at the mileage
        // message and the form stays open.
        keys(form, 11, 11);
        tap(form, R.id.bt_start_assess);
        assertEquals("请输入行驶里程", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void historyPagesDeletesAfterConfirmingAndReopensARecordToSell() throws Exception {
        HomeCarPriceAssessActivity form = openForm("13900001201");
        String userId = UserSession.getInstance().getLoginResult().getUsrId();
        // Ten records use styleId 111 and the eleventh uses 121, so the newest one is distinct.
        // The month is i % 9 + 1, so i = 11 gives month 3 and mileage 11, matching the later check
        // on row 0.
        for (int i = 1; i <= 11; i++) {
            post("/app/estresult/getByEstResult.do", "styleId=" + (i == 11 ? "121" : "111") + "&purchaseDate=2020-0" + (i % 9 + 1)
                    + "&mileage=" + i + "&cityId=1101&provinceId=11&userId=" + userId);
        }
        tap(form, R.id.view_toolbar_right_tv);
        Activity history = StartApp.follow(form);
        assertTrue(history instanceof HomeQueryRecordActivity);
        RecyclerView list = history.findViewById(R.id.rv_query_record);
        // One page holds 10 rows; load-more brings in the eleventh.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) history.findViewById(R.id.srl_refresh_load)).autoLoadMore();
        StartApp.settle();
        assertEquals(11, list.getAdapter().getItemCount());
        View newest = row(history, R.id.rv_query_record, 0);
        assertEquals("大众 途观L 2018款 330TSI 自动两驱豪华版", text(newest, R.id.tv_car_name));
        assertTrue(text(newest, R.id.tv_car_data), text(newest, R.id.tv_car_data).startsWith("北京市/2020年03月/11万公里/"));
        // The price is a range in 万 of the form a.b-c.d, with one or two digits on each side of
        // the point.
        assertTrue("in 万", text(newest, R.id.tv_buy_car_price).matches("\\d{1,2}\\.\\d{1,2}-\\d{1,2}\\.\\d{1,2}万"));

        newest.findViewById(R.id.bt_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除当前估值记录", text(confirm.getWindow().getDecorView(), R.id.tv_phone_number));
        // Cancelling the confirm dialog deletes nothing, so the count stays 11.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertEquals(11, list.getAdapter().getItemCount());
        newest.findViewById(R.id.bt_delete).performClick();
        // Only the sure button deletes, leaving 10 rows and a success toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getItemCount());

        // After the delete, row 0 is one of the styleId 111 records, and its name must carry over
        // to the detail screen.
        View record = row(history, R.id.rv_query_record, 0);
        String name = text(record, R.id.tv_car_name);
        record.findViewById(R.id.rl_car_assess_record).performClick();
        Activity detail = StartApp.follow(history);
        assertTrue(detail instanceof HomeCarAssessDetailActivity);
        assertEquals(name, text(detail, R.id.tv_car_name));
        assertEquals("北京市", text(detail, R.id.tv_loc_city));
        assertTrue(text(detail, R.id.tv_sell_price_02).matches("[\\d.]+-[\\d.]+"));

        // Selling finishes all three screens and shows the car's brand and city on the main
        // screen's sell fields.
        tap(detail, R.id.tv_go_sell_car);
        StartApp.settle();
        assertTrue(detail.isFinishing() && history.isFinishing() && form.isFinishing());
        MainActivity main = (MainActivity) HomeFinanceTest.lastMain;
        assertTrue(main.findViewById(R.id.tv_select_brand).isShown());
        assertEquals("大众/帕萨特", ((TextView) main.findViewById(R.id.tv_select_brand)).getText().toString());
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
    }
}
