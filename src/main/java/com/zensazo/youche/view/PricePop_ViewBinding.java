/*
 * Binds the views of a PricePop layout into the popup's fields and sends clicks on the reset,
 * confirm and space views to the popup's single onViewClicked handler. The constructor has to run
 * once against the inflated layout before the popup uses those fields. unbind undoes both steps:
 * it nulls the popup's view fields and detaches the three click listeners.
 */
package com.zensazo.youche.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class PricePop_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means the bindings were already released.
   */
  private PricePop target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View resetView;
  private View successView;
  private View spaceView;

  @UiThread
  public PricePop_ViewBinding(final PricePop target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted
    // description goes into the message.
    target.priceRecycler = Utils.findRequiredViewAsType(source, R.id.price_recycler, "field 'priceRecycler'", RecyclerView.class);
    target.tvRangePrice = Utils.findRequiredViewAsType(source, R.id.tv_range_price, "field 'tvRangePrice'", TextView.class);
    target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.range_seekbar, "field 'rangeSeekbar'", DoubleSlideSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace' and method 'onViewClicked'");
    // vSpace is declared as a plain View, so it is assigned without a cast.
    target.vSpace = view;
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PricePop target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceRecycler = null;
    target.tvRangePrice = null;
    target.rangeSeekbar = null;
    target.tvReset = null;
    target.tvSuccess = null;
    target.vSpace = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // popup alive.
    resetView.setOnClickListener(null);
    resetView = null;
    successView.setOnClickListener(null);
    successView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
