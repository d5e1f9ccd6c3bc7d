/*
 * Binds the tab strip and the pager of MineOfferPriceActivity by id. unbind sets both fields back
 * to null, and the activity's callbacks test that to stop working after destruction.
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

public class MineOfferPriceActivity_ViewBinding implements Unbinder {
  private MineOfferPriceActivity target;

  @UiThread
  public MineOfferPriceActivity_ViewBinding(MineOfferPriceActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOfferPriceActivity_ViewBinding(MineOfferPriceActivity target, View source) {
    this.target = target;

    target.ctlTags = Utils.findRequiredViewAsType(source, R.id.ctl_tags, "field 'ctlTags'", CommonTabLayout.class);
    target.vpOfferPrice = Utils.findRequiredViewAsType(source, R.id.vp_offer_price, "field 'vpOfferPrice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOfferPriceActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTags = null;
    target.vpOfferPrice = null;
  }
}
