// Stand-in for the Baidu map SDK's utils.route.BaiduMapRoutePlan: hands a transit route to the
// Baidu Maps app (package com.baidu.BaiduMap) through its baidumap:// direction URI, coordinates
// in bd09ll. Where that app is missing, startActivity throws ActivityNotFoundException.
package com.baidu.mapapi.utils.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapRoutePlan {

    public static void openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        Uri uri = Uri.parse("baidumap://map/direction?origin=" + place(option.startPoint, option.startName)
                + "&destination=" + place(option.endPoint, option.endName)
                + "&coord_type=bd09ll&mode=transit&src=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.baidu.BaiduMap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void finish(Context context) {
    }

    private static String place(LatLng point, String name) {
        String latLng = "latlng:" + point.latitude + "," + point.longitude;
        return name == null ? latLng : latLng + "|name:" + Uri.encode(name);
    }
}
