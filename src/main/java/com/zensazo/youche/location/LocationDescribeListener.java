/*
 * Passes each location fix on as its type code and text description through onLocationDescribed.
 */
package com.zensazo.youche.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class LocationDescribeListener extends BDAbstractLocationListener {
    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation bdLocation) {
        VdsAgent.onReceiveLocation(this, bdLocation);
        int locType = bdLocation.getLocType();
        // Requested only when the options have setIsNeedLocationDescribe(true), as
        // startDescribeLocation sets.
        String locationDescribe = bdLocation.getLocationDescribe();// 获取位置描述
        onLocationDescribed(locType,locationDescribe);
    }
    /**
     * 回调定位类型和位置描述
     */
    public abstract void onLocationDescribed(int locType,String locationDescribe);
}
