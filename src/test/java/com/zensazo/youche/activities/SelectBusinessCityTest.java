/*
 * Drives the business-city picker opened from Home's city label, checking the rows it lists and
 * what a pick sends back. Rows are read by adapter position: row 0 holds the located city, row 1
 * the nationwide entry, and rows from 2 on the cities. The youche.location.citycode system
 * property changes the located city and is cleared after every test. row() dereferences
 * findViewHolderForAdapterPosition, which yields null for a position not laid out, so the
 * tall-screen qualifier matters.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;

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

/** The business city picked from Home's city label, with the located city from the location stand-in. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SelectBusinessCityTest {

    @Before
    public void backend() throws Exception {
        // Backend up and stored login cleared, so the picker is always opened by a logged-out
        // user.
        StartApp.startBackend();
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /** Runs what the taps left queued (the click bindings re-enable themselves there) before the next test. */
    @After
    public void location() {
        // Clearing the property keeps a city code set by one test from reaching the next.
        System.clearProperty("youche.location.citycode");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Activity cities, int position) {
        return ((RecyclerView) cities.findViewById(R.id.rv_province)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the main screen (with the auction tab made once, as a user who looked at it), then the city picker from Home. */
    private static Activity[] openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        // The auction tab is tapped before Home and settled only after both taps, so Home is
        // showing when tv_location is tapped.
        main.findViewById(R.id.ac_main_tab_auction).performClick();
        main.findViewById(R.id.ac_main_tab_home).performClick();
        StartApp.settle();
        main.findViewById(R.id.tv_location).performClick();
        // The screen returned by follow must be the picker, or the rows read later would not
        // exist.
        Activity cities = StartApp.follow(main);
        assertTrue(cities instanceof SelectBusinessCityActivity);
        return new Activity[]{main, cities};
    }

    @Test
    public void pickingAnAuctionCityUpdatesHomeAndTheAuctionList() {
        Activity[] screens = openFromHome();
        MainActivity main = (MainActivity) screens[0];
        Activity cities = screens[1];
        assertEquals("上海市", text(row(cities, 0), R.id.tvCurrent));
        assertEquals("全国", text(row(cities, 1), R.id.tvCurrent));
        List<String> names = new ArrayList<>();
        int count = ((RecyclerView) cities.findViewById(R.id.rv_province)).getAdapter().getItemCount();
        // City names start at adapter position 2, after the located and nationwide rows; the
        // expected list fixes both membership and order.
        for (int i = 2; i < count; i++) {
            names.add(text(row(cities, i), R.id.tvCity));
        }
        assertEquals("[北京市, 广州市, 杭州市, 上海市]", names.toString());

        // Adds 2 to turn a list index back into an adapter position: 杭州市 has list index 2, so
        // position 4 is clicked.
        row(cities, 2 + names.indexOf("杭州市")).performClick();
        assertTrue(cities.isFinishing());
        // A pick finishes the picker with result code 5 and the chosen SellCityBean serialized
        // under businessCity.
        assertEquals(5, shadowOf(cities).getResultCode());
        assertEquals("杭州市", ((SellCityBean) shadowOf(cities).getResultIntent().getSerializableExtra("businessCity")).getName());
        StartApp.settle();
        // After settle, main has taken the result: tv_location shows the name without its trailing
        // 市, while getSellCity and tv_address keep the full name.
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("杭州市", main.getSellCity().getName());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void theLocatedCityIsPickedAndAnUnsupportedOneIsNot() {
        Activity cities = openFromHome()[1];
        // With no property set, tapping the located row picks 上海市 and closes the picker.
        row(cities, 0).performClick();
        assertTrue(cities.isFinishing());
        assertEquals("上海市", ((SellCityBean) shadowOf(cities).getResultIntent().getSerializableExtra("businessCity")).getName());

        // Setting the property before reopening changes the located city. Row 0 then carries the
        // not-supported marker, and tapping it must leave the picker open.
        System.setProperty("youche.location.citycode", "340");
        cities = openFromHome()[1];
        assertEquals("深圳市(暂不支持该城市）", text(row(cities, 0), R.id.tvCurrent));
        row(cities, 0).performClick();
        assertFalse(cities.isFinishing());
    }
}
