/*
 * Covers the settings screen and two flows reached from it and the mine tab, change phone and bind
 * a client manager, for a certified dealer logged in before each test. tap() clicks, idles the
 * looper and returns the Intent the activity then started, or null. Each test can therefore build
 * the next screen from that Intent itself instead of following it. The cache size and the version
 * row depend on a file and a shared preference written before the settings activity is built.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.utils.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (cache, about, version row), change phone and bind a client manager: the screens' own steps. */
@RunWith(AppTestRunner.class)
public class MineSettingTest {

    /**
     * startBackend runs first so the login has a server to answer it.
     */
    @Before
    public void loggedIn() throws Exception {
        StartApp.startBackend();
        LoginSteps.logIn(LoginSteps.CERTIFIED);
    }

    /**
     * Returns the Intent the click started, or null when it started nothing.
     */
    private static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void cacheSizeClearingAndTheAboutPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A 3 KB file in the app cache makes the size show in KB.
        File cached = new File(app.getCacheDir(), "pictures.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertTrue(text(settings, R.id.tv_cache_size), text(settings, R.id.tv_cache_size).endsWith("KB"));
        assertTrue(settings.findViewById(R.id.bt_logout).isShown());

        tap(settings, R.id.fl_clear_cache);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否清除应用缓存?", ((TextView) confirm.findViewById(R.id.tv_phone_number)).getText().toString());
        confirm.findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the size reads 0K and the file no longer exists.
        assertEquals("0K", text(settings, R.id.tv_cache_size));
        assertFalse(cached.exists());

        Intent about = tap(settings, R.id.fl_about_us);
        assertEquals(CommonWebViewActivity.class.getName(), about.getComponent().getClassName());
        // About opens CommonWebViewActivity with the full aboutus.html URL in urlorCnt.
        assertEquals(AppConfig.ServerUrl + "/youche-web/aboutus.html", about.getStringExtra("urlorCnt"));
    }

    @Test
    public void theVersionRowAsksTheServerOnlyWhenANewerVersionIsKnown() {
        Context app = RuntimeEnvironment.getApplication();
        // A stored online version equal to the running one means no update: no badge, and a tap
        // only shows a toast.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("onlineVersion", AppUtils.getCurrentVersionName()).commit();
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertEquals("V" + AppUtils.getCurrentVersionName(), text(settings, R.id.tv_app_version));
        assertFalse(settings.findViewById(R.id.iv_exist_update).isShown());
        // Counts the dialogs shown so far, to show that the tap adds none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tap(settings, R.id.rl_version_update);
        StartApp.settle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The test relies on 2.1.0 being newer than the running version, so the badge shows and
        // the tap opens the update dialog with a message.
        app.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("onlineVersion", "2.1.0").commit();
        settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.iv_exist_update).isShown());
        assertEquals("V" + AppUtils.getCurrentVersionName(), text(settings, R.id.tv_app_version));
        tap(settings, R.id.rl_version_update);
        StartApp.settle();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(((TextView) update.findViewById(R.id.tv_update_msg)).getText().length() > 0);
    }

    @Test
    public void changePhoneAndBindAClientManagerAreStepsWithoutAServerCall() {
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        // Each next screen is built from the Intent its tap started.
        Activity phone = Robolectric.buildActivity(MineAlertPhoneActivity.class, tap(settings, R.id.fl_change_phone)).setup().get();
        // Getting a code on the change-phone screen starts nothing.
        assertNull("getting a code does nothing", tap(phone, R.id.tv_get_identify_code));
        Activity changed = Robolectric.buildActivity(MineAlertPhoneResultActivity.class, tap(phone, R.id.bt_modify)).setup().get();
        // Complete finishes only the result screen; the screen before it stays open.
        tap(changed, R.id.bt_complete);
        assertTrue(changed.isFinishing());
        assertFalse(phone.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        // The client-manager row is on the mine tab, so MainActivity is built and switched to that
        // tab first.
        Activity bind = Robolectric.buildActivity(MineBindClientManagerActivity.class, tap(main, R.id.fl_my_client_manager)).setup().get();
        Activity bound = Robolectric.buildActivity(MineBindClientManagerResultAcvitiy.class, tap(bind, R.id.bt_go_bindd)).setup().get();
        tap(bound, R.id.bt_complete);
        assertTrue(bound.isFinishing());
        assertFalse(bind.isFinishing());
    }
}
