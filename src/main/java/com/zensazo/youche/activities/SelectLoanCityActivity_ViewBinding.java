/*
 * Connects a SelectLoanCityActivity's index bar, side-bar hint text and province list fields to
 * views found under a root view, and clears those fields again on unbind. The one-argument
 * constructor searches the activity window's decor view. Each lookup is required, so a layout that
 * lacks one of these ids fails at bind time.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectLoanCityActivity_ViewBinding implements Unbinder {
  private SelectLoanCityActivity target;

  @UiThread
  public SelectLoanCityActivity_ViewBinding(SelectLoanCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLoanCityActivity_ViewBinding(SelectLoanCityActivity target, View source) {
    this.target = target;

    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLoanCityActivity target = this.target;
    // Because target is set to null just below, a second unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.rvProvince = null;
  }
}
