/*
 * Attaches a MinePayOrderWaitFragment to its order list and refresh layout, found by id under the
 * given root view, and detaches it again. unbind sets both fields to null, which the fragment's
 * null checks depend on.
 */
package com.zensazo.youche.Fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePayOrderWaitFragment_ViewBinding implements Unbinder {
  private MinePayOrderWaitFragment target;

  @UiThread
  public MinePayOrderWaitFragment_ViewBinding(MinePayOrderWaitFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view is not a RecyclerView,
    // and it names the field in the error.
    target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
    target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePayOrderWaitFragment target = this.target;
    // Because the target is cleared right after this check, a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSource = null;
    target.srlCarSource = null;
  }
}
