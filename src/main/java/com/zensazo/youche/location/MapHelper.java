/*
 * Wraps geocoding, map display and route launching around the location helpers. locateAddressOnMap
 * geocodes a city and address and puts the result into the map's my-location data.
 * navigateToAddressWithType first takes a one-shot fix of the device, then geocodes the
 * destination, then opens either a transit route through BaiduMapRoutePlan or a route plan in the
 * Amap app. Coordinates stay in bd09ll, which initMapSdk sets for the map SDK and LocationHelper
 * requests from the location SDK; toAmapLatLng converts them only at the Amap boundary. Every
 * geocoder created here is destroyed in its own result callback.
 */
package com.zensazo.youche.location;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.LogUtils;

import java.util.List;

public class MapHelper {

    /**
     * Selects the transit route in navigateToAddressWithType. Any other value, AMAP_NAV_TYPE
     * included, leads to the Amap route.
     */
    public static final int BAIDU_NAV_TYPE = 1;
    public static final int AMAP_NAV_TYPE = 2;
    private static final double PI = Math.PI;
    /**
     * Scale factor applied to the coordinates inside the sine and cosine terms of toAmapLatLng.
     */
    private static final double X_PI = 52.35987755982988;

    /**
     * 初始化地图SDK
     *
     * @param context 上下文
     */
    public static void initMapSdk(Context context) {
        SDKInitializer.initialize(context);
        // Matches the bd09ll type that LocationHelper's options request, so device fixes can go
        // onto the map without conversion.
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    /**
     * 定位地址到地图上
     */
    public static void locateAddressOnMap(final BaiduMap mBaiduMap, String city, String address) {
        // A new geocoder is created on each call and destroyed inside the callback. It must not be
        // used again once the result has arrived.
        GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            //地图定位到对应的位置上
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                // A null result, or one without a location, is dropped without any log. The
                // geocoder is still destroyed below.
                if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                    //地理编码查询结果
                    if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        LogUtils.log("百度地图没有检索到结果");//详细地址有误或该地址暂不存在
                        geoCoder.destroy();
                        return;
                    }

                    double latitude = geoCodeResult.getLocation().latitude;
                    double longitude = geoCodeResult.getLocation().longitude;

                    // Only the my-location data is set; nothing here changes the map status.
                    setMyLocation(mBaiduMap, longitude, latitude);
                }
                geoCoder.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

            }
        });
        // The request is asynchronous, so the method returns before the listener fires.
        geoCoder.geocode(new GeoCodeOption().city(city).address(address));
    }

    /**
     * 导航到指定地址-只定位公交线路
     */
    public static void navigateToAddress(final Context context, String city, String address) {
        navigateToAddressWithType(context, city, address, BAIDU_NAV_TYPE);
    }

    /**
     * 导航到指定地址，有导航到类型
     */
    public static void navigateToAddressWithType(final Context context, String city, String address, final int navType) {
        // A client is created on each call and stopped on its first fix. It is not added to any
        // list that LocationHelper.stopAll would see.
        LocationClient locationClient = new LocationClient(context);
        //获取当前位置
        LocationHelper.startCoordinateLocation(locationClient, new CoordinateLocationListener() {
            @Override
            public void onCoordinateLocated(int locType, String coorType, final double startLng, final double startLat, float radius) {
                // Stopping on the first fix means the destination is geocoded and the route opened
                // once per call.
                if (locationClient != null && locationClient.isStarted()) {
                    locationClient.stop();//停止定位
                }

                //根据终点地址查询坐标
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                    //根据地址解析坐标
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                        // Applies the same checks as locateAddressOnMap: without a located result
                        // nothing opens, and an error code logs and returns.
                        if (geoCodeResult != null && geoCodeResult.getLocation() != null) {
                            //地理编码查询结果
                            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                                LogUtils.log("百度地图没有检索到结果");//详细地址有误或该地址暂不存在
                                geoCoder.destroy();
                                return;
                            }

                            double latitude = geoCodeResult.getLocation().latitude;
                            double longitude = geoCodeResult.getLocation().longitude;

                            // For example, navigateToAddress passes BAIDU_NAV_TYPE and so always
                            // reaches the transit branch. A navType of 2, or any other number,
                            // takes the Amap branch.
                            if (navType == BAIDU_NAV_TYPE) {
                                //公交路线
                                openBaiduTransitRoute(context, startLng, startLat, longitude, latitude, address);
                            } else {
                                //导航路线
                                openAmapRoute(context, startLng, startLat, longitude, latitude, address);
                            }
                        }
                        geoCoder.destroy();
                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

                    }

                });
                geoCoder.geocode(new GeoCodeOption().city(city).address(address));
            }
        });
    }

    /**
     * 打开百度公交路线
     */
    public static void openBaiduTransitRoute(final Context context,
                                             final double startLng,
                                             final double startLat,
                                             final double endLng,
                                             final double endLat,
                                             final String address) {
        // LatLng takes latitude first, while this method's parameters list longitude first.
        LatLng ptStart = new LatLng(startLat, startLng);
        LatLng ptEnd = new LatLng(endLat, endLng);
        RouteParaOption pm = new RouteParaOption()
                .startPoint(ptStart)
                .endPoint(ptEnd)
                .startName("当前位置")
                .endName(address)
                .busStrategyType(RouteParaOption.EBusStrategyType.bus_recommend_way);

        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(pm, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when opening the route threw, because the exception is only printed.
        BaiduMapRoutePlan.finish(context);
    }

    /**
     * 打开高德导航
     */
    public static void openAmapRoute(Context context, double startLng, double startLat, double endLng, double endLat, String address) {
        // Both endpoints are converted from bd09ll to the Amap coordinate system before they go
        // into the URI.
        com.amap.api.maps.model.LatLng startLatlng = toAmapLatLng(new LatLng(startLat, startLng));
        com.amap.api.maps.model.LatLng endLatlng = toAmapLatLng(new LatLng(endLat, endLng));

        // Only the destination name is URI-encoded. The coordinates are written with Java's
        // default double formatting.
        Uri uri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat="
                + startLatlng.latitude + "&slon=" + startLatlng.longitude + "&sname=当前位置&did=BGVIS2&dlat=" + endLatlng.latitude + "&dlon=" + endLatlng.longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // Binding the intent to one package keeps it from resolving to any other app. If that
        // package is absent, startActivity throws ActivityNotFoundException, which
        // isPackageInstalled can rule out beforehand.
        intent.setPackage("com.autonavi.minimap");
        // Required by Android when the context is not an activity, such as an application context
        // passed down from a location callback.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 定位当前位置到地图上
     */
    public static void setMyLocation(BaiduMap mBaiduMap, double longitude, double latitude) {
        //构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .latitude(latitude)
                .longitude(longitude).build();
        //设置定位数据
        mBaiduMap.setMyLocationData(locData);
    }

    /**
     * 创建地图控制器
     */
    public static BaiduMapOptions createMapOptions() {
        // Opens at zoom 18 with panning and zooming allowed but rotation and tilt turned off, so
        // the map stays flat and unrotated. Compass, zoom buttons and scale bar are shown.
        BaiduMapOptions options = new BaiduMapOptions();

        //设置地图默认图层的状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(18.0f);
        options.mapStatus(builder.build());
        //设置显示指南针
        options.compassEnabled(true);
        //设置启用地图类型。
        options.mapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置是否允许地图旋转操作。
        options.rotateGesturesEnabled(false);
        //设置是否允许地图平移手势操作。
        options.scrollGesturesEnabled(true);
        //设置是否允许地图俯视手势操作。
        options.overlookingGesturesEnabled(false);
        //设置是否允许显示缩放按钮。默认为true.
        options.zoomControlsEnabled(true);
        //设置是否允许地图缩放手势操作。默认为true.
        options.zoomGesturesEnabled(true);
        //设置显示比例尺.
        options.scaleControlEnabled(true);
        //设置地图Logo显示在地图中的位置
        options.logoPosition(LogoPosition.logoPostionRightTop);

        return options;
    }

    /**
     * 百度坐标转高德坐标
     */
    private static com.amap.api.maps.model.LatLng toAmapLatLng(LatLng baiduLatLng) {
        double bdLng = baiduLatLng.longitude;
        double bdLat = baiduLatLng.latitude;

        // Shifts the point, then adjusts its radius and angle by small sine and cosine terms. For
        // example, longitude 0.0065 and latitude 0.006 give x = y = 0, so z = 0 and the result is
        // (0, 0).
        double x = bdLng - 0.0065, y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        // z and theta are a polar form of the shifted point. Converting back gives the Amap
        // longitude and latitude.
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        return new com.amap.api.maps.model.LatLng(gg_lat, gg_lng);
    }

    /**
     * 高德坐标类-转百度坐标类
     */
    private static LatLng toBaiduLatLng(com.amap.api.maps.model.LatLng amapLatLng) {
        double gg_lng = amapLatLng.longitude, gg_lat = amapLatLng.latitude;
        double x = gg_lng, y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * PI);
        gg_lng = z * Math.cos(theta) + 0.0065;
        gg_lat = z * Math.sin(theta) + 0.006;

        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 判断是否安装APP
     */
    public static boolean isPackageInstalled(String packageName) {
        // Scans the whole installed list rather than asking for one package, so the cost grows
        // with the number of installed apps. A null list counts as not installed.
        List<PackageInfo> packages = AppUtils.getContext().getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int x = 0; x < packages.size(); x++) {
                PackageInfo pi = packages.get(x);
                if (pi.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
