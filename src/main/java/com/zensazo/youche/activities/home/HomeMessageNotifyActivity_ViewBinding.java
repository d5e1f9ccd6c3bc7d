/*
 * Links HomeMessageNotifyActivity's rvMessageNotify field to the view with id rv_message_notify,
 * and sets the field back to null on unbind. The one-argument constructor searches from the
 * activity's decor view.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeMessageNotifyActivity_ViewBinding implements Unbinder {
  private HomeMessageNotifyActivity target;

  @UiThread
  public HomeMessageNotifyActivity_ViewBinding(HomeMessageNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMessageNotifyActivity_ViewBinding(HomeMessageNotifyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks this id or the view is not a RecyclerView.
    target.rvMessageNotify = Utils.findRequiredViewAsType(source, R.id.rv_message_notify, "field 'rvMessageNotify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMessageNotifyActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first so the binding
    // drops its reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageNotify = null;
  }
}
