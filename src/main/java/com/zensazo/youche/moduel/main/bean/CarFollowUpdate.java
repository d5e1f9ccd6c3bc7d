/*
 * Carries three String values, carId, auctionId and isForm, which the constructor sets together
 * and setters can change afterwards.
 */
package com.zensazo.youche.moduel.main.bean;

public class CarFollowUpdate {

    /**
     * The fields are package-private, so classes in this package can read or write them directly
     * without the setters.
     */
    String carId;
    String auctionId;
    String isForm;

    public CarFollowUpdate(String carId, String auctionId, String isForm) {
        this.carId = carId;
        this.auctionId = auctionId;
        this.isForm = isForm;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public String getIsForm() {
        return isForm;
    }

    public void setIsForm(String isForm) {
        this.isForm = isForm;
    }
}
