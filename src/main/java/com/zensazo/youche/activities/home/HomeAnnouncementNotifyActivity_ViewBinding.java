/*
 * Looks up the refresh layout and the list in the given root view and stores them on the activity.
 * unbind clears both fields again, and a second unbind throws.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeAnnouncementNotifyActivity_ViewBinding implements Unbinder {
    private HomeAnnouncementNotifyActivity target;

    @UiThread
    public HomeAnnouncementNotifyActivity_ViewBinding(HomeAnnouncementNotifyActivity target) {
        // Uses the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeAnnouncementNotifyActivity_ViewBinding(HomeAnnouncementNotifyActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a SmartRefreshLayout.
        target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
        target.rvAnnouncementNotify = Utils.findRequiredViewAsType(source, R.id.rv_announcement_notify, "field 'rvAnnouncementNotify'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeAnnouncementNotifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a repeated unbind call fails fast.
        this.target = null;

        target.srlRefreshLoad = null;
        target.rvAnnouncementNotify = null;
    }
}
