// Stand-in for the Baidu map SDK's SDKInitializer. There is no map engine to load here: it keeps
// the application context and the coordinate type that map APIs take.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
