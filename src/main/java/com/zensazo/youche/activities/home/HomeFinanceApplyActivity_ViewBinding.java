/*
 * Wires HomeFinanceApplyActivity's annotated fields and click handler to views from its layout,
 * and undoes that wiring on unbind. The constructor looks up every view by id, assigns it to the
 * activity's field, and attaches a debouncing click listener that forwards to onViewClicked for
 * the submit button, the city and brand rows and the five FAQ rows. unbind nulls those fields and
 * detaches the listeners, and it may be called only once.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeFinanceApplyActivity_ViewBinding implements Unbinder {
  private HomeFinanceApplyActivity target;

  /**
   * Kept only for views that received a click listener, so unbind can detach them. Views that are
   * only bound to fields need no such reference.
   */
  private View viewSubmitApply;
  private View viewCityInput;
  private View viewBrandInput;
  private View viewFaq01;
  private View viewFaq02;
  private View viewFaq03;
  private View viewFaq04;
  private View viewFaq05;

  @UiThread
  public HomeFinanceApplyActivity_ViewBinding(HomeFinanceApplyActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeFinanceApplyActivity_ViewBinding(final HomeFinanceApplyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the field when the id is missing or
    // the view has the wrong type, so layout mismatches surface at bind time.
    target.svFinance = Utils.findRequiredViewAsType(source, R.id.sv_finance, "field 'svFinance'", ScrollView.class);
    target.llFinance = Utils.findRequiredViewAsType(source, R.id.ll_finance, "field 'llFinance'", LinearLayout.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.tvCityInput = Utils.findRequiredViewAsType(source, R.id.tv_city_input, "field 'tvCityInput'", TextView.class);
    target.tvBrandInput = Utils.findRequiredViewAsType(source, R.id.tv_brand_input, "field 'tvBrandInput'", TextView.class);
    // The submit button is both a field and a click target. It is found once and then cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.bt_submit_apply, "field 'btSubmitApply' and method 'onViewClicked'");
    target.btSubmitApply = Utils.castView(view, R.id.bt_submit_apply, "field 'btSubmitApply'", Button.class);
    viewSubmitApply = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not submit
    // or open a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbFaq01 = Utils.findRequiredViewAsType(source, R.id.cb_faq_01, "field 'cbFaq01'", CheckBox.class);
    target.llResult01 = Utils.findRequiredViewAsType(source, R.id.ll_result_01, "field 'llResult01'", LinearLayout.class);
    target.cbFaq02 = Utils.findRequiredViewAsType(source, R.id.cb_faq_02, "field 'cbFaq02'", CheckBox.class);
    target.llResult02 = Utils.findRequiredViewAsType(source, R.id.ll_result_02, "field 'llResult02'", LinearLayout.class);
    target.cbFaq03 = Utils.findRequiredViewAsType(source, R.id.cb_faq_03, "field 'cbFaq03'", CheckBox.class);
    target.llResult03 = Utils.findRequiredViewAsType(source, R.id.ll_result_03, "field 'llResult03'", LinearLayout.class);
    target.cbFaq04 = Utils.findRequiredViewAsType(source, R.id.cb_faq_04, "field 'cbFaq04'", CheckBox.class);
    target.llResult04 = Utils.findRequiredViewAsType(source, R.id.ll_result_04, "field 'llResult04'", LinearLayout.class);
    target.cbFaq05 = Utils.findRequiredViewAsType(source, R.id.cb_faq_05, "field 'cbFaq05'", CheckBox.class);
    target.llResult05 = Utils.findRequiredViewAsType(source, R.id.ll_result_05, "field 'llResult05'", LinearLayout.class);
    // The city, brand and FAQ rows have no field on the activity; they are looked up only to
    // attach the click forwarder.
    view = Utils.findRequiredView(source, R.id.fl_city_input, "method 'onViewClicked'");
    viewCityInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_brand_input, "method 'onViewClicked'");
    viewBrandInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq_01, "method 'onViewClicked'");
    viewFaq01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq_02, "method 'onViewClicked'");
    viewFaq02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq_03, "method 'onViewClicked'");
    viewFaq03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq_04, "method 'onViewClicked'");
    viewFaq04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_faq_05, "method 'onViewClicked'");
    viewFaq05 = view;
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
    HomeFinanceApplyActivity target = this.target;
    // A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields is what makes its null checks return "" or skip updates after
    // onDestroy.
    target.svFinance = null;
    target.llFinance = null;
    target.ivTitle = null;
    target.etInputName = null;
    target.tvCityInput = null;
    target.tvBrandInput = null;
    target.btSubmitApply = null;
    target.cbFaq01 = null;
    target.llResult01 = null;
    target.cbFaq02 = null;
    target.llResult02 = null;
    target.cbFaq03 = null;
    target.llResult03 = null;
    target.cbFaq04 = null;
    target.llResult04 = null;
    target.cbFaq05 = null;
    target.llResult05 = null;

    // Listeners are detached so the views stop holding references to the activity through the
    // anonymous forwarders.
    viewSubmitApply.setOnClickListener(null);
    viewSubmitApply = null;
    viewCityInput.setOnClickListener(null);
    viewCityInput = null;
    viewBrandInput.setOnClickListener(null);
    viewBrandInput = null;
    viewFaq01.setOnClickListener(null);
    viewFaq01 = null;
    viewFaq02.setOnClickListener(null);
    viewFaq02 = null;
    viewFaq03.setOnClickListener(null);
    viewFaq03 = null;
    viewFaq04.setOnClickListener(null);
    viewFaq04 = null;
    viewFaq05.setOnClickListener(null);
    viewFaq05 = null;
  }
}
