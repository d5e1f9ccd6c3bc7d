/*
 * Fills the assessment-detail activity's view fields from a layout and sends taps on four views to
 * the activity's single onViewClicked method. The constructor looks up each view by id under a
 * source view, casts it to the field's type and stores it in the activity. It also keeps the four
 * clickable views in its own fields so that unbind can remove their listeners. unbind nulls every
 * field it set. It is meant to run once, and a second call throws.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zensazo.youche.R;

public class HomeCarAssessDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null in unbind, and that null is how a
   * repeated unbind is detected.
   */
  private HomeCarAssessDetailActivity target;

  /**
   * The same view as flLookMore, kept here only so unbind can detach its click listener after the
   * activity's field has been cleared.
   */
  private View viewLookMore;

  /**
   * The finance-apply view has no field in the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View viewFinanceApply;

  private View viewGoBuyCar;

  private View viewGoSellCar;

  @UiThread
  public HomeCarAssessDetailActivity_ViewBinding(HomeCarAssessDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCarAssessDetailActivity_ViewBinding(final HomeCarAssessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class. The
    // quoted text names the field in that error.
    target.llCarAssessDetail = Utils.findRequiredViewAsType(source, R.id.ll_car_assess_detail, "field 'llCarAssessDetail'", LinearLayout.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvLocCity = Utils.findRequiredViewAsType(source, R.id.tv_loc_city, "field 'tvLocCity'", TextView.class);
    target.tvProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'tvProductionDate'", TextView.class);
    target.tvRunMileage = Utils.findRequiredViewAsType(source, R.id.tv_run_mileage, "field 'tvRunMileage'", TextView.class);
    target.tvLetStandard = Utils.findRequiredViewAsType(source, R.id.tv_let_standard, "field 'tvLetStandard'", TextView.class);
    // This view is both a field and a click target. It is fetched as a plain View, and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.fl_look_more, "field 'flLookMore' and method 'onViewClicked'");
    target.flLookMore = Utils.castView(view, R.id.fl_look_more, "field 'flLookMore'", FrameLayout.class);
    viewLookMore = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, so the activity has to tell them apart by the
        // id of v.
        target.onViewClicked(v);
      }
    });
    target.tvNewCarGuidePrice = Utils.findRequiredViewAsType(source, R.id.tv_new_car_guide_price, "field 'tvNewCarGuidePrice'", TextView.class);
    target.tvCarStatus01 = Utils.findRequiredViewAsType(source, R.id.tv_car_status_01, "field 'tvCarStatus01'", TextView.class);
    target.tvBuyPrice01 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_01, "field 'tvBuyPrice01'", TextView.class);
    target.tvSellPrice01 = Utils.findRequiredViewAsType(source, R.id.tv_sell_price_01, "field 'tvSellPrice01'", TextView.class);
    target.tvCarStatus02 = Utils.findRequiredViewAsType(source, R.id.tv_car_status_02, "field 'tvCarStatus02'", TextView.class);
    target.tvBuyPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_02, "field 'tvBuyPrice02'", TextView.class);
    target.tvSellPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_sell_price_02, "field 'tvSellPrice02'", TextView.class);
    target.tvCarStatus03 = Utils.findRequiredViewAsType(source, R.id.tv_car_status_03, "field 'tvCarStatus03'", TextView.class);
    target.tvBuyPrice03 = Utils.findRequiredViewAsType(source, R.id.tv_buy_price_03, "field 'tvBuyPrice03'", TextView.class);
    target.tvSellPrice03 = Utils.findRequiredViewAsType(source, R.id.tv_sell_price_03, "field 'tvSellPrice03'", TextView.class);
    target.tvPriceTrentAnalyse = Utils.findRequiredViewAsType(source, R.id.tv_price_trent_analyse, "field 'tvPriceTrentAnalyse'", TextView.class);
    target.rbFutureTrend = Utils.findRequiredViewAsType(source, R.id.rb_future_trend, "field 'rbFutureTrend'", RadioButton.class);
    target.rbHistoryTrend = Utils.findRequiredViewAsType(source, R.id.rb_history_trend, "field 'rbHistoryTrend'", RadioButton.class);
    target.rgTrend = Utils.findRequiredViewAsType(source, R.id.rg_trend, "field 'rgTrend'", RadioGroup.class);
    target.lcPriceTrend = Utils.findRequiredViewAsType(source, R.id.lc_price_trend, "field 'lcPriceTrend'", LineChart.class);
    target.tvLocCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_loc_city_title, "field 'tvLocCityTitle'", TextView.class);
    target.tvProductionDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_production_date_title, "field 'tvProductionDateTitle'", TextView.class);
    target.tvRunMileageTitle = Utils.findRequiredViewAsType(source, R.id.tv_run_mileage_title, "field 'tvRunMileageTitle'", TextView.class);
    target.tvLetStandardTitle = Utils.findRequiredViewAsType(source, R.id.tv_let_standard_title, "field 'tvLetStandardTitle'", TextView.class);
    target.llOperate = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'llOperate'", LinearLayout.class);
    // Only a listener is attached here. There is no activity field for this view, so no cast is
    // needed.
    view = Utils.findRequiredView(source, R.id.tv_finance_apply, "method 'onViewClicked'");
    viewFinanceApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_buy_car, "method 'onViewClicked'");
    viewGoBuyCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_sell_car, "method 'onViewClicked'");
    viewGoSellCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCarAssessDetailActivity target = this.target;
    // A second unbind call, or one after the target was cleared, fails here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees null and throws.
    this.target = null;

    target.llCarAssessDetail = null;
    target.tvCarName = null;
    target.tvLocCity = null;
    target.tvProductionDate = null;
    target.tvRunMileage = null;
    target.tvLetStandard = null;
    target.flLookMore = null;
    target.tvNewCarGuidePrice = null;
    target.tvCarStatus01 = null;
    target.tvBuyPrice01 = null;
    target.tvSellPrice01 = null;
    target.tvCarStatus02 = null;
    target.tvBuyPrice02 = null;
    target.tvSellPrice02 = null;
    target.tvCarStatus03 = null;
    target.tvBuyPrice03 = null;
    target.tvSellPrice03 = null;
    target.tvPriceTrentAnalyse = null;
    target.rbFutureTrend = null;
    target.rbHistoryTrend = null;
    target.rgTrend = null;
    target.lcPriceTrend = null;
    target.tvLocCityTitle = null;
    target.tvProductionDateTitle = null;
    target.tvRunMileageTitle = null;
    target.tvLetStandardTitle = null;
    target.llOperate = null;

    // The listeners are removed so the views no longer hold the anonymous classes that reference
    // the activity.
    viewLookMore.setOnClickListener(null);
    viewLookMore = null;
    viewFinanceApply.setOnClickListener(null);
    viewFinanceApply = null;
    viewGoBuyCar.setOnClickListener(null);
    viewGoBuyCar = null;
    viewGoSellCar.setOnClickListener(null);
    viewGoSellCar = null;
  }
}
