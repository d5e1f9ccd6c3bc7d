/*
 * Binds the recharge result screen's content text view and sends taps on the complete button to
 * onViewClicked, which closes the screen. unbind nulls the text view, removes the button listener
 * and throws if called a second time.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineRechargeCashResultActivity_ViewBinding implements Unbinder {
  private MineRechargeCashResultActivity target;

  /**
   * Kept so that unbind can detach the listener set on the complete button.
   */
  private View completeView;

  @UiThread
  public MineRechargeCashResultActivity_ViewBinding(MineRechargeCashResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRechargeCashResultActivity_ViewBinding(final MineRechargeCashResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onViewClicked'");
    completeView = view;
    // Debounced, so rapid repeated taps on complete reach onViewClicked only once.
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
    MineRechargeCashResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
