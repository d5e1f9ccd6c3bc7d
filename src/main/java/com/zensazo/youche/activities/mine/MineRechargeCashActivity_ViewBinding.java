/*
 * Connects the recharge screen's payment-method list to its field and sends taps on the confirm
 * view to onViewClicked. The binding keeps the confirm view so unbind can remove its listener.
 * unbind clears both and may run only once.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineRechargeCashActivity_ViewBinding implements Unbinder {
  private MineRechargeCashActivity target;

  /**
   * Retained only so unbind can detach its click listener and drop the reference.
   */
  private View confirmRechargeView;

  @UiThread
  public MineRechargeCashActivity_ViewBinding(MineRechargeCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRechargeCashActivity_ViewBinding(final MineRechargeCashActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvRechargeWays = Utils.findRequiredViewAsType(source, R.id.rv_recharge_ways, "field 'rvRechargeWays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_confirm_recharge, "method 'onViewClicked'");
    confirmRechargeView = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRechargeCashActivity target = this.target;
    // Unbinding twice throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRechargeWays = null;

    confirmRechargeView.setOnClickListener(null);
    confirmRechargeView = null;
  }
}
