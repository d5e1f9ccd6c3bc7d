/*
 * Connects SellCarFragment's annotated view fields to the views in its inflated layout and sends
 * clicks on eleven of them to onViewClicked. The constructor looks up each id in the source view,
 * fails if a required view is missing or of the wrong type, stores it in the fragment, and keeps
 * its own reference to each clickable view. unbind undoes this once: it clears the fragment's
 * fields and detaches the click listeners.
 */
package com.zensazo.youche.Fragment.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class SellCarFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SellCarFragment target;

  /**
   * Own references to the clickable views, kept so unbind can still remove their listeners after
   * the fragment's fields are cleared.
   */
  private View tvSelectBrandView;
  private View ivJianView;
  private View ivAddView;
  private View tvSelectCityView;
  private View tvCommitSellCarView;
  private View rlProblem1View;
  private View rlProblem2View;
  private View rlProblem3View;
  private View rlProblem4View;
  private View rlProblem5View;
  private View rlProblem6View;

  @UiThread
  public SellCarFragment_ViewBinding(final SellCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, and
    // castView fails when the view is not of the expected class, so a layout change shows up at
    // bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_select_brand, "field 'tvSelectBrand' and method 'onViewClicked'");
    target.tvSelectBrand = Utils.castView(view, R.id.tv_select_brand, "field 'tvSelectBrand'", TextView.class);
    tvSelectBrandView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // finished being handled, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jian, "field 'ivJian' and method 'onViewClicked'");
    target.ivJian = Utils.castView(view, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    ivJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The count box only gets a field; its input is handled by the text watcher set up in
    // initViews, not by a click listener.
    target.tvAddCarCount = Utils.findRequiredViewAsType(source, R.id.tv_add_car_count, "field 'tvAddCarCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity' and method 'onViewClicked'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_select_city, "field 'tvSelectCity'", TextView.class);
    tvSelectCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Problem icons and texts are bound only as fields; taps reach toggleProblem through the
    // enclosing rlProblem rows, and toggleProblem reads these fields to change selection and
    // visibility.
    target.ivProblem1 = Utils.findRequiredViewAsType(source, R.id.iv_problem1, "field 'ivProblem1'", ImageView.class);
    target.tvProblem1 = Utils.findRequiredViewAsType(source, R.id.tv_problem1, "field 'tvProblem1'", TextView.class);
    target.ivProblem2 = Utils.findRequiredViewAsType(source, R.id.iv_problem2, "field 'ivProblem2'", ImageView.class);
    target.tvProblem2 = Utils.findRequiredViewAsType(source, R.id.tv_problem2, "field 'tvProblem2'", TextView.class);
    target.ivProblem3 = Utils.findRequiredViewAsType(source, R.id.iv_problem3, "field 'ivProblem3'", ImageView.class);
    target.tvProblem3 = Utils.findRequiredViewAsType(source, R.id.tv_problem3, "field 'tvProblem3'", TextView.class);
    target.ivProblem4 = Utils.findRequiredViewAsType(source, R.id.iv_problem4, "field 'ivProblem4'", ImageView.class);
    target.tvProblem4 = Utils.findRequiredViewAsType(source, R.id.tv_problem4, "field 'tvProblem4'", TextView.class);
    target.ivProblem5 = Utils.findRequiredViewAsType(source, R.id.iv_problem5, "field 'ivProblem5'", ImageView.class);
    target.tvProblem5 = Utils.findRequiredViewAsType(source, R.id.tv_problem5, "field 'tvProblem5'", TextView.class);
    target.ivProblem6 = Utils.findRequiredViewAsType(source, R.id.iv_problem6, "field 'ivProblem6'", ImageView.class);
    target.tvProblem6 = Utils.findRequiredViewAsType(source, R.id.tv_problem6, "field 'tvProblem6'", TextView.class);
    // The commit button's click leads to the validation and submitSellCar path in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_commit_sell_car, "field 'tvCommitSellCar' and method 'onViewClicked'");
    target.tvCommitSellCar = Utils.castView(view, R.id.tv_commit_sell_car, "field 'tvCommitSellCar'", TextView.class);
    tvCommitSellCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a field only; no listener is attached to this layout.
    target.rlSellCarPro = Utils.findRequiredViewAsType(source, R.id.rl_sell_car_pro, "field 'rlSellCarPro'", RelativeLayout.class);
    // Each of the six rows gets a listener that sends its id to onViewClicked, which maps it to a
    // row number for toggleProblem.
    view = Utils.findRequiredView(source, R.id.rl_problem1, "field 'rlProblem1' and method 'onViewClicked'");
    target.rlProblem1 = Utils.castView(view, R.id.rl_problem1, "field 'rlProblem1'", RelativeLayout.class);
    rlProblem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem2, "field 'rlProblem2' and method 'onViewClicked'");
    target.rlProblem2 = Utils.castView(view, R.id.rl_problem2, "field 'rlProblem2'", RelativeLayout.class);
    rlProblem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem3, "field 'rlProblem3' and method 'onViewClicked'");
    target.rlProblem3 = Utils.castView(view, R.id.rl_problem3, "field 'rlProblem3'", RelativeLayout.class);
    rlProblem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem4, "field 'rlProblem4' and method 'onViewClicked'");
    target.rlProblem4 = Utils.castView(view, R.id.rl_problem4, "field 'rlProblem4'", RelativeLayout.class);
    rlProblem4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem5, "field 'rlProblem5' and method 'onViewClicked'");
    target.rlProblem5 = Utils.castView(view, R.id.rl_problem5, "field 'rlProblem5'", RelativeLayout.class);
    rlProblem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem6, "field 'rlProblem6' and method 'onViewClicked'");
    target.rlProblem6 = Utils.castView(view, R.id.rl_problem6, "field 'rlProblem6'", RelativeLayout.class);
    rlProblem6View = view;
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
    // Clearing target first means a second call finds null and throws instead of touching views
    // that are already released.
    SellCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so they can be collected after the fragment's
    // view is destroyed.
    target.tvSelectBrand = null;
    target.ivJian = null;
    target.tvAddCarCount = null;
    target.ivAdd = null;
    target.tvSelectCity = null;
    target.ivProblem1 = null;
    target.tvProblem1 = null;
    target.ivProblem2 = null;
    target.tvProblem2 = null;
    target.ivProblem3 = null;
    target.tvProblem3 = null;
    target.ivProblem4 = null;
    target.tvProblem4 = null;
    target.ivProblem5 = null;
    target.tvProblem5 = null;
    target.ivProblem6 = null;
    target.tvProblem6 = null;
    target.tvCommitSellCar = null;
    target.rlSellCarPro = null;
    target.rlProblem1 = null;
    target.rlProblem2 = null;
    target.rlProblem3 = null;
    target.rlProblem4 = null;
    target.rlProblem5 = null;
    target.rlProblem6 = null;

    // The listeners capture the fragment, so each is removed to stop the views from keeping the
    // fragment reachable; the retained references are then cleared as well.
    tvSelectBrandView.setOnClickListener(null);
    tvSelectBrandView = null;
    ivJianView.setOnClickListener(null);
    ivJianView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvSelectCityView.setOnClickListener(null);
    tvSelectCityView = null;
    tvCommitSellCarView.setOnClickListener(null);
    tvCommitSellCarView = null;
    rlProblem1View.setOnClickListener(null);
    rlProblem1View = null;
    rlProblem2View.setOnClickListener(null);
    rlProblem2View = null;
    rlProblem3View.setOnClickListener(null);
    rlProblem3View = null;
    rlProblem4View.setOnClickListener(null);
    rlProblem4View = null;
    rlProblem5View.setOnClickListener(null);
    rlProblem5View = null;
    rlProblem6View.setOnClickListener(null);
    rlProblem6View = null;
  }
}
