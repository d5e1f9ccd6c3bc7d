/*
 * Connects the activity's refresh-layout and list fields to their views by id, and clears those
 * fields again on unbind.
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

public class MineFinanceOrderFormActivity_ViewBinding implements Unbinder {

    private MineFinanceOrderFormActivity target;

    @UiThread
    public MineFinanceOrderFormActivity_ViewBinding(MineFinanceOrderFormActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFinanceOrderFormActivity_ViewBinding(MineFinanceOrderFormActivity target, View source) {
        this.target = target;
        // Each lookup is required, so a missing id or a wrong view type fails here with a message
        // naming the field.
        target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
        target.rvFinanceOrderForm = Utils.findRequiredViewAsType(source, R.id.rv_finance_order_form, "field 'rvFinanceOrderForm'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFinanceOrderFormActivity target = this.target;
        // A second unbind throws. The target reference is dropped before the fields are nulled, so
        // afterward the binding holds no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefreshLoad = null;
        target.rvFinanceOrderForm = null;
    }
}
