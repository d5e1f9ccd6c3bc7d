/*
 * Connects MineBindClientManagerResultAcvitiy's result image, text and complete button to its
 * fields and forwards clicks on complete to its no-argument onViewClicked. A required lookup
 * throws when its id is missing. unbind undoes the fields and the listener, and only once.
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

public class MineBindClientManagerResultAcvitiy_ViewBinding implements Unbinder {
  private MineBindClientManagerResultAcvitiy target;

  /**
   * Saved so unbind can clear the listener it set.
   */
  private View completeView;

  @UiThread
  public MineBindClientManagerResultAcvitiy_ViewBinding(
      MineBindClientManagerResultAcvitiy target) {
    // The decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBindClientManagerResultAcvitiy_ViewBinding(
      final MineBindClientManagerResultAcvitiy target, View source) {
    this.target = target;

    View view;
    target.ivBindResult = Utils.findRequiredViewAsType(source, R.id.iv_bind_result, "field 'ivBindResult'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found untyped first so the same view is both stored and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onViewClicked'");
    target.btComplete = Utils.castView(view, R.id.bt_complete, "field 'btComplete'", Button.class);
    completeView = view;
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
    MineBindClientManagerResultAcvitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first turns a repeat call into an IllegalStateException.
    this.target = null;

    target.ivBindResult = null;
    target.tvContent = null;
    target.btComplete = null;

    // Removing the listener releases the activity it captured.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
