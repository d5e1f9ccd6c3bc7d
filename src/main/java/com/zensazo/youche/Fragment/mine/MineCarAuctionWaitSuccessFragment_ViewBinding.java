/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from an inflated view and clears
 * them again, once per binding.
 */
package com.zensazo.youche.Fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineCarAuctionWaitSuccessFragment_ViewBinding implements Unbinder {
    private MineCarAuctionWaitSuccessFragment target;

    @UiThread
    public MineCarAuctionWaitSuccessFragment_ViewBinding(MineCarAuctionWaitSuccessFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the view or the view is of another type, so
        // the layout must hold both ids.
        target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
        target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCarAuctionWaitSuccessFragment target = this.target;
        // Calling unbind twice throws; target is cleared before the fields so the binding drops
        // its reference to the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCarSource = null;
        target.srlCarSource = null;
    }
}
