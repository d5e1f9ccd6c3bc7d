/*
 * Robolectric tests for the feedback form reached from settings: its minimum text length, a
 * picture grid filled from the system picker up to four pictures, and the dialog shown when camera
 * and storage permissions are missing. Each test starts the backend and logs in as the uncertified
 * user in loggedIn. pick lays out the grid, taps its last cell and answers the picker with small
 * files written to the cache. submit types the text, clicks submit and settles.
 */
package com.zensazo.youche.activities.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.host.StartApp;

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

/** Feedback from settings, with the text rule and up to four pictures from the picker, uploaded then submitted. */
@RunWith(AppTestRunner.class)
public class MineAdviceResponseTest {

    @Before
    public void loggedIn() throws Exception {
        StartApp.startBackend();
        LoginSteps.logIn(LoginSteps.UNCERTIFIED);
    }

    /**
     * Settles after the click so the toast and any finish are in place before the caller asserts.
     */
    private static void submit(Activity form, String text) {
        ((EditText) form.findViewById(R.id.et_input)).setText(text);
        form.findViewById(R.id.bt_submit).performClick();
        StartApp.settle();
    }

    /** Taps the grid's add cell; the picker answers with these pictures. */
    private static void pick(Activity form, int pictures) throws Exception {
        // The grid is laid out at 720x400 so its children exist to be clicked.
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.rv_image_upload);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 400);
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.fiv).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData chosen = null;
        // Each file gets five bytes that differ by i, so no two files are equal.
        for (int i = 0; i < pictures; i++) {
            File file = new File(form.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i, (byte) 0xFF, (byte) 0xD9});
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // The first item creates the ClipData and later items are added to it, so asking for 0
            // pictures sends a result with no clip data.
            if (chosen == null) {
                chosen = new ClipData("photos", new String[]{"image/jpeg"}, item);
            } else {
                chosen.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(chosen);
        // Delivers the result as the answer to the very picker Intent that was started, as
        // onActivityResult would receive it.
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, data);
    }

    @Test
    public void feedbackWithPicturesFromTheSettingsScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity settings = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        settings.findViewById(R.id.fl_advice_response).performClick();
        Activity form = StartApp.follow(settings);
        assertTrue(form instanceof MineAdviceResponseActivity);

        pick(form, 2);
        assertEquals("2/4", ((TextView) form.findViewById(R.id.tv_image_number)).getText().toString());
        // Picking 2 and then 3 would make 5, but the counter stops at 4/4.
        pick(form, 3);
        assertEquals("the picker keeps the two and adds up to four", "4/4", ((TextView) form.findViewById(R.id.tv_image_number)).getText().toString());

        // A text of at least ten characters passes, shows the thank-you toast, finishes the form
        // and starts the result screen.
        submit(form, "出价页面的倒计时有时不刷新，请看一下");
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        assertEquals(MineAdviceResponseResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tooShortATextAndNoPermissionForThePicker() throws Exception {
        Activity form = Robolectric.buildActivity(MineAdviceResponseActivity.class).setup().get();
        assertEquals("0/100", ((TextView) form.findViewById(R.id.tv_input_number)).getText().toString());
        // The text has nine characters, one under the minimum of ten, so the counter reads 9/100
        // and the form stays open.
        submit(form, "太短了九个字的反馈");
        assertEquals("9/100", ((TextView) form.findViewById(R.id.tv_input_number)).getText().toString());
        assertEquals("反馈内容不能少于10个字", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        RecyclerView grid = (RecyclerView) form.findViewById(R.id.rv_image_upload);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 400);
        // With no pictures chosen, the add cell is child 0.
        grid.getChildAt(0).findViewById(R.id.fiv).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("未授予相机操作权限，请前往设置页面开启后再重新操作", ((TextView) ask.findViewById(R.id.tv_phone_number)).getText().toString());
        ask.findViewById(R.id.tv_cancel).performClick();
        assertEquals("无相机操作权限", ShadowToast.getTextOfLatestToast());
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
