/*
 * Describes one car entry of the list that AuctionView receives, as mutable fields with plain
 * getters and setters and no checks or derived values. Identifiers, dates and several descriptive
 * values are kept as strings, the counters and state as ints, the start time as a long and the
 * prices as floats. The class defines no equals, hashCode or toString, so two instances compare by
 * identity and print as Object's default class-and-hash text.
 */
package com.zensazo.youche.moduel.auction.bean;

public class CarBean {

    /**
     * actionId and carId are strings, so ids must be matched with equals rather than ==.
     */
    private String actionId;
    private String carId;
    //组合id
    private String combinationId;
    //竞拍开始时间
    private long auctionStartTime;
    private String styleName;
    /**
     * releaseDate and mil are kept as strings, so ordering or arithmetic on them needs parsing
     * first.
     */
    private String releaseDate;
    private String mil;
    private String emissionStandard;
    private int carTotalNum;
    private String carSort;
    /**
     * auctState has the same name and int type as the field in AuctionCarDetailBean.AucInfoBean;
     * no allowed values are defined here.
     */
    private int auctState;

    private float startPrice;
    /**
     * Unset prices read as 0.0, and both are floats, so large amounts lose precision beyond about
     * seven significant digits.
     */
    private float topBiddPrice;
    /**
     * isDel is a String rather than a boolean, so it can be null and any check must compare text.
     */
    private String isDel;
    private String img;
    //车辆所在地址
    private String carAreaAddress;

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarSort() {
        return carSort;
    }

    public void setCarSort(String carSort) {
        this.carSort = carSort;
    }

    public int getAuctState() {
        return auctState;
    }

    public void setAuctState(int auctState) {
        this.auctState = auctState;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getCarAreaAddress() {
        return carAreaAddress;
    }

    public void setCarAreaAddress(String carAreaAddress) {
        this.carAreaAddress = carAreaAddress;
    }

    public String getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(String combinationId) {
        this.combinationId = combinationId;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getMil() {
        return mil;
    }

    public void setMil(String mil) {
        this.mil = mil;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public float getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(float startPrice) {
        this.startPrice = startPrice;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCarTotalNum() {
        return carTotalNum;
    }

    public void setCarTotalNum(int carTotalNum) {
        this.carTotalNum = carTotalNum;
    }

    public String getEmissionStandard() {
        return emissionStandard;
    }

    public void setEmissionStandard(String emissionStandard) {
        this.emissionStandard = emissionStandard;
    }

    public long getAuctionStartTime() {
        return auctionStartTime;
    }

    public void setAuctionStartTime(long auctionStartTime) {
        this.auctionStartTime = auctionStartTime;
    }

    public float getTopBiddPrice() {
        return topBiddPrice;
    }

    public void setTopBiddPrice(float topBiddPrice) {
        this.topBiddPrice = topBiddPrice;
    }
}
