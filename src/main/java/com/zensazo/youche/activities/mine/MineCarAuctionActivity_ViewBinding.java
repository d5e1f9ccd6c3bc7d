/*
 * Finds the tab layout and the pager in the activity's view tree and stores them in its fields.
 * unbind clears both fields and refuses to run a second time.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zensazo.youche.R;

public class MineCarAuctionActivity_ViewBinding implements Unbinder {
    private MineCarAuctionActivity activity;

    @UiThread
    public MineCarAuctionActivity_ViewBinding(MineCarAuctionActivity activity) {
        // With no root given, the window's decor view is searched.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MineCarAuctionActivity_ViewBinding(MineCarAuctionActivity activity, View source) {
        this.activity = activity;

        activity.ctlTags = Utils.findRequiredViewAsType(source, R.id.ctl_tags, "field 'ctlTags'", CommonTabLayout.class);
        activity.vpCarAuction = Utils.findRequiredViewAsType(source, R.id.vp_car_auction, "field 'vpCarAuction'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MineCarAuctionActivity target = activity;
        // The activity reference is cleared on the first unbind, so a second call throws rather
        // than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.ctlTags = null;
        target.vpCarAuction = null;

    }
}
