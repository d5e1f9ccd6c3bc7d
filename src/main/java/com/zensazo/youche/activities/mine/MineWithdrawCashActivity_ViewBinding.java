/*
 * Connects the withdraw screen's fields to the views of its layout and routes four clicks to
 * onViewClicked. The constructor looks up each view by id, stores it in the activity's fields, and
 * keeps the four clickable views in private holders. unbind reverses this, nulling the fields and
 * removing the click listeners. Until unbind runs, the activity's fields point at live views;
 * afterwards they are null, which is why the activity checks them before use.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineWithdrawCashActivity_ViewBinding implements Unbinder {
  private MineWithdrawCashActivity target;

  private View viewNoBindBankCard;

  private View viewSelectedBankCard;

  private View viewWithdrawAll;

  private View viewConfirmWithdraw;

  @UiThread
  public MineWithdrawCashActivity_ViewBinding(MineWithdrawCashActivity target) {
    // Searches from the window's decor view, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWithdrawCashActivity_ViewBinding(final MineWithdrawCashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.fl_no_bind_bank_card, "field 'flNoBindBankCard' and method 'onViewClicked'");
    target.flNoBindBankCard = Utils.castView(view, R.id.fl_no_bind_bank_card, "field 'flNoBindBankCard'", FrameLayout.class);
    viewNoBindBankCard = view;
    // The debouncing listener filters out clicks that come in quick succession, shared across all
    // bound views, so rapid double taps on confirm do not open two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.iv_bank_card, "field 'ivBankCard'", ImageView.class);
    target.tvBankCardName = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_name, "field 'tvBankCardName'", TextView.class);
    target.tvBankCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_number, "field 'tvBankCardNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard' and method 'onViewClicked'");
    target.rlSelectedBankCard = Utils.castView(view, R.id.rl_selected_bank_card, "field 'rlSelectedBankCard'", RelativeLayout.class);
    viewSelectedBankCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoneyCategory = Utils.findRequiredViewAsType(source, R.id.tv_money_category, "field 'tvMoneyCategory'", TextView.class);
    target.etInputWithdrawNumber = Utils.findRequiredViewAsType(source, R.id.et_input_withdraw_number, "field 'etInputWithdrawNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumberWithdrawLeft = Utils.findRequiredViewAsType(source, R.id.tv_number_withdraw_left, "field 'tvNumberWithdrawLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm_withdraw, "field 'btConfirmWithdraw' and method 'onViewClicked'");
    target.btConfirmWithdraw = Utils.castView(view, R.id.bt_confirm_withdraw, "field 'btConfirmWithdraw'", Button.class);
    viewConfirmWithdraw = view;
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
    MineWithdrawCashActivity target = this.target;
    // A second call throws; the target is cleared first so the bound state is marked as gone
    // before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNoBindBankCard = null;
    target.ivBankCard = null;
    target.tvBankCardName = null;
    target.tvBankCardNumber = null;
    target.rlSelectedBankCard = null;
    target.tvMoneyCategory = null;
    target.etInputWithdrawNumber = null;
    target.tvWithdrawAll = null;
    target.tvNumberWithdrawLeft = null;
    target.btConfirmWithdraw = null;

    // Removing the listeners stops the held views from calling back into the activity after it has
    // been unbound.
    viewNoBindBankCard.setOnClickListener(null);
    viewNoBindBankCard = null;
    viewSelectedBankCard.setOnClickListener(null);
    viewSelectedBankCard = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
    viewConfirmWithdraw.setOnClickListener(null);
    viewConfirmWithdraw = null;
  }
}
