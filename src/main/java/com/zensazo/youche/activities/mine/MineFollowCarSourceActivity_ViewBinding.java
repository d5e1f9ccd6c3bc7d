/*
 * Looks up the follow-list activity's refresh-layout and list views by id, assigns them to its
 * fields, and nulls those fields on unbind.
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

public class MineFollowCarSourceActivity_ViewBinding implements Unbinder {

    private MineFollowCarSourceActivity target;

    @UiThread
    public MineFollowCarSourceActivity_ViewBinding(MineFollowCarSourceActivity target) {
        // Uses the window's decor view as the root of the search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineFollowCarSourceActivity_ViewBinding(MineFollowCarSourceActivity target, View source) {
        this.target = target;
        // These are required lookups, so a missing view or a wrong type fails at bind time with a
        // message naming the field.
        target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
        target.rvCarSource = Utils.findRequiredViewAsType(source, R.id.rv_car_source, "field 'rvCarSource'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFollowCarSourceActivity target = this.target;
        // Unbinding twice throws. Because target is nulled first, the binding keeps no reference
        // to the activity after the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srlRefreshLoad = null;
        target.rvCarSource = null;
    }
}
