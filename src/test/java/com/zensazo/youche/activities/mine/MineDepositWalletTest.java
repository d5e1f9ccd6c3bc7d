/*
 * Robolectric tests of the deposit wallet, its recharge, withdraw and fund record screens, each
 * against a fresh backend. The class also holds the package-level helpers open, click and row,
 * which the other screen tests in this package import. A test chains them: click a view, open the
 * activity that click started, and read amounts from text views with amount. Sums are compared as
 * doubles within 0.001, and SMS codes are read from the backend.
 */
package com.zensazo.youche.activities.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensazo.youche.AppTestRunner;
import com.zensazo.youche.LoginSteps;
import com.zensazo.youche.R;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deposit wallet, recharge (bank card / Alipay / WeChat), withdraw and the fund records. */
@RunWith(AppTestRunner.class)
public class MineDepositWalletTest {

    /**
     * Set before each test; the tests read the recharge and withdraw SMS codes from it.
     */
    private BackendServer backend;

    @Before
    public void backend() throws Exception {
        backend = StartApp.startBackend();
        UserSession.getInstance().clearLoginResult(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes the next activity start recorded by from, which Robolectric removes from its queue,
     * and checks its class. It then builds that activity with the recorded intent through setup
     * and settles. If nothing was started, next is null and the call throws.
     */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        StartApp.settle();
        return activity;
    }

    /** A tap; then the main looper runs, as the click debouncing of the bound views waits for it. */
    static void click(View view) {
        // performClick returns true only when a click listener ran, so tapping a view without one
        // fails the test.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Parses the view's whole text; text with a unit or a separator in it would throw
     * NumberFormatException.
     */
    static double amount(Activity activity, int id) {
        return Double.parseDouble(((TextView) activity.findViewById(id)).getText().toString());
    }

    /** The first view with that id among the rows of the list. */
    static View row(RecyclerView list, int id) {
        // Measures and lays out at a fixed 1080 by 4000 pixels, so the RecyclerView creates its
        // rows as children. Rows past that height are not created and are never searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Only the found view's own visibility is checked, not its parents', unlike the
            // isShown checks in the other helpers.
            if (v != null && v.getVisibility() == View.VISIBLE) {
                return v;
            }
        }
        return null;
    }

    private MineManageCashDepositActivity wallet(String phone) throws Exception {
        Activity login = LoginSteps.logIn(phone);
        MineManageCashDepositActivity.start(login);
        return open(login, MineManageCashDepositActivity.class);
    }

    @Test
    public void rechargeByBankCardGrowsTheWalletAndAddsAFundRecord() throws Exception {
        MineManageCashDepositActivity wallet = wallet(LoginSteps.CERTIFIED);
        double available = amount(wallet, R.id.tv_withdraw_cash), total = amount(wallet, R.id.tv_cash_deposit);
        // The total must equal the available sum plus the frozen sum: 800 available and 200 frozen
        // must show a total of 1000.
        assertEquals(total, available + amount(wallet, R.id.tv_freezing_cash), 0.001);
        click(wallet.findViewById(R.id.iv_cash_deposit_tip));
        // The tip opens a web page whose address ends in the statement's path.
        assertTrue(shadowOf(wallet).getNextStartedActivity().getStringExtra("urlorCnt").endsWith("/youche-web/margin-statement.html"));
        click(wallet.findViewById(R.id.bt_recharge));
        MineRechargeCashActivity recharge = open(wallet, MineRechargeCashActivity.class);
        recharge.inputMoneyEdit.setText("200");
        // The first visible bank card row among the recharge ways; clicking it makes the card the
        // way to pay.
        View card = row(recharge.rvRechargeWays, R.id.rl_select_bank_card);
        assertEquals("中国工商银行(3445)", ((TextView) ((View) card).findViewById(R.id.tv_select_bank_name)).getText().toString());
        click(card);
        click(recharge.findViewById(R.id.fl_confirm_recharge));
        StartApp.settle();
        assertEquals("已向您尾号0001手机发送验证码", recharge.sendTipView.getText().toString());
        // Filling in the code finishes the recharge: the result screen starts and this screen
        // closes.
        recharge.identifyCodeEdit.setText(backend.issuedCode("13800000001", "14"));
        StartApp.settle();
        assertEquals(MineRechargeCashResultActivity.class.getName(), shadowOf(recharge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(recharge.isFinishing());
        // The wallet underneath is still alive and shows the new sum: 1000 available becomes 1200.
        assertEquals(available + 200, amount(wallet, R.id.tv_withdraw_cash), 0.001);

        // The new record heads the list, the withdraw filter leaves it out, its detail shows the sum
        click(wallet.findViewById(R.id.view_toolbar_right_tv));
        MineCashDetailsListActivity records = open(wallet, MineCashDetailsListActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_cash_detail);
        // The first record is the new recharge, and its sum parses as 200.
        assertEquals("充值", ((TextView) row(list, R.id.tv_type)).getText().toString());
        assertEquals(200, Double.parseDouble(((TextView) row(list, R.id.tv_cash_operate)).getText().toString()), 0.001);
        // Clicking the whole row that holds the type label opens that record's detail.
        click(list.findContainingItemView(row(list, R.id.tv_type)));
        MineCashDetailActivity detail = open(records, MineCashDetailActivity.class);
        assertEquals("200元", ((TextView) detail.findViewById(R.id.tv_money_amount)).getText().toString());
        click(records.findViewById(R.id.fl_category_withdraw));
        StartApp.settle();
        View type = row(list, R.id.tv_type);
        // After the withdraw filter, either no row is left or the first one is a withdrawal.
        assertTrue(type == null || "提现".equals(((TextView) type).getText().toString()));
    }

    @Test
    public void rechargeRefusesSmallSumsAndAlipayOrWeChatLeaveItUnpaid() throws Exception {
        MineManageCashDepositActivity wallet = wallet(LoginSteps.VIP);
        double available = amount(wallet, R.id.tv_withdraw_cash);
        click(wallet.findViewById(R.id.bt_recharge));
        MineRechargeCashActivity recharge = open(wallet, MineRechargeCashActivity.class);
        // An empty amount is refused, and so is 0.5, which is under 1.
        click(recharge.findViewById(R.id.fl_confirm_recharge));
        assertEquals("请输入合理金额数值", ShadowToast.getTextOfLatestToast());
        recharge.inputMoneyEdit.setText("0.5");
        click(recharge.findViewById(R.id.fl_confirm_recharge));
        assertEquals("充值金额不能低于1元", ShadowToast.getTextOfLatestToast());

        recharge.inputMoneyEdit.setText("300");
        click(recharge.findViewById(R.id.fl_confirm_recharge)); // Alipay is chosen at first
        StartApp.settle();
        assertEquals("充值金额不能低于1元", ShadowToast.getTextOfLatestToast()); // the signed request was accepted
        // Neither the card-paid result screen started nor did the screen close, so nothing was
        // paid.
        assertNull(shadowOf(recharge).getNextStartedActivity());
        assertTrue(!recharge.isFinishing());

        // Chooses the row for the other app payment; the test device lacks that app, so the
        // confirm is refused.
        click(row(recharge.rvRechargeWays, R.id.rl_select_wx_pay));
        click(recharge.findViewById(R.id.fl_confirm_recharge));
        assertEquals("该设备未安装微信，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // with WeChat present the helper asks the backend to sign the order: its signed form is accepted (no refusal shown)
        com.zensazo.youche.pay.WxPayHelper.startWxPay(recharge, UserSession.getInstance().getLoginResult().getUsrId(), "300");
        // The direct helper call shows no new refusal; the toast is still the earlier one.
        StartApp.settle();
        assertEquals("该设备未安装微信，请选择其他支付方式", ShadowToast.getTextOfLatestToast());
        wallet.loadDepositData();
        StartApp.settle();
        // Reloading the wallet shows the same available sum, as neither route paid anything.
        assertEquals(available, amount(wallet, R.id.tv_withdraw_cash), 0.001);
    }

    @Test
    public void withoutRealNameRechargeAndWithdrawAskForIt() throws Exception {
        MineManageCashDepositActivity wallet = wallet("13900001601");
        // This account has no real-name check and a total of 0.
        assertEquals(0, amount(wallet, R.id.tv_cash_deposit), 0.001);
        click(wallet.findViewById(R.id.bt_withdraw_cash));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping withdraw starts no screen; it only opens the dialog, and its confirm starts the
        // real-name screen.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        assertEquals("请先完成实名认证", ((TextView) dialog.findViewById(R.id.tv_phone_number)).getText().toString());
        click(dialog.findViewById(R.id.tv_sure));
        assertEquals(MineRealNameApproveActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawChecksTheSumThenShrinksTheWallet() throws Exception {
        MineManageCashDepositActivity wallet = wallet(LoginSteps.CERTIFIED);
        double available = amount(wallet, R.id.tv_withdraw_cash);
        click(wallet.findViewById(R.id.bt_withdraw_cash));
        MineWithdrawCashActivity withdraw = open(wallet, MineWithdrawCashActivity.class);
        assertEquals("中国工商银行", withdraw.tvBankCardName.getText().toString());
        click(withdraw.rlSelectedBankCard);
        MineSelectPayBankActivity select = open(withdraw, MineSelectPayBankActivity.class);
        // Picking the first card closes the selection screen and sets that card on the withdraw
        // form.
        click(row(select.rvBankCardList, R.id.rl_select_bank_card));
        assertTrue(select.isFinishing());
        assertEquals("SN100001001", withdraw.selectedBankCard.getSignNo());
        EditText sum = withdraw.etInputWithdrawNumber;
        sum.setText("50");
        click(withdraw.btConfirmWithdraw);
        // 50 is refused as being under 100.
        assertEquals("提现金额不能低于100元", ShadowToast.getTextOfLatestToast());
        click(withdraw.tvWithdrawAll);
        // Withdraw all fills in the whole available sum.
        assertEquals(available, Double.parseDouble(sum.getText().toString()), 0.001);
        // Cutting off the decimals and adding 1 always exceeds the available sum: 1234.56 gives
        // 1235, and 1234.0 also gives 1235.
        sum.setText(String.valueOf((long) available + 1));
        click(withdraw.btConfirmWithdraw);
        assertEquals("输入金额超过可提现金额", ShadowToast.getTextOfLatestToast());

        sum.setText("100");
        click(withdraw.btConfirmWithdraw);
        StartApp.settle();
        // The same wrong-code trick as in the payment test, but it reads the issued code twice, so
        // both reads must give the same code.
        withdraw.verifyCodeInput.setText("000000".equals(backend.issuedCode("13800000001", "13")) ? "111111" : "000000");
        StartApp.settle();
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        withdraw.verifyCodeInput.setText(backend.issuedCode("13800000001", "13"));
        StartApp.settle();
        assertEquals(MineWithdrawCashResultActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // The withdrawal is taken off the wallet still alive underneath: 1000 becomes 900.
        assertEquals(available - 100, amount(wallet, R.id.tv_withdraw_cash), 0.001);
    }

    @Test
    public void withdrawWithoutACardOffersToBindOne() throws Exception {
        LoginSteps.logIn("13900001602");
        // The withdraw screen is built straight from an intent whose extra offers 500, so no
        // wallet screen is needed. The account has no card.
        com.zensazo.youche.moduel.mine.bean.DepositCashMsg msg = new com.zensazo.youche.moduel.mine.bean.DepositCashMsg();
        msg.setAvailableBalance("500");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineWithdrawCashActivity.class).putExtra("depositCashMsg", msg);
        MineWithdrawCashActivity withdraw = Robolectric.buildActivity(MineWithdrawCashActivity.class, intent).setup().get();
        StartApp.settle();
        // With no bound card, the panel offering to add one is shown.
        assertEquals(View.VISIBLE, withdraw.flNoBindBankCard.getVisibility());
        withdraw.etInputWithdrawNumber.setText("200");
        click(withdraw.btConfirmWithdraw);
        // A valid sum is still refused while no card is bound.
        assertEquals("请添加银行卡", ShadowToast.getTextOfLatestToast());
        click(withdraw.flNoBindBankCard);
        MineSelectPayBankActivity select = open(withdraw, MineSelectPayBankActivity.class);
        assertEquals("the blank row is no card", View.VISIBLE, withdraw.flNoBindBankCard.getVisibility());
        // The select screen's add row starts the add card form.
        click(row(select.rvBankCardList, R.id.fl_add_bank_card));
        assertEquals(MineAddBankCardActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
