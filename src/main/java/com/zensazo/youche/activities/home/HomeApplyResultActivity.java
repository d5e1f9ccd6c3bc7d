/*
 * Static result screen with two buttons. One only closes the screen. The other also posts a
 * FinanceApplyClose event to EventBus subscribers and opens MineFinanceOrderFormActivity.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineFinanceOrderFormActivity;
import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.moduel.main.bean.FinanceApplyClose;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请结果
 */
public class HomeApplyResultActivity extends BaseActivity {
    @BindView(R.id.view_toolbar_left_iv)
    ImageView viewToolbarLeftIv;
    @BindView(R.id.view_toolbar_left)
    LinearLayout viewToolbarLeft;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.bt_look_order_form)
    Button btLookOrderForm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_apply_result;
    }

    @Override
    protected void initData(Bundle saveInstanceState) {

    }

    @OnClick({R.id.view_toolbar_left, R.id.bt_look_order_form})
    public void onViewClicked(View view) {
        // Both bound clicks arrive here, and the view id tells them apart.
        switch (view.getId()) {
            case R.id.view_toolbar_left:
                finish();
                break;
            case R.id.bt_look_order_form:
                // finish only schedules the close, so the event post and the next start still run
                // from this activity's context.
                finish();
                EventBus.getDefault().post(new FinanceApplyClose());
                // The label string is passed to the opened screen as its source.
                MineFinanceOrderFormActivity.startWithSource(this, "我的金融订单");
                break;
        }
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, HomeApplyResultActivity.class);
        context.startActivity(intent);
    }
}
