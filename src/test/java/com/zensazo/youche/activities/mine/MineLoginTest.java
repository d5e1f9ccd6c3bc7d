/*
 * Exercises login and logout as a user meets them: each test starts logged out, builds real
 * activities, types, taps and then reads toasts, views and the backend's stored records.
 * LoginSteps.logIn performs a whole login for a phone, while badPhoneWrongCodeAndTheCountdown
 * walks MineLoginActivity step by step and reads the issued code from BackendServer. mineTab is
 * the shared way into the mine tab. StartApp.settle follows every tap that waits on the server, so
 * its answer has arrived before the checks.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's own rules, the LoginResult event, logout from settings and the forced logout. */
@RunWith(AppTestRunner.class)
public class MineLoginTest {

    /**
     * Kept from setup so tests can read what the server stored: issued codes and user fields.
     */
    private BackendServer backend;

    @Before
    public void loggedOut() throws Exception {
        backend = StartApp.startBackend();
        // Clearing the stored login makes every test start logged out, whatever the previous test
        // left.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Builds MainActivity and switches to the mine tab; settle lets the tab's server calls finish.
     */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        return main;
    }

    @Test
    public void loginUpdatesTheMineTabAndTheVipAuctionList() throws Exception {
        MainActivity main = mineTab();
        assertTrue(main.findViewById(R.id.tv_click_login).isShown());
        // While logged out, opening the VIP auction tab starts the login screen instead.
        main.findViewById(R.id.ac_main_tab_auction).performClick();
        StartApp.settle();
        main.findViewById(R.id.tv_vip_auction).performClick();
        StartApp.settle();
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // logIn returns the login activity, and its finishing means the login succeeded. The
        // MainActivity built earlier must then show the new state without being rebuilt.
        assertTrue(LoginSteps.logIn(LoginSteps.CERTIFIED).isFinishing());
        assertEquals(LoginSteps.CERTIFIED, text(main, R.id.tv_login_phone));
        assertEquals("已认证", text(main, R.id.tv_authenticate_state));
        assertFalse(main.findViewById(R.id.iv_vip).isShown());
        // the auction list, on its VIP tab, sees that this dealer is no VIP: the dialog sends it back to real-time lots
        Dialog notVip = null;
        // getShownDialogs may include dialogs already closed, so the last one that is still
        // showing and has a tv_not_vip view is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            notVip = d.isShowing() && d.findViewById(R.id.tv_not_vip) != null ? d : notVip;
        }
        assertNotNull(notVip);
        notVip.findViewById(R.id.tv_not_vip).performClick();
        StartApp.settle();
        assertTrue(main.findViewById(R.id.tv_real_auction).isSelected());
    }

    @Test
    public void badPhoneWrongCodeAndTheCountdown() throws Exception {
        MineLoginActivity login = Robolectric.buildActivity(MineLoginActivity.class).setup().get();
        // Seven digits are too short, so both getting a code and logging in are refused, each with
        // its own toast.
        type(login, R.id.et_input_phone, "1380000");
        login.findViewById(R.id.tv_get_identify_code).performClick();
        StartApp.settle();
        assertEquals("手机号错误", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.bt_login).performClick();
        StartApp.settle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        // "139" plus eight zero-padded digits of nanoTime, a new number to register.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        type(login, R.id.et_input_phone, phone);
        login.findViewById(R.id.tv_get_identify_code).performClick();
        StartApp.settle();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // Reads the code the server issued for this phone under type "11".
        String code = backend.issuedCode(phone, "11");
        // The button reads 重新获取 with 50 to 59 seconds left, so the countdown has just begun.
        assertTrue(text(login, R.id.tv_get_identify_code), text(login, R.id.tv_get_identify_code).matches("重新获取\\(5\\ds\\)"));
        // A tap during the countdown must not make the server issue a different code.
        login.findViewById(R.id.tv_get_identify_code).performClick();
        StartApp.settle();
        assertEquals("no new code during the countdown", code, backend.issuedCode(phone, "11"));

        // Any code but the issued one: 111111 if the issued code happens to be 000000, otherwise
        // 000000.
        type(login, R.id.et_input_identify_code, code.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.bt_login).performClick();
        StartApp.settle();
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());

        // a new phone number is registered by its first login, and bound to the recommender typed in
        type(login, R.id.et_input_identify_code, code);
        // The recommender number is sent with the first login and ends up in the user's staffNm
        // field.
        type(login, R.id.et_input_recommend_number, "A1024");
        login.findViewById(R.id.bt_login).performClick();
        StartApp.settle();
        assertTrue(login.isFinishing());
        assertEquals(phone, UserSession.getInstance().getLoginResult().getPhone());
        // A newly registered dealer is not certified, so the flag is "0".
        assertEquals("0", UserSession.getInstance().getLoginResult().getIsCertification());
        assertEquals("A1024", backend.userField(phone, "staffNm"));
    }

    @Test
    public void theAgreementLinksOpenTheirPages() {
        MineLoginActivity login = Robolectric.buildActivity(MineLoginActivity.class).setup().get();
        TextView tip = (TextView) login.findViewById(R.id.tv_login_tip);
        // The tip holds exactly two clickable spans: the use protocol first, then the privacy
        // page.
        ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] pages = {"/youche-web/use-protocol.html", "/youche-web/privacy-right.html"};
        for (int i = 0; i < 2; i++) {
            // Calls the span's onClick directly, as a tap on that text would.
            links[i].onClick(tip);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
            // Each link opens CommonWebViewActivity with AppConfig.ServerUrl plus the page path in
            // the urlorCnt extra.
            assertEquals(AppConfig.ServerUrl + pages[i], web.getStringExtra("urlorCnt"));
        }
    }

    @Test
    public void logoutFromSettingsShowsTheLoggedOutMineTab() throws Exception {
        // A VIP login, so the VIP badge is shown before logging out.
        LoginSteps.logIn(LoginSteps.VIP);
        MainActivity main = mineTab();
        assertTrue(main.findViewById(R.id.iv_vip).isShown());
        main.findViewById(R.id.iv_setting).performClick();
        // follow builds the settings screen from the Intent that the settings icon started.
        Activity settings = StartApp.follow(main);
        assertTrue(settings instanceof MineSettingActivity);
        settings.findViewById(R.id.bt_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退出当前登录?", ((TextView) confirm.findViewById(R.id.tv_phone_number)).getText().toString());
        // Confirming the dialog logs out, finishes settings and resets the mine tab to its
        // logged-out state.
        confirm.findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(main.findViewById(R.id.tv_click_login).isShown());
        assertFalse(main.findViewById(R.id.iv_vip).isShown());
        assertEquals("我的", text(main, R.id.tv_head_title));
        // A settings screen built after logout hides the logout button.
        assertFalse(Robolectric.buildActivity(MineSettingActivity.class).setup().get().findViewById(R.id.bt_logout).isShown());
    }

    @Test
    public void forcedLogoutClearsTheSessionAndOpensTheLoginScreen() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        MainActivity main = mineTab();
        // Shows the forced-logout dialog directly on the main screen.
        AppUtils.showForceLogoutDialog(main, "您的账号已在其他设备登录");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back is ignored by this dialog; only the sure button acts.
        dialog.onBackPressed();
        assertTrue("only its button closes it", dialog.isShowing());
        dialog.findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertTrue(main.findViewById(R.id.tv_click_login).isShown());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with fromSource set to 强制退出, so a forced logout can be told
        // apart from other ways in.
        assertEquals("强制退出", next.getStringExtra("fromSource"));
    }
}
