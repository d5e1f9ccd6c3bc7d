/*
 * Deposit management screen that requires a login, and the static starters send logged-out users
 * to the login screen instead. On creation it registers with EventBus, sets up an orange title bar
 * and asks the presenter for the deposit figures. The presenter replies through
 * updateDepositCashMsg and the show methods, which format amounts to two decimals, and an
 * UpdateManageCashDeposit event repeats the request. Withdraw and recharge first check real-name
 * certification from the login session. The stored DepositCashMsg is handed to the withdraw and
 * details screens.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;
import com.zensazo.youche.moduel.mine.bean.UpdateManageCashDeposit;
import com.zensazo.youche.moduel.mine.presenter.MineManageCashDepositPresenter;
import com.zensazo.youche.moduel.mine.view.MineManageCashDepositView;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：保证金管理
 */
public class MineManageCashDepositActivity extends BaseTitleActivity implements MineManageCashDepositView {
    @BindView(R.id.rl_head) RelativeLayout rlHead;
    @BindView(R.id.iv_cash_deposit_tip) ImageView ivCashDepositTip;
    @BindView(R.id.tv_cash_deposit) TextView tvCashDeposit;
    @BindView(R.id.tv_freezing_cash) TextView tvFreezingCash;
    @BindView(R.id.bt_recharge) Button btRecharge;
    @BindView(R.id.tv_withdraw_cash) TextView tvWithdrawCash;
    @BindView(R.id.bt_withdraw_cash) Button btWithdrawCash;
    @BindView(R.id.tv_cash_deposit_title) TextView tvCashDepositTitle;


    Unbinder unbinder;

    /**
     * Starts as an empty object so the withdraw and details screens get a non-null value before
     * the presenter's reply replaces it.
     */
    DepositCashMsg depositCashMsg=new DepositCashMsg();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_manage_cash_deposit);
        unbinder = ButterKnife.bind(this);
        // Registered before the first request and unregistered in onDestroy; without
        // unregistering, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);

        initListeners();
        initTitleBar();
        loadDepositData();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    public void initTitleBar() {
        setToolbarBackgroundColor(R.color.orange_FF9812);
        setTitleAppearance(R.style.white_FFFFFF_16sp);
        setTitle("保证金管理");
        setLeftIconResource(R.drawable.icon_arrow_white_left);
        setRightVisible(true);
        // This right-side text opens the details list through onRightClick.
        setRightText(R.string.cash_details);
        setRightTextAppearance(R.style.white_FFFFFF_13sp);

    }

    @OnClick({R.id.iv_cash_deposit_tip, R.id.bt_withdraw_cash, R.id.bt_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cash_deposit_tip:
                String title = "保证金说明";
                String url = AppConfig.ServerUrl + "/youche-web/margin-statement.html";
                CommonWebViewActivity.start(this, title, url, CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.bt_withdraw_cash:
                // Only the exact value "0" shows the certification prompt; any other value,
                // including null, goes on to the withdraw screen.
                if ("0".equals(UserSession.getInstance().getLoginResult().isCertification)) {
                    showCertificationDialog(MineManageCashDepositActivity.this, "提现");
                } else {
                    // 提现
                    MineWithdrawCashActivity.start(this,depositCashMsg);
                }

                break;
            case R.id.bt_recharge:
                if ("0".equals(UserSession.getInstance().getLoginResult().isCertification)) {
                    showCertificationDialog(MineManageCashDepositActivity.this, "充值");
                } else {
                    // 充值
                    MineRechargeCashActivity.startWithSource(this, "保证金管理");
                }
                break;
        }
    }

    @Override
    protected void onRightClick() {
        // 明细
        MineCashDetailsListActivity.start(this,depositCashMsg);
    }


    public void loadDepositData() {
        ((MineManageCashDepositPresenter)presenter).requestDepositCashMsg();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected MineManageCashDepositPresenter newPresenter() {
        return new MineManageCashDepositPresenter(this);
    }

    /**
     * Logged-out callers go to login with this screen's name as source, and this method does not
     * open the deposit screen in that case.
     */
    public static void start(Context context) {
        if(!UserSession.getInstance().isLoggedIn()){
            MineLoginActivity.startWithSource(context,"保证金管理");
        }else{
            Intent intent = new Intent(context, MineManageCashDepositActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Same check as start, but the caller's source reaches only the login screen; it is not passed
     * to this activity.
     */
    public static void startWithSource(Context context,String from) {
        if(!UserSession.getInstance().isLoggedIn()){
            MineLoginActivity.startWithSource(context,from);
        }else{
            Intent intent = new Intent(context, MineManageCashDepositActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Runs on the main thread. The event's fields are not read; it only triggers a fresh request
     * for the deposit figures.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(UpdateManageCashDeposit updateManageCashDeposit) {
        ((MineManageCashDepositPresenter)presenter).requestDepositCashMsg();
    }

    @Override
    public void updateDepositCashMsg(DepositCashMsg depositCashMsg) {
        // Replaces the object passed to later withdraw and details launches; the displayed amounts
        // arrive separately through the show methods.
        this.depositCashMsg=depositCashMsg;
    }

    @Override
    public void showTotalMoney(String deposit) {//总金额
        if(tvCashDeposit!=null){
            // "##0.00" keeps at least one integer digit and exactly two decimals, so "5" becomes
            // "5.00", "1234.5" becomes "1234.50" and "0.456" becomes "0.46". A non-numeric string
            // throws NumberFormatException, and null throws NullPointerException.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String format = decimalFormat.format(Double.parseDouble(deposit));
            tvCashDeposit.setText(format);
        }
    }

    @Override
    public void showFrozenMoney(String frozenDeposit) {//冻结金额
        if(tvFreezingCash!=null){
            // Same two-decimal formatting, with the same exceptions, as showTotalMoney.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String format = decimalFormat.format(Double.parseDouble(frozenDeposit));
            tvFreezingCash.setText(format);
        }
    }

    @Override
    public void showAvailableMoney(String availableDeposit) {//可提现金额
        if(tvWithdrawCash!=null){
            // Same formatting again, applied to the withdrawable amount label.
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String format = decimalFormat.format(Double.parseDouble(availableDeposit));
            tvWithdrawCash.setText(format);
        }
    }


    /**
     * Context and title are final because the confirm listener uses them; title becomes the source
     * passed to the real-name screen.
     */
    public void showCertificationDialog(final Context context, final String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // 获取布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView tvPhoneNumber = view.findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setText("请先完成实名认证");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        final TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText("确定");

        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The width is set on the dialog's window after show(), from the x500 dimension in pixels,
        // truncated to an int.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) getResources().getDimension(R.dimen.x500);
        dialog.getWindow().setAttributes(layoutParams);
        // 取消按钮响应
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the real-name screen first, then dismisses the dialog.
                MineRealNameApproveActivity.startWithSource(context, title);
                dialog.dismiss();
            }
        });
    }

    public void initListeners() {
    }

    @Override
    protected int getStatusBarColorRes() {
        return R.color.orange_FF9812;
    }

    /**
     * Gives the base class the plain value 1 in place of a color resource id.
     */
    @Override
    protected int getNavigationBarColorRes() {
        return 1;
    }
}
