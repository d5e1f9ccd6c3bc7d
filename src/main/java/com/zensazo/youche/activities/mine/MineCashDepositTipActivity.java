/*
 * Static screen showing the deposit explanation: the base activity takes its layout from
 * getLayoutId, initData sets the toolbar title, and tapping the toolbar's left area finishes the
 * activity.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

public class MineCashDepositTipActivity extends BaseActivity {

    @BindView(R.id.view_toolbar_left)
    LinearLayout viewToolbarLeft;
    @BindView(R.id.view_toolbar_title)
    TextView viewToolbarTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_cash_deposit_tip;
    }

    @OnClick(R.id.view_toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        viewToolbarTitle.setText("保证金说明");
    }

    /**
     * Needs no extras, so any context can open it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineCashDepositTipActivity.class);
        context.startActivity(intent);
    }

}
