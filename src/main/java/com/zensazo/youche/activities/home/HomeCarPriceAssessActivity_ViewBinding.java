/*
 * Binds the price-assessment screen's views to the activity's fields and routes clicks on the
 * start button and the four hint rows to the activity's single onViewClicked handler. The
 * constructor looks up each view by id under a root view, casts it and stores it on the target. It
 * keeps the clickable views in its own fields so that unbind can later detach their listeners.
 * unbind may run once, and after it the activity's view fields are null and no listener points
 * back at the activity.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.zensazo.youche.view.VirtualKeyboardView;

public class HomeCarPriceAssessActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses a null value here to detect a
     * second call.
     */
    private HomeCarPriceAssessActivity target;

    /**
     * Kept only so unbind can remove the listener; the start button is also stored on the
     * activity, but the four hint rows have no activity field.
     */
    private View viewStartAssess;
    private View viewLocCityHint;
    private View viewBrandCategoryHint;
    private View viewProductionDateHint;
    private View viewCarLevelHint;

    @UiThread
    public HomeCarPriceAssessActivity_ViewBinding(HomeCarPriceAssessActivity target) {
        // Uses the window's decor view as the lookup root, so any id in the activity's whole
        // content tree can be found; the layout must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCarPriceAssessActivity_ViewBinding(final HomeCarPriceAssessActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception carrying the quoted description if the id
        // is absent or the view is not of the given class, so a layout change that drops or
        // retypes one of these ids breaks construction.
        target.ivBigLogo = Utils.findRequiredViewAsType(source, R.id.iv_big_logo, "field 'ivBigLogo'", ImageView.class);
        target.tvLocCity = Utils.findRequiredViewAsType(source, R.id.tv_loc_city, "field 'tvLocCity'", TextView.class);
        target.tvLocCityHint = Utils.findRequiredViewAsType(source, R.id.tv_loc_city_hint, "field 'tvLocCityHint'", TextView.class);
        target.tvBrandCategory = Utils.findRequiredViewAsType(source, R.id.tv_brand_category, "field 'tvBrandCategory'", TextView.class);
        target.tvBrandCategoryHint = Utils.findRequiredViewAsType(source, R.id.tv_brand_category_hint, "field 'tvBrandCategoryHint'", TextView.class);
        target.tvProductionDate = Utils.findRequiredViewAsType(source, R.id.tv_production_date, "field 'tvProductionDate'", TextView.class);
        target.tvProductionDateHint = Utils.findRequiredViewAsType(source, R.id.tv_production_date_hint, "field 'tvProductionDateHint'", TextView.class);
        target.tvRunMileage = Utils.findRequiredViewAsType(source, R.id.tv_run_mileage, "field 'tvRunMileage'", TextView.class);
        target.etRunMileageHint = Utils.findRequiredViewAsType(source, R.id.et_run_mileage_hint, "field 'etRunMileageHint'", EditText.class);
        target.tvMyriadKm = Utils.findRequiredViewAsType(source, R.id.tv_myriad_km, "field 'tvMyriadKm'", TextView.class);
        target.tvCarLevel = Utils.findRequiredViewAsType(source, R.id.tv_car_level, "field 'tvCarLevel'", TextView.class);
        target.tvCarLevelHint = Utils.findRequiredViewAsType(source, R.id.tv_car_level_hint, "field 'tvCarLevelHint'", TextView.class);
        // This id is both a field and a click source, so the view is found once, cast for the
        // field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.bt_start_assess, "field 'btStartAssess' and method 'onViewClicked'");
        target.btStartAssess = Utils.castView(view, R.id.bt_start_assess, "field 'btStartAssess'", Button.class);
        viewStartAssess = view;
        // Every click here goes to the same onViewClicked, which must tell the sources apart by
        // the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.svCarPriceAssess = Utils.findRequiredViewAsType(source, R.id.sv_car_price_assess, "field 'svCarPriceAssess'", ScrollView.class);
        target.llBlankContent = Utils.findRequiredViewAsType(source, R.id.ll_blank_content, "field 'llBlankContent'", LinearLayout.class);
        target.vkvNumber = Utils.findRequiredViewAsType(source, R.id.vkv_number, "field 'vkvNumber'", VirtualKeyboardView.class);
        // The hint rows have no field on the activity; only their click routing is set up.
        view = Utils.findRequiredView(source, R.id.rl_loc_city_hint, "method 'onViewClicked'");
        viewLocCityHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_brand_category_hint, "method 'onViewClicked'");
        viewBrandCategoryHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_production_date_hint, "method 'onViewClicked'");
        viewProductionDateHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car_level_hint, "method 'onViewClicked'");
        viewCarLevelHint = view;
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
        HomeCarPriceAssessActivity target = this.target;
        // Reading and clearing target first makes a second unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Code that touches these activity fields after unbind gets a NullPointerException.
        target.ivBigLogo = null;
        target.tvLocCity = null;
        target.tvLocCityHint = null;
        target.tvBrandCategory = null;
        target.tvBrandCategoryHint = null;
        target.tvProductionDate = null;
        target.tvProductionDateHint = null;
        target.tvRunMileage = null;
        target.etRunMileageHint = null;
        target.tvMyriadKm = null;
        target.tvCarLevel = null;
        target.tvCarLevelHint = null;
        target.btStartAssess = null;
        target.svCarPriceAssess = null;
        target.llBlankContent = null;
        target.vkvNumber = null;

        // Each anonymous listener captures the activity, so removing them keeps views that outlive
        // the binding from calling back into it.
        viewStartAssess.setOnClickListener(null);
        viewStartAssess = null;
        viewLocCityHint.setOnClickListener(null);
        viewLocCityHint = null;
        viewBrandCategoryHint.setOnClickListener(null);
        viewBrandCategoryHint = null;
        viewProductionDateHint.setOnClickListener(null);
        viewProductionDateHint = null;
        viewCarLevelHint.setOnClickListener(null);
        viewCarLevelHint = null;
    }
}
