/*
 * Unpacks a location fix into its type code, coordinate system, longitude, latitude and accuracy
 * radius, and passes them to the one abstract callback.
 */
package com.zensazo.youche.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class CoordinateLocationListener extends BDAbstractLocationListener {
    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation bdLocation) {
        VdsAgent.onReceiveLocation(this, bdLocation);
        int locType = bdLocation.getLocType();
        String coorType = bdLocation.getCoorType();
        double longitude = bdLocation.getLongitude();
        double latitude = bdLocation.getLatitude();
        float radius = bdLocation.getRadius();
        onCoordinateLocated(locType, coorType, longitude, latitude, radius);
    }

    /**
     * Longitude comes before latitude here. navigateToAddressWithType relies on that order when it
     * names them startLng and startLat.
     */
    public abstract void onCoordinateLocated(int locType, String coorType, double longitude, double latitude, float radius);
}
