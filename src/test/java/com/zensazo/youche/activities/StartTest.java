/*
 * Follows app start from IndexActivity to the main screen. launch builds the launcher, grants the
 * permissions it asks for, and calls its permission callback, then returns the activity it
 * started. The is_first_in_data preference picks the path: with nothing stored the guide appears
 * and skipping it reaches MainActivity, while a stored false goes straight there. A third test
 * recreates the main screen and checks that the Mine selection survives with a single
 * MineFragment.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.Fragment.mine.MineFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the launcher through the guide, or straight, to the main screen with the Home tab from the backend. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    private Activity launch() {
        Activity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // The permission list comes from a separate new IndexActivity and is granted on the
        // application shadow before the callback runs. The callback itself gets only the request
        // code and empty arrays.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(new IndexActivity().getPermissions());
        index.onRequestPermissionsResult(IndexActivity.REQUEST_CODE, new String[0], new int[0]);
        return StartApp.follow(index);
    }

    @Test
    public void firstRunShowsTheGuideAndSkipOpensTheMainScreen() {
        Activity guide = launch();
        assertTrue(guide instanceof GuideActivity);
        guide.findViewById(R.id.tv_tiaoguo).performClick();
        Activity main = StartApp.follow(guide);
        assertTrue(main instanceof MainActivity);
        // The lookup defaults to true, so this passes only if skipping actually stored false.
        assertFalse(main.getSharedPreferences("is_first_in_data", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));
        String count = ((TextView) main.findViewById(R.id.bt_action_number)).getText().toString();
        // The count must be a positive number with no leading zero, followed by the fixed suffix:
        // a count of 12 passes, 0 fails.
        assertTrue(count, count.matches("[1-9]\\d*辆好车正在竞拍"));
    }

    @Test
    public void laterRunGoesStraightToTheMainScreenWithItsFourTabs() {
        // commit writes synchronously, so the launcher already reads false when it starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("is_first_in_data", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstIn", false).commit();
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        // The tab label is child 1 of the Home tab's view group.
        assertEquals("首页", ((TextView) ((android.view.ViewGroup) main.findViewById(R.id.ac_main_tab_home)).getChildAt(1)).getText().toString());
        assertTrue(main.findViewById(R.id.ac_main_tab_home).isSelected());
        assertTrue(main.findViewById(R.id.ac_main_tab_mine).isShown());
    }

    @Test
    public void rotatingTheMainScreenKeepsItsTabWithOneFragment() {
        // The controller is kept because recreate acts on it and get returns the new instance
        // afterwards.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.settle();
        controller.get().findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        controller.recreate();
        StartApp.settle();
        assertTrue(controller.get().findViewById(R.id.ac_main_tab_mine).isSelected());
        // Counts the MineFragments after recreate: exactly one means restoring the saved state did
        // not add a duplicate beside the restored fragment.
        int mine = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine++;
        }
        assertEquals(1, mine);
    }
}
