/*
 * Robolectric tests of the auction order screens, each against a fresh backend. The activities
 * hold their tabs as fragments in a view pager; list reads a tab's RecyclerView, and each tab
 * switch is followed by settle so the page loads. The tests follow one order from tab to tab: a
 * won car is disputed, or it passes inspection and waits for payment. Payment is made in the
 * detail screen with the SMS code, then the car is delivered and the deal ends as a success. Other
 * tests check the paid orders list and the finished bids list. confirm stands for any row action
 * that asks for confirmation first.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

import static com.zensazo.youche.activities.mine.MineDepositWalletTest.click;
import static com.zensazo.youche.activities.mine.MineDepositWalletTest.open;
import static com.zensazo.youche.activities.mine.MineDepositWalletTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My auctions with their row actions, paying an order, deposit payment orders and my bids. */
@RunWith(AppTestRunner.class)
public class MineCarAuctionTest {

    /**
     * Set before each test; the payment test reads its SMS code from it.
     */
    private BackendServer backend;

    @Before
    public void backend() throws Exception {
        backend = StartApp.startBackend();
        // Each test logs in afresh, because the stored login is cleared here.
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /**
     * The fragment at that index must already have its view, so tabs are switched and settled
     * before this is called.
     */
    private static RecyclerView list(List<Fragment> fragments, int tab) {
        return fragments.get(tab).getView().findViewById(R.id.rv_car_source);
    }

    /** The row of the list whose view with that id shows that text, or null. */
    private static View rowWith(RecyclerView list, int id, String text) {
        // Called only to lay the list out so its rows exist as children; the result is not used.
        row(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            // Unlike cardRow, this checks for null, because not every row has a view with every
            // id.
            if (v != null && v.isShown() && text.equals(v.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The tab index goes to start, so the activity opens on that tab.
     */
    private MineCarAuctionActivity auctions(String phone, int tab) throws Exception {
        Activity login = LoginSteps.logIn(phone);
        MineCarAuctionActivity.start(login, tab);
        return open(login, MineCarAuctionActivity.class);
    }

    /**
     * Clicks the action, checks the dialog's text, confirms it, and settles so the backend's
     * answer has arrived. It returns the dialog for identity checks.
     */
    private static Dialog confirm(View button, String content) {
        click(button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(content, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        StartApp.settle();
        return dialog;
    }

    @Test
    public void wonCarIsDisputedOrPassedInspectionThenWaitsForPayment() throws Exception {
        MineCarAuctionActivity auctions = auctions(LoginSteps.VIP, 0);
        RecyclerView all = list(auctions.fragments, 0);
        // The first visible row whose status shows a car waiting for inspection.
        View disputable = rowWith(all, R.id.tv_auction_status, "待验车");
        assertNotNull("VIP has won cars to inspect", disputable);
        View dispute = disputable.findViewById(R.id.tv_attention_behind);
        assertEquals("申请仲裁", ((TextView) dispute).getText().toString());
        confirm(dispute, "车辆与描述不符，申请仲裁");
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        Dialog last = ShadowDialog.getLatestDialog();
        click(dispute); // a disputed order takes no second dispute
        // The same dialog object is still the latest one, which proves the second tap opened no
        // new dialog.
        assertTrue(last == ShadowDialog.getLatestDialog());

        auctions.vpCarAuction.setCurrentItem(1);
        StartApp.settle();
        RecyclerView inspect = list(auctions.fragments, 1);
        View passed = rowWith(inspect, R.id.tv_attention, "验车完成");
        String car = ((TextView) passed.findViewById(R.id.tv_car_name)).getText().toString();
        // The count is taken before confirming, so the passed order must leave this tab: 5 rows
        // become 4, for example.
        int before = inspect.getAdapter().getItemCount();
        confirm(passed.findViewById(R.id.tv_attention), "请确认车况与描述相符");
        assertEquals(before - 1, inspect.getAdapter().getItemCount());

        auctions.vpCarAuction.setCurrentItem(2);
        StartApp.settle();
        // The car that just passed inspection is found on the payment tab by its name.
        View pay = rowWith(list(auctions.fragments, 2), R.id.tv_car_name, car);
        assertEquals("去支付", ((TextView) pay.findViewById(R.id.tv_attention_behind)).getText().toString());
        click(pay.findViewById(R.id.tv_attention_behind));
        assertEquals(MineCarAuctionDetailActivity.class.getName(), shadowOf(auctions).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderDepositIsPaidByCardWithTheSmsCodeAndTheOrderMovesOn() throws Exception {
        // This account opens straight on the payment tab, index 2.
        MineCarAuctionActivity auctions = auctions(LoginSteps.CERTIFIED, 2);
        View order = rowWith(list(auctions.fragments, 2), R.id.tv_auction_status, "待支付");
        click(order.findViewById(R.id.tv_attention_behind));
        MineCarAuctionDetailActivity detail = open(auctions, MineCarAuctionDetailActivity.class);
        assertEquals("确认支付", detail.tvOperate.getText().toString());
        String left = ((TextView) row(detail.rvCarAuctionDetail, R.id.tv_left_pay_time)).getText().toString();
        assertTrue(left, left.matches("(71|72):\\d\\d:\\d\\d")); // five days from the win, two days ago
        // The default card of this account is selected before any choice is made.
        assertEquals("SN100001001", detail.selectedBankCard.getSignNo());
        assertNotNull(rowWith(detail.rvCarAuctionDetail, R.id.tv_select_bank_name, "中国工商银行(3445)"));

        click(detail.flOperate);
        StartApp.settle();
        // The real code is read first, so the wrong code below is sure to differ from it.
        String code = backend.issuedCode("13800000001", "15");
        // If the real code is "000000", "111111" is typed, and otherwise "000000"; either way the
        // first attempt fails.
        detail.verifyCodeInput.setText("000000".equals(code) ? "111111" : "000000");
        StartApp.settle();
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        // Filling the code field is enough to submit it, since settle alone brings the result.
        detail.verifyCodeInput.setText(code);
        StartApp.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.flOperate.getVisibility());
        // The order state read from the detail after payment.
        assertEquals("3", detail.orderDetail.getOrdState());

        // the paid order now waits for delivery; "交车成功" completes the deal
        auctions.vpCarAuction.setCurrentItem(3);
        StartApp.settle();
        // The order is found on the delivery tab by the style name from its detail.
        View swap = rowWith(list(auctions.fragments, 3), R.id.tv_car_name, detail.orderDetail.getStyleName());
        confirm(swap.findViewById(R.id.tv_attention_behind), "车辆已过户，确认已交车");
        // After the delivery is confirmed, the car leaves this tab and shows up on the last tab as
        // a success.
        assertNull(rowWith(list(auctions.fragments, 3), R.id.tv_car_name, detail.orderDetail.getStyleName()));
        auctions.vpCarAuction.setCurrentItem(4);
        StartApp.settle();
        View done = rowWith(list(auctions.fragments, 4), R.id.tv_car_name, detail.orderDetail.getStyleName());
        assertEquals("交易成功", ((TextView) done.findViewById(R.id.tv_auction_status)).getText().toString());
        click(done);
        // Opening a finished order starts some screen; only that a start happened is checked.
        assertNotNull(shadowOf(auctions).getNextStartedActivity());
    }

    @Test
    public void payOrdersListByStateAndOpenTheOrder() throws Exception {
        Activity login = LoginSteps.logIn(LoginSteps.VIP); // its seed order was paid, then delivered
        MinePayOrderFormActivity.start(login);
        MinePayOrderFormActivity orders = open(login, MinePayOrderFormActivity.class);
        // On the first tab the seed order still shows as paid, though it has since been delivered.
        View paid = rowWith(list(orders.fragments, 0), R.id.tv_price_status, "已支付");
        assertNotNull("the delivered order is listed as paid", paid);
        assertEquals("支付成功", ((TextView) paid.findViewById(R.id.tv_attention)).getText().toString());
        orders.vpOrderForm.setCurrentItem(2);
        StartApp.settle();
        RecyclerView success = list(orders.fragments, 2);
        // The success tab holds no order waiting for payment.
        assertNull(rowWith(success, R.id.tv_price_status, "待支付"));
        click(rowWith(success, R.id.tv_car_name, "丰田 埃尔法 2019款 双擎 3.5L 尊贵版"));
        MineCarAuctionDetailActivity detail = open(orders, MineCarAuctionDetailActivity.class);
        // The detail rows read back the pay state, the order number and the sum as shown.
        assertEquals(3, detail.orderDetail.getPayState());
        assertEquals("YC20260003", ((TextView) row(detail.rvCarAuctionDetail, R.id.tv_pay_msg_content03)).getText().toString());
        assertEquals("62.0000万", ((TextView) row(detail.rvCarAuctionDetail, R.id.tv_pay_msg_content01)).getText().toString());
    }

    @Test
    public void myBidsListFinishedAuctionsWithMyTopBid() throws Exception {
        Activity login = LoginSteps.logIn(LoginSteps.CERTIFIED);
        MineOfferPriceActivity.launch(login);
        MineOfferPriceActivity bids = open(login, MineOfferPriceActivity.class);
        // The second page is shown before the first page's refresh is started.
        bids.vpOfferPrice.setCurrentItem(1);
        StartApp.settle();
        // a pull on the first page whose answer comes once the second page is shown ends there too
        SmartRefreshLayout pulled = bids.fragments.get(0).getView().findViewById(R.id.srl_car_source);
        pulled.autoRefresh();
        StartApp.settle();
        // The refresh on the hidden first page has finished instead of spinning on.
        assertFalse(pulled.isRefreshing());
        RecyclerView over = list(bids.fragments, 1);
        View finished = rowWith(over, R.id.tv_price, "23.00万"); // the long auction that ended unsold
        assertNotNull(finished);
        click(finished);
        // A finished bid row starts no screen.
        assertNull(shadowOf(bids).getNextStartedActivity());
    }
}
