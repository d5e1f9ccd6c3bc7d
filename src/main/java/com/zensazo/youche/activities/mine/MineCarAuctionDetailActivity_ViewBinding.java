/*
 * Attaches the detail activity's three views to its fields from a root view, the window's decor
 * view by default, and routes clicks on the operate bar through a DebouncingOnClickListener to
 * onViewClicked. unbind undoes this once: it nulls the fields and the stored click view after
 * removing the listener, and a second call throws IllegalStateException.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineCarAuctionDetailActivity_ViewBinding implements Unbinder {
  private MineCarAuctionDetailActivity target;

  /**
   * Kept so unbind can still remove the click listener after the target's flOperate field has been
   * nulled.
   */
  private View operateView;

  @UiThread
  public MineCarAuctionDetailActivity_ViewBinding(MineCarAuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCarAuctionDetailActivity_ViewBinding(final MineCarAuctionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvCarAuctionDetail = Utils.findRequiredViewAsType(source, R.id.rv_car_auction_detail, "field 'rvCarAuctionDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_operate, "field 'flOperate' and method 'onViewClicked'");
    target.flOperate = Utils.castView(view, R.id.fl_operate, "field 'flOperate'", FrameLayout.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvOperate = Utils.findRequiredViewAsType(source, R.id.tv_operate, "field 'tvOperate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCarAuctionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what marks the binding as spent for the check above.
    this.target = null;

    target.rvCarAuctionDetail = null;
    target.flOperate = null;
    target.tvOperate = null;

    operateView.setOnClickListener(null);
    operateView = null;
  }
}
