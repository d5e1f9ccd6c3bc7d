/*
 * Tests the Mine tab for a freshly logged-in dealer and for a logged-out user. mineTab builds
 * MainActivity, settles, switches to Mine, settles again and discards the first started activity.
 * tap clicks one view, idles the main looper and returns the activity that click started, or null.
 * The tests check each entry's started component class, and for order entries the showIndex extra,
 * against the expected screen.
 */
package com.zensazo.youche.Fragment.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.home.HomeMessageNotifyActivity;
import com.zensazo.youche.activities.mine.MineBankCardActivity;
import com.zensazo.youche.activities.mine.MineBindClientManagerActivity;
import com.zensazo.youche.activities.mine.MineCarAuctionActivity;
import com.zensazo.youche.activities.mine.MineFinanceOrderFormActivity;
import com.zensazo.youche.activities.mine.MineFollowCarSourceActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.activities.mine.MineOfferPriceActivity;
import com.zensazo.youche.activities.mine.MinePayOrderFormActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.activities.mine.MineSellCarManagerActivity;
import com.zensazo.youche.activities.mine.MineSettingActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's header, message dot, finance entries, and the screens its entries open. */
@RunWith(AppTestRunner.class)
public class MineFragmentTest {

    @Before
    public void loggedOut() throws Exception {
        StartApp.startBackend();
        // Starts logged out; the dealer test logs in before building the screen.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(); // the Home tab stores the unread count that the Mine tab's dot reads
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        // Drops whatever the tab switch started, so a following tap returns only what that tap
        // itself starts.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private static Intent tap(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after this
        // Null when the click started no activity, which the tests use for entries that open
        // nothing or open a dialog.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aNewDealerSeesHisHeaderAndEachEntryOpensItsScreen() throws Exception {
        // Builds an 11-digit number from 137 and the last 8 digits of nanoTime, zero-padded. For
        // example, a nanoTime ending in 00001234 gives 13700001234. Each run therefore most likely
        // logs in a number not seen before.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        LoginSteps.logIn(phone);
        MainActivity main = mineTab();
        // The phone fills both the login line and the head title, and the authentication state
        // shows the not-yet-verified label.
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_login_phone)).getText().toString());
        assertEquals(phone, ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals("未实名认证", ((TextView) main.findViewById(R.id.tv_authenticate_state)).getText().toString());
        assertFalse(main.findViewById(R.id.tv_click_login).isShown());
        assertFalse(main.findViewById(R.id.iv_vip).isShown());
        assertTrue("the platform notices are unread", main.findViewById(R.id.iv_message_tip).isShown());
        assertTrue("the finance check says yes", main.findViewById(R.id.fl_my_finance).isShown());
        assertTrue(main.findViewById(R.id.fl_my_finance_order_form).isShown());

        // Once logged in the avatar starts nothing, so tap returns null.
        assertNull("the avatar opens nothing once logged in", tap(main, R.id.iv_head));
        // ids and screens are parallel arrays: ids[i] must open screens[i], and both settings ids
        // open MineSettingActivity. An entry added to one array needs its partner in the other.
        int[] ids = {R.id.tv_authenticate_state, R.id.fl_pay_order_form, R.id.fl_guarantee_money_manager, R.id.fl_my_follow_car_source,
                R.id.fl_sell_car_manager, R.id.fl_my_credit_card, R.id.fl_my_finance_order_form, R.id.fl_my_client_manager,
                R.id.iv_already_offer, R.id.iv_setting, R.id.iv_head_setting, R.id.iv_message, R.id.fl_business_rule};
        Class<?>[] screens = {MineRealNameApproveActivity.class, MinePayOrderFormActivity.class, MineManageCashDepositActivity.class,
                MineFollowCarSourceActivity.class, MineSellCarManagerActivity.class, MineBankCardActivity.class, MineFinanceOrderFormActivity.class,
                MineBindClientManagerActivity.class, MineOfferPriceActivity.class, MineSettingActivity.class, MineSettingActivity.class,
                HomeMessageNotifyActivity.class, CommonWebViewActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), tap(main, ids[i]).getComponent().getClassName());
        }
        // All five order entries open MineCarAuctionActivity, each with showIndex equal to its
        // place in this array, 0 to 4. The default of -1 catches a missing extra.
        int[] orders = {R.id.tv_look_order_forms, R.id.iv_auction_success, R.id.iv_wait_pay, R.id.iv_wait_give, R.id.iv_business_done};
        for (int i = 0; i < orders.length; i++) {
            Intent intent = tap(main, orders[i]);
            assertEquals(MineCarAuctionActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("showIndex", -1));
        }

        // The customer-service entry starts nothing directly; it shows a dialog holding the
        // number.
        assertNull(tap(main, R.id.fl_contact_customer_service));
        Dialog dial = ShadowDialog.getLatestDialog();
        String number = ((TextView) dial.findViewById(R.id.tv_phone_number)).getText().toString().trim();
        // The trimmed number may hold only digits and dashes.
        assertTrue(number, number.matches("[\\d-]+"));
        // Confirming starts ACTION_DIAL with "tel:" plus the same trimmed number, and closes the
        // dialog.
        dial.findViewById(R.id.tv_sure).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:" + number, intent.getDataString());
        assertFalse(dial.isShowing());
    }

    @Test
    public void loggedOutTheEntriesOpenTheLoginScreen() {
        MainActivity main = mineTab();
        assertTrue(main.findViewById(R.id.tv_click_login).isShown());
        // The dot stays hidden while logged out, and so does the authentication state; the title
        // shows the tab's default text.
        assertFalse("no unread dot while logged out", main.findViewById(R.id.iv_message_tip).isShown());
        assertFalse(main.findViewById(R.id.tv_authenticate_state).isShown());
        assertEquals("我的", ((TextView) main.findViewById(R.id.tv_head_title)).getText().toString());
        // Each of these six entries must open the login screen while logged out.
        for (int id : new int[]{R.id.iv_head, R.id.iv_message, R.id.tv_look_order_forms, R.id.fl_my_follow_car_source,
                R.id.fl_guarantee_money_manager, R.id.fl_my_credit_card}) {
            assertEquals(MineLoginActivity.class.getName(), tap(main, id).getComponent().getClassName());
        }
    }
}
