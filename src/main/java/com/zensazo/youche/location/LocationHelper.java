/*
 * Starts one-shot location requests on a client the caller supplies. Each start method builds the
 * base options from createOption, adds the output it needs (address or description), registers the
 * matching listener and starts the client. stopAll stops a batch of clients afterwards and forgets
 * them. Results arrive asynchronously through the listener, never as a return value.
 */
package com.zensazo.youche.location;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;

public class LocationHelper {
    /**
     * 获取坐标
     */
    public static void startCoordinateLocation(LocationClient locationClient, CoordinateLocationListener coordinateLocationListener) {
        locationClient.setLocOption(createOption());
        // The listener is registered before start so that the first fix reaches it.
        locationClient.registerLocationListener(coordinateLocationListener);
        locationClient.start();
    }

    /**
     * 获取街道信息
     */
    public static void startAddressLocation(LocationClient locationClient, AddressLocationListener addressLocationListener) {
        LocationClientOption option = createOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(addressLocationListener);
        locationClient.start();
    }

    /**
     * Follows the same sequence as startAddressLocation, but asks for the location description
     * instead of the address.
     */
    public static void startDescribeLocation(LocationClient locationClient, LocationDescribeListener LocationDescribeListener) {
        LocationClientOption option = createOption();
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(LocationDescribeListener);
        locationClient.start();
    }

    /**
     * Stops each started client of the list and empties it, as a screen does when it is destroyed.
     */
    public static void stopAll(List<LocationClient> locationClients) {
        for (LocationClient client : locationClients) {
            if (client.isStarted()) {
                client.stop();
            }
        }
        // The list is cleared whether or not each client was running, so a second call loops over
        // nothing.
        locationClients.clear();
    }

    private static LocationClientOption createOption() {
        // Fresh options are built on each call. The address or description flag that one start
        // method adds therefore never carries into another request.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选,默认Hight_Accuracy,设置定位模式
        option.setCoorType("bd09ll");//可选,默认国测局加密
        option.setScanSpan(0);//可选,默认0,即仅定位一次,设置定位扫描间隔单位为ms，连续定位设置1000以上间隔才有效
        option.setOpenGps(true);//可选,默认false,设置是否使用gps,设置使用gps的前提是GPS已打开
        option.setLocationNotify(true);//可选,默认false,设置是否当gps有效时安装1s/1次频率输出GPS结果
        option.setIgnoreKillProcess(true);//可选,默认false,定位SDK内部是一个service,并放到了独立进程,设置是否在stop的时候杀死这个进程,默认杀死
        option.SetIgnoreCacheException(false);//可选,默认false,设置是否收集CRASH信息,默认收集
        option.setWifiCacheTimeOut(5 * 60 * 1000);//可选,默认5分钟，单位ms
        option.setEnableSimulateGps(false);//可选,设置是否需要过滤GPS仿真结果，默认需要
        return option;
    }
}
