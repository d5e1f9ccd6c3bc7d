/*
 * Binds the activity's four annotated views by id and clears them again on unbind. The
 * one-argument constructor looks them up in the activity window's decor view, and a missing view
 * makes the lookup throw with the field name in its message.
 */
package com.zensazo.youche.activities.auction;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class VipAuctionCarActivity_ViewBinding implements Unbinder {
  private VipAuctionCarActivity target;

  @UiThread
  public VipAuctionCarActivity_ViewBinding(VipAuctionCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAuctionCarActivity_ViewBinding(VipAuctionCarActivity target, View source) {
    this.target = target;

    target.auctionRecycler = Utils.findRequiredViewAsType(source, R.id.auction_recycler, "field 'auctionRecycler'", RecyclerView.class);
    target.vSpace = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace'");
    target.frBottowLayout = Utils.findRequiredViewAsType(source, R.id.fr_bottow_layout, "field 'frBottowLayout'", FrameLayout.class);
    target.bottowTopViewTran = Utils.findRequiredView(source, R.id.bottow_top_view_tran, "field 'bottowTopViewTran'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAuctionCarActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.auctionRecycler = null;
    target.vSpace = null;
    target.frBottowLayout = null;
    target.bottowTopViewTran = null;
  }
}
