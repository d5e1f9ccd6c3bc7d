/*
 * Binds the fragment's RecyclerView and SmartRefreshLayout by id from the given view into its
 * fields, and unbind sets them back to null. A missing view or one of the wrong type makes the
 * lookup throw.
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

public class MineBiddingPriceOverFragment_ViewBinding implements Unbinder {
  private MineBiddingPriceOverFragment target;

  @UiThread
  public MineBiddingPriceOverFragment_ViewBinding(MineBiddingPriceOverFragment target,
      View source) {
    this.target = target;

    target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
    target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBiddingPriceOverFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSource = null;
    target.srlCarSource = null;
  }
}
