/*
 * Wraps one SellCityBean, stored as selectedProvince, in a Serializable object; serializing it
 * requires SellCityBean to be Serializable as well.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.sell.bean.SellCityBean;

import java.io.Serializable;

public class FinanceLocation implements Serializable {
    SellCityBean selectedProvince;

    public FinanceLocation(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public SellCityBean getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }
}
