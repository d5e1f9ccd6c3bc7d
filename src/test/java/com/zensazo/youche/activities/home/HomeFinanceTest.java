/*
 * Robolectric tests drive the finance application flow from the home screen: the form, its brand
 * and city pickers, the FAQ rows, the submit checks, the result screen and the paged finance order
 * list. Each test starts the local backend in backend(), logs in through LoginSteps, then moves
 * between screens by clicking views and building the started Intent with Robolectric. The static
 * helpers row, text, tapHomeIcon and post are also used by the other home tests. tapHomeIcon
 * stores the main screen it builds in lastMain, and HomeQueryRecordTest later reads that field, so
 * it holds whichever main screen was built most recently.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectLoanCityActivity;
import com.zensazo.youche.activities.mine.MineFinanceOrderFormActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Apply for finance (form, brand and city pickers, FAQ, submit, result) and the finance orders. */
@RunWith(AppTestRunner.class)
public class HomeFinanceTest {

    /**
     * Kept so the login test can clear the stored session against the application context.
     */
    private Application app;

    /**
     * Runs before every test, so each test has the backend and a fresh application reference.
     */
    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Forces a 1080x4000 measure and layout so the RecyclerView binds view holders without a real
     * window. findViewHolderForAdapterPosition answers null for a position that was not laid out,
     * so asking for a row below what fits in 4000 pixels throws a NullPointerException here.
     */
    static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Casts the found view to TextView, so an id that names another view type fails with
     * ClassCastException rather than a wrong value.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the main screen and taps the home page's shortcut icon with that label; answers the main screen. */
    static Activity lastMain;

    /**
     * Builds a new MainActivity on each call and overwrites lastMain. find matches a TextView
     * whose whole text equals the label, and the click goes to the sibling iv_model_type under
     * that label's parent, not to the label itself.
     */
    static Activity tapHomeIcon(String label) {
        Activity main = lastMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles before the search because the shortcut labels are looked up straight after.
        StartApp.settle();
        View icon = find(main.getWindow().getDecorView(), label);
        assertTrue(label, icon != null);
        ((View) icon.getParent()).findViewById(R.id.iv_model_type).performClick();
        return main;
    }

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, and children
     * are visited in index order, so the first match in that order wins. The loop condition
     * repeats the instanceof check, so a plain View skips the loop and yields null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Expects the home tap to start the form directly, so the caller must already be logged in.
     * The form is built from that same Intent so any extras reach it.
     */
    private HomeFinanceApplyActivity openForm() {
        Intent next = shadowOf(tapHomeIcon("金融分期")).getNextStartedActivity();
        assertEquals(HomeFinanceApplyActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeFinanceApplyActivity.class, next).setup().get();
    }

    /**
     * Builds whichever activity the last click started, resolving its class by reflection from the
     * Intent's component name; a name that cannot be loaded becomes an IllegalStateException.
     */
    private Activity openPicker(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        Activity picker;
        try {
            picker = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        StartApp.settle();
        return picker;
    }

    @Test
    public void dealerAppliesForFinanceAndSeesTheOrder() throws Exception {
        LoginSteps.logIn("13900001301");
        HomeFinanceApplyActivity form = openForm();
        ((EditText) form.findViewById(R.id.et_input_name)).setText("王先生");

        // Queued main-looper work is run before each click so it does not interleave with the
        // click's effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.fl_brand_input).performClick();
        Activity brands = openPicker(form);
        assertTrue(brands instanceof SelectBrandActivity);
        String make = text(row(brands, R.id.rv_province, 1), R.id.tvCity);
        row(brands, R.id.rv_province, 1).performClick();
        StartApp.settle();
        // The series list is read only after the make click and a settle, since the make click
        // comes first in the picker.
        String series = text(row(brands, R.id.rv_city, 1), R.id.tv_city_name);
        row(brands, R.id.rv_city, 1).performClick();
        assertTrue(brands.isFinishing());
        // The form shows make and series joined by a dash; for example, make A and series B give
        // A-B.
        assertEquals(make + "-" + series, text(form, R.id.tv_brand_input));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.fl_city_input).performClick();
        Activity cities = openPicker(form);
        assertTrue(cities instanceof SelectLoanCityActivity);
        // Row 0 of the city picker holds the located city in tvCurrent, and clicking that row
        // picks it.
        View located = row(cities, R.id.rv_province, 0);
        assertEquals("上海市", text(located, R.id.tvCurrent));
        located.performClick();
        assertTrue(cities.isFinishing());
        assertEquals("上海市", text(form, R.id.tv_city_input));

        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.rl_faq_02).performClick();
        assertTrue(form.findViewById(R.id.ll_result_02).isShown());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Opening row 04 closes row 02's answer, as the next two asserts check.
        form.findViewById(R.id.rl_faq_04).performClick();
        assertFalse(form.findViewById(R.id.ll_result_02).isShown());
        assertTrue(form.findViewById(R.id.ll_result_04).isShown());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit_apply).performClick();
        Activity result = StartApp.follow(form);
        // The latest toast is added to the failure message, so a rejected submit shows why it was
        // rejected.
        assertTrue(result + " " + ShadowToast.getTextOfLatestToast(), result instanceof HomeApplyResultActivity);
        // A successful submit resets the form's brand field to empty.
        assertEquals("", text(form, R.id.tv_brand_input));

        result.findViewById(R.id.bt_look_order_form).performClick();
        // Tapping view order finishes the form as well as moving on to the order list.
        assertTrue(form.isFinishing());
        Activity orders = StartApp.follow(result);
        assertTrue(orders instanceof MineFinanceOrderFormActivity);
        View first = row(orders, R.id.rv_finance_order_form, 0);
        // The newest order sits at row 0 and carries the picked make-series and city.
        assertEquals(make + "-" + series, text(first, R.id.tv_car_name));
        assertTrue(text(first, R.id.tv_location_city).contains("上海"));
    }

    @Test
    public void formAsksForNameCityAndCarInTurnAndNeedsALogin() throws Exception {
        // With the session cleared, the home tap leads to the login screen instead of the form.
        UserSession.getInstance().clearLoginResult(app);
        Activity main = tapHomeIcon("金融分期");
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        LoginSteps.logIn(LoginSteps.UNCERTIFIED);
        HomeFinanceApplyActivity form = openForm();
        form.findViewById(R.id.bt_submit_apply).performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_input_name)).setText("李女士");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit_apply).performClick();
        assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());

        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.fl_city_input).performClick();
        Activity cities = openPicker(form);
        // Any city row is enough here; after it, only the brand is still missing.
        row(cities, R.id.rv_province, 2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.bt_submit_apply).performClick();
        assertEquals("请选择品牌车系", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(form).getNextStartedActivity() != null);
    }

    /**
     * Seeds data with a form-encoded POST straight to the local backend, bypassing the UI. The
     * port comes from startBackend(). The body is UTF-8 encoded so non-ASCII values survive. Any
     * status other than 200 fails the test, and the response stream is closed once it has been
     * read.
     */
    static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + StartApp.startBackend().port() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void financeOrdersLoadPageByPage() throws Exception {
        LoginSteps.logIn("13900001401");
        String userId = UserSession.getInstance().getLoginResult().getUsrId();
        for (int i = 1; i <= 12; i++) {
            post("/auct/loaninfo/saveLoanInfo.do", "userId=" + userId + "&makeId=1&makeName=M" + i + "&styleId=2&styleName=S&regStdCityCd=1101&contacts=c");
        }
        Activity orders = Robolectric.buildActivity(MineFinanceOrderFormActivity.class).setup().get();
        StartApp.settle();
        RecyclerView list = orders.findViewById(R.id.rv_finance_order_form);
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) orders.findViewById(R.id.srl_refresh_load)).autoLoadMore();
        StartApp.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        // Row 11 is the last of the twelve and shows the city sent in each saved order.
        assertEquals("北京市", text(row(orders, R.id.rv_finance_order_form, 11), R.id.tv_location_city));
    }
}
