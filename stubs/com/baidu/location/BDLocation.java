// Stand-in for the Baidu location SDK's BDLocation: one location fix as LocationClient reports it.
// Address fields are null unless the client option asked for the address, and the describe text
// is null unless it asked for it, as with the SDK.
package com.baidu.location;

public class BDLocation {

    /** Fix from network positioning. */
    public static final int TypeNetWorkLocation = 161;

    int locType;
    String coorType;
    double latitude;
    double longitude;
    float radius;
    String country;
    String province;
    String city;
    String district;
    String street;
    String addrStr;
    String adCode;
    String cityCode;
    String locationDescribe;

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
