/*
 * Checks LongAuctionCarActivity in each auction state, using helpers statically imported from
 * AuctionCarTest: as to log in, open to build a page, click to tap, text to read a label, and
 * closeOpened for cleanup. Each state is reached by the car and auction ids given to car. Every
 * car call builds a fresh page that reloads from the backend, and the tests use this to confirm
 * that a bid or booking was stored. Prices are compared as strings in units of 万, with the suffix
 * removed before any BigDecimal arithmetic.
 */
package com.zensazo.youche.activities.auction;

import android.app.Dialog;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.host.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zensazo.youche.activities.auction.AuctionCarTest.as;
import static com.zensazo.youche.activities.auction.AuctionCarTest.click;
import static com.zensazo.youche.activities.auction.AuctionCarTest.open;
import static com.zensazo.youche.activities.auction.AuctionCarTest.quoteLeadsToRecharge;
import static com.zensazo.youche.activities.auction.AuctionCarTest.startedScreen;
import static com.zensazo.youche.activities.auction.AuctionCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A long auction: 4001 in free bidding (a bid at the reserve leads to the second step), 4004 in its count-down after a bid reached the reserve, 4003 unsold and sold. */
@RunWith(AppTestRunner.class)
public class LongAuctionCarTest {

    @Before
    public void backend() throws Exception {
        // A fresh backend per test, so bids placed in one test do not change the prices another
        // expects.
        StartApp.startBackend();
    }

    @After
    public void closeScreens() {
        // Cleanup is left to AuctionCarTest, whose open builds every page in this class.
        AuctionCarTest.closeOpened();
    }

    /**
     * Passes the two ids under the extra keys carId and auctionId.
     */
    static LongAuctionCarActivity car(String carId, String auctionId) {
        return open(LongAuctionCarActivity.class, "carId", carId, "auctionId", auctionId);
    }

    @Test
    public void bookAViewingAndBidInTheFreeStage() throws Exception {
        as(LoginSteps.CERTIFIED);
        LongAuctionCarActivity a = car("20016", "4001");
        // In the free bidding stage the title is a fixed label rather than a count-down.
        assertEquals("正在出价", text(a, R.id.tv_title));
        click(a.findViewById(R.id.tv_see_car));
        assertEquals("已预约看车", text(a, R.id.tv_see_car));

        // Turns a label such as "6.20万" into "6.20", the form the bid dialog displays.
        String price = text(a, R.id.tv_max_price).replace("万", "");
        click(a.findViewById(R.id.tv_quote_price));
        Dialog bid = ShadowDialog.getLatestDialog();
        assertEquals(price, text(bid, R.id.tv_start_price));
        // At the starting value the minus button is disabled, so no bid can go below it.
        assertFalse("no bid below the current price + 1000", bid.findViewById(R.id.iv_jian).isEnabled());
        click(bid.findViewById(R.id.iv_add));
        String mine = text(bid, R.id.tv_my_price);
        // One tap of the add button raises the bid by 0.20; for example, "6.20" becomes "6.40",
        // and BigDecimal keeps two decimals so the strings match.
        assertEquals(new java.math.BigDecimal(price).add(new java.math.BigDecimal("0.20")).toString(), mine);
        click(bid.findViewById(R.id.tv_commit_price));
        assertEquals("竞价成功", ShadowToast.getTextOfLatestToast());

        // A second page reloads from the backend, so it must show the new bid as the top price.
        LongAuctionCarActivity again = car("20016", "4001");
        assertEquals("最高出价：", text(again, R.id.tv_price_des));
        assertEquals(mine + "万", text(again, R.id.tv_max_price));
    }

    @Test
    public void countDownBidsAtTheTopPlusTheStep() throws Exception {
        as(LoginSteps.CERTIFIED);
        LongAuctionCarActivity a = car("20015", "4004");
        // During the count-down the title is a time in the form 00:09:59.
        assertTrue(text(a, R.id.tv_title), text(a, R.id.tv_title).matches("\\d\\d:\\d\\d:\\d\\d"));
        String top = text(a, R.id.tv_current_price).replace("万", "");
        // The count-down step is 0.05万, the ￥500 named on the button; for example, a top price of
        // 12.30 gives 12.35.
        String next = new java.math.BigDecimal(top).add(new java.math.BigDecimal("0.05")).toString();
        assertEquals("加价￥500   以" + next + "万提交竞价", text(a, R.id.tv_commit_price));
        click(a.findViewById(R.id.tv_commit_price));
        assertEquals("竞价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(next + "万", text(car("20015", "4004"), R.id.tv_current_price));
    }

    @Test
    public void aBidReachingTheReserveOpensTheSecondStep() throws Exception {
        as(LoginSteps.CERTIFIED);
        LongAuctionCarActivity a = car("20006", "4001"); // top bid 6.20万, reserve 7.00万
        click(a.findViewById(R.id.tv_quote_price));
        Dialog bid = ShadowDialog.getLatestDialog();
        // Adds steps until the dialog reads the 7.00 reserve noted above.
        while (!"7.00".equals(text(bid, R.id.tv_my_price))) {
            click(bid.findViewById(R.id.iv_add));
        }
        click(bid.findViewById(R.id.tv_commit_price));
        assertEquals("竞价成功", ShadowToast.getTextOfLatestToast());

        // Reopening the car after the reserve was reached shows the second-step dialog on its own.
        car("20006", "4001");
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertEquals("10分钟", text(second, R.id.tv_timer));
        // The short counter must read a whole number of seconds from 1 to 99, such as "9s" or
        // "45s".
        assertTrue(text(second, R.id.tv_count_down_timer), text(second, R.id.tv_count_down_timer).matches("[1-9]\\d?s"));
    }

    @Test
    public void withoutDepositBiddingLeadsToRecharge() throws Exception {
        // This account, per the test name, has no deposit.
        as("13900001202");
        LongAuctionCarActivity poor = car("20015", "4004");
        // In the count-down stage the recharge button opens the deposit screen directly.
        click(poor.findViewById(R.id.tv_go_recharge));
        assertEquals(MineManageCashDepositActivity.class.getName(), startedScreen(poor));
        // In the free stage the same path goes through the quote button.
        quoteLeadsToRecharge(car("20016", "4001"));
    }

    @Test
    public void endedCarsShowUnsoldOrSoldToAnother() throws Exception {
        as(LoginSteps.CERTIFIED);
        LongAuctionCarActivity unsold = car("20008", "4003");
        assertEquals("竞价已结束", text(unsold, R.id.tv_title));
        assertEquals("23.00万", text(unsold, R.id.tv_top_price));
        // An unsold car hides its count-down block.
        assertFalse(unsold.findViewById(R.id.ll_count_down).isShown());

        LongAuctionCarActivity sold = car("20009", "4003");
        assertEquals("成交价：", text(sold, R.id.tv_price_des));
        assertEquals("11.20万", text(sold, R.id.tv_top_price));
        // The sold car reports the other buyer's price and this user's own bid of 0.00万.
        assertEquals("您的竞价 0.00万，未竞得车源", text(sold, R.id.tv_auction_success_des));
    }
}
