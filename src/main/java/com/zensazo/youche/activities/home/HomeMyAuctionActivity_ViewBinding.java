/*
 * Links HomeMyAuctionActivity's srlRefreshLoad and rvMyAuction fields to the views with ids
 * srl_refresh_load and rv_my_auction, and sets both back to null on unbind. The activity's fields
 * must not be private so that this class can assign them.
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

public class HomeMyAuctionActivity_ViewBinding implements Unbinder {
  private HomeMyAuctionActivity target;

  @UiThread
  public HomeMyAuctionActivity_ViewBinding(HomeMyAuctionActivity target) {
    // Searches from the decor view, so the activity must have called setContentView before
    // binding; onCreate keeps that order.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyAuctionActivity_ViewBinding(HomeMyAuctionActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.srlRefreshLoad = Utils.findRequiredViewAsType(source, R.id.srl_refresh_load, "field 'srlRefreshLoad'", SmartRefreshLayout.class);
    target.rvMyAuction = Utils.findRequiredViewAsType(source, R.id.rv_my_auction, "field 'rvMyAuction'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyAuctionActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding keeps no
    // reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefreshLoad = null;
    target.rvMyAuction = null;
  }
}
