/*
 * Assigns the single name TextView of a PriceSelectAdapter.SelectListHolder from its row and
 * clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class PriceSelectAdapter$SelectListHolder_ViewBinding implements Unbinder {
  private PriceSelectAdapter.SelectListHolder target;

  @UiThread
  public PriceSelectAdapter$SelectListHolder_ViewBinding(PriceSelectAdapter.SelectListHolder target,
      View source) {
    this.target = target;

    // tvName comes from id tv_name; a missing or non-TextView view fails here with an error naming
    // the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceSelectAdapter.SelectListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
