/*
 * Pairs an int pageType with an optional CarPriceAssessBrand and CarPriceAssessLocation. The
 * one-argument constructor leaves both objects null, while the three-argument constructor sets all
 * three fields at once.
 */
package com.zensazo.youche.moduel.main.bean;

public class PageSkip {

    /**
     * The fields are package-private, so code in the same package can read or change them without
     * the accessors.
     */
    int pageType;

    CarPriceAssessBrand carPriceAssessBrand;

    CarPriceAssessLocation carPriceAssessLocation;

    public PageSkip(int pageType) {
        this.pageType = pageType;
    }

    /**
     * The brand and location are stored as given, so passing null here gives the same result as
     * the one-argument constructor.
     */
    public PageSkip(int pageType, CarPriceAssessBrand pCarPriceAssessBrand,
            CarPriceAssessLocation pCarPriceAssessLocation) {
        this.pageType = pageType;
        this.carPriceAssessBrand = pCarPriceAssessBrand;
        this.carPriceAssessLocation = pCarPriceAssessLocation;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public CarPriceAssessBrand getCarPriceAssessBrand() {
        return carPriceAssessBrand;
    }

    public void setCarPriceAssessBrand(CarPriceAssessBrand carPriceAssessBrand) {
        this.carPriceAssessBrand = carPriceAssessBrand;
    }

    public CarPriceAssessLocation getCarPriceAssessLocation() {
        return carPriceAssessLocation;
    }

    public void setCarPriceAssessLocation(CarPriceAssessLocation carPriceAssessLocation) {
        this.carPriceAssessLocation = carPriceAssessLocation;
    }
}
