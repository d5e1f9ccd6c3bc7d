/*
 * Looks up the refresh layout and recycler view of a HomeRecentlyActiveActivity by id in a source
 * view and stores them in its fields, then clears them on unbind. The one-argument constructor
 * searches the window's decor view. A missing or wrongly typed view makes the lookup fail at bind
 * time.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeRecentlyActiveActivity_ViewBinding implements Unbinder {
  private HomeRecentlyActiveActivity target;

  @UiThread
  public HomeRecentlyActiveActivity_ViewBinding(HomeRecentlyActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeRecentlyActiveActivity_ViewBinding(HomeRecentlyActiveActivity target, View source) {
    this.target = target;

    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.rv_recently_active, "field 'rvRecentlyActive'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecentlyActiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw above.
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvRecentlyActive = null;
  }
}
