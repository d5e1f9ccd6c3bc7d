/*
 * Tests the sell tab of MainActivity: its brand and city pickers, the submit checks, the success
 * screen, and the sale leads in MineSellCarManagerActivity. The field main holds the screen under
 * test and pickerIntent holds the intent the last openPicker took. handBack needs that intent to
 * route the picker's result, so openPicker must run before handBack; pick chains openPicker, two
 * row taps and handBack. row forces a 1080 by 4000 layout on a list before reading a holder. Tests
 * log in as different LoginSteps users, and one adds leads straight through the API service.
 */
package com.zensazo.youche.Fragment.sell;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.StandInLocation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectSellCarCityActivity;
import com.zensazo.youche.activities.SellCarSussesActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.activities.mine.MineSellCarManagerActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.PageSkip;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.network.client.RetrofitClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sell my car (the sell tab, its pickers, submit, the success screen) and my sale leads. */
@RunWith(AppTestRunner.class)
public class SellCarTest {

    /**
     * Replaced by openSellTab or by a test building its own MainActivity, so each test works on
     * its own screen.
     */
    private MainActivity main;
    /**
     * Set by openPicker and read by handBack.
     */
    private Intent pickerIntent;

    @Before
    public void backend() throws Exception {
        // The login is not cleared here; each test logs in or clears it itself.
        StartApp.startBackend();
    }

    private void openSellTab() {
        // A new MainActivity each call, so fields left by earlier steps do not carry over.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_sell_car).performClick();
        StartApp.settle();
    }

    /** Taps a view of the main screen; ButterKnife takes one tap per looper turn. */
    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // An exact 1080 by 4000 measure and layout makes the list bind its rows even on a screen
        // not drawn yet. Without it, findViewHolderForAdapterPosition returns null and itemView
        // throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the picker that the main screen started and waits for its lists. */
    private Activity openPicker() {
        // Takes the next started intent, so it must follow straight after the tap that opened the
        // picker.
        pickerIntent = shadowOf(main).getNextStartedActivity();
        // Any picker that is not SelectBrandActivity is built as SelectSellCarCityActivity.
        Class<? extends Activity> cls = pickerIntent.getComponent().getClassName().equals(SelectBrandActivity.class.getName())
                ? SelectBrandActivity.class : SelectSellCarCityActivity.class;
        // The picker is built with the main screen's own intent, so the extras it was started with
        // reach it.
        Activity picker = Robolectric.buildActivity(cls, pickerIntent).setup().get();
        StartApp.settle();
        return picker;
    }

    /** Hands the result of the picker, which has closed itself, back to the main screen. */
    private void handBack(Activity picker) {
        // The picker must have finished itself on the row tap before its result is read.
        assertTrue(picker.isFinishing());
        // The result goes back with the intent the main screen started, which pairs it with that
        // request.
        shadowOf(main).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps a row of the picker's first list, then one of the second list that this opens; gives the second row's name. */
    private String pick(int firstPosition, int secondPosition) {
        Activity picker = openPicker();
        // In both pickers, the first list is rv_province and the second is rv_city. Tapping a
        // first-list row loads the second list, so settle runs before reading it.
        row(picker, R.id.rv_province, firstPosition).performClick();
        StartApp.settle();
        View second = row(picker, R.id.rv_city, secondPosition);
        String name = ((TextView) second.findViewById(R.id.tv_city_name)).getText().toString();
        second.performClick();
        handBack(picker);
        return name;
    }

    @Test
    public void dealerSubmitsACarForSaleAndSeesItInTheLeads() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openSellTab();
        TextView brand = main.findViewById(R.id.tv_select_brand), city = main.findViewById(R.id.tv_select_city);
        EditText count = main.findViewById(R.id.tv_add_car_count);
        // A fresh form starts at a count of 1 with the first question open.
        assertEquals("1", count.getText().toString());
        assertTrue(main.findViewById(R.id.tv_problem1).isShown());

        brand.performClick();
        // Picks the brand at row 0 and the series at row 1. The brand field then ends with "/" and
        // the series name.
        String series = pick(0, 1);
        assertTrue(brand.getText().toString(), brand.getText().toString().endsWith("/" + series));
        city.performClick();
        // Picks the province at row 2 and the city at row 1; the city field shows the city's name
        // as it was listed.
        String cityName = pick(2, 1);
        assertEquals(cityName, city.getText().toString());
        // Two taps raise the count from 1 to 3, each tap idled so ButterKnife takes the next.
        tap(R.id.iv_add);
        tap(R.id.iv_add);
        assertEquals("3", count.getText().toString());

        main.findViewById(R.id.tv_commit_sell_car).performClick();
        // Submitting opens the success screen and resets the form to an empty brand, a count of 1
        // and the first question open.
        Activity done = StartApp.follow(main);
        assertTrue(done instanceof SellCarSussesActivity);
        assertEquals("", brand.getText().toString());
        assertEquals("1", count.getText().toString());
        assertTrue("the first question is open again", main.findViewById(R.id.tv_problem1).isShown());

        done.findViewById(R.id.tv_look_sell_car_info).performClick();
        Activity leads = StartApp.follow(done);
        assertTrue(leads instanceof MineSellCarManagerActivity);
        // Position 0 must hold the lead just submitted, with the series, the count of 3 and the
        // picked city.
        View first = row(leads, R.id.rv_sell_car_manager, 0);
        assertTrue(((TextView) first.findViewById(R.id.tv_car_name)).getText().toString().endsWith("-" + series));
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_cars_number)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_location_city)).getText().toString().contains(cityName));
    }

    @Test
    public void formChecksItsFieldsTheCountLimitsAndTheQuestions() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openSellTab();
        EditText count = main.findViewById(R.id.tv_add_car_count);
        View minus = main.findViewById(R.id.iv_jian), plus = main.findViewById(R.id.iv_add);
        // Nothing is filled yet, so the brand check fails first.
        submitExpecting("请选择品牌车系");
        main.findViewById(R.id.tv_select_brand).performClick();
        // Answers the brand picker directly with result code 2 and the brand and
        // selectedBrandSecond extras, without running it.
        answer(new Intent().putExtra("brand", brand("1", "大众")).putExtra("selectedBrandSecond", series("12", "途观L")));
        assertEquals("大众/途观L", ((TextView) main.findViewById(R.id.tv_select_brand)).getText().toString());
        submitExpecting("请选择所在城市");
        main.findViewById(R.id.tv_select_city).performClick();
        Activity cities = openPicker();
        View located = row(cities, R.id.rv_province, 0);
        // The city picker's first row shows the located city, and tapping it fills the form with
        // that name.
        assertEquals(StandInLocation.city(), ((TextView) located.findViewById(R.id.tvCurrent)).getText().toString());
        located.performClick();
        handBack(cities);
        assertEquals(StandInLocation.city(), ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        // An empty count and a count of 0 are each refused with their own message.
        count.setText("");
        submitExpecting("请输入车辆台数");
        count.setText("0");
        submitExpecting("车辆台数应为1-99台");

        // At a count of 0 the minus button is disabled.
        assertFalse(minus.isEnabled());
        // 150 is clamped to 99 as it is typed.
        count.setText("150");
        assertEquals("99", count.getText().toString());
        // From 98, plus reaches the limit of 99, disabling plus and enabling minus; minus then
        // returns to 98 and enables plus again.
        count.setText("98");
        tap(R.id.iv_add);
        assertEquals("99", count.getText().toString());
        assertFalse(plus.isEnabled());
        assertTrue(minus.isEnabled());
        tap(R.id.iv_jian);
        assertEquals("98", count.getText().toString());
        assertTrue(plus.isEnabled());

        assertTrue(main.findViewById(R.id.tv_problem1).isShown());
        // Opening the third question closes the first, so only one is open at a time. Tapping it
        // again closes it, leaving all six closed.
        tap(R.id.rl_problem3);
        assertFalse(main.findViewById(R.id.tv_problem1).isShown());
        assertTrue(main.findViewById(R.id.tv_problem3).isShown());
        assertTrue(main.findViewById(R.id.iv_problem3).isSelected());
        tap(R.id.rl_problem3);
        for (int id : new int[]{R.id.tv_problem1, R.id.tv_problem2, R.id.tv_problem3, R.id.tv_problem4, R.id.tv_problem5, R.id.tv_problem6}) {
            assertFalse(main.findViewById(id).isShown());
        }
    }

    @Test
    public void aValuationFillsTheFormToSubmit() throws Exception {
        LoginSteps.logIn(LoginSteps.VIP);
        // Only built, not switched to the sell tab, so the page skip is what opens the form.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As the valuation's sell button posts it; delivered to this screen only, as other tests' screens may still listen.
        assertTrue(EventBus.getDefault().isRegistered(main));
        // The valuation's brand and series fill the brand field, and the city from its location
        // fills the city field.
        main.handlePageSkip(new PageSkip(2, new CarPriceAssessBrand(brand("1", "大众"), series("11", "帕萨特"), null),
                new CarPriceAssessLocation(city("44", "广东省"), city("4401", "广州市"))));
        StartApp.settle();
        assertEquals("大众/帕萨特", ((TextView) main.findViewById(R.id.tv_select_brand)).getText().toString());
        assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        // A later valuation refills the form that is already there.
        main.findViewById(R.id.ac_main_tab_home).performClick();
        main.handlePageSkip(new PageSkip(2, new CarPriceAssessBrand(brand("1", "大众"), series("12", "途观L"), null),
                new CarPriceAssessLocation(city("31", "上海市"), city("3101", "上海市"))));
        StartApp.settle();
        assertEquals("大众/途观L", ((TextView) main.findViewById(R.id.tv_select_brand)).getText().toString());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.tv_select_city)).getText().toString());
        // A form filled only from a valuation passes every check and reaches the success screen.
        main.findViewById(R.id.tv_commit_sell_car).performClick();
        assertTrue(StartApp.follow(main) instanceof SellCarSussesActivity);
    }

    @Test
    public void sellingAndTheLeadsNeedALogin() throws Exception {
        // Logged out, tapping the sell tab starts login and never builds the form, so the commit
        // button is absent.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_sell_car).performClick();
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.findViewById(R.id.tv_commit_sell_car));
        // Opening the leads page directly also redirects to login.
        MineSellCarManagerActivity.start(main);
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leadsPageByTenAndShowWhenThereAreNone() throws Exception {
        LoginSteps.logIn(LoginSteps.UNCERTIFIED);
        MineSellCarManagerActivity empty = Robolectric.buildActivity(MineSellCarManagerActivity.class).setup().get();
        StartApp.settle();
        TextView emptyText = empty.findViewById(R.id.base_loading_empty_text_view);
        // With no leads the page shows its empty-state text.
        assertTrue(emptyText.isShown());
        assertEquals("暂无卖车信息", emptyText.getText().toString());

        YoucheApiService api = RetrofitClient.createService(YoucheApiService.class);
        // Adds 11 leads with saleNum 1 to 11 through the API. blockingFirst waits for each reply,
        // and each must report success 1.
        for (int i = 1; i <= 11; i++) {
            Map<String, String> lead = new HashMap<>();
            lead.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
            lead.put("makeId", "1");
            lead.put("makeName", "大众");
            lead.put("styleId", "11");
            lead.put("styleName", "帕萨特");
            lead.put("regStdCityCd", "3101");
            lead.put("saleNum", String.valueOf(i));
            assertEquals(1, api.addCustomerSaleCarInfo(lead).blockingFirst().getSuccess());
        }
        MineSellCarManagerActivity leads = Robolectric.buildActivity(MineSellCarManagerActivity.class).setup().get();
        StartApp.settle();
        RecyclerView list = leads.findViewById(R.id.rv_sell_car_manager);
        // The first page holds 10 leads with the newest first, so the top row shows a count of 11.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("11", ((TextView) row(leads, R.id.rv_sell_car_manager, 0).findViewById(R.id.tv_cars_number)).getText().toString());
        SmartRefreshLayout refresh = leads.findViewById(R.id.srl_refresh_load);
        // Loading more adds the 11th lead at position 10 with a count of 1. The next autoLoadMore
        // returning false marks the end of the leads.
        refresh.autoLoadMore();
        StartApp.settle();
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("1", ((TextView) row(leads, R.id.rv_sell_car_manager, 10).findViewById(R.id.tv_cars_number)).getText().toString());
        assertFalse(refresh.autoLoadMore());
    }

    private void submitExpecting(String toast) {
        // Settles first, so work left by earlier steps finishes before the submit.
        StartApp.settle();
        main.findViewById(R.id.tv_commit_sell_car).performClick();
        StartApp.settle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused submit shows the toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Answers the brand picker that the main screen started, as the picker does. */
    private void answer(Intent data) {
        // Consumes the started intent, so the result goes back with it and result code 2.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), 2, data);
    }

    /**
     * Only the id and name are set on these beans; the tests need no other fields.
     */
    private static CarBrandBean brand(String id, String name) {
        CarBrandBean b = new CarBrandBean();
        b.setMakeId(id);
        b.setMakeName(name);
        return b;
    }

    private static CarSeriesListBean series(String id, String name) {
        CarSeriesListBean s = new CarSeriesListBean();
        s.setModelId(id);
        s.setModelName(name);
        return s;
    }

    private static SellCityBean city(String id, String name) {
        SellCityBean c = new SellCityBean();
        c.setId(id);
        c.setName(name);
        return c;
    }
}
