/*
 * Binds CarAllParametersActivity's two LinearLayout containers by ID and clears them on unbind.
 * The one-argument constructor searches the activity's decor view. A missing or mistyped view
 * fails with the quoted field name. unbind nulls the stored target first, so a second call throws.
 */
package com.zensazo.youche.activities.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class CarAllParametersActivity_ViewBinding implements Unbinder {
  private CarAllParametersActivity target;

  @UiThread
  public CarAllParametersActivity_ViewBinding(CarAllParametersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarAllParametersActivity_ViewBinding(CarAllParametersActivity target, View source) {
    this.target = target;

    target.llCarInfo = Utils.findRequiredViewAsType(source, R.id.ll_car_info, "field 'llCarInfo'", LinearLayout.class);
    target.llOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_other_info, "field 'llOtherInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAllParametersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; views already added to the containers are left in place.
    target.llCarInfo = null;
    target.llOtherInfo = null;
  }
}
