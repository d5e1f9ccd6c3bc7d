/*
 * Wires HomeStoreSearchDetailActivity's views into its fields by id and routes clicks on the
 * message, phone, route and location-reset views to its onViewClicked. Those four views are also
 * kept here, so unbind can detach their listeners as well as null the activity's fields. Every
 * lookup is required, so a view missing from the layout or of another type fails at bind time.
 * Unbind may run only once.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zensazo.youche.R;

public class HomeStoreSearchDetailActivity_ViewBinding implements Unbinder {
  private HomeStoreSearchDetailActivity target;

  /**
   * These are the views that hold click listeners, remembered only so unbind can clear those
   * listeners.
   */
  private View tvMsg02Click;
  private View tvStorePhoneClick;
  private View btStoreRouteClick;
  private View ibLocResetClick;

  @UiThread
  public HomeStoreSearchDetailActivity_ViewBinding(HomeStoreSearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeStoreSearchDetailActivity_ViewBinding(HomeStoreSearchDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.llStoreDetail = Utils.findRequiredViewAsType(source, R.id.ll_store_detail, "field 'llStoreDetail'", FrameLayout.class);
    target.mvTest = Utils.findRequiredViewAsType(source, R.id.mv_test, "field 'mvTest'", MapView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvMsg01 = Utils.findRequiredViewAsType(source, R.id.tv_msg_01, "field 'tvMsg01'", TextView.class);
    target.tvStoreLocation = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tvStoreLocation'", TextView.class);
    // The description string names both the field and the method, and it is used in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_msg_02, "field 'tvMsg02' and method 'onViewClicked'");
    target.tvMsg02 = Utils.castView(view, R.id.tv_msg_02, "field 'tvMsg02'", TextView.class);
    tvMsg02Click = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its re-enable task
    // runs on the main thread. It then forwards the view to onViewClicked, which switches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone' and method 'onViewClicked'");
    target.tvStorePhone = Utils.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'", TextView.class);
    tvStorePhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_store_route, "field 'btStoreRoute' and method 'onViewClicked'");
    target.btStoreRoute = Utils.castView(view, R.id.bt_store_route, "field 'btStoreRoute'", Button.class);
    btStoreRouteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_loc_reset, "field 'ibLocReset' and method 'onViewClicked'");
    target.ibLocReset = Utils.castView(view, R.id.ib_loc_reset, "field 'ibLocReset'", ImageButton.class);
    ibLocResetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The loading overlay and its image are bound like the other fields; initData reads
    // ivLoading's drawable right after binding.
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeStoreSearchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw above instead of repeating the work.
    this.target = null;

    target.llStoreDetail = null;
    // The activity's onDestroy calls mvTest.onDestroy before unbind, because this line nulls
    // mvTest.
    target.mvTest = null;
    target.tvStoreName = null;
    target.tvMsg01 = null;
    target.tvStoreLocation = null;
    target.tvMsg02 = null;
    target.tvStorePhone = null;
    target.btStoreRoute = null;
    target.ibLocReset = null;
    target.flLoading = null;
    target.ivLoading = null;

    // Removing the listeners drops the references to the activity that the views hold through the
    // anonymous listeners.
    tvMsg02Click.setOnClickListener(null);
    tvMsg02Click = null;
    tvStorePhoneClick.setOnClickListener(null);
    tvStorePhoneClick = null;
    btStoreRouteClick.setOnClickListener(null);
    btStoreRouteClick = null;
    ibLocResetClick.setOnClickListener(null);
    ibLocResetClick = null;
  }
}
