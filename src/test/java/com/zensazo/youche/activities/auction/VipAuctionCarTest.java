/*
 * Checks VipAuctionCarActivity for an open, a sold and a passed combination, each chosen by the
 * auction and combination ids passed to combination. Logins, page building, taps and label reads
 * come from AuctionCarTest, and its closeOpened runs after each test. The bidding test places a
 * single bid and then reopens the bid button, which now shows the stored bid and the remaining
 * count instead of the bid dialog.
 */
package com.zensazo.youche.activities.auction;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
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
import static com.zensazo.youche.activities.auction.AuctionCarTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A VIP combination: 5001/6001 open, 5002/6002 sold to the VIP dealer, 5002/6003 passed. */
@RunWith(AppTestRunner.class)
public class VipAuctionCarTest {

    @Before
    public void backend() throws Exception {
        // A fresh backend per test, so the bid placed in one test is gone in the next.
        StartApp.startBackend();
    }

    @After
    public void closeScreens() {
        AuctionCarTest.closeOpened();
    }

    static VipAuctionCarActivity combination(String auctionId, String combinationId) {
        // Passes the ids under the extra keys auctionId and combinationId.
        return open(VipAuctionCarActivity.class, "auctionId", auctionId, "combinationId", combinationId);
    }

    @Test
    public void placeOneBidThenSeeIt() throws Exception {
        as(LoginSteps.VIP);
        VipAuctionCarActivity a = combination("5001", "6001");
        RecyclerView cars = a.findViewById(R.id.auction_recycler);
        assertEquals(1, cars.getAdapter().getItemCount());
        assertEquals("丰田 埃尔法 2019款 双擎 3.5L 尊贵版", text(a, R.id.tv_car_name));
        // Tapping a car row opens the car detail through an intent that is only inspected, never
        // built.
        click(cars.getChildAt(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("20007", detail.getStringExtra("carId"));
        // The flag tells the detail page it was reached from a VIP combination.
        assertTrue(detail.getBooleanExtra("isFromVipAuction", false));

        click(a.findViewById(R.id.tv_quote_price));
        Dialog bid = ShadowDialog.getLatestDialog();
        assertEquals("60.00", text(bid, R.id.tv_start_price));
        // At the 60.00 start the minus button is disabled, so the first bid cannot go lower.
        assertFalse("no bid below start + 1000", bid.findViewById(R.id.iv_jian).isEnabled());
        click(bid.findViewById(R.id.iv_add));
        // One add step raises the bid by 0.20, from 60.00 to 60.20.
        assertEquals("60.20", text(bid, R.id.tv_my_price));
        click(bid.findViewById(R.id.tv_commit_price));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        // After the bid the button's label changes, and the same button then opens a view of the
        // bid instead of a new bid dialog.
        assertEquals("我的出价", text(a, R.id.tv_quote_price));

        click(a.findViewById(R.id.tv_quote_price));
        Dialog mine = ShadowDialog.getLatestDialog();
        assertEquals("60.20万", text(mine, R.id.tv_my_quote));
        // A remaining count of 0 after one bid shows that this combination allows a single bid.
        assertEquals("剩余出价次数：0次", text(mine, R.id.tv_has_auction_timer));
    }

    @Test
    public void withoutDepositBiddingLeadsToRecharge() throws Exception {
        as("13900001203");
        // Per the test name, this account has no deposit; the shared helper checks that quoting
        // leads to recharge.
        quoteLeadsToRecharge(combination("5001", "6001"));
    }

    @Test
    public void endedCombinationsShowSoldOrPassed() throws Exception {
        as(LoginSteps.VIP);
        VipAuctionCarActivity sold = combination("5002", "6002");
        assertEquals(2, ((RecyclerView) sold.findViewById(R.id.auction_recycler)).getAdapter().getItemCount());
        // The title is read only after settling, so that loading still pending when the page
        // opened has finished.
        StartApp.settle();
        assertEquals("出价已结束", text(sold, R.id.view_toolbar_title));
        assertEquals("恭喜您，竞价成功，工作人员将会尽快联系您办理相关手续", text(sold, R.id.tv_own_auction_success_des));
        // This user won, so the block describing another buyer's win stays hidden.
        assertFalse(sold.findViewById(R.id.ll_other_auction_success).isShown());

        VipAuctionCarActivity passed = combination("5002", "6003");
        assertEquals("出价已结束", text(passed, R.id.view_toolbar_title));
        // A passed combination shows this bottom view instead of a winner.
        assertTrue(passed.findViewById(R.id.bottow_top_view_tran).isShown());
    }
}
