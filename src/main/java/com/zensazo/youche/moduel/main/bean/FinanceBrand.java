/*
 * Pairs a CarBrandBean with a CarSeriesListBean in a Serializable object. Unlike
 * CarPriceAssessBrand, it keeps only these two selections.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;

import java.io.Serializable;

/**
 * Java serialization writes both fields, so both bean types must be Serializable for it to
 * succeed.
 */
public class FinanceBrand implements Serializable {
    private CarBrandBean selectedBrand;
    private CarSeriesListBean selectedBrandSecond;

    public FinanceBrand(CarBrandBean selectedBrand, CarSeriesListBean selectedBrandSecond) {
        this.selectedBrand = selectedBrand;
        this.selectedBrandSecond = selectedBrandSecond;
    }

    public CarBrandBean getSelectedBrand() {
        return selectedBrand;
    }

    public void setSelectedBrand(CarBrandBean selectedBrand) {
        this.selectedBrand = selectedBrand;
    }

    public CarSeriesListBean getSelectedBrandSecond() {
        return selectedBrandSecond;
    }

    public void setSelectedBrandSecond(CarSeriesListBean selectedBrandSecond) {
        this.selectedBrandSecond = selectedBrandSecond;
    }

}
