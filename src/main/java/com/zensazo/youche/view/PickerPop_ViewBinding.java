/*
 * Looks up, by id in the inflated layout, each view PickerPop declares as bound, stores it in the
 * matching package-private field, and routes taps on the reset, confirm and backdrop views to
 * PickerPop.onViewClicked. The three click views are also kept here, so unbind can detach their
 * listeners after nulling the target's fields.
 */
package com.zensazo.youche.view;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class PickerPop_ViewBinding implements Unbinder {
  private PickerPop target;

  private View tvResetView;

  private View tvSuccessView;

  private View vSpaceView;

  /**
   * ButterKnife's required lookups throw when an id is missing or the view has the wrong type, so
   * the layout must contain all seven ids.
   */
  @UiThread
  public PickerPop_ViewBinding(final PickerPop target, View source) {
    this.target = target;

    View view;
    target.staticRecycler = Utils.findRequiredViewAsType(source, R.id.static_recycler, "field 'staticRecycler'", RecyclerView.class);
    target.rangeSeekbar = Utils.findRequiredViewAsType(source, R.id.range_seekbar, "field 'rangeSeekbar'", DoubleSlideSeekBar.class);
    target.auctionStatusRecycler = Utils.findRequiredViewAsType(source, R.id.auction_status_recycler, "field 'auctionStatusRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // A debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'tvSuccess' and method 'onViewClicked'");
    target.tvSuccess = Utils.castView(view, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_space, "field 'vSpace' and method 'onViewClicked'");
    // vSpace is declared as a plain View, so no cast is needed.
    target.vSpace = view;
    vSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCarAge = Utils.findRequiredViewAsType(source, R.id.tv_car_age, "field 'tvCarAge'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Removing the click listeners drops the
   * references the anonymous listeners hold to target.
   */
  @Override
  @CallSuper
  public void unbind() {
    PickerPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.staticRecycler = null;
    target.rangeSeekbar = null;
    target.auctionStatusRecycler = null;
    target.tvReset = null;
    target.tvSuccess = null;
    target.vSpace = null;
    target.tvCarAge = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
    vSpaceView.setOnClickListener(null);
    vSpaceView = null;
  }
}
