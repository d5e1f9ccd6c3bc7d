/*
 * Connects MineSellCarManagerActivity to its layout by finding the refresh layout and the list
 * RecyclerView by id. Each view is type-checked and written into the activity's annotated fields.
 * unbind nulls both fields and the target, and a second unbind throws.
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

public class MineSellCarManagerActivity_ViewBinding implements Unbinder {
    private MineSellCarManagerActivity target;

    @UiThread
    public MineSellCarManagerActivity_ViewBinding(MineSellCarManagerActivity target) {
        // Lookups start from the decor view, so setContentView must run before binding.
        // findRequiredViewAsType fails if an id is absent or names a view of another type.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSellCarManagerActivity_ViewBinding(MineSellCarManagerActivity target, View source) {
        this.target = target;

        target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
        target.rvSellCarManager = Utils.findRequiredViewAsType(source, R.id.rv_sell_car_manager, "field 'rvSellCarManager'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSellCarManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefreshLoad = null;
        target.rvSellCarManager = null;
    }
}
