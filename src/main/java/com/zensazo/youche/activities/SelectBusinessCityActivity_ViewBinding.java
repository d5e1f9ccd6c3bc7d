/*
 * Binds the three views the city-selection screen uses: the constructor looks each one up by id in
 * the given root view, which is the window's decor view by default, and assigns it to the
 * activity's field, and unbind clears those fields again.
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

public class SelectBusinessCityActivity_ViewBinding implements Unbinder {
  private SelectBusinessCityActivity target;

  @UiThread
  public SelectBusinessCityActivity_ViewBinding(SelectBusinessCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectBusinessCityActivity_ViewBinding(SelectBusinessCityActivity target, View source) {
    this.target = target;

    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SelectBusinessCityActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.rvProvince = null;
  }
}
