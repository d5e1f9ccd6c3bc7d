/*
 * Tests Home, the first tab of MainActivity, under Robolectric on a 360 by 4000 dp screen, against
 * a backend started before each test. openHome builds MainActivity and settles it. texts collects
 * the visible texts of a view tree in layout order. row, icon and rows read the rv_home and
 * rv_models lists, with HEADERS marking where car rows begin in rv_home. The tests cover
 * logged-out taps sent to login, finance switched off through a system property, a logged-in
 * user's unread badge and follow toggle, and the long-auction tab. openHome and texts are
 * package-visible, so AppUpdateTest reuses them.
 */
package com.zensazo.youche.Fragment.home;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page, the first tab of the main screen, filled from the backend. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomePageTest {

    /**
     * Number of header items in rv_home before the first car. Position 6 is the first car, and
     * rows subtracts 6 from the adapter count. If Home gains or loses a header, this value and
     * every row(main, HEADERS) call shift with it. The 4000dp screen height lets these rows be
     * laid out at once.
     */
    private static final int HEADERS = 6;

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        // Every test begins logged out; the dealer test logs in partway through.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    static MainActivity openHome() {
        // setup takes the activity through create, start and resume to visible. Callers read the
        // page right after, so settle runs before returning.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        return main;
    }

    static List<String> texts(View view, List<String> out) {
        // Adds a view's own text before its children's, and skips hidden or empty TextViews. A
        // child of a hidden parent fails isShown, so hidden subtrees add nothing. Because of this
        // order, a test can find the text after a label with indexOf(label) + 1.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static View row(Activity main, int position) {
        RecyclerView rv = main.findViewById(R.id.rv_home);
        // The holder is null for a position that is not laid out, which then throws here. The tall
        // screen qualifier keeps the first car row laid out.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View icon(Activity main, String label) {
        RecyclerView icons = main.findViewById(R.id.rv_models);
        // Searches only the laid-out children of rv_models and matches on the label text.
        for (int i = 0; i < icons.getChildCount(); i++) {
            if (label.equals(((TextView) icons.getChildAt(i).findViewById(R.id.tv_model_type)).getText().toString())) {
                // Returns the image view, because that is the view the tests tap.
                return icons.getChildAt(i).findViewById(R.id.iv_model_type);
            }
        }
        // Fails with the missing label in the message instead of a null pointer.
        throw new AssertionError("no icon " + label);
    }

    private static int rows(Activity main) {
        // For example, an adapter count of 16 gives 10 car rows.
        return ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount() - HEADERS;
    }

    /** Runs what the taps left queued (the click bindings re-enable themselves there) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loggedOutHomeShowsTheBackendsCarsAndSendsTapsToLogin() {
        MainActivity main = openHome();
        List<String> shown = texts(main.findViewById(R.id.rv_home), new ArrayList<String>());
        // The text right after the section label must be a count with no leading zero, followed by
        // the fixed suffix.
        assertTrue(shown.toString(), shown.get(shown.indexOf("车型推荐") + 1).matches("[1-9]\\d*辆好车正在竞拍"));
        int first = shown.indexOf("我要竞拍");
        // The five entry labels must appear in this order, starting at the first one.
        assertEquals(shown.toString(), "[我要竞拍, 我要卖车, 金融分期, 车辆估值, 门店查询]", shown.subList(first, first + 5).toString());
        assertTrue(shown.toString(), shown.contains("数据查询") && shown.contains("线上活动"));
        assertEquals("全国", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertTrue(rows(main) > 0);
        View car = row(main, HEADERS);
        assertTrue(((TextView) car.findViewById(R.id.tv_car_name)).getText().length() > 0);
        assertTrue(((TextView) car.findViewById(R.id.tv_price)).getText().toString().endsWith("万"));

        // While logged out, tapping a car starts the login screen instead of the car.
        car.findViewById(R.id.ll_home_car).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineLoginActivity.class.getName(), next.getComponent().getClassName());
        // There is no unread dot while logged out, and the message icon also leads to login.
        assertFalse(main.findViewById(R.id.iv_head_message_tip).isShown());
        main.findViewById(R.id.iv_message).performClick();
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        icon(main, "我要卖车").performClick();
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // This entry switches the main screen to the auction tab instead of starting an activity.
        // So the check is on the tab's selected state after settling.
        icon(main, "我要竞拍").performClick();
        StartApp.settle();
        assertTrue(main.findViewById(R.id.ac_main_tab_auction).isSelected());

        main.findViewById(R.id.tv_car_01).performClick(); // quick select: the 一汽解放 chip
        StartApp.settle();
        // Texts are collected from the whole content area, now showing the auction tab filtered by
        // the chip. One model must be present and no text of another brand may appear.
        shown = texts(main.findViewById(R.id.ac_main_content_fly), new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("一汽解放 J6P 2018款 460马力 6X4 牵引车"));
        assertFalse(shown.toString(), shown.toString().contains("丰田"));

        // quick select 5-10万, then a tap near the end of the price bar, first laid out when its
        // popup opens: only the upper bound moves
        main.findViewById(R.id.tv_price_02).performClick();
        StartApp.settle();
        main.findViewById(R.id.ll_price).performClick();
        StartApp.settle();
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View bar = prices.findViewById(R.id.range_seekbar);
        // The seek bar is drawn once into a bitmap of its own size before it is touched.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 20 px from the right end and halfway down the bar,
        // make a tap, not a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 20, bar.getHeight() / 2, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() - 20, bar.getHeight() / 2, 0));
        // The lower bound stays at the chip's 5 while the upper bound moves to 49.
        assertEquals("5-49万", ((TextView) prices.findViewById(R.id.tv_range_price)).getText().toString());
    }

    @Test
    public void financeSwitchedOffHidesTheLoanIconAndTheDataQueries() {
        // The system property switches finance off for this test only. The finally block clears it
        // even when an assertion fails, so later tests run with the default.
        System.setProperty("youche.backend.showFinance", "false");
        try {
            MainActivity main = openHome();
            List<String> shown = texts(main.findViewById(R.id.rv_home), new ArrayList<String>());
            assertTrue(shown.toString(), shown.contains("我要竞拍") && shown.contains("门店查询"));
            assertFalse(shown.toString(), shown.contains("金融分期") || shown.contains("数据查询"));
            // The setting is also stored as isShowFinance; the default of true makes a missing key
            // fail.
            assertFalse(main.getSharedPreferences("app", 0).getBoolean("isShowFinance", true));
        } finally {
            System.clearProperty("youche.backend.showFinance");
        }
    }

    @Test
    public void dealerSeesTheUnreadBadgeFollowsAndUnfollowsACarAndOpensIt() throws Exception {
        MainActivity main = openHome();
        assertFalse(main.findViewById(R.id.iv_head_message_tip).isShown());
        // Logging in alone is not enough: the badge shows only once a posted MessageUpdate has
        // been handled.
        LoginSteps.logIn(LoginSteps.UNCERTIFIED);
        EventBus.getDefault().post(new MessageUpdate());
        StartApp.settle();
        assertTrue(main.findViewById(R.id.iv_head_message_tip).isShown());
        // The unread count is stored under msgNumber in the "message" preferences; the default of
        // 0 makes a missing key fail.
        assertTrue(main.getSharedPreferences("message", 0).getInt("msgNumber", 0) > 0);

        // Reopens Home logged in, so the car rows carry follow buttons.
        main = openHome();
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.rb_real_time_auction)).isChecked());
        TextView follow = row(main, HEADERS).findViewById(R.id.tv_attention);
        String before = follow.getText().toString();
        // The starting state depends on what the backend holds from earlier runs. So the test
        // reads it first and expects the opposite after the tap.
        boolean followed = "已关注".equals(before);
        follow.performClick();
        StartApp.settle();
        // Looks the view up again after settling, since the row may have been rebound.
        follow = row(main, HEADERS).findViewById(R.id.tv_attention);
        assertEquals(followed ? "已取消关注" : "关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(followed ? "加关注" : "已关注", follow.getText().toString());
        // the backend holds it: a fresh home page shows the same state
        MainActivity again = openHome();
        assertEquals(follow.getText().toString(), ((TextView) row(again, HEADERS).findViewById(R.id.tv_attention)).getText().toString());
        // The second tap flips the state back to the label read before the first tap.
        follow.performClick();
        StartApp.settle();
        assertEquals(before, ((TextView) row(main, HEADERS).findViewById(R.id.tv_attention)).getText().toString());

        row(main, HEADERS).findViewById(R.id.ll_home_car).performClick();
        // Logged in, a car tap opens the car screen instead of login.
        assertEquals(AuctionCarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void longTabListsLongAuctionsWithoutFollowButtons() throws Exception {
        MainActivity main = openHome();
        main.findViewById(R.id.rb_long_time_auction).performClick();
        StartApp.settle();
        assertTrue(rows(main) > 0);
        assertEquals(View.GONE, row(main, HEADERS).findViewById(R.id.tv_attention).getVisibility());
        String status = ((TextView) row(main, HEADERS).findViewById(R.id.tv_auction_status)).getText().toString();
        // The status must be exactly one of the three long-auction labels.
        assertTrue(status, status.matches("正在出价|待竞价|出价倒计时"));
    }
}
