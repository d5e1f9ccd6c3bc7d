/*
 * Binds only the complete button of the result screen and sets no fields; its click calls
 * onViewClicked with no argument.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineWithdrawCashResultActivity_ViewBinding implements Unbinder {
  private MineWithdrawCashResultActivity target;

  private View viewComplete;

  @UiThread
  public MineWithdrawCashResultActivity_ViewBinding(MineWithdrawCashResultActivity target) {
    // Searches from the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWithdrawCashResultActivity_ViewBinding(final MineWithdrawCashResultActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onViewClicked'");
    viewComplete = view;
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
    // Unbinding twice throws; the target is cleared before the listener is removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the button from reaching the finished activity.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
