/*
 * Drives the followed-cars screen against the test backend. Each test logs in a fresh phone number
 * and seeds follows over Retrofit with follow() before any activity exists, so the screen's first
 * load already sees them. list() forces a layout so the RecyclerView has child rows to click.
 * Eleven follows span two pages of ten, and each unfollow is checked in both the adapter count and
 * the server's own list.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.auction.bean.CarBean;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;
import com.zensazo.youche.network.client.RetrofitClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The followed cars of a new dealer, ten a page; unfollowing after the confirmation; opening a car. */
@RunWith(AppTestRunner.class)
public class MineFollowCarSourceTest {

    /**
     * Created after login in newDealer. It seeds follows and reads the server's followed list back
     * for the final check.
     */
    private YoucheApiService api;

    @Before
    public void newDealer() throws Exception {
        StartApp.startBackend();
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
        // The low eight digits of nanoTime, zero-padded, follow "135". For example, nanoTime
        // 1234567890123 gives 13567890123, so a run is unlikely to reuse a dealer who already
        // follows cars.
        LoginSteps.logIn("135" + String.format("%08d", System.nanoTime() % 100000000L));
        api = RetrofitClient.createService(YoucheApiService.class);
    }

    /** Follows the first lots of the long and real-time lists, as the car screen's follow button does. */
    private void follow(int count) {
        String userId = UserSession.getInstance().getLoginResult().getUsrId();
        // count is shared across both action types, so type 2 lots are followed only when type 1's
        // page of up to 20 has fewer lots than count.
        for (String type : new String[]{"1", "2"}) {
            Map<String, String> query = new HashMap<>();
            query.put("actionType", type);
            query.put("pageSize", "20");
            for (CarBean car : api.searchAuctionCarList(query).blockingFirst().getData().getResultList()) {
                // Post-decrement: with count 11, exactly the first 11 cars met are followed; count
                // then stays below zero and the rest are skipped.
                if (count-- > 0) {
                    // blockingFirst waits for each answer, so every follow exists before the
                    // screen is built.
                    api.updateCusAndVehRelation("1", car.getCarId(), userId, car.getActionId()).blockingFirst();
                }
            }
        }
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_car_source);
        // An explicit measure and layout with fixed 720 by 4000 pixel bounds makes the
        // RecyclerView create and bind rows, which getChildAt(0) needs; the tall height leaves
        // room for a whole page.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    @Test
    public void pagesOpensACarAndUnfollowsAfterTheConfirmation() {
        // One more than a page: the first load shows 10 rows and load-more adds the 11th.
        follow(11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ac_main_tab_mine).performClick();
        StartApp.settle();
        main.findViewById(R.id.fl_my_follow_car_source).performClick();
        // follow builds the screen from the Intent that the row's click started.
        MineFollowCarSourceActivity followed = (MineFollowCarSourceActivity) StartApp.follow(main);
        RecyclerView list = list(followed);
        assertEquals(10, list.getAdapter().getItemCount());
        // Calls the refresh layout's load-more listener directly instead of simulating a swipe.
        followed.refreshListener.onLoadMore(followed.srlRefreshLoad);
        StartApp.settle();
        // list() is called again so the rows bound after the second page are laid out.
        assertEquals(11, list(followed).getAdapter().getItemCount());

        View row = list.getChildAt(0);
        String name = ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString();
        assertTrue(name, name.length() > 0);
        String line = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        // Subtitle: year and month, then mileage in units of ten thousand km with two decimals,
        // then a field that must not start with '-'.
        assertTrue(line, line.matches("\\d{4}年\\d{2}月/\\d+\\.\\d{2}万公里/[^-].*"));
        String price = ((TextView) row.findViewById(R.id.tv_price)).getText().toString();
        // Price in units of ten thousand with two decimals and no leading zero, e.g. 12.50万.
        assertTrue(price, price.matches("[1-9]\\d*\\.\\d{2}万"));
        row.performClick();
        Intent car = shadowOf(followed).getNextStartedActivity();
        assertEquals(AuctionCarActivity.class.getName(), car.getComponent().getClassName());
        // The lot opened from row 0, kept as carId|auctionId to compare against the server's list
        // afterwards.
        String lot = car.getStringExtra("carId") + "|" + car.getStringExtra("auctionId");

        row.findViewById(R.id.tv_attention).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此车源?", ((TextView) confirm.findViewById(R.id.tv_phone_number)).getText().toString());
        // Cancelling the confirmation must leave all 11 rows.
        confirm.findViewById(R.id.tv_cancel).performClick();
        assertEquals(11, list.getAdapter().getItemCount());
        row.findViewById(R.id.tv_attention).performClick();
        // The sure button sends the unfollow; settle gives the server's answer time to arrive.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(10, list.getAdapter().getItemCount());
        String userId = UserSession.getInstance().getLoginResult().getUsrId();
        // One page of 20 holds every remaining follow, so 10 entries without the opened lot show
        // that the server removed exactly that pair.
        List<FollowCarSource.ResultListBean> held = api.getMyFlowCars(userId, "1", "20").blockingFirst().getData().getResultList();
        assertEquals(10, held.size());
        for (FollowCarSource.ResultListBean h : held) {
            assertNotEquals(lot, h.getCarId() + "|" + h.getAuctionId());
        }
    }

    @Test
    public void theLastUnfollowedCarLeavesTheEmptyNotice() {
        follow(1);
        // Built directly instead of through the mine tab.
        MineFollowCarSourceActivity followed = Robolectric.buildActivity(MineFollowCarSourceActivity.class).setup().get();
        StartApp.settle();
        RecyclerView list = list(followed);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.tv_attention).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        StartApp.settle();
        // With no follows left, the base screen's empty-text view is shown.
        TextView empty = (TextView) followed.findViewById(R.id.base_loading_empty_text_view);
        assertTrue(empty.isShown());
        assertEquals("暂无关注车源", empty.getText().toString());
        // Drains main-looper work still queued from the last tap before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
