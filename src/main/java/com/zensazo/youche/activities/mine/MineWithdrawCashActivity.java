/*
 * Lets the user withdraw part of an available balance to a bank card. The screen opens through
 * start with a DepositCashMsg. It gets the current card from the presenter or from an EventBus
 * post into updateSelectBankCard, and checks the typed amount on confirm. Confirm opens a
 * full-screen verification-code popup, and a completed code sends the withdrawal request. The
 * presenter then drives the view callbacks for countdown text, remaining balance and skipToResult,
 * while selectedBankCard is shared by the confirm check, the popup requests and the card picker.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;
import com.zensazo.youche.moduel.mine.presenter.MineWithdrawCashPresenter;
import com.zensazo.youche.moduel.mine.view.MineWithdrawCashView;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.VirtualKeyboardView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineWithdrawCashActivity extends BaseTitleActivity implements MineWithdrawCashView {


    /**
     * 提现金额
     */
    @BindView(R.id.et_input_withdraw_number)
    EditText etInputWithdrawNumber;
    /**
     * 绑定银行卡信息区域
     */
    @BindView(R.id.fl_no_bind_bank_card)
    FrameLayout flNoBindBankCard;
    /**
     * 已绑定银行卡信息区域
     */
    @BindView(R.id.rl_selected_bank_card)
    RelativeLayout rlSelectedBankCard;
    /**
     * 确认提现按钮
     */
    @BindView(R.id.bt_confirm_withdraw)
    Button btConfirmWithdraw;
    /**
     * 银行卡头像
     */
    @BindView(R.id.iv_bank_card)
    ImageView ivBankCard;
    @BindView(R.id.tv_money_category)
    TextView tvMoneyCategory;
    /**
     * 全部提现
     */
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    /**
     * 所有可提现余额
     */
    @BindView(R.id.tv_number_withdraw_left)
    TextView tvNumberWithdrawLeft;
    /**
     * 银行卡名称
     */
    @BindView(R.id.tv_bank_card_name)
    TextView tvBankCardName;
    /**
     * 银行卡卡号
     */
    @BindView(R.id.tv_bank_card_number)
    TextView tvBankCardNumber;

    /**
     * 可提现信息
     */
    DepositCashMsg depositMsg;
    /**
     * 验证码编辑框
     */
    VerificationCodeEditText verifyCodeInput;
    /**
     * 倒计时
     */
    TextView waitTimeView;
    /**
     * 验证码发送提示
     */
    TextView sendTipView;
    /**
     * Set by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which nulls every bound
     * view field.
     */
    Unbinder unbinder;


    /**
     * 当前选中的银行卡
     */
    BankCardList.ResultListBean selectedBankCard;

    /**
     * 验证码输入窗口
     */
    PopupWindow identifyCodePopup;

    /**
     * Must run before initViews and requestBankCard: it registers for EventBus card posts and
     * reads the DepositCashMsg under the same "depositCashMsg" key that start writes, which
     * initViews then uses without a null check. selectedBankCard starts as a blank bean instead of
     * null so the confirm handler and popup can call its getters before any card arrives.
     */
    public void initData() {
        EventBus.getDefault().register(this);
        depositMsg = getIntent().getParcelableExtra("depositCashMsg");
        selectedBankCard = new BankCardList.ResultListBean();
    }

    public void initViews() {
        setTitle("提现");
        // Shows the balance string exactly as received; updateWithDrawNumberLeft later rewrites it
        // from a computed double.
        tvNumberWithdrawLeft.setText("可提现余额" + depositMsg.getAvailableBalance() + "元");

        etInputWithdrawNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each setText below re-enters this callback with the new text, so every rule runs
            // again on the corrected value; new rules must leave already-valid text unchanged or
            // the callback keeps rewriting.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().trim().length() == 0)/*如果长度为0，则将输入框内容设置为常规字体，大小为15sp*/ {
                    etInputWithdrawNumber.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    etInputWithdrawNumber.setTextAppearance(MineWithdrawCashActivity.this, R.style.black_333333_15sp);
                } else/*如果长度不为0，则将输入框内容设置为粗体，大小为30sp*/ {
                    etInputWithdrawNumber.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    etInputWithdrawNumber.setTextAppearance(MineWithdrawCashActivity.this, R.style.black_333333_30sp);
                }
                /*如果输入的内容中含有小数点，且小数点后超过两位，则只留下两位小数*/
                if (s.toString().contains(".")) {
                    // Counts digits after the point: for "12.345", length 6 minus 1 minus index 2
                    // is 3, so the text is cut to indexes 0 to 4, "12.34", and the cursor goes to
                    // the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        etInputWithdrawNumber.setText(s);
                        etInputWithdrawNumber.setSelection(s.length());
                    }
                }
                /*如果输入框内容只有小数点，则自动在此值之前加上一个'0'*/
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etInputWithdrawNumber.setText(s);
                    etInputWithdrawNumber.setSelection(2);
                }
                /*如果输入框第一位是'0'，且第二位不是小数点，则只保留第一位的'0'，并将光标移到其后*/
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etInputWithdrawNumber.setText(s.subSequence(0, 1));
                        etInputWithdrawNumber.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The answer comes back through updateSelectBankCard when a card exists or updateAddBankCard
     * when none does.
     */
    public void requestBankCard() { ((MineWithdrawCashPresenter) presenter).requestCurrentBankCard(); }

    @Override
    protected BasePresenter createPresenter() { return buildPresenter(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, and binding must come before initViews, which
        // writes to bound views.
        setContentView(R.layout.activity_mine_withdraw_cash);
        unbinder = ButterKnife.bind(this);
        initData();
        initViews();
        requestBankCard();
    }

    @Override
    protected void onStart() { super.onStart(); }

    @Override
    protected void onStop() { super.onStop(); }

    @Override
    protected void onDestroy() {
        // Dismisses the popup and resets the presenter's code-send state before base teardown;
        // EventBus is unregistered before unbind so no further card posts arrive once the view
        // fields are null.
        hideIdentifyCodeInputWindow();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected MineWithdrawCashPresenter buildPresenter() { return new MineWithdrawCashPresenter(this);    }

    /**
     * Builds and shows the code popup, then asks for the first code right away. Close resets the
     * send state and dismisses; tapping the wait-time label asks again except while it shows the
     * 请稍后 countdown; a completed code calls requestWithDrawCash with the card's sign number, phone
     * number and trimmed code. Each call creates a new popup and replaces the field.
     */
    public void showIdentifyCodeDialog() {

        // 用于PopupWindow的View
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_input_indetify_code, null);

        ImageView imgCancel = (ImageView) view.findViewById(R.id.iv_close);
        sendTipView = (TextView) view.findViewById(R.id.tv_send_tip);
        verifyCodeInput = (VerificationCodeEditText) view.findViewById(R.id.et_input_identify_code);
        waitTimeView = (TextView) view.findViewById(R.id.tv_wait_time);

        VirtualKeyboardView virtualKeyboardView = (VirtualKeyboardView) view.findViewById(R.id.vkv_number);

        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度
        identifyCodePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置PopupWindow是否能响应外部点击事件
        identifyCodePopup.setOutsideTouchable(false);


        // 显示PopupWindow，其中：
        // 第一个参数是PopupWindow的父视图，第二个参数是对齐方式，第三和第四个参数分别是x、y偏移
        View anchorView = findViewById(R.id.ll_withdraw_cash);
        identifyCodePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Given the same popup, anchor, gravity and offsets as the showAtLocation call above.
        VdsAgent.showAtLocation(identifyCodePopup, anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        // While the popup is up the status bar is darkened with a translucent color; onDismiss
        // restores the normal bar through initImmersionBar.
        if (identifyCodePopup.isShowing()) {
            immersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.black_trans_60).keyboardEnable(false).init();
        }

        identifyCodePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar();
            }
        });

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((MineWithdrawCashPresenter) presenter).resetIdentifyCodeSend();
                identifyCodePopup.dismiss();
            }
        });

        waitTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!waitTimeView.getText().toString().trim().startsWith("请稍后")) {
                    ((MineWithdrawCashPresenter) presenter).requestIdentifyCode(selectedBankCard.getPhoneNum());
                }
            }
        });

        verifyCodeInput.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {

            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            // 验证码输入完成
            @Override
            public void onInputCompleted(CharSequence s) {
                ((MineWithdrawCashPresenter) presenter).requestWithDrawCash(selectedBankCard.getSignNo(), selectedBankCard.getPhoneNum(), s.toString().trim());
            }
        });

        virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                VdsAgent.onItemClick(this, parent, itemView, position, id);
                // Maps grid positions to keys: 0 to 8 append digits 1 to 9, 10 appends 0, 9 does
                // nothing and 11 deletes the last character; for example position 4 appends 5.
                if (position < 11 && position != 9) {    //点击0~9按钮
                    StringBuffer stringBuffer = new StringBuffer(verifyCodeInput.getText().toString());
                    if (position == 10)
                        stringBuffer.append(0);
                    else
                        stringBuffer.append(position + 1);
                    verifyCodeInput.setText(stringBuffer.toString());
                } else {
                    if (position == 11) {
                        StringBuffer stringBuffer = new StringBuffer(verifyCodeInput.getText().toString());
                        if (stringBuffer.length() > 0) {

                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                            verifyCodeInput.setText(stringBuffer.toString());
                        }
                    }
                }
            }
        });

        ((MineWithdrawCashPresenter) presenter).requestIdentifyCode(selectedBankCard.getPhoneNum());

    }

    public static void start(Context context, DepositCashMsg depositMsg) {
        Intent intent = new Intent(context, MineWithdrawCashActivity.class);
        intent.putExtra("depositCashMsg", depositMsg);
        context.startActivity(intent);
    }

    @OnClick({R.id.bt_confirm_withdraw, R.id.fl_no_bind_bank_card, R.id.rl_selected_bank_card, R.id.tv_withdraw_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm_withdraw://确认提现
                // Checks run in order and each failure toasts and returns: a card with phone and
                // sign numbers, an amount above zero, at least 100, and not above the available
                // balance. Blank or non-numeric input makes getInputMoneyNum return "", whose
                // parse throws into the catch; an unparseable balance does the same.
                if (CommonUtils.isNullOrEmpty(selectedBankCard.getPhoneNum()) ||
                        CommonUtils.isNullOrEmpty(selectedBankCard.getSignNo())) {
                    ToastUtils.showShort("请添加银行卡");
                    return;
                }
                try {
                    double withDrawMoneyNum = Double.parseDouble(getInputMoneyNum());
                    if (withDrawMoneyNum <= 0) {
                        ToastUtils.showShort("请输入合理金额数值");
                        return;
                    } else if (withDrawMoneyNum < 100.0) {
                        ToastUtils.showShort("提现金额不能低于100元");
                        return;
                    }

                    if (withDrawMoneyNum > Double.parseDouble(depositMsg.getAvailableBalance())) {
                        ToastUtils.showShort("输入金额超过可提现金额");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("请输入合理金额数值");
                    return;
                }
                JSONObject withdraw = new JSONObject();
                try {
                    // Formats the amount to two decimals for the analytics event, so 150.5 becomes
                    // "150.50"; a JSON failure leaves the event with whatever keys were already
                    // put.
                    String money = new DecimalFormat("##0.00").format(Double.parseDouble(getInputMoneyNum()));
                    withdraw.put("WithdrawalAmount1", money);
                    withdraw.put("WithdrawalMethod", selectedBankCard.getBankName());
                } catch (Exception e) {

                }
                Analytics.EventTracker.track(ServiceCodes.ServiceCode00147, withdraw);
                // The withdrawal itself is not sent here; it waits for the code typed in the
                // popup.
                showIdentifyCodeDialog();
                break;
            // The add-card area and the current-card area open the same picker with the current
            // selection; the choice returns as an EventBus post.
            case R.id.fl_no_bind_bank_card://绑定银行卡
            case R.id.rl_selected_bank_card://更换银行卡
                MineSelectPayBankActivity.start(MineWithdrawCashActivity.this, selectedBankCard);
                break;
            case R.id.tv_withdraw_all://全部提现
                // Puts the full balance string in the field; the text watcher then applies its
                // rules, cutting it to two decimals if longer.
                etInputWithdrawNumber.setText(depositMsg.getAvailableBalance());
                etInputWithdrawNumber.setSelection(etInputWithdrawNumber.getText().toString().trim().length());
                break;
        }
    }

    /**
     * Runs on the main thread, both from the presenter and from EventBus posts by the card picker.
     * The card is stored first so confirm uses it even if the views are gone; the view fields are
     * null-checked because unbind clears them. The icon is looked up by name as a drawable built
     * from the card's FstOrg value plus "_d".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void updateSelectBankCard(BankCardList.ResultListBean bankCardList) {

        selectedBankCard = bankCardList;

        if (flNoBindBankCard != null)
            flNoBindBankCard.setVisibility(View.GONE);
        if (rlSelectedBankCard != null)
            rlSelectedBankCard.setVisibility(View.VISIBLE);

        String icon_type = CommonUtils.swapCase(bankCardList.getFstOrg()) + "_d";
        int bankIconId = getResources().getIdentifier(icon_type, "drawable", getPackageName());

        if (ivBankCard != null)
            ivBankCard.setImageResource(bankIconId);
        if (tvBankCardName != null)
            tvBankCardName.setText(bankCardList.getBankName());
        if (tvBankCardNumber != null)
            tvBankCardNumber.setText(bankCardList.getCardNum());
    }

    @Override
    public void updateAddBankCard() {
        // Shows the add-card area in place of the card details; selectedBankCard is left as it
        // was.
        if (flNoBindBankCard != null)
            flNoBindBankCard.setVisibility(View.VISIBLE);
        if (rlSelectedBankCard != null)
            rlSelectedBankCard.setVisibility(View.GONE);
    }

    @Override
    public String getInputMoneyNum() {
        // Re-renders the amount from a double, so "100" yields "100.0" and "12.34" stays "12.34";
        // negative, blank or unparseable input, or an unbound field, yields "".
        try {
            if (etInputWithdrawNumber != null) {
                double num = Double.parseDouble(etInputWithdrawNumber.getText().toString().trim());
                if (num < 0) return "";
                else
                    return num + "";
            } else
                return "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void skipToResult() {
        // Runs after a successful withdrawal: records the amount event, opens the result screen
        // and finishes this one so Back does not return here.
        JSONObject withdraw = new JSONObject();
        try {
            withdraw.put("WithdrawalAmount", getInputMoneyNum());
            withdraw.put("WithdrawalMethod", selectedBankCard.getBankName());
        } catch (Exception e) {

        }
        Analytics.EventTracker.track(ServiceCodes.ServiceCode00148, Double.parseDouble(getInputMoneyNum()), withdraw);
        MineWithdrawCashResultActivity.start(this);
        finish();
    }

    @Override
    public void updateSendTip(String tipText) {
        if (sendTipView != null) sendTipView.setText(tipText);
    }

    @Override
    public void updateSendTime(String timeText) {
        if (waitTimeView != null) {
            waitTimeView.setText(timeText);
            // Text starting with 请稍后 marks the countdown and is drawn gray; any other text, which
            // the label's click handler treats as a resend prompt, is drawn orange.
            waitTimeView.setTextAppearance(this, (timeText.startsWith("请稍后")) ? R.style.gray_999999_11sp : R.style.orange_FF9812_11sp);
        }
    }

    @Override
    public void updateWithDrawNumberLeft(double drawnNumber) {
        try {
            // Subtracts the withdrawn amount and stores the result as a double string, so "500"
            // minus 120 gives "380.0"; later confirm checks compare against this new balance.
            double sumNumber = Double.parseDouble(depositMsg.getAvailableBalance());
            double restNumber = sumNumber - drawnNumber;
            depositMsg.setAvailableBalance(restNumber + "");
            tvNumberWithdrawLeft.setText("可提现余额" + depositMsg.getAvailableBalance() + "元");
        } catch (Exception e) {
            ToastUtils.showShort("数据异常，请联系管理员");
        }
    }

    @Override
    public void hideIdentifyCodeInputWindow() {

        // Both steps are null-checked because onDestroy calls this even when the popup was never
        // opened.
        if (identifyCodePopup != null) identifyCodePopup.dismiss();
        if (presenter != null) ((MineWithdrawCashPresenter) presenter).resetIdentifyCodeSend();//重置验证码发送状态
    }

    @Override
    public void clearVerifyCode() {
        // Empties the code so a new one can be typed; does nothing until the popup has been opened
        // once.
        if (verifyCodeInput != null) verifyCodeInput.setText("");
    }
}
