/*
 * Finds the tip, name, name row, work-code input, error text and bind button of
 * MineBindClientManagerActivity by id and assigns them to its fields. It attaches a click listener
 * that calls the activity's no-argument onViewClicked. A missing or mistyped view makes the
 * constructor throw, and unbind nulls the fields, detaches the listener and refuses a second call.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineBindClientManagerActivity_ViewBinding implements Unbinder {
  private MineBindClientManagerActivity target;

  /**
   * Kept so unbind can remove the listener from the bind button.
   */
  private View goBindView;

  @UiThread
  public MineBindClientManagerActivity_ViewBinding(MineBindClientManagerActivity target) {
    // Searches from the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBindClientManagerActivity_ViewBinding(final MineBindClientManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.etWorkCode = Utils.findRequiredViewAsType(source, R.id.et_work_code, "field 'etWorkCode'", EditText.class);
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_error_tip, "field 'tvErrorTip'", TextView.class);
    // The untyped lookup lets the same view be cast into btGoBindd and also given the listener.
    view = Utils.findRequiredView(source, R.id.bt_go_bindd, "field 'btGoBindd' and method 'onViewClicked'");
    target.btGoBindd = Utils.castView(view, R.id.bt_go_bindd, "field 'btGoBindd'", Button.class);
    goBindView = view;
    // The debouncing listener ignores a repeat click that comes before the first is handled, so a
    // double tap does not open the result screen twice.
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
    MineBindClientManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeat call fails the null check.
    this.target = null;

    target.tvBindTip = null;
    target.tvName = null;
    target.rlName = null;
    target.etWorkCode = null;
    target.tvErrorTip = null;
    target.btGoBindd = null;

    // Removing the listener drops its reference to the captured activity.
    goBindView.setOnClickListener(null);
    goBindView = null;
  }
}
