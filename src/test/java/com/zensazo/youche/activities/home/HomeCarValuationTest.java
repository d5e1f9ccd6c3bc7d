/*
 * Drives the car valuation flow from the Home icon: openForm logs in and opens the form, fillForm
 * completes each field through the city, brand, series, style and level screens, the date wheel
 * dialog and the number keypad, and the test then starts the valuation and follows the detail page
 * to its parameters, share sheet, finance form and auction list. Screens that the form only
 * records as intents are built by build, and the level screen's result is delivered back by hand.
 * row, text, tapHomeIcon and lastMain come from HomeFinanceTest.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectSellCarCityActivity;
import com.zensazo.youche.activities.ThirdSelectBrandActivity;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.view.DSDialogWheelSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;

import static com.zensazo.youche.activities.home.HomeFinanceTest.row;
import static com.zensazo.youche.activities.home.HomeFinanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Value a car from the home icon through its pickers to the result, its chart, parameters, share and the next steps. */
@RunWith(AppTestRunner.class)
public class HomeCarValuationTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    /**
     * Runs everything queued on the main looper.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity build(Intent next) {
        try {
            // Builds the activity named by the intent's component with that intent as its extras,
            // then settles its loading.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            StartApp.settle();
            return activity;
        } catch (ClassNotFoundException e) {
            // The checked exception is rethrown unchecked so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    static void tap(Activity activity, int id) {
        // Lets what earlier steps queued run before the click.
        idle();
        activity.findViewById(id).performClick();
    }

    static void keys(HomeCarPriceAssessActivity form, int... positions) {
        GridView keypad = ((com.zensazo.youche.view.VirtualKeyboardView) form.findViewById(R.id.vkv_number)).getGridView();
        for (int p : positions) {
            // Each keypad cell is pressed by grid position, with the position also given as the
            // item id; positions 2 then 4 yield the mileage "35" checked in fillForm.
            keypad.performItemClick(null, p, p);
        }
    }

    /** Flings a wheel of the date dialog to that row and lets it settle, as a finger would. */
    static void wheelTo(Dialog dialog, int wheelId, int row) {
        idle();
        DSDialogWheelSelector wheel = dialog.findViewById(wheelId);
        // Takes the row height from the first row of the wheel's first child; it must already be
        // laid out, otherwise it is 0 and the wheel does not move.
        int height = ((android.view.ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight();
        // Scrolls to the top of that row; for example, row 7 scrolls by 7 row heights.
        wheel.scrollTo(0, row * height);
        // A finger lift lets the wheel snap to the row, and the 200 ms idle lets that settling
        // finish before the dialog is read.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; returns null if none
     * matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Fills the whole form: located city, Toyota Camry for hire, two years old in June, 35 (10,000 km), level B. */
    static String fillForm(HomeCarPriceAssessActivity form) {
        tap(form, R.id.rl_loc_city_hint);
        Activity cities = build(shadowOf(form).getNextStartedActivity());
        assertTrue(cities instanceof SelectSellCarCityActivity);
        // The first province row selects 上海市 on the form.
        row(cities, R.id.rv_province, 0).performClick();
        assertEquals("上海市", text(form, R.id.tv_loc_city_hint));

        tap(form, R.id.rl_brand_category_hint);
        Activity brands = build(shadowOf(form).getNextStartedActivity());
        assertTrue(brands instanceof SelectBrandActivity);
        // Row 1 of the brand list loads its series, whose row 1 must be the Camry, "凯美瑞".
        row(brands, R.id.rv_province, 1).performClick();
        StartApp.settle();
        assertEquals("凯美瑞", text(row(brands, R.id.rv_city, 1), R.id.tv_city_name));
        row(brands, R.id.rv_city, 1).performClick();
        Activity styles = build(shadowOf(brands).getNextStartedActivity());
        assertTrue(styles instanceof ThirdSelectBrandActivity);
        // Row 1 of the usage list is picked, then the first style, whose name the form must
        // display.
        row(styles, R.id.use_recycler, 1).performClick();
        View style = row(styles, R.id.brand_recycler, 0);
        String styleName = text(style, R.id.tv_city_name);
        style.performClick();
        // Choosing a style closes both the style and brand screens.
        assertTrue(styles.isFinishing() && brands.isFinishing());
        assertEquals(styleName, text(form, R.id.tv_brand_category_hint));

        tap(form, R.id.rl_production_date_hint);
        Dialog dates = ShadowDialog.getLatestDialog();
        // Year row 7 gives the current year minus two and month row 5 gives "06", since the month
        // rows start at zero.
        wheelTo(dates, R.id.year_wheel, 7);
        wheelTo(dates, R.id.month_wheel, 5);
        withText(dates.getWindow().getDecorView(), "确定").performClick();
        assertEquals((Calendar.getInstance().get(Calendar.YEAR) - 2) + "-06", text(form, R.id.tv_production_date_hint));

        keys(form, 2, 4);
        assertEquals("35", form.getCarMile());

        tap(form, R.id.rl_car_level_hint);
        // The request intent is kept so the level screen's result can be delivered to the form
        // with it.
        Intent levelRequest = shadowOf(form).getNextStartedActivity();
        Activity levels = build(levelRequest);
        row(levels, R.id.rv_car_level, 1).performClick();
        // Passes the level screen's result code and intent back by hand.
        shadowOf(form).receiveResult(levelRequest, shadowOf(levels).getResultCode(), shadowOf(levels).getResultIntent());
        assertEquals("B", form.getCarLevel());
        return styleName;
    }

    static HomeCarPriceAssessActivity openForm(String phone) throws Exception {
        LoginSteps.logIn(phone);
        // tapHomeIcon taps the "车辆估值" icon on Home, and follow returns the screen it started.
        Activity form = StartApp.follow(HomeFinanceTest.tapHomeIcon("车辆估值"));
        assertTrue(form instanceof HomeCarPriceAssessActivity);
        return (HomeCarPriceAssessActivity) form;
    }

    @Test
    public void dealerValuesACarAndSeesPricesTrendParametersAndNextSteps() throws Exception {
        HomeCarPriceAssessActivity form = openForm("13900001101");
        String styleName = fillForm(form);
        tap(form, R.id.bt_start_assess);
        Activity detail = StartApp.follow(form);
        // The message adds the latest toast, which shows why the detail page did not open.
        assertTrue(detail + " " + ShadowToast.getTextOfLatestToast(), detail instanceof HomeCarAssessDetailActivity);
        // Starting the valuation clears the form, including its stored car level.
        assertEquals("", text(form, R.id.tv_brand_category_hint));
        assertEquals("the cleared form keeps no car level", null, form.getCarLevel());
        assertEquals(styleName, text(detail, R.id.tv_car_name));
        assertEquals("上海市", text(detail, R.id.tv_loc_city));
        assertEquals("35万公里", text(detail, R.id.tv_run_mileage));
        assertEquals("the Camry for hire lists at 179800 yuan", "17.98万", text(detail, R.id.tv_new_car_guide_price));
        assertEquals("车况良好", text(detail, R.id.tv_car_status_02));
        // The price band reads as "low-high" in 万; both ends are checked against the new car's
        // 17.98万.
        String[] band = text(detail, R.id.tv_buy_price_02).split("-");
        assertTrue("in 万, below the new car", Double.parseDouble(band[0]) > 1 && Double.parseDouble(band[1]) < 17.98);
        LineChart chart = detail.findViewById(R.id.lc_price_trend);
        int history = chart.getData().getEntryCount();
        assertTrue(history > 0);
        // The first point of the history trend must also be below the new car price.
        assertTrue(chart.getData().getDataSets().get(0).getValues().get(0).getY() < 17.98);
        // Switching to the future trend reloads the chart, which must still have points.
        tap(detail, R.id.rb_future_trend);
        assertTrue(chart.getData().getEntryCount() > 0);

        tap(detail, R.id.fl_look_more);
        Activity params = StartApp.follow(detail);
        assertTrue(params instanceof HomeCarDetailsActivity);
        assertTrue(((RecyclerView) params.findViewById(R.id.rv_car_details)).getAdapter().getItemCount() > 1);

        tap(detail, R.id.view_toolbar_right_right_iv);
        // The share sheet is reached through the activity's sharePopupWindow field rather than
        // through the window's views.
        View share = ((HomeCarAssessDetailActivity) detail).sharePopupWindow.getContentView();
        share.findViewById(R.id.ll_share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().contains("/youche-web/assessment_details.html?id="));

        tap(detail, R.id.tv_finance_apply);
        Activity finance = build(shadowOf(detail).getNextStartedActivity());
        assertTrue(finance instanceof HomeFinanceApplyActivity);
        // The finance form is filled from the valuation with brand and series, "丰田-凯美瑞", and the
        // city.
        assertEquals("丰田-凯美瑞", text(finance, R.id.tv_brand_input));
        assertEquals("上海市", text(finance, R.id.tv_city_input));

        tap(detail, R.id.tv_go_buy_car);
        StartApp.settle();
        assertTrue(detail.isFinishing() && form.isFinishing());
        // lastMain holds the MainActivity most recently built by HomeFinanceTest, here the one
        // that opened the form.
        Activity main = HomeFinanceTest.lastMain;
        assertTrue(main.findViewById(R.id.ac_main_tab_auction).isSelected());
        // Going to buy a car closes the detail page and the form and shows the auction tab with
        // cars loaded.
        assertTrue(((RecyclerView) main.findViewById(R.id.auction_recycler)).getAdapter().getItemCount() > 0);
    }
}
