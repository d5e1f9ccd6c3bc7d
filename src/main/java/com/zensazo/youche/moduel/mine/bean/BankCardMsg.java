/*
 * Bundles a bank-card selection: the fstOrg string plus a chosen province and city, both
 * SellCityBean values from the sell module. The fields have no access modifier, so code in this
 * package can read them without the getters.
 */
package com.zensazo.youche.moduel.mine.bean;

import com.zensazo.youche.moduel.sell.bean.SellCityBean;

public class BankCardMsg {
    String fstOrg;
    SellCityBean selectedProvince;
    SellCityBean selectedCity;

    /**
     * Takes all three values at once and stores them as given, null included; the setters allow
     * each one to be replaced later.
     */
    public BankCardMsg(String fstOrg, SellCityBean selectedProvince, SellCityBean selectedCity) {
        this.fstOrg = fstOrg;
        this.selectedProvince = selectedProvince;
        this.selectedCity = selectedCity;
    }

    public String getFstOrg() {
        return fstOrg;
    }

    public void setFstOrg(String fstOrg) {
        this.fstOrg = fstOrg;
    }

    public SellCityBean getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(SellCityBean selectedProvince) {
        this.selectedProvince = selectedProvince;
    }

    public SellCityBean getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(SellCityBean selectedCity) {
        this.selectedCity = selectedCity;
    }
}
