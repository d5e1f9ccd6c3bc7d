/*
 * Drives the car detail pages through Robolectric against a backend started before each test.
 * openFirstCar logs in, switches the main screen to the auction tab and the given list tab, stores
 * the first list bean in car and taps that row; open then builds whatever activity the resulting
 * intent names and records its controller in details, which closeDetails tears down after the
 * test. Assertions on car only make sense after openFirstCar has run. Each step that triggers
 * loading is followed by StartApp.settle so views are read only once the work it queued has
 * finished.
 */
package com.zensazo.youche.activities.auction;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stx.xhb.xbanner.XBanner;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.PhotoActivity;
import com.zensazo.youche.adapter.CarListAdapter;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.auction.bean.CarBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car's detail page (real-time and long auction): photos, inspection report, parameters, follow, share, rules. */
@RunWith(AppTestRunner.class)
public class CarDetailTest {

    /**
     * Set only by openFirstCar, from the list adapter's first item; the test that opens a page
     * straight from an intent leaves it null.
     */
    private CarBean car;
    /**
     * Every controller built by open, in creation order, including second pages opened from an
     * existing intent.
     */
    private final java.util.List<ActivityController<? extends Activity>> details = new java.util.ArrayList<>();

    @Before
    public void backend() throws Exception {
        // Runs before each test, so every test gets its own backend before any login or screen is
        // built.
        StartApp.startBackend();
    }

    /** Ends the detail pages opened, so that their polling stops with the test. */
    @After
    public void closeDetails() {
        // Walks every recorded page, not just the last, because some tests open two detail pages.
        for (ActivityController<? extends Activity> detail : details) {
            // Follows the activity lifecycle order, pause then stop then destroy; each step
            // returns the same controller, so the calls chain.
            detail.pause().stop().destroy();
        }
    }

    /** Logs in, opens the auction tab's list of the given tab and taps its first row. */
    private Activity openFirstCar(int tab) throws Exception {
        // Logging in comes first, before MainActivity is built.
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling after each click lets the tab switch and list loading finish before the next
        // view is looked up.
        StartApp.settle();
        main.findViewById(R.id.ac_main_tab_auction).performClick();
        StartApp.settle();
        main.findViewById(tab).performClick();
        StartApp.settle();
        RecyclerView list = main.findViewById(R.id.auction_recycler);
        // Taken before the tap so later assertions can compare the detail page, photo names and
        // share link with this exact bean.
        car = ((CarListAdapter) list.getAdapter()).getData().get(0);
        // A RecyclerView with no measured size binds no rows, so without this
        // findViewHolderForAdapterPosition(0) would return null.
        layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap only records an intent on the main activity's shadow; open turns that intent
        // into a running detail page.
        return open(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Resolves the activity class from the intent's component name, so the same helper builds
     * AuctionCarActivity or LongAuctionCarActivity; the intent must name a component explicitly.
     */
    private Activity open(Intent intent) throws Exception {
        ActivityController<? extends Activity> detail = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        details.add(detail);
        StartApp.settle();
        return detail.get();
    }

    private static void layOut(View view) {
        // Both specs are EXACTLY, so the view becomes 1080 by 6000 px whatever its layout params
        // say; the large height leaves room for the rows or banner page to be bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
    }

    private static String text(View parent, int id) {
        // The id must name a TextView, otherwise the cast throws ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the whole window's decor view, so ids anywhere in the page are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the next intent recorded on the activity's shadow, or null if the click started
     * nothing; the target activity itself is never built.
     */
    private static Intent clickAndGetStarted(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StartApp.settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void realTimeCarShowsItsDetailAndTheInspectionReportFiltersProblemItems() throws Exception {
        Activity detail = openFirstCar(R.id.tv_real_auction);
        assertTrue(detail instanceof AuctionCarActivity);
        assertEquals(car.getStyleName(), text(detail, R.id.tv_car_name));
        RecyclerView base = detail.findViewById(R.id.rv_car_basic);
        assertTrue(base.getAdapter().getItemCount() > 0);
        // the four major-damage checks (accident, assembled, fire, flood) as icons
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.rv_car_detect)).getAdapter().getItemCount());

        // open the group with the most problem items and toggle "only problem items"
        ViewGroup groups = detail.findViewById(R.id.ll_car_detect_item);
        // pick is the index of the group with the most problem items and bad is its count; because
        // the comparison is strict, the first group wins a tie, and if no count is visible both
        // stay 0.
        int pick = 0, bad = 0;
        for (int i = 0; i < groups.getChildCount(); i++) {
            View count = groups.getChildAt(i).findViewById(R.id.tv_bad_count);
            // A hidden count means the group has no problems and counts as 0; a visible one such
            // as "3项" is parsed as 3 once the suffix is removed.
            int n = count.getVisibility() == View.VISIBLE ? Integer.parseInt(text(groups.getChildAt(i), R.id.tv_bad_count).replace("项", "")) : 0;
            if (n > bad) {
                pick = i;
                bad = n;
            }
        }
        // Together with bad this gives the picked group's full item count, which the unfiltered
        // page must show.
        int good = Integer.parseInt(text(groups.getChildAt(pick), R.id.tv_good_count).replace("项", ""));
        String name = text(groups.getChildAt(pick), R.id.tv_detect_name);
        groups.getChildAt(pick).performClick();
        // follow returns the activity the detail page started, here the inspection page for the
        // tapped group.
        DetectInfoActivity info = (DetectInfoActivity) StartApp.follow(detail);
        ViewPager pager = info.findViewById(R.id.viewpager);
        // The pager must open on the page matching the tapped group, titled with that group's
        // name.
        assertEquals(pick, pager.getCurrentItem());
        assertEquals(name, pager.getAdapter().getPageTitle(pick));
        assertEquals(good + bad, problemRows(info, false));
        TextView toggle = info.findViewById(R.id.view_toolbar_right_tv);
        assertEquals("只看问题项", toggle.getText().toString());
        toggle.performClick();
        assertEquals("查看全部", toggle.getText().toString());
        assertEquals(bad, problemRows(info, true));
        // each page keeps its own filter: another page shows all, coming back shows the filter again
        int other = pick == 0 ? 1 : 0;
        pager.setCurrentItem(other);
        assertEquals("只看问题项", toggle.getText().toString());
        pager.setCurrentItem(pick);
        assertEquals("查看全部", toggle.getText().toString());
        assertEquals(bad, problemRows(info, true));
        toggle.performClick();
        assertEquals(good + bad, problemRows(info, false));
    }

    /** Rows on the current inspection page; with onlyProblems, checks each shows its problem part. */
    private static int problemRows(DetectInfoActivity info, boolean onlyProblems) {
        // Settles first so the current page's rows exist before they are counted.
        StartApp.settle();
        ViewPager pager = info.findViewById(R.id.viewpager);
        // Reads the view of the fragment that the pager adapter returns for the current position.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ViewGroup rows = page.findViewById(R.id.ll_add_item);
        // A hidden row container counts as zero rows rather than as its children.
        if (rows.getVisibility() != View.VISIBLE) {
            return 0;
        }
        // The check runs only when filtering; each remaining row must show its problem section.
        for (int i = 0; onlyProblems && i < rows.getChildCount(); i++) {
            assertEquals(View.VISIBLE, rows.getChildAt(i).findViewById(R.id.ll_problem).getVisibility());
        }
        // Returns the row count whether filtered or not, so callers compare it with bad or with
        // good plus bad.
        return rows.getChildCount();
    }

    @Test
    public void photosAllParametersAndRulePages() throws Exception {
        Activity detail = openFirstCar(R.id.tv_real_auction);
        // XBanner holds its pages in a ViewPager as its first child; laying that pager out gives
        // it the page child that the click needs.
        ViewPager banner = (ViewPager) ((XBanner) detail.findViewById(R.id.xb_car)).getChildAt(0);
        layOut(banner);
        banner.getChildAt(0).performClick();
        Activity photos = StartApp.follow(detail);
        assertTrue(photos instanceof PhotoActivity);
        // The photo screen receives three URLs and starts on the first, shown as "1/3" with a name
        // built from the car id.
        assertEquals(3, photos.getIntent().getStringArrayListExtra("urls").size());
        assertEquals("1/3", text(photos, R.id.tv_count));
        assertEquals("car" + car.getCarId() + "-1.png", text(photos, R.id.tv_image_detail));

        detail.findViewById(R.id.tv_look_more).performClick();
        Activity parameters = StartApp.follow(detail);
        // The message prints the activity that opened instead if the type check fails.
        assertTrue(String.valueOf(parameters), parameters instanceof CarAllParametersActivity);
        ViewGroup carInfo = parameters.findViewById(R.id.ll_car_info), other = parameters.findViewById(R.id.ll_other_info);
        assertTrue(carInfo.getChildCount() > 0);
        // Only the first "other info" row is checked, and it must be the brand label.
        assertEquals("品牌", text(other.getChildAt(0), R.id.tv_name));

        Intent rule = clickAndGetStarted(detail, R.id.ll_auction_rule);
        assertEquals(CommonWebViewActivity.class.getName(), rule.getComponent().getClassName());
        // Only the path and query are compared, so the test does not depend on the backend's host.
        assertTrue(rule.getStringExtra("urlorCnt").endsWith("/mobile-web/partner-banking.html?isNative=1"));
        Intent trading = clickAndGetStarted(detail, R.id.rl_business_rule);
        assertTrue(trading.getStringExtra("urlorCnt").endsWith("/mobile-web/trading-rules.html?isNative=1"));
    }

    @Test
    public void longAuctionCarFollowIsKeptAndShareCopiesTheCarLink() throws Exception {
        // Opens the long auction tab instead of the real-time one, so the detail is a
        // LongAuctionCarActivity.
        Activity detail = openFirstCar(R.id.tv_long_auction);
        assertTrue(detail instanceof LongAuctionCarActivity);
        assertEquals(car.getStyleName(), text(detail, R.id.tv_car_name));
        assertTrue(((ViewGroup) detail.findViewById(R.id.ll_car_detect_item)).getChildCount() > 0);

        detail.findViewById(R.id.iv_star).performClick();
        StartApp.settle();
        String first = ShadowToast.getTextOfLatestToast();
        // Either toast is accepted because the first tap's outcome depends on the follow state the
        // backend already holds.
        assertTrue(first, first.matches("关注成功|已取消关注"));
        // a fresh page reads the follow state from the backend: tapping again does the opposite
        Activity again = open(detail.getIntent());
        again.findViewById(R.id.iv_star).performClick();
        StartApp.settle();
        // The expected toast is the opposite of the first one; for example, after "关注成功" the
        // second tap must report "已取消关注".
        assertEquals("关注成功".equals(first) ? "已取消关注" : "关注成功", ShadowToast.getTextOfLatestToast());

        again.findViewById(R.id.iv_share).performClick();
        // The share sheet is a PopupWindow, so it is reached as the latest popup recorded by the
        // application's shadow, not through the activity's views.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.ll_share_copy).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());
        // Reads the text of the clipboard's first item, which the copy action has just written.
        String link = ((ClipboardManager) again.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The link must carry the car's carId and the action id from the list bean.
        assertTrue(link, link.endsWith("/youche-web/carsource-details.html?carId=" + car.getCarId() + "&auctionId=" + car.getActionId() + "&userId=100001"));
    }

    @Test
    public void aCarTheServerNoLongerHasClosesWithItsMessage() throws Exception {
        // No list is used here; the page is opened directly with ids the server does not know.
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        Intent gone = new Intent(RuntimeEnvironment.getApplication(), AuctionCarActivity.class)
                .putExtra("carId", "99999").putExtra("auctionId", "gone");
        Activity detail = open(gone);
        assertEquals("该拍卖车源不存在", ShadowToast.getTextOfLatestToast());
        // The real-time page both shows the toast and finishes itself.
        assertTrue(detail.isFinishing());
        // the long auction page shows the same message (it keeps the page open)
        ShadowToast.reset();
        // setClass keeps the same extras and changes only the target activity.
        open(gone.setClass(RuntimeEnvironment.getApplication(), LongAuctionCarActivity.class));
        assertEquals("该拍卖车源不存在", ShadowToast.getTextOfLatestToast());
    }
}
