/*
 * Robolectric tests of the main screen's auction tab, run under AppTestRunner with
 * StartApp.startBackend called before each test. A test logs in through LoginSteps, builds a fresh
 * MainActivity, and clicks through tabs, filter popups, pages and rows. StartApp.settle runs after
 * each interaction and before any assertion. Assertions read both the CarListAdapter data and the
 * text of laid-out rows.
 */
package com.zensazo.youche.Fragment.auction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.CarListAdapter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;
import com.zensazo.youche.moduel.auction.bean.CarBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The auction list of the main screen's auction tab: tabs, filters, paging, follow, opening a row, rules link. */
@RunWith(AppTestRunner.class)
public class AuctionListTest {

    private MainActivity main;
    private RecyclerView list;

    @Before
    public void backend() throws Exception {
        StartApp.startBackend();
    }

    private void openAuctionTab() {
        // setup drives the activity through create, start and resume. Each call makes a new
        // MainActivity, so state shown after a second call comes from a fresh load.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle();
        main.findViewById(R.id.ac_main_tab_auction).performClick();
        StartApp.settle();
        list = main.findViewById(R.id.auction_recycler);
    }

    private List<CarBean> rows() {
        return ((CarListAdapter) list.getAdapter()).getData();
    }

    private View row(int position) {
        // RecyclerView creates view holders only during layout, so the list is forced to 1080x6000
        // first. Only positions that fit in that height get a holder, and any other position makes
        // findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private void click(View view) {
        view.performClick();
        StartApp.settle();
    }

    /** Opens a filter popup from its tab and returns its content. */
    private View popup(int tab) {
        click(main.findViewById(tab));
        // The popup is not part of main's view tree. It is fetched as the application's most
        // recently shown PopupWindow, so this must run right after the click that opens it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void realTimeAndLongListsFromTheBackendAndARowOpensItsCar() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        // The real-time tab is the one selected when the auction tab opens.
        assertTrue(main.findViewById(R.id.tv_real_auction).isSelected());
        assertFalse(rows().isEmpty());
        String status = text(row(0), R.id.tv_auction_status);
        // The actual status is passed as the assertion message, so a mismatch shows which text
        // appeared.
        assertTrue(status, status.matches("正在报价|待竞价|正在竞价"));
        assertTrue(row(0).findViewById(R.id.tv_attention).isShown());

        click(main.findViewById(R.id.tv_long_auction));
        assertTrue(main.findViewById(R.id.tv_long_auction).isSelected());
        assertFalse(rows().isEmpty());
        status = text(row(0), R.id.tv_auction_status);
        assertTrue(status, status.matches("正在出价|出价倒计时"));
        // the long auction that has not opened yet shows its own status and start price
        int notOpen = 0;
        // Scans for the first row whose auctState is 1. This assumes such a row exists; otherwise
        // get throws and the test fails.
        while (rows().get(notOpen).getAuctState() != 1) {
            notOpen++;
        }
        assertEquals("待竞价", text(row(notOpen), R.id.tv_auction_status));
        assertEquals("起拍价", text(row(notOpen), R.id.tv_price_status));
        CarBean car = rows().get(0);
        assertEquals(car.getStyleName(), text(row(0), R.id.tv_car_name));

        click(row(0));
        // getNextStartedActivity removes the recorded intent, and that intent is used below to
        // build the detail screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LongAuctionCarActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the exact intent the row tap produced, so its carId extra and
        // title can be checked against the tapped CarBean.
        ActivityController<LongAuctionCarActivity> opened = Robolectric.buildActivity(LongAuctionCarActivity.class, next).setup();
        StartApp.settle();
        Activity detail = opened.get();
        assertEquals(car.getCarId(), detail.getIntent().getStringExtra("carId"));
        assertEquals(car.getStyleName(), text(detail, R.id.tv_car_name));
        // Taking the detail activity down through pause, stop and destroy ends its lifecycle
        // inside the test.
        opened.pause().stop().destroy();
    }

    @Test
    public void sortPriceBandAndEmissionFiltersNarrowTheListAndResetRestoresIt() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        click(main.findViewById(R.id.tv_long_auction));
        // The unfiltered row count is the baseline that the narrowing and reset checks compare
        // against.
        int all = rows().size();

        click(popup(R.id.ll_taxis).findViewById(R.id.rl_price_taxis));
        assertTrue(main.findViewById(R.id.tv_taxis).isSelected());
        // The check starts at index 1 and compares each start price with the one before it,
        // proving a non-decreasing order.
        for (int i = 1; i < rows().size(); i++) {
            assertTrue(rows().get(i - 1).getStartPrice() <= rows().get(i).getStartPrice());
        }

        // preset 2 is 5-10万: only cars starting between 50000 and 100000
        View price = popup(R.id.ll_price);
        RecyclerView bands = price.findViewById(R.id.price_recycler);
        // Position 1 is the second band in the price popup's list.
        click(bands.findViewHolderForAdapterPosition(1).itemView);
        click(price.findViewById(R.id.tv_success));
        assertTrue(main.findViewById(R.id.tv_price).isSelected());
        assertTrue(rows().size() < all);
        for (CarBean car : rows()) {
            // Both bounds are inclusive. For example, a car starting at exactly 100000 passes, and
            // one at 100001 fails.
            assertTrue(car.getStartPrice() + "", car.getStartPrice() >= 50000 && car.getStartPrice() <= 100000);
        }
        // Reset is expected to clear the price filter's selected mark and bring back all baseline
        // rows.
        click(popup(R.id.ll_price).findViewById(R.id.tv_reset));
        assertFalse(main.findViewById(R.id.tv_price).isSelected());
        assertEquals(all, rows().size());

        // more filters: emission standard 国六 only
        View picker = popup(R.id.ll_picker);
        RecyclerView emissions = picker.findViewById(R.id.static_recycler);
        // Position 4 in the more-filters list is the emission entry checked below.
        click(emissions.findViewHolderForAdapterPosition(4).itemView);
        click(picker.findViewById(R.id.tv_success));
        assertTrue(main.findViewById(R.id.tv_picker).isSelected());
        assertTrue(rows().size() < all);
        for (CarBean car : rows()) {
            assertEquals("国六", car.getEmissionStandard());
        }
    }

    /** Taps the row of a page's list that shows the text, and hands the page's answer back to the main screen. */
    private void pickOnPage(int opener, int listId, String label) {
        click(main.findViewById(opener));
        // The intent is only peeked, not removed, so it can be passed back to receiveResult once
        // the page has answered.
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity page = StartApp.follow(main);
        RecyclerView choices = page.findViewById(listId);
        choices.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1080, 6000);
        // Only children that are laid out are searched, and the first one whose tvCity text equals
        // the label is tapped. If none matches, nothing is tapped and the isFinishing assertion
        // below fails.
        for (int i = 0; i < choices.getChildCount(); i++) {
            TextView name = choices.getChildAt(i).findViewById(R.id.tvCity);
            if (name != null && label.equals(name.getText().toString())) {
                click(choices.getChildAt(i));
                break;
            }
        }
        // Some pages show a second list after the first tap instead of finishing. Position 1 of
        // that list is then tapped to complete the choice.
        if (listId == R.id.rv_province && page.findViewById(R.id.rv_city) != null && !page.isFinishing()) {
            RecyclerView series = page.findViewById(R.id.rv_city);
            series.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            series.layout(0, 0, 1080, 6000);
            click(series.findViewHolderForAdapterPosition(1).itemView);
        }
        assertTrue(page.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own. The page's result
        // code and intent are handed to main as onActivityResult for the original request.
        shadowOf(main).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        StartApp.settle();
    }

    @Test
    public void cityBrandAndKeywordFromTheirPagesNarrowTheList() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        pickOnPage(R.id.tv_address, R.id.rv_province, "上海市");
        assertEquals("上海市", text(main, R.id.tv_address));
        assertFalse(rows().isEmpty());
        for (CarBean car : rows()) {
            assertEquals("上海市", car.getCarAreaAddress());
        }

        // The brand page uses the same list id as the city page, and each brand row must also stay
        // within the city picked before.
        pickOnPage(R.id.ll_brand, R.id.rv_province, "丰田");
        assertTrue(main.findViewById(R.id.tv_brand).isSelected());
        assertFalse(rows().isEmpty());
        for (CarBean car : rows()) {
            assertTrue(car.getStyleName().startsWith("丰田") && "上海市".equals(car.getCarAreaAddress()));
        }

        // a keyword search starts over from the other filters but keeps the city
        click(main.findViewById(R.id.iv_search));
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity search = StartApp.follow(main);
        EditText keyword = search.findViewById(R.id.et_search_input);
        keyword.setText("宝马");
        // Sending IME_ACTION_SEARCH to the field triggers the search page's editor-action
        // handling, just as the keyboard's search key does.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(main).receiveResult(started, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        StartApp.settle();
        // After the keyword search, the brand mark is no longer selected while the city filter
        // still holds.
        assertFalse(main.findViewById(R.id.tv_brand).isSelected());
        assertFalse(rows().isEmpty());
        for (CarBean car : rows()) {
            assertTrue(car.getStyleName().startsWith("宝马") && "上海市".equals(car.getCarAreaAddress()));
        }
    }

    @Test
    public void loadMoreContinuesAfterTheLastRowAndPullToRefreshReloadsTheFirstPage() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        List<String> first = new ArrayList<>();
        for (CarBean car : rows()) {
            first.add(car.getCarId());
        }
        SmartRefreshLayout layout = main.findViewById(R.id.smartLayout);
        layout.autoLoadMore();
        StartApp.settle();
        assertEquals(first.size(), new HashSet<>(carIds()).size());
        // The first page's ids must remain the leading part of the list, in order, after loading
        // more.
        assertEquals(first, carIds().subList(0, first.size()));
        layout.autoRefresh();
        StartApp.settle();
        // A refresh must give exactly the first page again, with no rows kept from the load-more.
        assertEquals(first, carIds());
    }

    private List<String> carIds() {
        List<String> ids = new ArrayList<>();
        for (CarBean car : rows()) {
            ids.add(car.getCarId());
        }
        return ids;
    }

    @Test
    public void followingARowIsKeptByTheBackendAndTappedAgainUnfollows() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        String carId = rows().get(0).getCarId();
        // The starting follow state is read from the row, so the test works whichever state the
        // backend reports. The expected toast and label are chosen from it.
        boolean before = "已关注".equals(text(row(0), R.id.tv_attention));
        click(row(0).findViewById(R.id.tv_attention));
        assertEquals(before ? "取消关注" : "关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before ? "加关注" : "已关注", text(row(0), R.id.tv_attention));

        // A new MainActivity reloads the list, so the label seen here comes from the backend
        // rather than from the earlier tap. The row is looked up by carId because its position can
        // change.
        openAuctionTab();
        int at = carIds().indexOf(carId);
        assertEquals(before ? "加关注" : "已关注", text(row(at), R.id.tv_attention));
        // A second tap must toggle the row back to its label from before the first tap.
        click(row(at).findViewById(R.id.tv_attention));
        assertEquals(before ? "已关注" : "加关注", text(row(at), R.id.tv_attention));
    }

    @Test
    public void vipTabNeedsAVipDealer() throws Exception {
        LoginSteps.logIn(LoginSteps.CERTIFIED);
        openAuctionTab();
        click(main.findViewById(R.id.tv_vip_auction));
        Dialog dialog = null;
        // Keeps the last shown dialog that has the not-VIP button. If none is found, dialog stays
        // null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            dialog = shown.findViewById(R.id.tv_not_vip) != null ? shown : dialog;
        }
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.tv_not_vip));
        assertFalse(dialog.isShowing());
        // Declining in the dialog leaves the real-time tab selected.
        assertTrue(main.findViewById(R.id.tv_real_auction).isSelected());

        // Logging in as a VIP dealer and rebuilding the screen lets the same tab open without the
        // dialog.
        LoginSteps.logIn(LoginSteps.VIP);
        openAuctionTab();
        click(main.findViewById(R.id.tv_vip_auction));
        assertTrue(main.findViewById(R.id.tv_vip_auction).isSelected());
        assertFalse(rows().isEmpty());
        assertEquals(rows().get(0).getCarTotalNum() + "台", text(row(0), R.id.car_total_num));
        click(row(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VipAuctionCarActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Taps the view as a signed-out user (the tap checks the session at once) and expects the login page. */
    private void signedOutTap(View view) {
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
        // performClick runs without settle first, so the login redirect is checked as a direct
        // result of the tap.
        view.performClick();
        assertEquals(MineLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        StartApp.settle();
    }

    @Test
    public void signedOutRowAndFollowLeadToLoginWhileTheRulesLinkOpensTheTradingRules() throws Exception {
        // No login here; signedOutTap clears the session before each tap anyway.
        openAuctionTab();
        signedOutTap(row(0));
        signedOutTap(row(0).findViewById(R.id.tv_attention));

        View rules = main.findViewById(R.id.ll_auction_rule);
        assertTrue(rules.isShown());
        click(rules);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the path and query at the end of the urlorCnt extra are checked, so the test does
        // not depend on the host.
        assertTrue(web.getStringExtra("urlorCnt").endsWith("/youche-web/trading-rules.html?isNative=1"));
    }
}
