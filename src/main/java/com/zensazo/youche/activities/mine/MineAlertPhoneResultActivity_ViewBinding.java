/*
 * Connects MineAlertPhoneResultActivity's image, text and complete button to its fields and sends
 * complete-button clicks to its no-argument onViewClicked. A lookup throws when a required id is
 * absent. unbind reverses the wiring and must be called at most once.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineAlertPhoneResultActivity_ViewBinding implements Unbinder {
  private MineAlertPhoneResultActivity target;

  /**
   * Stored so unbind can remove the listener from the same view.
   */
  private View completeView;

  @UiThread
  public MineAlertPhoneResultActivity_ViewBinding(MineAlertPhoneResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAlertPhoneResultActivity_ViewBinding(final MineAlertPhoneResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivAlertResult = Utils.findRequiredViewAsType(source, R.id.iv_alert_result, "field 'ivAlertResult'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Looked up untyped so one instance can receive both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onViewClicked'");
    target.btComplete = Utils.castView(view, R.id.bt_complete, "field 'btComplete'", Button.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target handler takes no view, since this is the only clickable view wired here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlertPhoneResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes any repeat call hit the IllegalStateException above.
    this.target = null;

    target.ivAlertResult = null;
    target.tvContent = null;
    target.btComplete = null;

    // Detaching the listener drops its captured reference to the activity.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
