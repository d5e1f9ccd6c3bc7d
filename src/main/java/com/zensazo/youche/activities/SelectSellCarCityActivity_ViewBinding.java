/*
 * Connects a SelectSellCarCityActivity's five view fields (index bar, hint text, province list,
 * city list and drawer layout) to views found under a root view, and sets them back to null on
 * unbind. Without an explicit root, the activity window's decor view is searched. Every lookup is
 * required, so a missing id or a view of the wrong type fails while binding rather than later.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class SelectSellCarCityActivity_ViewBinding implements Unbinder {
  private SelectSellCarCityActivity target;

  @UiThread
  public SelectSellCarCityActivity_ViewBinding(SelectSellCarCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSellCarCityActivity_ViewBinding(SelectSellCarCityActivity target, View source) {
    this.target = target;

    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSellCarCityActivity target = this.target;
    // Nulling target first means unbind works once; a repeated call ends here with an exception
    // instead of writing to stale fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexBar = null;
    target.mTvSideBarHint = null;
    target.rvProvince = null;
    target.rvCity = null;
    target.drawerLayout = null;
  }
}
