/*
 * Binds the index bar, its hint text, the province and city lists and the drawer of
 * SelectBankCityActivity to the activity's fields, and releases them. The lookups run under a root
 * view, by default the window's decor view, and each must find a view of the field's type or the
 * binding fails. unbind clears the same five fields.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * SelectBankCityActivity 绑定
 */
public class SelectBankCityActivity_ViewBinding implements Unbinder {
    private SelectBankCityActivity target;

    @UiThread
    public SelectBankCityActivity_ViewBinding(SelectBankCityActivity target) {
        // Uses the decor view as the root, so binding must come after setContentView, as
        // SelectBankCityActivity's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBankCityActivity_ViewBinding(SelectBankCityActivity target, View source) {
        this.target = target;

        target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
        target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rv_province, "field 'rvProvince'", RecyclerView.class);
        target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectBankCityActivity target = this.target;
        // Reading and clearing target before nulling the fields makes a second unbind throw
        // instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexBar = null;
        target.mTvSideBarHint = null;
        target.rvProvince = null;
        target.rvCity = null;
        target.drawerLayout = null;
    }
}
