/*
 * Binds the views of MineAlertPhoneActivity's layout to its fields and routes clicks on the
 * identify-code text and the modify button to its onViewClicked(View). The constructor looks up
 * each view by id under a root view and attaches the listeners. unbind clears those fields and
 * listeners and may run only once per binding.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineAlertPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private MineAlertPhoneActivity target;

  /**
   * Kept only so unbind can detach the click listener it set on this view.
   */
  private View getIdentifyCodeView;

  private View modifyView;

  @UiThread
  public MineAlertPhoneActivity_ViewBinding(MineAlertPhoneActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAlertPhoneActivity_ViewBinding(final MineAlertPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error message.
    target.tvCurrentPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_current_phone_title, "field 'tvCurrentPhoneTitle'", TextView.class);
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    // Found as a plain View first because the same instance is both stored in the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onViewClicked'");
    target.tvGetIdentifyCode = Utils.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'", TextView.class);
    getIdentifyCodeView = view;
    // The debouncing listener drops a repeated click that arrives before the first one has been
    // handled, so a double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views pass themselves here, so the target's single handler must tell them
        // apart by the view it receives.
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'tvPhoneNumberError'", TextView.class);
    target.etInputIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_identify_code, "field 'etInputIdentifyCode'", EditText.class);
    target.tvIdentifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_identify_code_error, "field 'tvIdentifyCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_modify, "field 'btModify' and method 'onViewClicked'");
    target.btModify = Utils.castView(view, R.id.bt_modify, "field 'btModify'", Button.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAlertPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call fails at the check above instead of running
    // again.
    this.target = null;

    target.tvCurrentPhoneTitle = null;
    target.tvCurrentPhone = null;
    target.etInputPhone = null;
    target.tvGetIdentifyCode = null;
    target.tvPhoneNumberError = null;
    target.etInputIdentifyCode = null;
    target.tvIdentifyCodeError = null;
    target.btModify = null;

    // Removing the listeners releases the anonymous classes that capture the activity, so the
    // views no longer keep it reachable.
    getIdentifyCodeView.setOnClickListener(null);
    getIdentifyCodeView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
