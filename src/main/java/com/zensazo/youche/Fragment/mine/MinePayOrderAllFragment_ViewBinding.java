/*
 * Finds the pay-order fragment's list and refresh layout by id in the inflated root and stores
 * them into its fields. unbind nulls both again and throws if called a second time; the fragment's
 * onDestroyView relies on this to drop its view references.
 */
package com.zensazo.youche.Fragment.mine;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MinePayOrderAllFragment_ViewBinding implements Unbinder {
    private MinePayOrderAllFragment target;

    @UiThread
    public MinePayOrderAllFragment_ViewBinding(MinePayOrderAllFragment target, View source) {
        this.target = target;

        // Both lookups are required: a missing id or a wrong view type makes the library throw
        // here.
        target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
        target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MinePayOrderAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCarSource = null;
        target.srlCarSource = null;
    }
}
