/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from an inflated view and later
 * clears them, once per binding.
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

public class MineCarAuctionWaitPayFragment_ViewBinding implements Unbinder {
    private MineCarAuctionWaitPayFragment target;

    @UiThread
    public MineCarAuctionWaitPayFragment_ViewBinding(MineCarAuctionWaitPayFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the view or the view has another type, so the
        // layout must contain both.
        target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
        target.srlCarSource = Utils.findRequiredViewAsType(source, R.id.srl_car_source, "field 'srlCarSource'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCarAuctionWaitPayFragment target = this.target;
        // A second unbind throws; target is nulled first so this binding no longer refers to the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCarSource = null;
        target.srlCarSource = null;
    }
}
