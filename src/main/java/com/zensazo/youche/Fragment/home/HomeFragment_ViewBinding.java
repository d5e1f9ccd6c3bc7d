/*
 * Connects HomeFragment's annotated fields to the views of the inflated layout and routes clicks
 * on the location, search and message views to onViewClicked through debouncing listeners. unbind
 * undoes this by clearing the fields and the listeners, and it can run only once.
 */
package com.zensazo.youche.Fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

/**
 * 首页
 */
public class HomeFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private HomeFragment target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View locationView;
    private View searchView;
    private View messageView;

    @UiThread

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.llHomeHead = Utils.findRequiredViewAsType(source, R.id.ll_home_head, "field 'llHomeHead'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        locationView = view;
        // The debouncing listener drops repeat clicks that arrive before the first has been
        // handled, so an activity is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivHeadMessageTip = Utils.findRequiredViewAsType(source, R.id.iv_head_message_tip, "field 'ivHeadMessageTip'", ImageView.class);
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws IllegalStateException. Otherwise every view
        // field on the fragment is set to null, and each listener is removed before its view
        // reference is dropped.
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llHomeHead = null;
        target.tvLocation = null;
        target.tvSearch = null;
        target.ivMessage = null;
        target.ivHeadMessageTip = null;
        target.rvHome = null;
        locationView.setOnClickListener(null);
        locationView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        messageView.setOnClickListener(null);
        messageView = null;
    }

}
