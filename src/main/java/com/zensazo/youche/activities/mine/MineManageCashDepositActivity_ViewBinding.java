/*
 * Binds the cash-deposit screen's views to fields of MineManageCashDepositActivity and sends
 * clicks on the tip icon and both buttons to the activity's single onViewClicked handler. The
 * constructor looks up each view by id inside the source view and fails at once if a view is
 * missing or has the wrong type. The three clickable views are also kept in this object, so unbind
 * can detach their listeners after it has released the target.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineManageCashDepositActivity_ViewBinding implements Unbinder {
  private MineManageCashDepositActivity target;

  private View ivCashDepositTipView;

  private View btWithdrawCashView;

  private View btRechargeView;

  @UiThread
  public MineManageCashDepositActivity_ViewBinding(MineManageCashDepositActivity target) {
    // Searches the window's whole decor view, so this constructor only works after setContentView
    // has inflated the layout that holds these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineManageCashDepositActivity_ViewBinding(final MineManageCashDepositActivity target,
                                                   View source) {
    this.target = target;

    View view;
    target.tvCashDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_cash_deposit_title, "field 'tvCashDepositTitle'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent, and the description
    // string says which field and method needed the view.
    view = Utils.findRequiredView(source, R.id.iv_cash_deposit_tip, "field 'ivCashDepositTip' and method 'onViewClicked'");
    target.ivCashDepositTip = Utils.castView(view, R.id.iv_cash_deposit_tip, "field 'ivCashDepositTip'", ImageView.class);
    // Kept here because unbind nulls the target's field before it clears the listener.
    ivCashDepositTipView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. All three listeners pass the
    // clicked view to the same handler, which can tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCashDeposit = Utils.findRequiredViewAsType(source, R.id.tv_cash_deposit, "field 'tvCashDeposit'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvFreezingCash = Utils.findRequiredViewAsType(source, R.id.tv_freezing_cash, "field 'tvFreezingCash'", TextView.class);
    target.tvWithdrawCash = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_cash, "field 'tvWithdrawCash'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_withdraw_cash, "field 'btWithdrawCash' and method 'onViewClicked'");
    target.btWithdrawCash = Utils.castView(view, R.id.bt_withdraw_cash, "field 'btWithdrawCash'", Button.class);
    btWithdrawCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_recharge, "field 'btRecharge' and method 'onViewClicked'");
    target.btRecharge = Utils.castView(view, R.id.bt_recharge, "field 'btRecharge'", Button.class);
    btRechargeView = view;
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
    MineManageCashDepositActivity target = this.target;
    // A second unbind on the same binding ends here, because the line below already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCashDepositTitle = null;
    target.ivCashDepositTip = null;
    target.tvCashDeposit = null;
    target.rlHead = null;
    target.tvFreezingCash = null;
    target.tvWithdrawCash = null;
    target.btWithdrawCash = null;
    target.btRecharge = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity, so
    // the views no longer keep it alive.
    ivCashDepositTipView.setOnClickListener(null);
    ivCashDepositTipView = null;
    btWithdrawCashView.setOnClickListener(null);
    btWithdrawCashView = null;
    btRechargeView.setOnClickListener(null);
    btRechargeView = null;
  }
}
