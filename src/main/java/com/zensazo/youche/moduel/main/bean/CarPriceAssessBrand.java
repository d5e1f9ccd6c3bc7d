/*
 * Bundles up to four selections into one Serializable object: a CarBrandBean, a CarSeriesListBean,
 * a CarUserSeriesBean.TypeVOListBean and a CarUserSeriesBean.PurposeVOBean. The three-argument
 * constructor leaves selectedBrandTwoPointFive null, so readers of that field must handle null.
 * The four-argument constructor fills all four.
 */
package com.zensazo.youche.moduel.main.bean;

import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, so serializing this object needs the
 * referenced bean types to be Serializable as well; otherwise a NotSerializableException is
 * thrown.
 */
public class CarPriceAssessBrand implements Serializable {
    private CarBrandBean selectedBrand;
    private CarSeriesListBean selectedBrandSecond;
    private CarUserSeriesBean.TypeVOListBean selectedBrandThird;
    /**
     * The only field the three-argument constructor does not set; for objects built that way,
     * getSelectedBrandTwoPointFive returns null until the setter is called.
     */
    private CarUserSeriesBean.PurposeVOBean selectedBrandTwoPointFive;

    public CarPriceAssessBrand(CarBrandBean selectedBrand, CarSeriesListBean selectedBrandSecond, CarUserSeriesBean.TypeVOListBean selectedBrandThird) {
        this.selectedBrand = selectedBrand;
        this.selectedBrandSecond = selectedBrandSecond;
        this.selectedBrandThird = selectedBrandThird;
    }

    public CarPriceAssessBrand(CarBrandBean selectedBrand, CarSeriesListBean selectedBrandSecond, CarUserSeriesBean.TypeVOListBean selectedBrandThird, CarUserSeriesBean.PurposeVOBean selectedBrandTwoPointFive) {
        this.selectedBrand = selectedBrand;
        this.selectedBrandSecond = selectedBrandSecond;
        this.selectedBrandThird = selectedBrandThird;
        this.selectedBrandTwoPointFive = selectedBrandTwoPointFive;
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

    public CarUserSeriesBean.PurposeVOBean getSelectedBrandTwoPointFive() {
        return selectedBrandTwoPointFive;
    }

    public void setSelectedBrandTwoPointFive(CarUserSeriesBean.PurposeVOBean selectedBrandTwoPointFive) {
        this.selectedBrandTwoPointFive = selectedBrandTwoPointFive;
    }

    public CarUserSeriesBean.TypeVOListBean getSelectedBrandThird() {
        return selectedBrandThird;
    }

    public void setSelectedBrandThird(CarUserSeriesBean.TypeVOListBean selectedBrandThird) {
        this.selectedBrandThird = selectedBrandThird;
    }
}
