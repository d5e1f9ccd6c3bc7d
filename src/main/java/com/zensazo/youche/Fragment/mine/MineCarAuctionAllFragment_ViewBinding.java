/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the given view and assigns
 * them to its fields; unbind nulls them again. The lookup throws when a view is missing or has the
 * wrong type.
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

public class MineCarAuctionAllFragment_ViewBinding implements Unbinder {
  private MineCarAuctionAllFragment target;

  @UiThread
  public MineCarAuctionAllFragment_ViewBinding(MineCarAuctionAllFragment target, View source) {
    this.target = target;

    target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
    target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarAuctionAllFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarSource = null;
    target.srlCarSource = null;
  }
}
