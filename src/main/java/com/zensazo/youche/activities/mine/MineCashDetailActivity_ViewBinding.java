/*
 * Binds the five text views of MineCashDetailActivity to their layout ids through ButterKnife's
 * Utils lookups, and clears those fields again on unbind. The constructor fills the activity's
 * fields in place. unbind may run only once, because the second call finds target null and throws.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineCashDetailActivity_ViewBinding implements Unbinder {
  private MineCashDetailActivity target;

  @UiThread
  public MineCashDetailActivity_ViewBinding(MineCashDetailActivity target) {
    // Uses the window's decor view as the search root, so each id must exist somewhere in the
    // activity's inflated content or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCashDetailActivity_ViewBinding(MineCashDetailActivity target, View source) {
    this.target = target;

    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMoneyAmount = Utils.findRequiredViewAsType(source, R.id.tv_money_amount, "field 'tvMoneyAmount'", TextView.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_pay_mode, "field 'tvPayMode'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCashDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSerialNumber = null;
    target.tvStatus = null;
    target.tvMoneyAmount = null;
    target.tvPayMode = null;
    target.tvTime = null;
  }
}
