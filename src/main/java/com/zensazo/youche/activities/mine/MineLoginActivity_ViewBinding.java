/*
 * Wires MineLoginActivity's views. The constructor looks up each bound view in the source view and
 * assigns it to the activity's field. It also attaches click listeners to the code label and the
 * login button that forward to onViewClicked. unbind reverses this by nulling those fields and
 * removing both listeners, and it may run only once.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a binding that has already been
   * released.
   */
  private MineLoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from the code label; loginView serves the
   * same purpose for the login button.
   */
  private View getIdentifyCodeView;

  private View loginView;

  @UiThread
  public MineLoginActivity_ViewBinding(MineLoginActivity target) {
    // Uses the window's decor view as the root, so setContentView must have been called before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLoginActivity_ViewBinding(final MineLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so layout changes fail at bind time rather than later.
    target.etInputRecommendNumber = Utils.findRequiredViewAsType(source, R.id.et_input_recommend_number, "field 'etInputRecommendNumber'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onViewClicked'");
    target.tvGetIdentifyCode = Utils.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'", TextView.class);
    getIdentifyCodeView = view;
    // The debouncing listener drops repeat taps that arrive before its posted reset runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumberError = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_error, "field 'tvPhoneNumberError'", TextView.class);
    target.etInputIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_input_identify_code, "field 'etInputIdentifyCode'", EditText.class);
    target.tvIdentifyCodeError = Utils.findRequiredViewAsType(source, R.id.tv_identify_code_error, "field 'tvIdentifyCodeError'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.llLoginTip = Utils.findRequiredViewAsType(source, R.id.ll_login_tip, "field 'llLoginTip'", LinearLayout.class);
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLoginActivity target = this.target;
    // A second unbind throws instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputRecommendNumber = null;
    target.etInputPhone = null;
    target.tvGetIdentifyCode = null;
    target.tvPhoneNumberError = null;
    target.etInputIdentifyCode = null;
    target.tvIdentifyCodeError = null;
    target.btLogin = null;
    target.flLoading = null;
    target.ivLoading = null;
    target.llLoginTip = null;
    target.tvLoginTip = null;

    // Removing the listeners drops their references to the activity; the view references are then
    // cleared as well.
    getIdentifyCodeView.setOnClickListener(null);
    getIdentifyCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
