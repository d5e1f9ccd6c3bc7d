/*
 * Covers the keyword search page opened from Home: submitting a keyword returns a
 * SearchCarRequestBean to MainActivity with result code 30, and the chosen type sets actionType,
 * "2" for the default real-time type and "1" for long auction. Search history is read back through
 * fresh pages built by open, which shows that it is kept between pages, newest first, without
 * duplicates and capped at ten entries. Each test starts from a new backend and a cleared login,
 * and tap and idle run the main looper, which the click bindings need to accept the next tap.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keyword search opened from Home, its type toggle and its history, applied to the auction list. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HomeCarSearchTest {

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
        // Clears any stored login so each test starts signed out.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    private static void search(Activity search, String keyword) {
        EditText input = search.findViewById(R.id.et_search_input);
        input.setText(keyword);
        // Submits the way the keyboard's search key does, through the editor action rather than a
        // button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Returns the history tags in the order the flow layout displays them.
     */
    private static List<String> history(Activity search) {
        List<String> tags = new ArrayList<>();
        ViewGroup flow = search.findViewById(R.id.tfl_search_record);
        for (int i = 0; i < flow.getChildCount(); i++) {
            tags.add(((TextView) flow.getChildAt(i).findViewById(R.id.tv_search_record_item)).getText().toString());
        }
        return tags;
    }

    /** A tap, then the looper runs (the click bindings ignore a second tap within the same frame). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open() {
        return Robolectric.buildActivity(HomeCarSearchActivity.class, new Intent().putExtra("fromSource", "首页")).setup().get();
    }

    /**
     * Walks the tree depth first, collecting each shown TextView with non-empty text into out, and
     * returns out for chaining.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Runs what the taps left queued (the click bindings re-enable themselves there) before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordFromHomeFiltersTheAuctionList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        main.findViewById(R.id.tv_search).performClick();
        Activity search = StartApp.follow(main);
        assertTrue(search instanceof HomeCarSearchActivity);
        assertEquals("实时拍", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        search(search, " 丰田 ");
        assertTrue(search.isFinishing());
        // A finished search hands its request back with result code 30, which MainActivity
        // receives through receiveResult below.
        assertEquals(30, shadowOf(search).getResultCode());
        Intent result = shadowOf(search).getResultIntent();
        SearchCarRequestBean request = result.getParcelableExtra("searchRequest");
        assertEquals("2", request.actionType);
        // The keyword is trimmed, so " 丰田 " is sent as "丰田", with the default real-time type "2".
        assertEquals("丰田", request.fuzzyCarTitle);

        // Delivers the search page's result to main by hand, since Robolectric does not pass
        // results between activities on its own.
        shadowOf(main).receiveResult(search.getIntent(), 30, result);
        StartApp.settle();
        assertTrue(main.findViewById(R.id.ac_main_tab_auction).isSelected());
        // Collects every visible text in main's window to check which cars the filtered auction
        // list shows.
        List<String> shown = texts(main.findViewById(R.id.tv_address).getRootView(), new ArrayList<String>());
        assertTrue(shown.toString(), shown.toString().contains("丰田 凯美瑞"));
        assertFalse(shown.toString(), shown.toString().contains("宝马"));
    }

    @Test
    public void historyKeepsTheTenNewestAndIsCleared() {
        Activity search = open();
        search(search, "   ");
        // A blank keyword neither closes the page nor adds a history tag.
        assertFalse(search.isFinishing());
        assertEquals(0, history(search).size());
        // Eleven searches followed by "车5" again: the newest is first, "车1" falls off the
        // ten-entry cap, and the repeated "车5" moves to the front rather than being added twice.
        for (int i = 1; i <= 11; i++) {
            search(search, "车" + i);
        }
        search(search, "车5");
        // Reading through a new page shows that the history is stored beyond the page that wrote
        // it.
        List<String> tags = history(open());
        assertEquals("[车5, 车11, 车10, 车9, 车8, 车7, 车6, 车4, 车3, 车2]", tags.toString());

        search = open();
        // tap rather than performClick, so the looper runs before the next action.
        tap(search.findViewById(R.id.iv_clear_record));
        assertEquals(0, history(search).size());
        assertEquals(0, history(open()).size());
    }

    @Test
    public void longAuctionPickedInTheToggleGoesWithTheTappedHistoryTag() {
        Activity search = open();
        search(search, "大众");
        // Each successful search closes its page, so the second keyword is entered on a new one,
        // leaving the history as [宝马, 大众].
        search(open(), "宝马");
        search = open();
        tap(search.findViewById(R.id.tv_search_type));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_type_select).getVisibility());
        tap(search.findViewById(R.id.tv_long_time_auction));
        assertEquals(View.GONE, search.findViewById(R.id.ll_type_select).getVisibility());
        assertEquals("长时拍", ((TextView) search.findViewById(R.id.tv_search_type)).getText().toString());
        // Child 1 is "大众", the older tag; tapping it searches at once with the type picked just
        // before.
        tap(((ViewGroup) search.findViewById(R.id.tfl_search_record)).getChildAt(1));
        SearchCarRequestBean request = shadowOf(search).getResultIntent().getParcelableExtra("searchRequest");
        assertEquals("1", request.actionType);
        assertEquals("大众", request.fuzzyCarTitle);
        // The tapped tag moves back to the front of the history.
        assertEquals("[大众, 宝马]", history(open()).toString());
    }
}
