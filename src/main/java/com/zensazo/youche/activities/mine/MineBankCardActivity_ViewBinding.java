/*
 * Looks up MineBankCardActivity's refresh layout and card list by id and assigns them to its
 * fields; it attaches no listeners. unbind nulls both fields and throws if the binding was already
 * cleared.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineBankCardActivity_ViewBinding implements Unbinder {
  private MineBankCardActivity target;

  @UiThread
  public MineBankCardActivity_ViewBinding(MineBankCardActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBankCardActivity_ViewBinding(MineBankCardActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or has another view type, naming the field in the message.
    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'rvBankCardList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind fail at the check above.
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvBankCardList = null;
  }
}
