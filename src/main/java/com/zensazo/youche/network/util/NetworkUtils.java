/*
 * Reads connectivity state from `ConnectivityManager`, which requires the app to hold the
 * network-state permission. Every method fetches the service again on each call. When the service
 * is missing, the boolean methods return false and the int methods return -1.
 */
package com.zensazo.youche.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 *
 * 需要权限
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
       
        if (manager == null) {
            return false;
        }
        
        // Looks only at the network the system currently routes through. Inactive interfaces are
        // not considered.
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        return (networkinfo != null && networkinfo.isAvailable());
    }

    
    public static boolean isWifiAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Asks for the Wi-Fi interface directly. The result can be true even when mobile data is
        // the active network.
        NetworkInfo networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        
        return (networkinfo != null && networkinfo.isAvailable());
    }
    
    public static boolean isMobileAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkinfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        
        return (networkinfo != null && networkinfo.isAvailable());
    }
    
    /**
     * Returns a `ConnectivityManager` type constant such as `TYPE_WIFI`, or -1 when there is no
     * service or no available active network.
     */
    public static int getActiveNetworkType(Context context){
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return -1;
        }
        NetworkInfo networkinfo = manager.getActiveNetworkInfo();
        if(networkinfo != null && networkinfo.isAvailable()){
            return networkinfo.getType();
        }else{
            return -1;
        }
    }
    
    /**获取当前活动网络的类型
     * 
     * @param context
     * @return 1:wifi 2:UMTS且未漫游 3:其他移动数据 0:无网络或其他类型 -1:未知
     */
    public static int getNetworkClass(Context context) {
        // Unlike the methods above, this does not check `isAvailable`. Traced outcomes: no service
        // gives -1, no active network gives 0, Wi-Fi gives 1, UMTS while not roaming gives 2, any
        // other mobile subtype or roaming gives 3, and any other type, such as Ethernet, gives 0.
        ConnectivityManager connMgr =  (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return -1;
        }
        
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return 0;
        }
        
        int type = activeNetworkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            int subType = activeNetworkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service returns -1 even though an active mobile network was
            // found.
            if (telephonyManager == null) {
                return -1;
            }
            boolean isRoaming = telephonyManager.isNetworkRoaming();
            if(subType == TelephonyManager.NETWORK_TYPE_UMTS && !isRoaming) {
                return 2;
            } else {
                return 3;
            }
        }
        return 0;
    }
}
