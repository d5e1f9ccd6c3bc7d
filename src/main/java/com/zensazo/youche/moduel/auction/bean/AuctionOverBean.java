/*
 * Plain data holder for five values: two float prices, a String id, a long car id and a long
 * countdown. Each is read and written directly without checks, and toString prints them all for
 * logging.
 */
package com.zensazo.youche.moduel.auction.bean;

public class AuctionOverBean {

    private float topBidPrice;
    /**
     * topBidId is a String while nextBiddingCarId is a long, so the two identifiers cannot be
     * compared without conversion.
     */
    private String topBidId;
    /**
     * An unset nextBiddingCarId reads as 0, the same as an explicit 0.
     */
    private long nextBiddingCarId;
    private float myBidPrice;
    private long countDownSeconds;

    public float getTopBidPrice() {
        return topBidPrice;
    }

    public void setTopBidPrice(float topBidPrice) {
        this.topBidPrice = topBidPrice;
    }

    public String getTopBidId() {
        return topBidId;
    }

    public void setTopBidId(String topBidId) {
        this.topBidId = topBidId;
    }

    public long getNextBiddingCarId() {
        return nextBiddingCarId;
    }

    public void setNextBiddingCarId(long nextBiddingCarId) {
        this.nextBiddingCarId = nextBiddingCarId;
    }

    public float getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(float myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public long getCountDownSeconds() {
        return countDownSeconds;
    }

    public void setCountDownSeconds(long countDownSeconds) {
        this.countDownSeconds = countDownSeconds;
    }

    @Override
    public String toString() {
        return "AuctionOverBean{" +
                "topBidPrice=" + topBidPrice +
                ", topBidId='" + topBidId + '\'' +
                ", nextBiddingCarId=" + nextBiddingCarId +
                ", myBidPrice=" + myBidPrice +
                ", countDownSeconds=" + countDownSeconds +
                '}';
    }
}
