/*
 * Sets up a small screen from layout ac_select_susses with a white status bar and dark status
 * icons. A back arrow closes it, and a second control opens MineSellCarManagerActivity.
 */
package com.zensazo.youche.activities;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineSellCarManagerActivity;
import com.zensazo.youche.base.BaseActivity;

public class SellCarSussesActivity extends BaseActivity {


  @Override protected void initData(Bundle savedInstanceState) {
    // 设置状态栏
    ImmersionBar.with(this)
        .statusBarDarkFont(true)
        .fitsSystemWindows(true)
        .statusBarColor(R.color.white_FFFFFF)
        .keyboardEnable(true)
        .init();
    findViewById(R.id.view_toolbar_left).setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        finish();
      }
    });
    findViewById(R.id.tv_look_sell_car_info).setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Finishing right after starting the manager screen removes this screen, so pressing back
        // there does not return here.
        MineSellCarManagerActivity.start(SellCarSussesActivity.this);
        finish();
      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.ac_select_susses;
  }
}
