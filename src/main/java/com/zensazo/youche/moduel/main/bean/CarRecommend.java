/*
 * Holds one recommended car entry: ids, auction state, title, area, image reference, prices, times
 * and a total count. It only stores values through getters and setters, with no parsing or checks.
 * The field types decide what callers get: prices are ints, times are longs, and state and flags
 * are Strings.
 */
package com.zensazo.youche.moduel.main.bean;

public class CarRecommend {

    /**
     * Text fields stay null and numeric fields stay 0 until set, so an unset price and a real
     * price of 0 look the same.
     */
    private String actionId;
    private String carId;
    private int carSort;
    private String auctState;
    private String carTitle;
    private String carAreaAddress;
    private String combinationId;
    /**
     * releaseDate and auctionStartTime are longs; this class fixes no unit for them.
     */
    private long releaseDate;
    private String img;
    /**
     * startPrice and topBiddPrice are ints, so a fractional amount must be rounded or scaled
     * before it is set, and nothing above Integer.MAX_VALUE fits.
     */
    private int startPrice;
    private long auctionStartTime;
    private int topBiddPrice;
    private String styleName;

    private String mil;

    /**
     * isDel is a String rather than a boolean, so callers compare its text; this class defines no
     * accepted values.
     */
    private String isDel;

    private String emissionStandard;

    /**
     * carTotalNum lives on each entry, not on a list wrapper, so every entry has its own count
     * field, set independently.
     */
    private int carTotalNum;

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

    public int getCarSort() {
        return carSort;
    }

    public void setCarSort(int carSort) {
        this.carSort = carSort;
    }

    public String getAuctState() {
        return auctState;
    }

    public void setAuctState(String auctState) {
        this.auctState = auctState;
    }

    public String getCarTitle() {
        return carTitle;
    }

    public void setCarTitle(String carTitle) {
        this.carTitle = carTitle;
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

    public long getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(long releaseDate) {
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

    public int getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(int startPrice) {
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

    public int getTopBiddPrice() {
        return topBiddPrice;
    }

    public void setTopBiddPrice(int topBiddPrice) {
        this.topBiddPrice = topBiddPrice;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }
}
