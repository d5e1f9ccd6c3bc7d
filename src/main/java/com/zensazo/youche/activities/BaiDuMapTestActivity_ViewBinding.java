/*
 * Connects the five view fields of BaiDuMapTestActivity to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, so it only
 * works after the layout has been set. Each lookup throws when its id is missing or the view is
 * not of the expected type, and the error message names the field.
 */
package com.zensazo.youche.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zensazo.youche.R;

public class BaiDuMapTestActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; it also serves as the flag that shows whether
     * unbind has already run.
     */
    private BaiDuMapTestActivity target;

    @UiThread
    public BaiDuMapTestActivity_ViewBinding(BaiDuMapTestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaiDuMapTestActivity_ViewBinding(BaiDuMapTestActivity target, View source) {
        this.target = target;

        target.mvTest = Utils.findRequiredViewAsType(source, R.id.mv_test, "field 'mvTest'", MapView.class);
        target.btGetGps = Utils.findRequiredViewAsType(source, R.id.bt_get_gps, "field 'btGetGps'", Button.class);
        target.btGetAddress = Utils.findRequiredViewAsType(source, R.id.bt_get_address, "field 'btGetAddress'", Button.class);
        target.btGetAddressDesc = Utils.findRequiredViewAsType(source, R.id.bt_get_address_desc, "field 'btGetAddressDesc'", Button.class);
        target.btGetNewLocation = Utils.findRequiredViewAsType(source, R.id.bt_get_new_location, "field 'btGetNewLocation'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaiDuMapTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a second call to unbind hits the exception above
        // instead of running again.
        this.target = null;

        target.mvTest = null;
        target.btGetGps = null;
        target.btGetAddress = null;
        target.btGetAddressDesc = null;
        target.btGetNewLocation = null;
    }
}
