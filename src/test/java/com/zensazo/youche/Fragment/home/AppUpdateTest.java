/*
 * Tests the app-update offer on Home under Robolectric. Each test opens Home through
 * HomePageTest.openHome, finds the update dialog with updateDialog, then drives its buttons and
 * checks the dialog's views, the app's shared preferences and the intents it starts. The @Before
 * method starts the backend and clears the login, so every test begins logged out. The @After
 * method drains the main looper, so a tap queued in one test does not leak into the next.
 * updateDialog only searches dialogs shown from a given index on, so a test can note the dialog
 * count, reopen Home, and ask whether a new update dialog appeared.
 */
package com.zensazo.youche.Fragment.home;

import android.Manifest;
import android.os.Looper;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.okdownload.OkDownloadProvider;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import com.zensazo.youche.moduel.main.bean.HomeUpdateVersion;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check on Home, its dialog, the download of the package and the install intent. */
@RunWith(AppTestRunner.class)
public class AppUpdateTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        // Clears any login left by an earlier test, so Home runs its logged-out path here.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /** The latest update dialog among the dialogs shown since index from (loading dialogs come between). */
    private static Dialog updateDialog(int from) {
        // Walks from the newest dialog back to index from. For example, with 5 dialogs shown and
        // from 3, only indices 4 and 3 are checked. A dialog counts as the update dialog when it
        // holds a bt_update view.
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= from; i--) {
            if (shown.get(i).findViewById(R.id.bt_update) != null) {
                return shown.get(i);
            }
        }
        // Null means no update dialog was shown at or after from; the tests assert this when the
        // offer must stay suppressed.
        return null;
    }

    /** Runs what the taps left queued (the click bindings re-enable themselves there) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void closedOptionalUpdateIsNotOfferedAgainWithinADay() {
        HomePageTest.openHome();
        Dialog dialog = updateDialog(0);
        assertTrue(dialog != null && dialog.isShowing());
        // The message is read from the dialog's own tv_update_msg view and should contain the
        // release note text served with the offer.
        String message = ((TextView) dialog.findViewById(R.id.tv_update_msg)).getText().toString();
        assertTrue(message, message.contains("竞拍体验优化"));
        assertTrue(dialog.findViewById(R.id.tv_no_update).isShown());
        // Declining should close the dialog and store the offered version under onlineVersion in
        // the "app" preferences. The second openHome depends on that stored value to stay quiet.
        dialog.findViewById(R.id.tv_no_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("2.1.0", RuntimeEnvironment.getApplication().getSharedPreferences("app", 0).getString("onlineVersion", ""));

        // Counts the dialogs before reopening Home, so the search below skips the one just
        // declined. For example, with 2 shown so far, only dialogs at index 2 and later are
        // searched.
        int shown = ShadowDialog.getShownDialogs().size();
        HomePageTest.openHome();
        assertNull(updateDialog(shown));
    }

    @Test
    public void aForcedUpdateOffersNoWayToDeclineIt() {
        // Sets the installed versionName to 0.9.0 before Home opens, so the version check compares
        // the offer against it. With this version, the dialog below comes without a decline
        // option.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.zensazo.youche").versionName = "0.9.0";
        HomePageTest.openHome();
        assertNull(updateDialog(0)); // Home's own check on show leaves forced updates out
        // Posting HomeUpdateVersion and settling is what brings up the forced dialog here;
        // updateDialog(0) then finds it.
        EventBus.getDefault().post(new HomeUpdateVersion()); // as AppUtils.showUpdateDialog posts it
        StartApp.settle();
        Dialog dialog = updateDialog(0);
        assertTrue(dialog != null && dialog.isShowing());
        // A GONE tv_no_update leaves the user no way to dismiss the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_no_update).getVisibility());

        // a download that fails (no free space) leaves the forced dialog up to try again
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.zensazo.youche.com.liulishuo.okdownload");
        // Registers the downloads directory with 1000 blocks, 0 free and 0 available, so the
        // download the tap starts finds no space.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 1000, 0, 0);
        // Grants both storage permissions, so the tap reaches the download instead of the
        // permission prompt checked in the next test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dialog.findViewById(R.id.bt_update).performClick();
        StartApp.settle();
        // After the failed download the dialog is still showing with its ll_version_update section
        // visible, so the update can be tried again.
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_version_update).getVisibility());
    }

    @Test
    public void updateWithoutStoragePermissionAsksForIt() {
        HomePageTest.openHome();
        Dialog dialog = updateDialog(0);
        // No storage permission is granted in this test, so the tap closes the update dialog and
        // opens a prompt dialog instead.
        dialog.findViewById(R.id.bt_update).performClick();
        assertFalse(dialog.isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The prompt's text is read from the tv_phone_number view of the latest dialog.
        assertEquals("未授予存储操作权限，请前往设置页面开启后再重新操作", ((TextView) ask.findViewById(R.id.tv_phone_number)).getText().toString());
    }

    @Test
    public void updateDownloadsThePackageAndInstallsItThroughTheFileProvider() throws Exception {
        // a phone lists the manifest's providers at start and has free space; Robolectric needs telling
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.zensazo.youche.com.liulishuo.okdownload");
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // 1000 free and 1000 available blocks give the download room, unlike the forced-update
        // test.
        ShadowStatFs.registerStats(downloads, 1000, 1000, 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Home is opened only after the provider, disk stats and permissions are set up, because
        // the update dialog appears as Home opens.
        MainActivity main = HomePageTest.openHome();
        Dialog dialog = updateDialog(0);
        dialog.findViewById(R.id.bt_update).performClick();
        // The package is written as youche.apk in the app's downloads directory. Its bytes,
        // decoded as UTF-8, must equal the expected text, which names the 2.1.0 package path.
        StartApp.settle();
        assertEquals("placeholder update package /download/youche-2.1.0.apk",
                new String(Files.readAllBytes(new File(downloads, "youche.apk").toPath()), "UTF-8"));
        // The isLocalApkComplete flag in the "app" preferences records a finished download; its
        // default of false makes a missing key fail.
        assertTrue(main.getSharedPreferences("app", 0).getBoolean("isLocalApkComplete", false));
        // After the download the dialog swaps its version section for the progress section, then
        // closes.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_download_progress).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_version_update).getVisibility());
        assertFalse(dialog.isShowing());

        // The first activity started asks the user to allow installs from unknown sources. Feeding
        // RESULT_OK back lets the app go on to start the install intent.
        Intent allow = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.getAction());
        shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent carries a content URI from the com.zensazo.youche.provider authority
        // with path download/youche.apk, not a file path.
        assertEquals("content://com.zensazo.youche.provider/download/youche.apk", install.getData().toString());
    }
}
