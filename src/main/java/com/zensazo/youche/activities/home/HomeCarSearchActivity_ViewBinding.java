/*
 * Binds the search screen's record tags, type label, input, panel and both panel options to the
 * activity's fields. It sends clicks on the type label, cancel, both options and the clear-record
 * control to the activity's onViewClicked. The clickable views are also kept here so that unbind
 * can detach their listeners; unbind may run once, and after it the activity's bound fields are
 * null.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCarSearchActivity_ViewBinding implements Unbinder {
    /**
     * Set until the first unbind; a null value marks the binding as already cleared.
     */
    private HomeCarSearchActivity target;

    private View viewSearchType;
    private View viewCancelOperate;
    private View viewRealTimeAuction;
    private View viewLongTimeAuction;
    private View viewClearRecord;

    @UiThread
    public HomeCarSearchActivity_ViewBinding(HomeCarSearchActivity target) {
        // Lookups start from the decor view, so the content layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCarSearchActivity_ViewBinding(final HomeCarSearchActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception quoting its description when the id is
        // missing or the view has another type.
        target.tflSearchRecord = Utils.findRequiredViewAsType(source, R.id.tfl_search_record, "field 'tflSearchRecord'", TagFlowLayout.class);
        // Found once, then cast for the field and kept for unbind, because this id is both a field
        // and a click source.
        view = Utils.findRequiredView(source, R.id.tv_search_type, "field 'tvSearchType' and method 'onViewClicked'");
        target.tvSearchType = Utils.castView(view, R.id.tv_search_type, "field 'tvSearchType'", TextView.class);
        viewSearchType = view;
        // All five click sources share onViewClicked, which switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'etSearchInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_operate, "field 'tvCancelOperate' and method 'onViewClicked'");
        target.tvCancelOperate = Utils.castView(view, R.id.tv_cancel_operate, "field 'tvCancelOperate'", TextView.class);
        viewCancelOperate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llSearchCar = Utils.findRequiredViewAsType(source, R.id.ll_search_car, "field 'llSearchCar'", LinearLayout.class);
        target.llTypeSelect = Utils.findRequiredViewAsType(source, R.id.ll_type_select, "field 'llTypeSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_real_time_auction, "field 'tvRealTimeAuction' and method 'onViewClicked'");
        target.tvRealTimeAuction = Utils.castView(view, R.id.tv_real_time_auction, "field 'tvRealTimeAuction'", TextView.class);
        viewRealTimeAuction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_long_time_auction, "field 'tvLongTimeAuction' and method 'onViewClicked'");
        target.tvLongTimeAuction = Utils.castView(view, R.id.tv_long_time_auction, "field 'tvLongTimeAuction'", TextView.class);
        viewLongTimeAuction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clear-record control has no activity field; only its click is routed.
        view = Utils.findRequiredView(source, R.id.iv_clear_record, "method 'onViewClicked'");
        viewClearRecord = view;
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
        HomeCarSearchActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Code that touches these activity fields after unbind gets a NullPointerException.
        target.tflSearchRecord = null;
        target.tvSearchType = null;
        target.etSearchInput = null;
        target.tvCancelOperate = null;
        target.llSearchCar = null;
        target.llTypeSelect = null;
        target.tvRealTimeAuction = null;
        target.tvLongTimeAuction = null;

        // Removing the listeners drops their captured references to the activity.
        viewSearchType.setOnClickListener(null);
        viewSearchType = null;
        viewCancelOperate.setOnClickListener(null);
        viewCancelOperate = null;
        viewRealTimeAuction.setOnClickListener(null);
        viewRealTimeAuction = null;
        viewLongTimeAuction.setOnClickListener(null);
        viewLongTimeAuction = null;
        viewClearRecord.setOnClickListener(null);
        viewClearRecord = null;
    }
}
