/*
 * Fills MainActivity's four tab view fields by looking up their ids under a root view, and clears
 * them again in unbind.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.zensazo.youche.view.TabIconView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TabIconView, naming
    // the field in the message.
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.ac_main_tab_home, "field 'mTabHome'", TabIconView.class);
    target.mTabAuction = Utils.findRequiredViewAsType(source, R.id.ac_main_tab_auction, "field 'mTabAuction'", TabIconView.class);
    target.mTabSellCar = Utils.findRequiredViewAsType(source, R.id.ac_main_tab_sell_car, "field 'mTabSellCar'", TabIconView.class);
    target.mTabMine = Utils.findRequiredViewAsType(source, R.id.ac_main_tab_mine, "field 'mTabMine'", TabIconView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabHome = null;
    target.mTabAuction = null;
    target.mTabSellCar = null;
    target.mTabMine = null;
  }
}
