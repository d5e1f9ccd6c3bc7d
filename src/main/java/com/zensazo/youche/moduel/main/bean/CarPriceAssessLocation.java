/*
 * Pairs two SellCityBean values in a Serializable object, one held as the province and one as the
 * city; the constructor sets both.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.sell.bean.SellCityBean;

import java.io.Serializable;

/**
 * Serializing it needs SellCityBean to be Serializable too. The fields are package-private, so
 * same-package code can change them without the setters.
 */
public class CarPriceAssessLocation implements Serializable {
    SellCityBean sellProvinceBean;
    SellCityBean sellCityBean;

    public CarPriceAssessLocation(SellCityBean sellProvinceBean, SellCityBean sellCityBean) {
        this.sellProvinceBean = sellProvinceBean;
        this.sellCityBean = sellCityBean;
    }

    public SellCityBean getSellProvinceBean() {
        return sellProvinceBean;
    }

    public void setSellProvinceBean(SellCityBean sellProvinceBean) {
        this.sellProvinceBean = sellProvinceBean;
    }

    public SellCityBean getSellCityBean() {
        return sellCityBean;
    }

    public void setSellCityBean(SellCityBean sellCityBean) {
        this.sellCityBean = sellCityBean;
    }
}
