/*
 * Sets the car-level activity's RecyclerView field from its layout and clears it in unbind, which
 * can run only once.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeCarLevelActivity_ViewBinding implements Unbinder {
  private HomeCarLevelActivity target;

  @UiThread
  public HomeCarLevelActivity_ViewBinding(HomeCarLevelActivity target) {
    // Looks in the decor view, so setContentView must already have run or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCarLevelActivity_ViewBinding(HomeCarLevelActivity target, View source) {
    this.target = target;

    target.rvCarLevel = Utils.findRequiredViewAsType(source, R.id.rv_car_level, "field 'rvCarLevel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarLevelActivity target = this.target;
    // A second call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCarLevel = null;
  }
}
