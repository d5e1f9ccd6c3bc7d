/*
 * Binds the real-name approval result screen's two text views and two image views onto the
 * activity's fields, and clears them again. The one-argument constructor searches from the
 * activity window's decor view. After unbind, the activity no longer holds any of these views.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineRealNameApproveResultActivity_ViewBinding implements Unbinder {
  private MineRealNameApproveResultActivity target;

  @UiThread
  public MineRealNameApproveResultActivity_ViewBinding(MineRealNameApproveResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRealNameApproveResultActivity_ViewBinding(MineRealNameApproveResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_id_card_number, "field 'tvIdCardNumber'", TextView.class);
    target.ivPositive = Utils.findRequiredViewAsType(source, R.id.iv_positive, "field 'ivPositive'", ImageView.class);
    target.ivBehind = Utils.findRequiredViewAsType(source, R.id.iv_behind, "field 'ivBehind'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRealNameApproveResultActivity target = this.target;
    // A second unbind finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealName = null;
    target.tvIdCardNumber = null;
    target.ivPositive = null;
    target.ivBehind = null;
  }
}
