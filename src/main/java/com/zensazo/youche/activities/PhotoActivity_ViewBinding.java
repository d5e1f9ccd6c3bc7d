/*
 * Binds the six views of PhotoActivity's layout to its fields and releases them again. Either
 * constructor looks up each id under a root view, which by default is the activity window's decor
 * view, and casts it to the field's type. A missing or mistyped view fails at once, and unbind
 * later nulls the same fields.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

/**
 * PhotoActivity 绑定
 */

public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        // Delegates with the decor view, so the ids are searched across the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tvImageDetail = Utils.findRequiredViewAsType(source, R.id.tv_image_detail, "field 'tvImageDetail'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.rlBottow = Utils.findRequiredViewAsType(source, R.id.rl_bottow, "field 'rlBottow'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoActivity target = this.target;
        // The target is read and cleared first, so a second call finds null and throws instead of
        // quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.rlTitle = null;
        target.pager = null;
        target.tvImageDetail = null;
        target.tvCount = null;
        target.rlBottow = null;
    }
}
