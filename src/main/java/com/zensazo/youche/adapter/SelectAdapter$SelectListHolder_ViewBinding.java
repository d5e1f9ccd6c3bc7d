/*
 * Butter Knife binding for SelectAdapter.SelectListHolder: the constructor finds the required
 * tv_name TextView in the item view and stores it in tvName. unbind clears both tvName and the
 * target, and throws IllegalStateException if called twice.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class SelectAdapter$SelectListHolder_ViewBinding implements Unbinder {

  private SelectAdapter.SelectListHolder target;

  @UiThread
  public SelectAdapter$SelectListHolder_ViewBinding(SelectAdapter.SelectListHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAdapter.SelectListHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvName = null;
  }
}
