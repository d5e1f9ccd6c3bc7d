/*
 * Confirmation screen shown after feedback is submitted. Its layout comes from getLayoutId, and
 * tapping the left toolbar view closes it.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

public class MineAdviceResponseResultActivity extends BaseActivity {

    @BindView(R.id.view_toolbar_left)
    LinearLayout viewToolbarLeft;
    @BindView(R.id.iv_submit_result)
    ImageView ivSubmitResult;
    @BindView(R.id.tv_submit_apply)
    TextView tvSubmitApply;

    /**
     * A plain start with no extras and no login check.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MineAdviceResponseResultActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.view_toolbar_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_advice_response_result;
    }

    /**
     * Left empty: the screen reads no saved state or input.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
