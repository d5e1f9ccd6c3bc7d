/*
 * Wires MineSettingActivity to its layout. Each annotated field is found by id and checked against
 * its declared type, and the six clickable views also get a debouncing listener that forwards to
 * the activity's onViewClicked. Those six views are also kept in fields of their own so their
 * listeners can be detached later. unbind clears the activity's eleven view fields, removes the
 * six listeners, and drops the target, after which a second call throws.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
    private MineSettingActivity target;

    /**
     * These hold the clickable views only so unbind can remove their listeners. The activity's
     * fields are nulled before that happens, so they cannot be used for it.
     */
    private View viewFlChangePhone;
    private View viewFlClearCache;
    private View viewFlAdviceResponse;
    private View viewRlVersionUpdate;
    private View viewFlAboutUs;
    private View viewBtLogout;

    @UiThread
    public MineSettingActivity_ViewBinding(MineSettingActivity target) {
        // Lookups start from the decor view, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is declared final so the anonymous listeners below can call back into it.
     */
    @UiThread
    public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing. castView then
        // checks the type separately, because the same View is also kept for its listener.
        view = Utils.findRequiredView(source, R.id.fl_change_phone, "field 'flChangePhone' and method 'onViewClicked'");
        target.flChangePhone = Utils.castView(view, R.id.fl_change_phone, "field 'flChangePhone'", FrameLayout.class);
        viewFlChangePhone = view;
        // DebouncingOnClickListener ignores further clicks until the pending one is handled, so a
        // quick double tap does not open two screens or two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_clear_cache, "field 'flClearCache' and method 'onViewClicked'");
        target.flClearCache = Utils.castView(view, R.id.fl_clear_cache, "field 'flClearCache'", FrameLayout.class);
        viewFlClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // Views without a click handler are looked up and type-checked in a single call.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_advice_response, "field 'flAdviceResponse' and method 'onViewClicked'");
        target.flAdviceResponse = Utils.castView(view, R.id.fl_advice_response, "field 'flAdviceResponse'", FrameLayout.class);
        viewFlAdviceResponse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvAppUpdate = Utils.findRequiredViewAsType(source, R.id.tv_app_update, "field 'tvAppUpdate'", TextView.class);
        target.ivArrowRight = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right, "field 'ivArrowRight'", ImageView.class);
        target.ivExistUpdate = Utils.findRequiredViewAsType(source, R.id.iv_exist_update, "field 'ivExistUpdate'", ImageView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        // The version row's handler reads ivExistUpdate, which is bound just above, so that field
        // is set before any click can arrive.
        view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onViewClicked'");
        target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
        viewRlVersionUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_us, "field 'flAboutUs' and method 'onViewClicked'");
        target.flAboutUs = Utils.castView(view, R.id.fl_about_us, "field 'flAboutUs'", FrameLayout.class);
        viewFlAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
        target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
        viewBtLogout = view;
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
        MineSettingActivity target = this.target;
        // A null target means the binding is already undone, and unbinding twice throws instead of
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flChangePhone = null;
        target.flClearCache = null;
        target.tvCacheSize = null;
        target.flAdviceResponse = null;
        target.tvAppUpdate = null;
        target.ivArrowRight = null;
        target.ivExistUpdate = null;
        target.tvAppVersion = null;
        target.rlVersionUpdate = null;
        target.flAboutUs = null;
        target.btLogout = null;

        // Listeners are removed through the saved views. This drops each anonymous listener and,
        // with it, the listener's reference to the activity.
        viewFlChangePhone.setOnClickListener(null);
        viewFlChangePhone = null;
        viewFlClearCache.setOnClickListener(null);
        viewFlClearCache = null;
        viewFlAdviceResponse.setOnClickListener(null);
        viewFlAdviceResponse = null;
        viewRlVersionUpdate.setOnClickListener(null);
        viewRlVersionUpdate = null;
        viewFlAboutUs.setOnClickListener(null);
        viewFlAboutUs = null;
        viewBtLogout.setOnClickListener(null);
        viewBtLogout = null;
    }
}
