/*
 * Robolectric tests for the message centre: the category list with unread badges, the announcement
 * list and detail, recent activities leading to a web page, auction messages opening an auction
 * screen, and deleting categories until the empty text appears. The category tests log in through
 * openCategories, each with a phone number of its own, so one test's reads and deletes do not
 * change the counts another sees. The auction test uses the shared VIP login instead. Rows are
 * read with getChildAt after a settle, and clicks are followed to the next screen with
 * StartApp.follow.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message categories with unread counts; reading marks read and the badges follow; deleting a category. */
@RunWith(AppTestRunner.class)
public class HomeMessageTest {

    /**
     * Runs before every test so each test has the backend running.
     */
    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    /**
     * Same cast-and-read helper as HomeFinanceTest's, for one row's child.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A new dealer of its own (logging in registers the phone), so no other test's reads or deletes show here. */
    private HomeMessageNotifyActivity openCategories(String phone) throws Exception {
        LoginSteps.logIn(phone);
        // Built only after login, so the categories it loads belong to that new dealer.
        HomeMessageNotifyActivity notify = Robolectric.buildActivity(HomeMessageNotifyActivity.class).setup().get();
        StartApp.settle();
        return notify;
    }

    @Test
    public void readingAnAnnouncementAndListingActivitiesClearTheirBadges() throws Exception {
        HomeMessageNotifyActivity notify = openCategories("13900001601");
        RecyclerView categories = notify.findViewById(R.id.rv_message_notify);
        // Exactly two categories are expected, notices at child 0 and activities at child 1, and
        // the rest of the test relies on that order.
        assertEquals(2, categories.getChildCount());
        View notices = categories.getChildAt(0), activities = categories.getChildAt(1);
        assertEquals("系统公告", text(notices, R.id.tv_msg_title));
        int unread = Integer.parseInt(text(notices, R.id.tv_message_number));
        assertTrue(unread > 0);
        assertEquals("近期活动", text(activities, R.id.tv_msg_title));
        assertTrue(activities.findViewById(R.id.tv_message_number).isShown());
        String newestActivity = text(activities, R.id.tv_msg_content);

        notices.findViewById(R.id.rl_item_content).performClick();
        Activity list = StartApp.follow(notify);
        assertTrue(list instanceof HomeAnnouncementNotifyActivity);
        RecyclerView announcements = list.findViewById(R.id.rv_announcement_notify);
        // The announcement list has as many rows as the unread count, so every announcement starts
        // out unread for a new dealer.
        assertEquals(unread, announcements.getChildCount());
        String content = text(announcements.getChildAt(0), R.id.tv_announcement_content);
        announcements.getChildAt(0).performClick();
        Activity detail = StartApp.follow(list);
        assertTrue(detail instanceof HomeAnnouncementDetailActivity);
        assertEquals(content, ((TextView) detail.findViewById(R.id.tv_detail_content)).getText().toString());
        // The category row is fetched again rather than reused, because the badge check needs the
        // rebound row on the still-open category screen.
        assertEquals(String.valueOf(unread - 1), text(categories.getChildAt(0), R.id.tv_message_number));

        categories.getChildAt(1).findViewById(R.id.rl_item_content).performClick();
        Activity recent = StartApp.follow(notify);
        assertTrue(recent instanceof HomeRecentlyActiveActivity);
        View row = ((RecyclerView) recent.findViewById(R.id.rv_recently_active)).getChildAt(0);
        assertEquals(newestActivity, text(row, R.id.tv_active_title));
        assertFalse(categories.getChildAt(1).findViewById(R.id.tv_message_number).isShown());
        row.findViewById(R.id.ll_home_recently_active).performClick();
        android.content.Intent web = shadowOf(recent).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page address travels in the urlorCnt extra and must lie under /mobile-web/.
        assertTrue(web.getStringExtra("urlorCnt").matches("http://.*/mobile-web/.+"));
    }

    @Test
    public void myAuctionMessagesOpenTheAuctionScreenOfTheirType() throws Exception {
        LoginSteps.logIn(LoginSteps.VIP);
        Activity list = Robolectric.buildActivity(HomeMyAuctionActivity.class).setup().get();
        StartApp.settle();
        // Borrows HomeFinanceTest.row so the list is laid out before the first holder is read.
        View row = HomeFinanceTest.row(list, R.id.rv_my_auction, 0);
        // The tip must start with 竞拍 or equal 出价成功.
        assertTrue(text(row, R.id.tv_tip).startsWith("竞拍") || text(row, R.id.tv_tip).equals("出价成功"));
        row.findViewById(R.id.ll_my_auction).performClick();
        android.content.Intent open = shadowOf(list).getNextStartedActivity();
        // Accepts any of three auction screens: the class name must end in AuctionCarActivity,
        // with an optional Long or Vip prefix.
        assertTrue(open.getComponent().getClassName(), open.getComponent().getClassName().matches(".*\\.(Long|Vip)?AuctionCarActivity"));
        assertTrue(open.getStringExtra("auctionId") != null);
    }

    @Test
    public void deletingCategoriesRemovesTheirRowsUntilTheEmptyText() throws Exception {
        HomeMessageNotifyActivity notify = openCategories("13900001602");
        RecyclerView categories = notify.findViewById(R.id.rv_message_notify);
        categories.getChildAt(1).findViewById(R.id.bt_delete).performClick();
        StartApp.settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, categories.getAdapter().getItemCount());
        assertEquals("系统公告", text(categories.getChildAt(0), R.id.tv_msg_title));

        // A new screen is built so the count comes from a fresh load rather than the first
        // screen's adapter.
        HomeMessageNotifyActivity again = Robolectric.buildActivity(HomeMessageNotifyActivity.class).setup().get();
        StartApp.settle();
        RecyclerView reopened = again.findViewById(R.id.rv_message_notify);
        assertEquals(1, reopened.getAdapter().getItemCount());
        reopened.getChildAt(0).findViewById(R.id.bt_delete).performClick();
        StartApp.settle();
        assertEquals(0, reopened.getAdapter().getItemCount());
        TextView empty = again.findViewById(R.id.base_loading_empty_text_view);
        assertTrue(empty.isShown());
        assertEquals("暂无消息", empty.getText().toString());
    }
}
