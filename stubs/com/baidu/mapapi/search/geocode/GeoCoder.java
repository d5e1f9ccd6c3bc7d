// Stand-in for the Baidu map SDK's search.geocode.GeoCoder. There is no search service here:
// every address resolves to the place the stand-in location client reports (StandInLocation),
// delivered like the SDK's answer, later on the main looper, unless the coder was destroyed.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StandInLocation;
import com.baidu.mapapi.model.LatLng;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (destroyed || listener == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult(option.address,
                new LatLng(StandInLocation.latitude(), StandInLocation.longitude()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
