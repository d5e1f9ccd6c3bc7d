/*
 * Holds one snapshot of twelve auction-state values, with plain accessors and a toString that
 * prints all of them. Compared with LongLooperBean it adds topQuotePrice, reservePrice and notMe,
 * and it stores auctStatus as a String and countDownSeconds as a long. No method derives one value
 * from another, so callers compare endTime, currentDate and countDownSeconds themselves.
 */
package com.zensazo.youche.moduel.auction.bean;

public class LooperBean {

    /**
     * Prices are floats. Whole amounts above 16,777,216 are rounded, for example 16,777,217 is
     * held as 16,777,216, and decimals such as 0.1 are stored approximately.
     */
    private float topBidPrice;
    private float topQuotePrice;
    /**
     * A String here, unlike the int in LongLooperBean, so it is null until set and must be
     * compared with equals rather than ==.
     */
    private String auctStatus;
    private float reservePrice;
    private long countDownSeconds;
    private long endTime;
    private long currentDate;
    private int limitQuotation;
    private int freeQuotation;
    /**
     * notMe and topBidderIsMe are separate flags. Nothing here stops both being true or both being
     * false.
     */
    private boolean over;
    private boolean notMe;
    private boolean topBidderIsMe;

    public float getTopBidPrice() {
        return topBidPrice;
    }

    public void setTopBidPrice(float topBidPrice) {
        this.topBidPrice = topBidPrice;
    }

    public float getTopQuotePrice() {
        return topQuotePrice;
    }

    public void setTopQuotePrice(float topQuotePrice) {
        this.topQuotePrice = topQuotePrice;
    }

    public String getAuctStatus() {
        return auctStatus;
    }

    public void setAuctStatus(String auctStatus) {
        this.auctStatus = auctStatus;
    }

    public float getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(float reservePrice) {
        this.reservePrice = reservePrice;
    }

    public long getCountDownSeconds() {
        return countDownSeconds;
    }

    public void setCountDownSeconds(long countDownSeconds) {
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

    public int getLimitQuotation() {
        return limitQuotation;
    }

    public void setLimitQuotation(int limitQuotation) {
        this.limitQuotation = limitQuotation;
    }

    public int getFreeQuotation() {
        return freeQuotation;
    }

    public void setFreeQuotation(int freeQuotation) {
        this.freeQuotation = freeQuotation;
    }

    public boolean isOver() {
        return over;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public boolean isNotMe() {
        return notMe;
    }

    public void setNotMe(boolean notMe) {
        this.notMe = notMe;
    }

    public boolean isTopBidderIsMe() {
        return topBidderIsMe;
    }

    public void setTopBidderIsMe(boolean topBidderIsMe) {
        this.topBidderIsMe = topBidderIsMe;
    }

    /**
     * auctStatus is the only field printed in quotes, since it is the only String.
     */
    @Override
    public String toString() {
        return "LooperBean{" +
                "topBidPrice=" + topBidPrice +
                ", topQuotePrice=" + topQuotePrice +
                ", auctStatus='" + auctStatus + '\'' +
                ", reservePrice=" + reservePrice +
                ", countDownSeconds=" + countDownSeconds +
                ", endTime=" + endTime +
                ", currentDate=" + currentDate +
                ", limitQuotation=" + limitQuotation +
                ", freeQuotation=" + freeQuotation +
                ", over=" + over +
                ", notMe=" + notMe +
                ", topBidderIsMe=" + topBidderIsMe +
                '}';
    }
}
