/*
 * Confirmation screen shown after a successful withdrawal. start launches it with a plain intent,
 * onCreate binds its complete button, and a tap on that button finishes the screen.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;

public class MineWithdrawCashResultActivity extends BaseActivity {


  public static void start(Context context) {
    Intent intent = new Intent(context, MineWithdrawCashResultActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_withdraw_cash_result;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick(R.id.bt_complete)
  public void onViewClicked() {
    finish();
  }
}
