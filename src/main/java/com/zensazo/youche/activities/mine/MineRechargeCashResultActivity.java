/*
 * Shows the recharge outcome after the recharge screen's skipToResult, using the layout from
 * getLayoutId and loading no data. The complete button finishes it; the recharge screen has
 * already finished itself, so it is not returned to.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

public class MineRechargeCashResultActivity extends BaseActivity {

  @BindView(R.id.tv_content)
  TextView tvContent;

  public static void start(Context context) {
    Intent intent = new Intent(context, MineRechargeCashResultActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_recharge_cash_result;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @OnClick(R.id.bt_complete)
  public void onViewClicked() {
    finish();
  }
}
