/*
 * Binds DetectInfoActivity's tabs and viewpager fields to the views with ids tabs and viewpager,
 * and sets both back to null on unbind. Utils.findRequiredViewAsType fails with an exception if a
 * view is missing or of the wrong type.
 */
package com.zensazo.youche.activities.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zensazo.youche.R;

public class DetectInfoActivity_ViewBinding implements Unbinder {
  private DetectInfoActivity target;

  @UiThread
  public DetectInfoActivity_ViewBinding(DetectInfoActivity target) {
    // Uses the window's decor view as the root, so both ids are searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetectInfoActivity_ViewBinding(DetectInfoActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetectInfoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.viewpager = null;
  }
}
