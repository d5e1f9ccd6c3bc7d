/*
 * Binds the add-bank-card screen's views into the activity's fields and sends clicks on six of
 * them to the activity's single onViewClicked(View) handler. The constructor looks up each view by
 * id inside a source view, which is the window's decor view by default. A missing view or a view
 * of the wrong class throws at bind time instead of failing later. It also keeps a reference to
 * every clickable view so that unbind can detach their listeners. unbind works once: it clears the
 * activity's fields and listeners, and a second call throws IllegalStateException.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineAddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; null means the bindings are already cleared, which is what unbind
   * checks first.
   */
  private MineAddBankCardActivity target;

  /**
   * This field and the five below exist only so unbind can remove click listeners; each is set in
   * the constructor and nulled in unbind.
   */
  private View cameraIdentifyView;

  private View openAccountCityView;

  private View getIdentifyCodeView;

  private View getVoiceIdentifyCodeView;

  private View addView;

  private View repaymentAgreementView;

  @UiThread
  public MineAddBankCardActivity_ViewBinding(MineAddBankCardActivity target) {
    // Binds against the decor view, so the activity's content view must already be set, or every
    // required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddBankCardActivity_ViewBinding(final MineAddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not the given class; the
    // quoted text names the field in that error message.
    target.llAddBankCard = Utils.findRequiredViewAsType(source, R.id.ll_add_bank_card, "field 'llAddBankCard'", LinearLayout.class);
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.et_owner_name, "field 'etOwnerName'", EditText.class);
    target.bankCardNumberTitle = Utils.findRequiredViewAsType(source, R.id.bank_card_number_title, "field 'bankCardNumberTitle'", TextView.class);
    target.etInputBankCardNumber = Utils.findRequiredViewAsType(source, R.id.et_input_bank_card_number, "field 'etInputBankCardNumber'", EditText.class);
    // Clickable views are fetched untyped first, so the same View can be cast into the field and
    // also kept in cameraIdentifyView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_camera_identify, "field 'ivCameraIdentify' and method 'onViewClicked'");
    target.ivCameraIdentify = Utils.castView(view, R.id.iv_camera_identify, "field 'ivCameraIdentify'", ImageView.class);
    cameraIdentifyView = view;
    // The debouncing listener drops a second click that arrives before the main thread re-enables
    // clicks, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners pass the clicked view through, so the activity must tell them apart by
        // view id.
        target.onViewClicked(v);
      }
    });
    target.bankCardNameTitle = Utils.findRequiredViewAsType(source, R.id.bank_card_name_title, "field 'bankCardNameTitle'", TextView.class);
    target.etInputBankCardName = Utils.findRequiredViewAsType(source, R.id.et_input_bank_card_name, "field 'etInputBankCardName'", EditText.class);
    target.tvOpenAccountCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_open_account_city_title, "field 'tvOpenAccountCityTitle'", TextView.class);
    target.tvOpenAccountCity = Utils.findRequiredViewAsType(source, R.id.tv_open_account_city, "field 'tvOpenAccountCity'", TextView.class);
    // The listener is on the whole city row, not only on its text view, so a tap anywhere on the
    // row counts.
    view = Utils.findRequiredView(source, R.id.rl_open_account_city, "field 'rlOpenAccountCity' and method 'onViewClicked'");
    target.rlOpenAccountCity = Utils.castView(view, R.id.rl_open_account_city, "field 'rlOpenAccountCity'", RelativeLayout.class);
    openAccountCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMobilePhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobile_phone_title, "field 'tvMobilePhoneTitle'", TextView.class);
    target.etInputPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_input_phone_number, "field 'etInputPhoneNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode' and method 'onViewClicked'");
    target.tvGetIdentifyCode = Utils.castView(view, R.id.tv_get_identify_code, "field 'tvGetIdentifyCode'", TextView.class);
    getIdentifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdentifyCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_identify_code_title, "field 'tvIdentifyCodeTitle'", TextView.class);
    target.etShortMessageIdentifyCode = Utils.findRequiredViewAsType(source, R.id.et_short_message_identify_code, "field 'etShortMessageIdentifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_voice_identify_code, "field 'tvGetVoiceIdentifyCode' and method 'onViewClicked'");
    target.tvGetVoiceIdentifyCode = Utils.castView(view, R.id.tv_get_voice_identify_code, "field 'tvGetVoiceIdentifyCode'", TextView.class);
    getVoiceIdentifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add button follows the same pattern; its click goes to the same shared handler as the
    // other five.
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_repayment_agreement, "field 'tvRepaymentAgreement' and method 'onViewClicked'");
    target.tvRepaymentAgreement = Utils.castView(view, R.id.tv_repayment_agreement, "field 'tvRepaymentAgreement'", TextView.class);
    repaymentAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The checkbox is bound as a field only, with no click listener attached here.
    target.cbIsRead = Utils.findRequiredViewAsType(source, R.id.cb_is_read, "field 'cbIsRead'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes any repeated unbind hit the null
    // check and throw.
    MineAddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; touching any of them after
    // unbind throws NullPointerException.
    target.llAddBankCard = null;
    target.etOwnerName = null;
    target.bankCardNumberTitle = null;
    target.etInputBankCardNumber = null;
    target.ivCameraIdentify = null;
    target.bankCardNameTitle = null;
    target.etInputBankCardName = null;
    target.tvOpenAccountCityTitle = null;
    target.tvOpenAccountCity = null;
    target.rlOpenAccountCity = null;
    target.tvMobilePhoneTitle = null;
    target.etInputPhoneNumber = null;
    target.tvGetIdentifyCode = null;
    target.tvIdentifyCodeTitle = null;
    target.etShortMessageIdentifyCode = null;
    target.tvGetVoiceIdentifyCode = null;
    target.btAdd = null;
    target.tvRepaymentAgreement = null;
    target.cbIsRead = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the destroyed activity reachable.
    cameraIdentifyView.setOnClickListener(null);
    cameraIdentifyView = null;
    openAccountCityView.setOnClickListener(null);
    openAccountCityView = null;
    getIdentifyCodeView.setOnClickListener(null);
    getIdentifyCodeView = null;
    getVoiceIdentifyCodeView.setOnClickListener(null);
    getVoiceIdentifyCodeView = null;
    addView.setOnClickListener(null);
    addView = null;
    repaymentAgreementView.setOnClickListener(null);
    repaymentAgreementView = null;
  }
}
