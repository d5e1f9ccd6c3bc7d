/*
 * Binds the result screen's toolbar view, result image and text into the activity. A debounced
 * click on the toolbar view goes to onViewClicked(), which closes the screen. unbind reverses this
 * once, and a repeated call throws IllegalStateException.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineAdviceResponseResultActivity_ViewBinding implements Unbinder {
  private MineAdviceResponseResultActivity target;

  /**
   * Kept only so unbind can remove the toolbar view's click listener.
   */
  private View toolbarLeftView;

  @UiThread
  public MineAdviceResponseResultActivity_ViewBinding(MineAdviceResponseResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAdviceResponseResultActivity_ViewBinding(
      final MineAdviceResponseResultActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar view is both bound to a field and wired to the handler; a missing id or a
    // non-LinearLayout view throws here.
    view = Utils.findRequiredView(source, R.id.view_toolbar_left, "field 'viewToolbarLeft' and method 'onViewClicked'");
    target.viewToolbarLeft = Utils.castView(view, R.id.view_toolbar_left, "field 'viewToolbarLeft'", LinearLayout.class);
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivSubmitResult = Utils.findRequiredViewAsType(source, R.id.iv_submit_result, "field 'ivSubmitResult'", ImageView.class);
    target.tvSubmitApply = Utils.findRequiredViewAsType(source, R.id.tv_submit_apply, "field 'tvSubmitApply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdviceResponseResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbarLeft = null;
    target.ivSubmitResult = null;
    target.tvSubmitApply = null;

    // Removing the listener drops its captured reference to the activity, so the view no longer
    // keeps it reachable.
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
