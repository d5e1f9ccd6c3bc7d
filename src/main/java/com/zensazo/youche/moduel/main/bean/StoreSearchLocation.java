/*
 * Wraps a single SellCityBean, selectedProvince, that is set at construction and can be replaced
 * through its setter. The field is package-private, so code in the same package can also reach it
 * directly.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.sell.bean.SellCityBean;

public class StoreSearchLocation {

    SellCityBean selectedProvince;


    public StoreSearchLocation(SellCityBean pSelectedProvince) {
        this.selectedProvince = pSelectedProvince;
    }

    public SellCityBean getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }
}
