/*
 * Butter Knife binding for ThirdBrandUseAdapter.SelectListHolder: the constructor looks up the
 * required tv_name TextView in the item view and stores it in tvName. unbind nulls that field and
 * the target, and throws IllegalStateException on a second call.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class ThirdBrandUseAdapter$SelectListHolder_ViewBinding implements Unbinder {

  private ThirdBrandUseAdapter.SelectListHolder target;

  @UiThread
  public ThirdBrandUseAdapter$SelectListHolder_ViewBinding(ThirdBrandUseAdapter.SelectListHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdBrandUseAdapter.SelectListHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvName = null;
  }
}
