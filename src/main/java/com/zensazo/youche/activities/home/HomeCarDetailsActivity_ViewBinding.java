/*
 * Sets the car-details activity's RecyclerView field from its layout, and clears it in unbind.
 * unbind may be called once only.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeCarDetailsActivity_ViewBinding implements Unbinder {
  private HomeCarDetailsActivity target;

  @UiThread
  public HomeCarDetailsActivity_ViewBinding(HomeCarDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCarDetailsActivity_ViewBinding(HomeCarDetailsActivity target, View source) {
    this.target = target;

    target.rvCarDetails = Utils.findRequiredViewAsType(source, R.id.rv_car_details, "field 'rvCarDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarDetailsActivity target = this.target;
    // A repeated unbind throws here, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarDetails = null;
  }
}
