/*
 * Shows one car-auction deposit order and drives its payment by bank card with an SMS code.
 * onCreate reads the order and car ids from the intent, builds one AuctionPayAdapter with a
 * header, and asks MineCarAuctionDetailPresenter for the order. The presenter answers through the
 * view callbacks, which fill the adapter with the detail, countdown and bank cards and set up the
 * bottom button. Tapping that button while it reads confirm or pay again opens a full-screen popup
 * that requests a code for the selected card's phone, and a complete code sends the pay request.
 * The selected card, the latest order detail and the popup's views are the state these steps
 * share.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.AuctionPayAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionOrderDetail;
import com.zensazo.youche.moduel.mine.bean.RefreshCarAuction;
import com.zensazo.youche.moduel.mine.bean.UpdateBankCardList;
import com.zensazo.youche.moduel.mine.presenter.MineCarAuctionDetailPresenter;
import com.zensazo.youche.moduel.mine.view.MineCarAuctionDetailView;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.VirtualKeyboardView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineCarAuctionDetailActivity extends BaseTitleActivity implements MineCarAuctionDetailView {

    @BindView(R.id.rv_car_auction_detail)
    RecyclerView rvCarAuctionDetail;
    @BindView(R.id.fl_operate)
    FrameLayout flOperate;
    Unbinder unbinder;
    @BindView(R.id.tv_operate)
    TextView tvOperate;

    AuctionPayAdapter adapter;
    LinearLayoutManager layoutManager;
    String orderId;
    String carId;
    String fromSource;
    boolean isVip;
    /**
     * Starts as an empty placeholder so onViewClicked never reads a null card; it is replaced by
     * the first card of each loaded list and by setCurrentSelect.
     */
    BankCardList.ResultListBean selectedBankCard;
    /**
     * Created, along with sendTipText, waitTimeText and verifyCodeInput, only when showPayDialog
     * runs, so the callbacks that touch them check for null first.
     */
    PopupWindow payPopup;
    TextView sendTipText;
    TextView waitTimeText;
    VerificationCodeEditText verifyCodeInput;
    /**
     * Latest detail from the presenter; the code-entry listener reads its pay state, deposit
     * amount and style name, so payment can only start after it has arrived.
     */
    CarAuctionOrderDetail orderDetail;

    /**
     * Pull-to-refresh handler that reloads the order through the presenter's refresh call rather
     * than the first-load call.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            ((MineCarAuctionDetailPresenter) presenter).refreshAuctionCarOrderDetail(orderId);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @OnClick(R.id.fl_operate)
    public void onViewClicked() {
        // Only the two payable labels set by updateOperateButton, confirm payment and pay again,
        // react; the closed label does nothing.
        if (tvOperate.getText().toString().trim().equals("确认支付") ||
                tvOperate.getText().toString().trim().equals("重新支付")) {
            // The placeholder card from initData or from an empty list has no phone or sign
            // number, so the user is asked to add a bank card instead of seeing the code popup.
            if (CommonUtils.isNullOrEmpty(selectedBankCard.getPhoneNum()) || CommonUtils.isNullOrEmpty(selectedBankCard.getSignNo())) {
                ToastUtils.showShort("请添加银行卡");
                return;
            }
            // 如果选择了一张银行卡并且输入了手机号的话，就弹出输入验证码的窗口
            showPayDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_car_auction_detail);
        unbinder = ButterKnife.bind(this);
        // Lets updateBankCard receive UpdateBankCardList events while this screen exists;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initData must run before initView, which installs the layout manager and adapter it
        // creates, and both before the request whose answers write into the adapter.
        initData();
        initView();
        requestOrderDetail();
    }

    public void initData() {
        selectedBankCard = new BankCardList.ResultListBean();
        // Only startFromSource supplies carId and fromSource; start leaves them null, and isVip
        // reads false when the extra is absent.
        orderId = getIntent().getStringExtra("orderId");
        carId = getIntent().getStringExtra("carId");
        fromSource = getIntent().getStringExtra("fromSource");
        isVip = getIntent().getBooleanExtra("isVip", false);
        layoutManager = new LinearLayoutManager(this);
        adapter = new AuctionPayAdapter(this,null, R.layout.item_mine_car_auction_detail);
        adapter.addHeader(R.layout.item_mine_car_auction_detail_head);

        /*******埋点*******/
        JSONObject jsonObject = new JSONObject();
        try {
            // With fromSource null, as after start, org.json's put removes the key, so the event
            // goes out without a source; any exception is ignored so tracking still happens.
            jsonObject.put("DepositPaymentSource", fromSource);
        } catch (Exception e) {
        }
        Analytics.EventTracker.trackEvent(ServiceCodes.AUCTION_ORDER_DETAIL, jsonObject);
    }

    public void initView() {
        setTitle("订单详情");
        rvCarAuctionDetail.setLayoutManager(layoutManager);
        rvCarAuctionDetail.setAdapter(adapter);
    }

    public void requestOrderDetail() {
        ((MineCarAuctionDetailPresenter) presenter).requestAuctionCarOrderDetail(orderId);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the popup's window from staying attached after the activity is
        // gone.
        if (payPopup != null && payPopup.isShowing()) {
            payPopup.dismiss();
        }
        super.onDestroy();
        ((MineCarAuctionDetailPresenter) presenter).stopTimeCount();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected MineCarAuctionDetailPresenter newPresenter() {
        return new MineCarAuctionDetailPresenter(this);
    }

    @Override
    public void enableRefresh(boolean enable) {
    }

    @Override
    public void stopRefresh(boolean success) {
    }

    /**
     * Opens the detail with only an order id, so carId and fromSource stay null.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, MineCarAuctionDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Also passes the car id, which the pay request sends, and the analytics source.
     */
    public static void startFromSource(Context context, String orderId, String carId, String fromSource) {
        Intent intent = new Intent(context, MineCarAuctionDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("carId", carId);
        intent.putExtra("fromSource", fromSource);
        context.startActivity(intent);
    }

    @Override
    public void updateCarAuctionOrderDetail(CarAuctionOrderDetail orderDetail) {
        // Posted on every detail update, refreshes included, so subscribers elsewhere can reload;
        // this class does not subscribe to RefreshCarAuction itself.
        EventBus.getDefault().post(new RefreshCarAuction());
        this.orderDetail = orderDetail;
        if (adapter != null) {
            adapter.addDetail(orderDetail);
        }
    }

    @Override
    public void updateCarAuctionOrderTime(Long expiredTime) {
        if (adapter != null)
            adapter.updateCountdown(expiredTime);
    }

    @Override
    public void updateBankCardList(List<BankCardList.ResultListBean> bankCardItems) {
        //如果没有银行卡，添加一张空银行卡
        if (bankCardItems.size() == 0) {
            // Padding an empty list makes the placeholder card the selection and gives the adapter
            // one item, so pressing pay then hits the add-card prompt; the caller's list is
            // modified in place.
            bankCardItems.add(new BankCardList.ResultListBean());
        }

        if (adapter != null) {
            if (bankCardItems.size() > 0) {
                // The first card becomes selected on each reload, replacing any earlier pick made
                // through setCurrentSelect.
                selectedBankCard = bankCardItems.get(0);
            }
            adapter.setItems(bankCardItems);
        }
    }

    public void refreshOrderDetail() {
        ((MineCarAuctionDetailPresenter) presenter).requestAuctionCarOrderDetail(orderId);
    }

    /**
     * Runs on the main thread when another screen posts UpdateBankCardList, reloading cards so
     * updateBankCardList selects the new first card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBankCard(UpdateBankCardList updateBankCardList) {
        //添加完信用卡，更新数据
        ((MineCarAuctionDetailPresenter) presenter).requestBankCardList();
    }

    @Override
    public BankCardList.ResultListBean getCurrentSelect() {
        return selectedBankCard;
    }

    @Override
    public void setCurrentSelect(BankCardList.ResultListBean selectedBankCard) {
        this.selectedBankCard = selectedBankCard;
    }

    @Override
    public void hidePayWindow() {
        // Also clears the presenter's code-sending state, as the popup's close button does.
        if (payPopup != null) {
            payPopup.dismiss();
        }
        if (presenter != null) {
            ((MineCarAuctionDetailPresenter) presenter).resetIdentifyCodeSend();
        }

    }

    @Override
    public void clearVerifyCode() {
        if (verifyCodeInput != null) {
            verifyCodeInput.setText("");
        }
    }

    @Override
    public void clearBankCardList() {
        if (adapter != null && adapter.getItems().size() > 0) {
            adapter.clearItems();
        }
    }

    /**
     * For bizType "3" the button is never made payable: order state "2" with pay state 1 and state
     * "3" hide it, and state "7" shows it gray with the closed label. Otherwise state "2" shows an
     * orange confirm button for pay state 1, an orange pay-again button for pay state 2 and hides
     * it for pay state 4, while "3" and "7" act as above. Any other combination leaves the button
     * as it was.
     */
    @Override
    public void updateOperateButton(String orderState, int payState, String bizType) {
        // bizType 为 "3" 的订单不显示支付按钮
        if ("3".equals(bizType)) {
            if ("2".equals(orderState)) {
                if (payState == 1) {
                    if (flOperate != null) {
                        flOperate.setVisibility(View.GONE);
                    }
                }
            } else if ("3".equals(orderState)) {
                if (flOperate != null) {
                    flOperate.setVisibility(View.GONE);
                }
            } else if ("7".equals(orderState)) {
                if (flOperate != null) {
                    flOperate.setVisibility(View.VISIBLE);
                    flOperate.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                }
                if (tvOperate != null) {
                    tvOperate.setText("订单已关闭");
                }
            }
        } else {
            if ("2".equals(orderState)) {
                if (payState == 1) {
                    if (flOperate != null) {
                        flOperate.setVisibility(View.VISIBLE);
                        flOperate.setBackgroundColor(getResources().getColor(R.color.orange_FF9812));
                    }
                    if (tvOperate != null) {
                        tvOperate.setText("确认支付");
                    }
                } else if (payState == 2) {
                    if (flOperate != null) {
                        flOperate.setVisibility(View.VISIBLE);
                        flOperate.setBackgroundColor(getResources().getColor(R.color.orange_FF9812));
                    }
                    if (tvOperate != null) {
                        tvOperate.setText("重新支付");
                    }
                } else if (payState == 4) {
                    if (flOperate != null) {
                        flOperate.setVisibility(View.GONE);
                    }
                }
            } else if ("3".equals(orderState)) {
                if (flOperate != null) {
                    flOperate.setVisibility(View.GONE);
                }
            } else if ("7".equals(orderState)) {
                if (flOperate != null) {
                    flOperate.setVisibility(View.VISIBLE);
                    flOperate.setBackgroundColor(getResources().getColor(R.color.gray_cccccc));
                }
                if (tvOperate != null) {
                    tvOperate.setText("订单已关闭");
                }
            }
        }
    }

    @Override
    public void updateSendTip(String tip) {
        if (sendTipText != null) {
            sendTipText.setText(tip);
        }
    }

    @Override
    public void updateSendTime(String remainedTime) {
        if (waitTimeText != null) {
            waitTimeText.setText(remainedTime);
            // Text starting with the please-wait prefix is drawn gray, and the same prefix makes
            // the resend tap do nothing; any other text is orange.
            waitTimeText.setTextAppearance(this, remainedTime.startsWith("请稍后") ? R.style.gray_999999_11sp : R.style.orange_FF9812_11sp);
        }
    }

    /**
     * Relies on selectedBankCard having a phone number, which onViewClicked checks; the first code
     * is requested as soon as the popup opens.
     */
    public void showPayDialog() {
        // A fresh view is inflated on each call and the view fields are repointed, so the
        // callbacks always update the latest popup.
        View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_input_indetify_code, null);
        ImageView closeBtn = bottomView.findViewById(R.id.iv_close);
        sendTipText = bottomView.findViewById(R.id.tv_send_tip);
        verifyCodeInput = bottomView.findViewById(R.id.et_input_identify_code);
        waitTimeText = bottomView.findViewById(R.id.tv_wait_time);
        VirtualKeyboardView virtualKeyboardView = bottomView.findViewById(R.id.vkv_number);
        // Full-screen and not closed by outside touches; only the close button, hidePayWindow or
        // onDestroy dismiss it.
        payPopup = new PopupWindow(bottomView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        payPopup.setOutsideTouchable(false);
        payPopup.showAtLocation((View) findViewById(R.id.fl_car_auction_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Reports the same show to the VdsAgent instrumentation, as the click handlers below do
        // for their clicks.
        VdsAgent.showAtLocation(payPopup,findViewById(R.id.fl_car_auction_detail), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
       // While the popup is up, the status bar gets dark icons and a translucent black color; the
       // dismiss listener below hands it back to initImmersionBar.
       if(payPopup.isShowing()){
           immersionBar
                   .statusBarDarkFont(true)
                   .fitsSystemWindows(true)
                   .statusBarColor(R.color.black_trans_60)
                   .keyboardEnable(false)
                   .init();
       }
        payPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                initImmersionBar();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 关闭--清空发送验证码状态
                ((MineCarAuctionDetailPresenter) presenter).resetIdentifyCodeSend();
                payPopup.dismiss();
            }
        });
        // Resends a code to the selected card's phone unless the text still starts with the
        // please-wait prefix that updateSendTime writes during the wait.
        waitTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 直接发送短信
                if (!waitTimeText.getText().toString().trim().startsWith("请稍后")) {
                    ((MineCarAuctionDetailPresenter) presenter).requestIdentifyCode(selectedBankCard.getPhoneNum());
                }
            }
        });
        verifyCodeInput.setOnVerificationCodeChangedListener(new com.jkb.vcedittext.VerificationAction.OnVerificationCodeChangedListener() {
            @Override
            public void onInputCompleted(CharSequence charSequence) {
                // Fires once the widget holds a full code; only pay states 1 and 2, the states
                // that show a payable button, send the request, with the deposit amount turned
                // into a string by concatenation.
                if (orderDetail.getPayState() == 1 || orderDetail.getPayState() == 2) {
                    // 去支付
                    ((MineCarAuctionDetailPresenter) presenter).requestGoPay(orderId, "" + orderDetail.getTotalDepositAmount(), selectedBankCard.getSignNo(), selectedBankCard.getPhoneNum(), charSequence.toString().trim(), carId, orderDetail.getStyleName());
                }
            }

            @Override
            public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // Grid positions 0 to 8 append digits 1 to 9 (position 4 appends "5"), position 10
                // appends 0, position 9 is ignored and position 11 deletes the last character.
                if (i < 11 && i != 9) { //点击0-9按钮
                    StringBuffer stringBuffer = new StringBuffer(verifyCodeInput.getText().toString());
                    if (i == 10) {
                        stringBuffer.append(0);
                    } else {
                        stringBuffer.append(i + 1);
                    }
                    verifyCodeInput.setText(stringBuffer.toString());
                } else {
                    if (i == 11) { //点击退格键
                        StringBuffer stringBuffer = new StringBuffer(verifyCodeInput.getText().toString());
                        // Backspace on an empty code does nothing.
                        if (stringBuffer.length() > 0) {
                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                            verifyCodeInput.setText(stringBuffer.toString());
                        }
                    }
                }
            }
        });
        // 请求短信验证码
        ((MineCarAuctionDetailPresenter) presenter).requestIdentifyCode(selectedBankCard.getPhoneNum());
    }
}
