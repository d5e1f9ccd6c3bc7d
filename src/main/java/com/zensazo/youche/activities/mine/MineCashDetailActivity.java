/*
 * Shows one cash record: onCreate binds the views and asks MineCashDetailPresenter for the record
 * whose id came in the detailId extra. The presenter pushes the title, status, amount, pay method,
 * serial number and time back through the view callbacks. The status callback also sends the
 * page's analytics, tagged with the business name. Each setter checks its view for null because an
 * answer can arrive after onDestroy has unbound the views.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.mine.presenter.MineCashDetailPresenter;
import com.zensazo.youche.moduel.mine.view.MineCashDetailView;

import org.json.JSONObject;

public class MineCashDetailActivity extends BaseTitleActivity implements MineCashDetailView {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_money_amount)
    TextView tvMoneyAmount;
    @BindView(R.id.tv_pay_mode)
    TextView tvPayMode;
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cash_detail);
        // Binding comes before the request so the presenter's answers find the views set.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        requestDetail();
    }

    public void initData() {

    }

    public void initView() {
        // The title stays empty until updateTitle supplies one from the loaded record.
        setTitle("");
    }

    public void requestDetail() {
        ((MineCashDetailPresenter) presenter).requestCashDetail(getIntent().getStringExtra("detailId"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    public static void start(Context context, String detailId) {
        Intent intent = new Intent(context, MineCashDetailActivity.class);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);
    }

    protected MineCashDetailPresenter newPresenter() {
        return new MineCashDetailPresenter(this);
    }

    @Override
    public void updateTitle(String title) {
        setTitle(title);
    }

    @Override
    public void updateStatus(String status,String bizName) {
        if (tvStatus != null) {
            tvStatus.setText(status);
        }
        // Marks the event, then tracks the page with the business name under Typesoffunds; a
        // failed put is ignored so the page event still goes out, and a null bizName leaves the
        // key out.
        Analytics.EventTracker.markEvent(ServiceCodes.CASH_DETAIL);
        /*******埋点*******/
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("Typesoffunds", bizName);
        } catch (Exception e) {
        }
        Analytics.EventTracker.trackPageEvent(this,jsonObj);

    }

    @Override
    public void updateMoneyNumber(String monetNumber) {
        if (tvMoneyAmount != null) {
            tvMoneyAmount.setText(monetNumber);
        }
    }

    @Override
    public void updatePayWay(String payWay) {
        if (tvPayMode != null) {
            tvPayMode.setText(payWay);
        }
    }

    @Override
    public void updateSerialNumber(String serialNumber) {
        if (tvSerialNumber != null) {
            tvSerialNumber.setText(serialNumber);
        }
    }

    @Override
    public void updateTime(String time) {
        if (tvTime != null)
            tvTime.setText(time);
    }
}
