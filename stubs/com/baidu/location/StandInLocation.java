// Part of the stand-in for the Baidu location SDK (com.baidu.location), not a class of the SDK:
// the one place this machine, which has no GPS or network positioning, reports as where it is.
// It is given by system properties (coordinates in bd09ll), with Shanghai as the default:
//   youche.location.province (上海市), youche.location.city (上海市), youche.location.district (""),
//   youche.location.street (""), youche.location.lat (31.2304), youche.location.lng (121.4737),
//   youche.location.adcode (310000), youche.location.citycode (289, Baidu's city code).
// LocationClient reports it, and the map SDK's GeoCoder resolves every address to it.
package com.baidu.location;

public class StandInLocation {

    public static String province() {
        return System.getProperty("youche.location.province", "上海市");
    }

    public static String city() {
        return System.getProperty("youche.location.city", "上海市");
    }

    public static String district() {
        return System.getProperty("youche.location.district", "");
    }

    public static String street() {
        return System.getProperty("youche.location.street", "");
    }

    public static double latitude() {
        return Double.parseDouble(System.getProperty("youche.location.lat", "31.2304"));
    }

    public static double longitude() {
        return Double.parseDouble(System.getProperty("youche.location.lng", "121.4737"));
    }

    public static String adCode() {
        return System.getProperty("youche.location.adcode", "310000");
    }

    public static String cityCode() {
        return System.getProperty("youche.location.citycode", "289");
    }
}
