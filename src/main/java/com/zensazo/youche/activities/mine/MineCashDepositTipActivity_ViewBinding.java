/*
 * Attaches the tip activity's toolbar left area and title to its fields from a root view, the
 * decor view by default, and sends debounced taps on the left area to onViewClicked. unbind may
 * run only once: it nulls the target, both fields and the stored view after removing its listener,
 * and a repeat call throws IllegalStateException.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineCashDepositTipActivity_ViewBinding implements Unbinder {
  private MineCashDepositTipActivity target;

  /**
   * Held separately so the listener can still be removed after viewToolbarLeft is nulled.
   */
  private View toolbarLeftView;

  @UiThread
  public MineCashDepositTipActivity_ViewBinding(MineCashDepositTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCashDepositTipActivity_ViewBinding(final MineCashDepositTipActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_toolbar_left, "field 'viewToolbarLeft' and method 'onViewClicked'");
    target.viewToolbarLeft = Utils.castView(view, R.id.view_toolbar_left, "field 'viewToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.viewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.view_toolbar_title, "field 'viewToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCashDepositTipActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarLeft = null;
    target.viewToolbarTitle = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
