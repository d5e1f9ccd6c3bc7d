/*
 * Builds the "My" tab, which shows login phone, VIP badges, certification state and an
 * unread-message dot, and gives entry points to many account screens. Data is requested from
 * MinePresenter (user info, finance visibility, new-message count) and comes back through the
 * MineView callbacks. The fragment is also an EventBus subscriber between createContentView and
 * onDestroyView: a LoginResult event redraws the header, and a MessageUpdate event asks the
 * presenter for the message count again. The message dot reads its count from the "message"
 * preferences rather than from the callback argument. Data is requested again each time the
 * fragment is un-hidden, and the message count on each resume.
 */
package com.zensazo.youche.Fragment.mine;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.home.HomeMessageNotifyActivity;
import com.zensazo.youche.activities.mine.MineBankCardActivity;
import com.zensazo.youche.activities.mine.MineBindClientManagerActivity;
import com.zensazo.youche.activities.mine.MineCarAuctionActivity;
import com.zensazo.youche.activities.mine.MineFinanceOrderFormActivity;
import com.zensazo.youche.activities.mine.MineFollowCarSourceActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.activities.mine.MineManageCashDepositActivity;
import com.zensazo.youche.activities.mine.MineOfferPriceActivity;
import com.zensazo.youche.activities.mine.MinePayOrderFormActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveResultActivity;
import com.zensazo.youche.activities.mine.MineSellCarManagerActivity;
import com.zensazo.youche.activities.mine.MineSettingActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.presenter.MinePresenter;
import com.zensazo.youche.moduel.mine.view.MineView;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.view.SupportYListenerScrollView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的Fragment类
 **/

public class MineFragment extends BaseTitleFragment implements MineView {
    @BindView(R.id.iv_message_tip)
    ImageView ivMessageTip;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_click_login)
    TextView tvClickLogin;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_authenticate_state)
    TextView tvAuthenticateState;
    @BindView(R.id.tv_look_order_forms)
    TextView tvLookOrderForms;
    @BindView(R.id.fl_business_rule)
    FrameLayout flBusinessRule;
    @BindView(R.id.fl_my_follow_car_source)
    FrameLayout flMyFollowCarSource;
    @BindView(R.id.fl_my_credit_card)
    FrameLayout flMyCreditCard;
    @BindView(R.id.fl_my_client_manager)
    FrameLayout flMyClientManager;
    @BindView(R.id.fl_my_finance)
    FrameLayout flMyFinance;
    @BindView(R.id.fl_contact_customer_service)
    FrameLayout flContactCustomerService;
    @BindView(R.id.ll_mine_head)
    LinearLayout llMineHead;
    @BindView(R.id.sv_mine)
    SupportYListenerScrollView svMine;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.fl_guarantee_money_manager)
    FrameLayout flGuaranteeMoneyManager;
    @BindView(R.id.fl_sell_car_manager)
    FrameLayout flSellCarManager;
    @BindView(R.id.iv_head_vip)
    ImageView ivHeadVip;
    @BindView(R.id.iv_head_message_tip)
    ImageView ivHeadMessageTip;
    @BindView(R.id.fl_pay_order_form)
    FrameLayout flPayOrderForm;
    @BindView(R.id.fl_my_finance_order_form)
    FrameLayout flMyFinanceOrderForm;

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected, so a subclass can supply its own MinePresenter through it.
        return newPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_mine, null);
        // Views are bound first because initView, requestData callbacks and EventBus handlers all
        // write to the bound fields.
        ButterKnife.bind(this, view);
        registerEventBus();
        initView();
        requestData();
        return view;
    }

    public void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    public void initView() {
        setToolbarVisible(false);
        updateMessageTip();
        updateUI(UserSession.getInstance().getLoginResult());

        svMine.setOnScrollListener(new SupportYListenerScrollView.ScrollListener() {
            @Override
            public void onScrollPosition(int y) {
                // The header fades in as the page scrolls. Example: with a 200 px header, y = 100
                // gives alpha 0.5, and y = 0 leaves it fully transparent.
                llMineHead.setAlpha(y / (llMineHead.getHeight() * 1.0f));
            }
        });
    }

    public void requestData() {
        ((MinePresenter) presenter).requestUserMessage();
        ((MinePresenter) presenter).showFinance();
    }

    @Override
    public void onStart() {
        super.onStart();
        setStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MinePresenter) presenter).getNewMessageNumber();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Fires when the fragment is shown or hidden by a transaction. On show it requests the
        // data again and reapplies the transparent status bar, which is window-wide state.
        if (!hidden) {
            requestData();
            setStatusBar();
        }
    }

    @Override
    public void initImmersionBar() {
        setStatusBar();
    }

    public void setStatusBar() {
        // reset() clears earlier bar settings before transparency and keyboard handling are
        // applied by init().
        ImmersionBar.with(this).reset().transparentStatusBar().keyboardEnable(true).init();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in createContentView, so no event reaches this fragment
        // after its views are gone.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }


    protected MinePresenter newPresenter() {
        return new MinePresenter(this);
    }

    @OnClick({R.id.tv_look_order_forms, R.id.tv_authenticate_state,
            R.id.fl_business_rule, R.id.fl_my_client_manager, R.id.fl_pay_order_form, R.id.iv_head,
            R.id.fl_contact_customer_service, R.id.fl_sell_car_manager, R.id.fl_guarantee_money_manager,
            R.id.iv_wait_pay, R.id.iv_wait_give, R.id.iv_business_done, R.id.iv_auction_success,
            R.id.iv_setting, R.id.iv_head_setting, R.id.iv_head_message, R.id.iv_message,
            R.id.fl_my_follow_car_source, R.id.fl_my_finance_order_form, R.id.iv_already_offer,
            R.id.fl_my_credit_card})
    public void onViewClicked(View view) {
        // Five entry points open MineCarAuctionActivity with different int arguments: order list
        // 0, auction success 1, wait pay 2, wait give 3, business done 4. Messages and settings
        // each have a header icon and a body icon with identical behavior. The head image acts
        // only when logged out.
        switch (view.getId()) {
            case R.id.iv_head:
                if (!UserSession.getInstance().isLoggedIn())
                    MineLoginActivity.startWithSource(getActivity(), "登录入口");
                break;
            case R.id.fl_pay_order_form:
                MinePayOrderFormActivity.start(getActivity());
                break;
            case R.id.fl_my_follow_car_source:
                MineFollowCarSourceActivity.start(getActivity());
                break;
            case R.id.tv_authenticate_state:
                if (!isCertified())
                    MineRealNameApproveActivity.startWithSource(getActivity(), "我的");
                else
                    MineRealNameApproveResultActivity.start(getActivity());
                break;
            case R.id.tv_look_order_forms:
                MineCarAuctionActivity.start(getActivity(), 0);
                break;
            case R.id.fl_business_rule:
                JSONObject eventContent = new JSONObject();
                try {
                    // JSONObject.put declares JSONException, so it must be caught; the event is
                    // tracked even if the put fails.
                    eventContent.put("TransactionRulesSource", "我的");
                } catch (Exception e) {
                }
                Analytics.EventTracker.track(ServiceCodes.ServiceCode00156, eventContent);
                // The rules page URL is AppConfig.ServerUrl plus a fixed path, opened in the
                // in-app web view.
                CommonWebViewActivity.start(getActivity(), "", AppConfig.ServerUrl + "/youche-web/trading-rules.html?isNative=1", CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.fl_my_client_manager:
                MineBindClientManagerActivity.start(getActivity());
                break;
            case R.id.fl_contact_customer_service:
                showContactDialog();
                break;
            case R.id.fl_guarantee_money_manager:
                MineManageCashDepositActivity.start(getActivity());
                break;
            case R.id.fl_sell_car_manager:
                MineSellCarManagerActivity.start(getActivity());
                break;
            case R.id.iv_wait_pay:
                MineCarAuctionActivity.start(getActivity(), 2);
                break;
            case R.id.iv_wait_give:
                MineCarAuctionActivity.start(getActivity(), 3);
                break;
            case R.id.iv_business_done:
                MineCarAuctionActivity.start(getActivity(), 4);
                break;
            case R.id.iv_auction_success:
                MineCarAuctionActivity.start(getActivity(), 1);
                break;
            case R.id.iv_head_message:
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.startWithSource(getActivity(), "我的消息");
                } else
                    HomeMessageNotifyActivity.startFromSource(getActivity(), "我的");
                break;
            case R.id.iv_message:
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.startWithSource(getActivity(), "我的消息");
                } else
                    HomeMessageNotifyActivity.startFromSource(getActivity(), "我的");
                break;
            case R.id.iv_setting:
                MineSettingActivity.start(getActivity());
                break;
            case R.id.iv_head_setting:
                MineSettingActivity.start(getActivity());
                break;
            case R.id.iv_already_offer:
                MineOfferPriceActivity.launch(getActivity());
                break;
            case R.id.fl_my_finance_order_form:
                MineFinanceOrderFormActivity.startWithSource(getActivity(), "我的");
                break;
            case R.id.fl_my_credit_card:
                MineBankCardActivity.start(getActivity());
                break;
        }
    }

    /**
     * 展示电话联系客服的弹窗
     */
    public void showContactDialog() {
        // Inflates a custom layout into an AlertDialog; Cancel dismisses it, while Confirm tracks
        // an event, opens the dialer with the shown number and then dismisses.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_contact_customer_service, null);
        final TextView phoneText = (TextView) view.findViewById(R.id.tv_phone_number);
        TextView btnCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView btnSure = (TextView) view.findViewById(R.id.tv_sure);
        builder.setView(view);

        final AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The width is changed after show(), since showing lays the window out at the theme's
        // default size and would replace an earlier setting.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The x500 dimension resource is converted to pixels and truncated to int.
        params.width = (int) MineFragment.this.getResources().getDimension(R.dimen.x500);
        dialog.getWindow().setAttributes(params);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                JSONObject eventContent = new JSONObject();
                try {
                    eventContent.put("ContactCustomerService", "我的");
                } catch (Exception e) {
                }
                Analytics.EventTracker.track(ServiceCodes.ServiceCode00155, eventContent);
                // ACTION_DIAL only pre-fills the dialer with the trimmed number from the dialog
                // text; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneText.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * 显示用户授权状态
     */
    @Override
    public void showAuthenticateStatus(String authenticateStatus) {
        if (tvAuthenticateState != null)
            tvAuthenticateState.setText(authenticateStatus);
    }

    /**
     * 更新顶部个人信息
     */
    @Override
    public void updateTopUserMsg(LoginResult msg) {
        updateUI(msg);
    }

    /**
     * 更新新得消息数量
     */
    @Override
    public void updateTopMsgNumber(int number) {
        // The number argument is ignored; updateMessageTip redraws the dots from the stored
        // msgNumber preference instead.
        updateMessageTip();
    }

    /**
     * 隐藏展示我的金融
     */
    @Override
    public void showFinance(boolean hasFinance) {
        // Both finance entries are shown or hidden together.
        flMyFinance.setVisibility(hasFinance ? View.VISIBLE : View.GONE);
        flMyFinanceOrderForm.setVisibility(hasFinance ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断是否实名认证
     */
    public boolean isCertified() {
        // True only when the session's isCertification is exactly "1"; it decides between the
        // approval flow and the result screen.
        return UserSession.getInstance().getLoginResult().isCertification.equals("1");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageState(MessageUpdate messageUpdate) {
        if (null == presenter)
            return;
        ((MinePresenter) presenter).getNewMessageNumber();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(LoginResult loginResult) {
        boolean isLogin = UserSession.getInstance().isLoggedIn();
        tvClickLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        tvLoginPhone.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvLoginPhone.setText(UserSession.getInstance().getLoginResult().getPhone());
        tvHeadTitle.setText(isLogin ? UserSession.getInstance().getLoginResult().getPhone() : "我的");
        ivVip.setVisibility(isLogin && UserSession.getInstance().getLoginResult().isVip.equals("1") ? View.VISIBLE : View.GONE);
        ivHeadVip.setVisibility(isLogin && UserSession.getInstance().getLoginResult().isVip.equals("1") ? View.VISIBLE : View.GONE);
        tvAuthenticateState.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        tvAuthenticateState.setText("1".equals(UserSession.getInstance().getLoginResult().isCertification) ? "已认证" : "未实名认证");
    }

    public void updateMessageTip() {
        // When logged out, the dots are left as they were rather than hidden.
        if (!UserSession.getInstance().isLoggedIn())
            return;
        SpHelper spHelper = new SpHelper("message");
        // With no stored count the default 0 applies, so both dots are hidden.
        int msgNumber = spHelper.getInt("msgNumber", 0);
        ivMessageTip.setVisibility(msgNumber > 0 ? View.VISIBLE : View.GONE);
        ivHeadMessageTip.setVisibility(msgNumber > 0 ? View.VISIBLE : View.GONE);
    }
}
