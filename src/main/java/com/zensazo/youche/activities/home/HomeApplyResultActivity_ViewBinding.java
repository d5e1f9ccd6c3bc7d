/*
 * Binds the result screen. Six views are looked up in the given root and stored on the activity,
 * and the two clickable ones also get listeners that call onViewClicked with the tapped view.
 * unbind clears every field, detaches both listeners, and throws if called a second time.
 */
package com.zensazo.youche.activities.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class HomeApplyResultActivity_ViewBinding implements Unbinder {
    private HomeApplyResultActivity target;

    private View toolbarLeftView;

    private View lookOrderFormView;

    @UiThread
    public HomeApplyResultActivity_ViewBinding(HomeApplyResultActivity target) {
        // The decor view holds the layout only after setContentView, so binding must come after
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeApplyResultActivity_ViewBinding(final HomeApplyResultActivity target, View source) {
        this.target = target;

        View view;
        target.viewToolbarLeftIv = Utils.findRequiredViewAsType(source, R.id.view_toolbar_left_iv, "field 'viewToolbarLeftIv'", ImageView.class);
        // Looked up once and used for both the field and the click listener; the description names
        // both uses in the error thrown if the id is missing.
        view = Utils.findRequiredView(source, R.id.view_toolbar_left, "field 'viewToolbarLeft' and method 'onViewClicked'");
        // castView throws if the view is not a LinearLayout.
        target.viewToolbarLeft = Utils.castView(view, R.id.view_toolbar_left, "field 'viewToolbarLeft'", LinearLayout.class);
        // Kept so unbind can remove the listener after the activity's field is cleared.
        toolbarLeftView = view;
        // Debounced, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the activity's switch on the view id pick the action.
                target.onViewClicked(v);
            }
        });
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_look_order_form, "field 'btLookOrderForm' and method 'onViewClicked'");
        target.btLookOrderForm = Utils.castView(view, R.id.bt_look_order_form, "field 'btLookOrderForm'", Button.class);
        lookOrderFormView = view;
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
        HomeApplyResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewToolbarLeftIv = null;
        target.viewToolbarLeft = null;
        target.ivResult = null;
        target.tvResult = null;
        target.tvTip = null;
        target.btLookOrderForm = null;

        // Detaching the listeners drops their references to the activity.
        toolbarLeftView.setOnClickListener(null);
        toolbarLeftView = null;
        lookOrderFormView.setOnClickListener(null);
        lookOrderFormView = null;
    }
}
