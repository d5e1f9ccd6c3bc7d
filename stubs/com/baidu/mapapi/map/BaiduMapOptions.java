// Stand-in for the Baidu map SDK's map.BaiduMapOptions: the settings a map view starts with.
// They are kept as given; the stand-in MapView draws no map.
package com.baidu.mapapi.map;

public class BaiduMapOptions {

    MapStatus mapStatus;
    boolean compassEnabled = true;
    int mapType = BaiduMap.MAP_TYPE_NORMAL;
    boolean rotateGesturesEnabled = true;
    boolean scrollGesturesEnabled = true;
    boolean overlookingGesturesEnabled = true;
    boolean zoomControlsEnabled = true;
    boolean zoomGesturesEnabled = true;
    boolean scaleControlEnabled = true;
    LogoPosition logoPosition;

    public BaiduMapOptions mapStatus(MapStatus status) {
        mapStatus = status;
        return this;
    }

    public BaiduMapOptions compassEnabled(boolean enabled) {
        compassEnabled = enabled;
        return this;
    }

    public BaiduMapOptions mapType(int type) {
        mapType = type;
        return this;
    }

    public BaiduMapOptions rotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions overlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions zoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }

    public BaiduMapOptions logoPosition(LogoPosition position) {
        logoPosition = position;
        return this;
    }
}
