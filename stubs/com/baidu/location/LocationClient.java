// Stand-in for the Baidu location SDK's LocationClient. This machine has no positioning, so
// start() reports one fix, the place StandInLocation gives, to each registered listener on the
// main looper, unless the client has been stopped by then.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<BDAbstractLocationListener>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The scanSpan option is ignored here: each start() gives one fix, whereas the SDK keeps
     * reporting at that interval when it is 1000 ms or more.
     */
    public void start() {
        started = true;
        final BDLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : new ArrayList<BDAbstractLocationListener>(listeners)) {
                    if (!started) {
                        return;
                    }
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeNetWorkLocation;
        location.coorType = option.coorType;
        location.latitude = StandInLocation.latitude();
        location.longitude = StandInLocation.longitude();
        // The type and radius are fixed here, whereas the SDK reports those of the actual fix.
        location.radius = 40.0f;
        if (option.isNeedAddress) {
            location.country = "中国";
            location.province = StandInLocation.province();
            location.city = StandInLocation.city();
            location.district = StandInLocation.district();
            location.street = StandInLocation.street();
            location.adCode = StandInLocation.adCode();
            location.cityCode = StandInLocation.cityCode();
            String cityPart = location.city.equals(location.province) ? "" : location.city;
            location.addrStr = location.country + location.province + cityPart + location.district + location.street;
        }
        if (option.isNeedLocationDescribe) {
            location.locationDescribe = "在" + StandInLocation.city() + StandInLocation.district() + StandInLocation.street() + "附近";
        }
        return location;
    }
}
