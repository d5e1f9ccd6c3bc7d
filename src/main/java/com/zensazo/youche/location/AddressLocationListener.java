/*
 * Turns one location fix into two abstract callbacks on the same call. The address fields go to
 * onAddressLocated first, then the codes go to onCityCodes.
 */
package com.zensazo.youche.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public abstract class AddressLocationListener extends BDAbstractLocationListener {
    @Override
    @Instrumented
    public void onReceiveLocation(BDLocation bdLocation) {
        // Hands the fix to the instrumentation agent before any field is read. Nothing below
        // depends on that call.
        VdsAgent.onReceiveLocation(this, bdLocation);
        int locType = bdLocation.getLocType();
        String addStr = bdLocation.getAddrStr();
        String country = bdLocation.getCountry();
        String province = bdLocation.getProvince();
        String city = bdLocation.getCity();
        String district = bdLocation.getDistrict();
        String street = bdLocation.getStreet();

        String adCode = bdLocation.getAdCode();
        String cityCode = bdLocation.getCityCode();
        // Reads getCityCode a second time, so cityCode2 always equals cityCode.
        String cityCode2 = bdLocation.getCityCode();
        // The address fields are requested only when the options enable address output, as
        // startAddressLocation does.
        onAddressLocated(locType, addStr, country, province, city, district, street);
        onCityCodes(adCode, cityCode, cityCode2);
    }

    public abstract void onCityCodes(String adCode, String cityCode, String cityCode2);

    public abstract void onAddressLocated(
            int locType,
            String addStr,
            String country,
            String province,
            String city,
            String district,
            String street
    );
}
