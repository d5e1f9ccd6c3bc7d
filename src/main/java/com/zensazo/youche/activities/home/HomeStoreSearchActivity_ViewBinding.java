/*
 * Looks up the refresh layout and store list of a HomeStoreSearchActivity by id, assigns them to
 * its fields, and nulls them again on unbind. The one-argument constructor searches the window's
 * decor view. A missing or mistyped view fails at bind time, and a second unbind throws because
 * target is already cleared.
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

public class HomeStoreSearchActivity_ViewBinding implements Unbinder {
  private HomeStoreSearchActivity target;

  @UiThread
  public HomeStoreSearchActivity_ViewBinding(HomeStoreSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStoreSearchActivity_ViewBinding(HomeStoreSearchActivity target, View source) {
    this.target = target;

    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvStoreSearch = Utils.findRequiredViewAsType(source, R.id.rv_store_search, "field 'rvStoreSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStoreSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvStoreSearch = null;
  }
}
