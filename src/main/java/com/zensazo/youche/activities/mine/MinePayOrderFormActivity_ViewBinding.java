/*
 * Connects MinePayOrderFormActivity's two annotated view fields to the views in its layout and
 * clears them again. The constructor looks both views up by id, and unbind nulls the fields and
 * the stored target, so it may run only once.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zensazo.youche.R;
import com.zensazo.youche.view.SupportClickFragmentViewPager;

public class MinePayOrderFormActivity_ViewBinding implements Unbinder {
  private MinePayOrderFormActivity target;

  /**
   * Searches from the activity window's decor view, so setContentView must already have run.
   */
  @UiThread
  public MinePayOrderFormActivity_ViewBinding(MinePayOrderFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePayOrderFormActivity_ViewBinding(MinePayOrderFormActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time.
    target.ctlTags = Utils.findRequiredViewAsType(source, R.id.ctl_tags, "field 'ctlTags'", CommonTabLayout.class);
    target.vpOrderForm = Utils.findRequiredViewAsType(source, R.id.vp_order_form, "field 'vpOrderForm'", SupportClickFragmentViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePayOrderFormActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctlTags = null;
    target.vpOrderForm = null;
  }
}
