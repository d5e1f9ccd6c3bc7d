/*
 * Holds the detail of one auction entry: amounts as longs, two time values, a bid count, two
 * flags, an int state and a list of ListBean rows. All members are plain fields with accessors
 * that compute, validate and copy nothing, and no order of calls is required. The list is null
 * until setList is called, so callers iterating getList need a null check.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.util.List;

public class VipAuctionDetailInfoBean {

    /**
     * Amounts here are longs rather than the floats used by LooperBean, so they hold only whole
     * values and no fractions.
     */
    private long auctCost;
    private int bidTimes;
    private long startPrice;
    /**
     * currentDate and endTime are only stored side by side. Any remaining time must be computed by
     * the caller, for example endTime 1,000 minus currentDate 400 gives 600 in whatever unit both
     * share.
     */
    private long currentDate;
    private long endTime;
    private long priceBidRange;
    private boolean haveBided;
    private boolean haveSubscribe;
    /**
     * A bare int with no named constants here; it reads 0 until set, and its meaning lies with the
     * code that sets and reads it.
     */
    private int vehCombinationState;
    private List<ListBean> list;

    public int getVehCombinationState() {
        return vehCombinationState;
    }

    public void setVehCombinationState(int vehCombinationState) {
        this.vehCombinationState = vehCombinationState;
    }

    public boolean isHaveSubscribe() {
        return haveSubscribe;
    }

    public void setHaveSubscribe(boolean haveSubscribe) {
        this.haveSubscribe = haveSubscribe;
    }

    public boolean isHaveBided() {
        return haveBided;
    }

    public void setHaveBided(boolean haveBided) {
        this.haveBided = haveBided;
    }

    public long getPriceBidRange() {
        return priceBidRange;
    }

    public void setPriceBidRange(long priceBidRange) {
        this.priceBidRange = priceBidRange;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    public long getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(long startPrice) {
        this.startPrice = startPrice;
    }

    public int getBidTimes() {
        return bidTimes;
    }

    public void setBidTimes(int bidTimes) {
        this.bidTimes = bidTimes;
    }

    public long getAuctCost() {
        return auctCost;
    }

    public void setAuctCost(long auctCost) {
        this.auctCost = auctCost;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each row holds six Strings, so mil and lctDate are text and any numeric or date handling is
     * left to the caller. Unlike the nested classes in CarDetectBean, it does not implement
     * Serializable.
     */
    public static class ListBean {

        private String carId;
        private String imgFilePathS;
        private String styleName;
        private String lctDate;
        private String mil;
        private String parkingHot;

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getImgFilePathS() {
            return imgFilePathS;
        }

        public void setImgFilePathS(String imgFilePathS) {
            this.imgFilePathS = imgFilePathS;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getLctDate() {
            return lctDate;
        }

        public void setLctDate(String lctDate) {
            this.lctDate = lctDate;
        }

        public String getMil() {
            return mil;
        }

        public void setMil(String mil) {
            this.mil = mil;
        }

        public String getParkingHot() {
            return parkingHot;
        }

        public void setParkingHot(String parkingHot) {
            this.parkingHot = parkingHot;
        }
    }
}
