/*
 * Lets the user top up their cash balance through Alipay, WeChat Pay or a stored bank card. The
 * presenter loads the cards into a list, and the chosen one is kept in selectedCard. Tapping
 * confirm validates the amount, tracks an analytics event and branches on the selected card's
 * number. Alipay and WeChat Pay report back through a callback or a bus event, and success opens
 * the result screen. The bank-card path opens a full-screen popup where a verification code is
 * requested and typed, after which the presenter submits the recharge.
 */
package com.zensazo.youche.activities.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.jkb.vcedittext.VerificationAction;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.zensazo.youche.R;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.alipay.AliPayHelper;
import com.zensazo.youche.core.alipay.PayResult;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.adapter.RechargeBankCardAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateBankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateManageCashDeposit;
import com.zensazo.youche.moduel.mine.bean.WeiXinPayResult;
import com.zensazo.youche.moduel.mine.presenter.MineRechargeCashPresenter;
import com.zensazo.youche.moduel.mine.view.MineRechargeCashView;
import com.zensazo.youche.pay.WeiXinInstallChecker;
import com.zensazo.youche.pay.WxPayHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.VirtualKeyboardView;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineRechargeCashActivity extends BaseTitleActivity implements MineRechargeCashView {
	/**
	 * The only what value payHandler acts on; any other message falls through to the default
	 * branch.
	 */
	private static final int MSG_PAY_RESULT = 1;
	@BindView(R.id.rv_recharge_ways)
	RecyclerView rvRechargeWays;
	Unbinder unbinder;
	LinearLayoutManager layoutManager;
	RechargeBankCardAdapter adapter;
	/**
	 * Starts as a card whose number is "zhifubao", so confirming before any other choice takes the
	 * Alipay path; setCurrentSelect replaces it.
	 */
	BankCardList.ResultListBean selectedCard;
	/**
	 * Supplied through setInputMoneyEditText; until then getInputMoneyNum throws, which
	 * onViewClicked catches and treats as an invalid amount.
	 */
	EditText inputMoneyEdit;
	PopupWindow popupWindow;
	/**
	 * These three views exist only after showBankCardPayDialog inflates the popup, so the
	 * presenter callbacks that touch them check for null first.
	 */
	TextView sendTipView;
	TextView sendTimeView;
	VerificationCodeEditText identifyCodeEdit;

	@SuppressLint("HandlerLeak")
	private Handler payHandler =new Handler() {
		@Override
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_PAY_RESULT:
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					payResult.parseResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtils.showShortMessage("支付成功");
					} else {
						ToastUtils.showShortMessage("支付失败");
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	protected BasePresenter createPresenter() {
		return newPresenter();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_recharge_cash);
		unbinder = ButterKnife.bind(this);
		// Registered before the first load so that a card-list change or a WeChat result posted
		// while this screen exists reaches its subscribers; onDestroy unregisters.
		EventBus.getDefault().register(this);
		// initData must come first because initView hands the adapter and layout manager it
		// creates to the RecyclerView.
		initData();
		initView();
		loadBankCardList();
	}

	public void initData() {
		selectedCard = new BankCardList.ResultListBean();
		selectedCard.setCardNum("zhifubao");
		layoutManager = new LinearLayoutManager(this);
		// The adapter starts with no items and one header row; updateBankCardList fills it once
		// the presenter answers.
		adapter = new RechargeBankCardAdapter(this, null, R.layout.item_mine_select_pay_bank);
		adapter.addHeader(R.layout.item_mine_recharge_cash_head);
	}

	public void initView() {
		setTitle("充值");
		rvRechargeWays.setLayoutManager(layoutManager);
		rvRechargeWays.setAdapter(adapter);
	}

	public void loadBankCardList(){
		((MineRechargeCashPresenter) presenter).requestBankCardList();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before teardown so its window does not outlive the activity.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unbinder.unbind();
	}

	@Override
	protected boolean isStatusBarDarkFont() {
		return false;
	}

	@OnClick(R.id.fl_confirm_recharge)
	public void onViewClicked() {
		try {
			// Amounts are checked in two steps. 0 or text that does not parse gives the
			// invalid-amount toast, 0.5 passes the first check but fails the one-yuan minimum, and
			// 1 or more continues.
			double money = Double.parseDouble(getInputMoneyNum());
			if (money < 0.01) {
				ToastUtils.showShort("请输入合理金额数值");
				return;
			} else if (money < 1) {
				ToastUtils.showShort("充值金额不能低于1元");
				return;
			}
		} catch (Exception e) {
			ToastUtils.showShort("请输入合理金额数值");
			return;
		}
		// The card number doubles as the method switch: "zhifubao" means Alipay, "weixin" means
		// WeChat Pay, and anything else is a bank card. Each branch tracks ServiceCode00143 with
		// the amount formatted to two decimals, so 5 becomes "5.00".
		if (selectedCard.getCardNum().equals("zhifubao")) {
			JSONObject ob = new JSONObject();
			try {
				ob.put("RechargeAmount1", new DecimalFormat("##0.00").format(Double.parseDouble(inputMoneyEdit.getText().toString()
						.trim())));
				ob.put("RechargeMode", "支付宝");
			} catch (Exception e) {
			}
			EventTracker.track(ServiceCodes.ServiceCode00143, ob);
			payWithAliPay();
		} else if (selectedCard.getCardNum().equals("weixin")) {
			// WeChat Pay is refused when the app is not installed, and in that case no event is
			// tracked.
			if(!WeiXinInstallChecker.isInstalled()){
				ToastUtils.showShort("该设备未安装微信，请选择其他支付方式");
				return;
			}
			JSONObject ob = new JSONObject();
			try {
				ob.put("RechargeAmount1", new DecimalFormat("##0.00").format(Double.parseDouble(inputMoneyEdit.getText().toString()
						.trim())));
				ob.put("RechargeMode", "微信");
			} catch (Exception e) {
			}
			EventTracker.track(ServiceCodes.ServiceCode00143, ob);
			payWithWeiXin();
		} else {
			JSONObject ob = new JSONObject();
			try {
				ob.put("RechargeAmount1", new DecimalFormat("##0.00").format(Double.parseDouble(inputMoneyEdit.getText().toString()
						.trim())));
				ob.put("RechargeMode", selectedCard.getBankName());
			} catch (Exception e) {
			}
			EventTracker.track(ServiceCodes.ServiceCode00143, ob);
			showBankCardPayDialog();
		}
	}

	protected MineRechargeCashPresenter newPresenter() {
		return new MineRechargeCashPresenter(this);
	}

	/**
	 * Any UpdateBankCardList event posted on the bus re-requests the card list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateBankCardList(UpdateBankCardList event) {
		loadBankCardList();
	}

	@Override
	public void setInputMoneyEditText(EditText editText) {
		inputMoneyEdit = editText;
	}

	@Override
	public BankCardList.ResultListBean getCurrentSelect() {
		return selectedCard;
	}

	@Override
	public void setCurrentSelect(BankCardList.ResultListBean bankCard) {
		selectedCard = bankCard;
	}

	@Override
	public void updateBankCardList(List<BankCardList.ResultListBean> list) {
		// An empty result gets one blank card so the adapter still has a row below its header;
		// this changes the caller's own list.
		if (list.size() == 0) {
			list.add(new BankCardList.ResultListBean());
		}
		if (adapter != null) {
			adapter.setItems(list);
		}
	}

	@Override
	public void updateSendTip(String tip) {
		if (sendTipView != null) {
			sendTipView.setText(tip);
		}
	}

	@Override
	public void updateSendTime(String time) {
		if (sendTimeView != null) {
			sendTimeView.setText(time);
			// Text starting with the waiting prefix is styled gray and, per the sendTimeView click
			// listener, cannot trigger a new request; any other text is orange and tappable.
			sendTimeView.setTextAppearance(this, time.startsWith("请稍后") ? R.style.gray_999999_11sp : R.style.orange_FF9812_11sp);
		}
	}

	@Override
	public String getInputMoneyNum() {
		return inputMoneyEdit.getText().toString().trim();
	}

	@Override
	public void hideIdentifyCodeInputWindow() {
		// Closing the popup also resets the presenter's code-sending state, so the next dialog
		// starts a fresh request cycle.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (presenter != null) {
			((MineRechargeCashPresenter) presenter).resetIdentifyCodeSend();
		}
	}

	@Override
	public void clearVerifyCode() {
		if (identifyCodeEdit != null) {
			identifyCodeEdit.setText("");
		}
	}

	//微信支付逻辑
	public void payWithWeiXin() {
		// The amount is passed as trimmed text without formatting; the outcome arrives later as a
		// WeiXinPayResult bus event handled by showWeiXinPayResult.
		String money = getInputMoneyNum();
		WxPayHelper.startWxPay(this, UserSession.getInstance().getLoginResult().getUsrId(), money);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showWeiXinPayResult(WeiXinPayResult weiXinPayResult) {
		// On success, ServiceCode00145 is tracked with the amount as a number and as text.
		// UpdateManageCashDeposit is posted so listeners can refresh, and this screen is replaced
		// by the result screen. Failure only shows a toast.
		if (weiXinPayResult.isSuccess()) {
			ToastUtils.showShort("微信支付成功");
			JSONObject ob = new JSONObject();
			try {
				ob.put("RechargeAmount", inputMoneyEdit.getText().toString().trim());
				ob.put("RechargeMode", "微信");
			} catch (Exception e) {
			}
			EventTracker.track(ServiceCodes.ServiceCode00145, Double.parseDouble(inputMoneyEdit.getText().toString().trim()), ob);
			EventBus.getDefault().post(new UpdateManageCashDeposit());
			skipToResult();
		} else {
			ToastUtils.showShort("微信支付失败");
		}
	}

	//支付宝支付逻辑
	public void payWithAliPay(){
		((MineRechargeCashPresenter) presenter).requestALiPaySign();
	}

	public void startAliPayTask(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until the payment ends, so it runs on this new thread, and its
				// result map is handed back through payHandler.
				PayTask alipay = new PayTask(MineRechargeCashActivity.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);
				Message msg = new Message();
				msg.what = MSG_PAY_RESULT;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void goALiPay(String orderInfo) {
		// Here AliPayHelper reports the outcome. Only success is acted on, with the same tracking,
		// bus post and result screen as a WeChat success.
		AliPayHelper.pay(this, orderInfo, new AliPayHelper.AliPayCallback() {
			@Override
			public void onSuccess() {
				JSONObject ob = new JSONObject();
				try {
					ob.put("RechargeAmount", inputMoneyEdit.getText().toString().trim());
					ob.put("RechargeMode", "支付宝");
				} catch (Exception e) {
				}
				EventTracker.track(ServiceCodes.ServiceCode00145, Double.parseDouble(inputMoneyEdit.getText().toString().trim()), ob);
				EventBus.getDefault().post(new UpdateManageCashDeposit());
				skipToResult();
			}

			@Override
			public void onFailure() {
			}
		});
	}

	@Override
	public void skipToResult() {
		// Finishing here removes the recharge screen, so leaving the result screen does not return
		// to it.
		MineRechargeCashResultActivity.start(this);
		finish();
	}

	//银行卡支付逻辑
	public void showBankCardPayDialog() {
		// Builds a full-screen popup anchored at the bottom of the recharge layout. Opening it
		// immediately requests a verification code for the selected card's phone number. A
		// completed code makes the presenter submit the recharge with the card's sign number.
		View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_input_indetify_code, null);
		ImageView close = contentView.findViewById(R.id.iv_close);
		sendTipView = contentView.findViewById(R.id.tv_send_tip);
		identifyCodeEdit = contentView.findViewById(R.id.et_input_identify_code);
		sendTimeView = contentView.findViewById(R.id.tv_wait_time);
		VirtualKeyboardView keyboardView = contentView.findViewById(R.id.vkv_number);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		View anchor = findViewById(R.id.fl_recharge_cash);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		VdsAgent.showAtLocation(popupWindow, anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// While the popup shows, the status bar is darkened to match its translucent backdrop; the
		// dismiss listener restores the normal bar.
		if (popupWindow.isShowing()) {
			immersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.black_trans_60).keyboardEnable(false).init();
		}
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				initImmersionBar();
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				((MineRechargeCashPresenter) presenter).resetIdentifyCodeSend();
				popupWindow.dismiss();
			}
		});

		sendTimeView.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				// Taps during the countdown are ignored by checking for the waiting prefix that
				// updateSendTime writes.
				if (!sendTimeView.getText().toString().trim()
						.startsWith("请稍后")) {
					((MineRechargeCashPresenter) presenter).requestIdentifyCode(selectedCard.getPhoneNum());
				}
			}
		});
		identifyCodeEdit.setOnVerificationCodeChangedListener(new VerificationAction.OnVerificationCodeChangedListener() {
			@Override
			public void onVerCodeChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			// Fires when the code field reports its input complete, sending the sign number, the
			// phone number and the trimmed code.
			@Override
			public void onInputCompleted(CharSequence charSequence) {
				((MineRechargeCashPresenter) presenter).requestRechargeCash(selectedCard.getSignNo(), selectedCard.getPhoneNum(), charSequence.toString()
						.trim());
			}
		});
		// 认证小数字键盘事件监听，效果等同于数字键盘
		keyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@Instrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				VdsAgent.onItemClick(this, parent, view, position, id);
				// The keypad grid maps positions 0 to 8 to digits 1 to 9, position 10 to 0 and
				// position 11 to backspace; position 9 and anything past 11 are ignored. For
				// example, tapping position 4 appends 5.
				if ((position < 11 && position != 9) || position == 11) {
					if (position == 11) {       // 点击退格键
						StringBuffer mBuffer = new StringBuffer(identifyCodeEdit.getText().toString());
						// Backspace on an empty field does nothing.
						if (mBuffer.length() > 0) {
							mBuffer.deleteCharAt(mBuffer.length() - 1);
							identifyCodeEdit.setText(mBuffer.toString());
						}
					} else {
						StringBuffer mBuffer = new StringBuffer(identifyCodeEdit.getText().toString());
						if (position == 10) {
							mBuffer.append(0);
						} else {
							mBuffer.append(position + 1);
						}
						identifyCodeEdit.setText(mBuffer.toString());
					}
				}
			}
		});

		((MineRechargeCashPresenter) presenter).requestIdentifyCode(selectedCard.getPhoneNum());
	}

	@Override
	public void bankCardPayResult() {
		// Only tracks the successful bank-card recharge as ServiceCode00145; it neither closes the
		// popup nor opens the result screen.
		JSONObject ob = new JSONObject();
		try {
			ob.put("RechargeAmount", inputMoneyEdit.getText().toString().trim());
			ob.put("RechargeMode", selectedCard.getBankName());
		} catch (Exception e) {
		}
		EventTracker.track(ServiceCodes.ServiceCode00145, Double.parseDouble(inputMoneyEdit.getText().toString().trim()), ob);
	}

	public static void start(Context context) {
		Intent starter = new Intent(context, MineRechargeCashActivity.class);
		context.startActivity(starter);
	}

	public static void startWithSource(Context context, String source) {
		// The page that opened recharge is recorded as FillingPageSource before the same launch
		// that start performs.
		JSONObject ob = new JSONObject();
		try {
			ob.put("FillingPageSource", source);
		} catch (Exception e) {
		}
		EventTracker.track(ServiceCodes.ServiceCodeRechargeSource, ob);
		Intent starter = new Intent(context, MineRechargeCashActivity.class);
		context.startActivity(starter);
	}
}
