/*
 * Links HomeQueryRecordActivity's srlRefreshLoad and rvQueryRecord fields to the views with ids
 * srl_refresh_load and rv_query_record, and sets both back to null on unbind. Binding happens once
 * in onCreate, and unbinding happens once in onDestroy.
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

public class HomeQueryRecordActivity_ViewBinding implements Unbinder {
  private HomeQueryRecordActivity target;

  @UiThread
  public HomeQueryRecordActivity_ViewBinding(HomeQueryRecordActivity target) {
    // Uses the decor view as the root, so the lookups find views from the layout set in onCreate
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeQueryRecordActivity_ViewBinding(HomeQueryRecordActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing from the layout or the view has another type,
    // instead of failing later with a null field.
    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvQueryRecord = Utils.findRequiredViewAsType(source, R.id.rv_query_record, "field 'rvQueryRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeQueryRecordActivity target = this.target;
    // Calling unbind twice throws; target is cleared first so the binding releases the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvQueryRecord = null;
  }
}
