/*
 * Opens three developer screens straight from an explicit Intent and checks the visible outcome of
 * each. The map screen puts the StandInLocation coordinates on its BaiduMap. The OCR screen's
 * buttons only toast and start no activity. The pay screen shows its heading text. Every tap is
 * followed by StartApp.settle before anything is asserted.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.StandInLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.R;
import com.zensazo.youche.host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The developer test screens (map and location, OCR, pay layout), each from its Intent. */
@RunWith(AppTestRunner.class)
public class DeveloperTestScreensTest {

    /**
     * Runs the full setup lifecycle on an Intent naming cls, so each call yields a fresh instance
     * with fresh map state.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /**
     * Every map assertion goes through the BaiduMap of the MapView mv_test.
     */
    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mv_test)).getMap();
    }

    @Test
    public void mapScreenPutsTheLocatedAndTheGeocodedPlaceOnTheMap() {
        // Both location buttons get the same check, each on a freshly opened screen so that the
        // location data starts null. The 1e-9 tolerance compares the doubles.
        for (int button : new int[]{R.id.bt_get_gps, R.id.bt_get_new_location}) {
            Activity test = open(BaiDuMapTestActivity.class);
            assertTrue(map(test).isMyLocationEnabled());
            assertNull(map(test).getLocationData());
            test.findViewById(button).performClick();
            StartApp.settle();
            assertEquals(StandInLocation.latitude(), map(test).getLocationData().latitude, 1e-9);
            assertEquals(StandInLocation.longitude(), map(test).getLocationData().longitude, 1e-9);
        }
        // On a third fresh screen the two address buttons must leave the location data null,
        // showing they never set the my-location point.
        Activity test = open(BaiDuMapTestActivity.class);
        test.findViewById(R.id.bt_get_address).performClick();
        test.findViewById(R.id.bt_get_address_desc).performClick();
        StartApp.settle();
        assertNull(map(test).getLocationData());
    }

    @Test
    public void ocrScreenOpensNoCameraWhileTheOcrServiceIsNotAvailable() {
        Activity test = open(BaiDuOcrTestActivity.class);
        StartApp.settle();
        for (int button : new int[]{R.id.id_card_front_button, R.id.id_card_front_button_native, R.id.id_card_back_button,
                R.id.id_card_back_button_native, R.id.bankcard_button}) {
            // Resetting before each click makes the latest toast belong to this button alone. A
            // null next started activity means no camera screen was opened.
            ShadowToast.reset();
            test.findViewById(button).performClick();
            StartApp.settle();
            assertEquals("网络不畅，请稍后重试", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(test).getNextStartedActivity());
        }
    }

    @Test
    public void payTestScreenShowsItsLayout() {
        Activity test = open(ZhiFuBaoPayTestActivity.class);
        // The content root's first child is the inflated layout, and its first child must be the
        // heading TextView; the cast fails if that order changes.
        View first = ((ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("支付宝支付测试", ((TextView) ((ViewGroup) first).getChildAt(0)).getText().toString());
    }
}
