/*
 * Tests real-name verification from the mine tab through the form to the result page, and the
 * form's refusals. Each test logs in a new phone number. scanned() writes a small picture file and
 * passes its path to the presenter's upload method for one side, which the form needs before it
 * will submit. The name and number are then typed into the form's text views. After a submit, the
 * backend's user record is read back to check the stored card number and front picture path.
 */
package com.zensazo.youche.activities.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.mine.presenter.MineRealNameApprovePresenter;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name verification. The OCR stand-in has no service, so a scan is refused; the steps after a scan (the
 * recognised name and number in the form, each side uploaded by the presenter) are then taken as the scan callback takes them.
 */
@RunWith(AppTestRunner.class)
public class MineRealNameApproveTest {

    /**
     * The dealer's phone, kept so the backend's record can be looked up with userField.
     */
    private String phone;

    @Before
    public void newDealer() throws Exception {
        StartApp.startBackend();
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
        // "136" plus eight zero-padded digits of nanoTime, so each run gets a dealer with no
        // earlier verification.
        phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        LoginSteps.logIn(phone);
    }

    /**
     * Idling runs the work the click queued, such as a dialog, toast or activity start, before the
     * test checks it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the scan callback does with a captured side: upload it (front or back). */
    private static void scanned(MineRealNameApproveActivity form, boolean front) throws Exception {
        // Written into the activity's cache directory, so the presenter gets a real file path to
        // upload.
        File picture = new File(form.getCacheDir(), "scan.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A few bytes are enough: the test checks only that the upload succeeds.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        // The form's presenter field is cast to the concrete class to reach its upload methods.
        MineRealNameApprovePresenter presenter = (MineRealNameApprovePresenter) form.presenter;
        if (front) {
            presenter.uploadFrontIDCardImg(picture.getPath());
        } else {
            presenter.uploadBehindIDCardImg(picture.getPath());
        }
        StartApp.settle();
        // Each side's upload must end with the success toast.
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fromTheMineTabToTheResultPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        // Before verification the mine tab shows 未实名认证.
        assertEquals("未实名认证", ((TextView) main.findViewById(R.id.tv_authenticate_state)).getText().toString());
        click(main, R.id.tv_authenticate_state);
        MineRealNameApproveActivity form = (MineRealNameApproveActivity) StartApp.follow(main);

        scanned(form, true);
        scanned(form, false);
        ((TextView) form.findViewById(R.id.tv_name)).setText("王五");
        ((TextView) form.findViewById(R.id.tv_id_card_number)).setText("11010119900307001x");
        // Submitting a full form starts the result page and finishes the form.
        click(form, R.id.bt_start_approve);
        Activity result = StartApp.follow(form);
        assertTrue(form.isFinishing());
        assertTrue(result instanceof MineRealNameApproveResultActivity);
        assertEquals("王五", ((TextView) result.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals("11010119900307001x", ((TextView) result.findViewById(R.id.tv_id_card_number)).getText().toString());
        // startBackend is called for its return value, the BackendServer, whose userField reads
        // the stored user record.
        assertEquals("11010119900307001x", StartApp.startBackend().userField(phone, "cardNum"));
        // The front picture is stored as a server path containing /files/.
        assertTrue(StartApp.startBackend().userField(phone, "cardPostive").contains("/files/"));

        // After verification the mine tab shows 已认证, and the same tap now opens the result page
        // instead of the form.
        assertEquals("已认证", ((TextView) main.findViewById(R.id.tv_authenticate_state)).getText().toString());
        click(main, R.id.tv_authenticate_state);
        assertEquals(MineRealNameApproveResultActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionsTheUnavailableScanMissingPicturesAndABadNumber() throws Exception {
        MineRealNameApproveActivity form = Robolectric.buildActivity(MineRealNameApproveActivity.class).setup().get();
        // No camera permission is granted yet, so tapping a side shows the settings dialog instead
        // of scanning.
        click(form, R.id.fl_id_card_front);
        Dialog camera = ShadowDialog.getLatestDialog();
        assertEquals("未授予相机操作权限，请前往设置页面开启后再重新操作", ((TextView) camera.findViewById(R.id.tv_phone_number)).getText().toString());
        camera.findViewById(R.id.tv_cancel).performClick();
        // With the three permissions granted, the back side reaches the scan, which fails with a
        // network toast and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form, R.id.fl_id_card_behind);
        assertEquals("网络不畅，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Submitting checks the front picture first and then the back, before any number check.
        click(form, R.id.bt_start_approve);
        assertEquals("请上传有效身份证正面", ShadowToast.getTextOfLatestToast());
        scanned(form, true);
        click(form, R.id.bt_start_approve);
        assertEquals("请上传有效身份证反面", ShadowToast.getTextOfLatestToast());
        scanned(form, false);
        ((TextView) form.findViewById(R.id.tv_id_card_number)).setText("11010119900307");
        click(form, R.id.bt_start_approve);
        StartApp.settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_id_card_number_error).getVisibility());
        assertEquals("0", UserSession.getInstance().getLoginResult().getIsCertification());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Confirming the contact dialog starts a dial intent for the service_phone string.
        click(form, R.id.tv_contact_service);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent dial = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + form.getString(R.string.service_phone), dial.getDataString());
    }
}
