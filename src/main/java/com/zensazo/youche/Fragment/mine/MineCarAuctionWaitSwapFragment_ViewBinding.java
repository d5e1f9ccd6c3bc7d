/*
 * Connects MineCarAuctionWaitSwapFragment's list and refresh layout to their views by id, and
 * implements the Unbinder that the fragment keeps. The constructor looks each view up in the
 * inflated source and assigns it to the fragment field; unbind nulls both fields and the target
 * reference.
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

public class MineCarAuctionWaitSwapFragment_ViewBinding implements Unbinder {
  private MineCarAuctionWaitSwapFragment target;

  @UiThread
  public MineCarAuctionWaitSwapFragment_ViewBinding(MineCarAuctionWaitSwapFragment target,
      View source) {
    this.target = target;

    target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
    target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarAuctionWaitSwapFragment target = this.target;
    // Clearing target makes a second unbind throw instead of silently writing to the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSource = null;
    target.srlCarSource = null;
  }
}
