/*
 * Fills the two TextView fields of an AuctionSearchAdapter.CarListHolder from its row view and
 * nulls them again on unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.zensazo.youche.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class AuctionSearchAdapter$CarListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that is how a second unbind call is detected
   * and rejected.
   */
  private AuctionSearchAdapter.CarListHolder target;

  @UiThread
  public AuctionSearchAdapter$CarListHolder_ViewBinding(AuctionSearchAdapter.CarListHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionSearchAdapter.CarListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_close = null;
  }
}
