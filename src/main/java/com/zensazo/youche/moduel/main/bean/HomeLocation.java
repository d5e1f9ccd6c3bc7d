/*
 * Wraps one SellCityBean as selectedProvince. Unlike FinanceLocation it does not implement
 * Serializable, so Java serialization rejects it as it stands.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.sell.bean.SellCityBean;

public class HomeLocation {
    SellCityBean selectedProvince;

    public HomeLocation(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public SellCityBean getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }
}
