/*
 * Binds three views of ThirdSelectBrandActivity by ID into its fields and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window. Each lookup fails
 * with the quoted field name if the ID is missing or has the wrong type.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class ThirdSelectBrandActivity_ViewBinding implements Unbinder {
  private ThirdSelectBrandActivity target;

  @UiThread
  public ThirdSelectBrandActivity_ViewBinding(ThirdSelectBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdSelectBrandActivity_ViewBinding(ThirdSelectBrandActivity target, View source) {
    this.target = target;

    target.useRecycler = Utils.findRequiredViewAsType(source, R.id.use_recycler, "field 'useRecycler'", RecyclerView.class);
    target.brandRecycler = Utils.findRequiredViewAsType(source, R.id.brand_recycler, "field 'brandRecycler'", RecyclerView.class);
    target.tv_header_name = Utils.findRequiredViewAsType(source, R.id.tv_header_name, "field 'tv_header_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSelectBrandActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored activity first, so any later unbind fails fast.
    this.target = null;

    target.useRecycler = null;
    target.brandRecycler = null;
    target.tv_header_name = null;
  }
}
