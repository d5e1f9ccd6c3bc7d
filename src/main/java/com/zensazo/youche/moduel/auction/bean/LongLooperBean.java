/*
 * Holds one snapshot of nine auction-state values, with plain accessors and a toString for
 * logging. It mirrors much of LooperBean but with narrower types: auctStatus is an int rather than
 * a String, and countDownSeconds is an int rather than a long. It has no topQuotePrice,
 * reservePrice or notMe fields. Nothing links countDownSeconds to endTime and currentDate; each is
 * stored as given.
 */
package com.zensazo.youche.moduel.auction.bean;

public class LongLooperBean {

    /**
     * A float, so large prices lose precision. Above 16,777,216 not every whole number fits, for
     * example 16,777,217 is held as 16,777,216.
     */
    private float topBidPrice;
    private int auctStatus;
    private int countDownSeconds;
    private long endTime;
    private long currentDate;
    private int freeQuotation;
    private int limitQuotation;
    /**
     * Both flags are primitive and read false until set, so an unset snapshot looks not over and
     * not won by the current user.
     */
    private boolean over;
    private boolean topBidderIsMe;

    public float getTopBidPrice() {
        return topBidPrice;
    }

    public void setTopBidPrice(float topBidPrice) {
        this.topBidPrice = topBidPrice;
    }

    public int getAuctStatus() {
        return auctStatus;
    }

    public void setAuctStatus(int auctStatus) {
        this.auctStatus = auctStatus;
    }

    public int getCountDownSeconds() {
        return countDownSeconds;
    }

    public void setCountDownSeconds(int countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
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

    public int getFreeQuotation() {
        return freeQuotation;
    }

    public void setFreeQuotation(int freeQuotation) {
        this.freeQuotation = freeQuotation;
    }

    public int getLimitQuotation() {
        return limitQuotation;
    }

    public void setLimitQuotation(int limitQuotation) {
        this.limitQuotation = limitQuotation;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public boolean isTopBidderIsMe() {
        return topBidderIsMe;
    }

    public void setTopBidderIsMe(boolean topBidderIsMe) {
        this.topBidderIsMe = topBidderIsMe;
    }

    /**
     * Lists every field unquoted, in declaration order.
     */
    @Override
    public String toString() {
        return "LongLooperBean{" +
                "topBidPrice=" + topBidPrice +
                ", auctStatus=" + auctStatus +
                ", countDownSeconds=" + countDownSeconds +
                ", endTime=" + endTime +
                ", currentDate=" + currentDate +
                ", freeQuotation=" + freeQuotation +
                ", limitQuotation=" + limitQuotation +
                ", over=" + over +
                ", topBidderIsMe=" + topBidderIsMe +
                '}';
    }
}
