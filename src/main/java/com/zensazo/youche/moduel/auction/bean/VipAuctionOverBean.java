/*
 * Holds four longs (topBidPrice, topBidId, nextBiddingCarId and myBidPrice) and an int
 * combinationState, all 0 until set. Because 0 is also the default, a reader cannot tell an unset
 * field from one set to 0, and the plain accessors do no checks.
 */
package com.zensazo.youche.moduel.auction.bean;

public class VipAuctionOverBean {

    private long topBidPrice;
    private long topBidId;
    private long nextBiddingCarId;
    private long myBidPrice;
    private int combinationState;

    public long getTopBidPrice() {
        return topBidPrice;
    }

    public void setTopBidPrice(long topBidPrice) {
        this.topBidPrice = topBidPrice;
    }

    public long getTopBidId() {
        return topBidId;
    }

    public void setTopBidId(long topBidId) {
        this.topBidId = topBidId;
    }

    public long getNextBiddingCarId() {
        return nextBiddingCarId;
    }

    public void setNextBiddingCarId(long nextBiddingCarId) {
        this.nextBiddingCarId = nextBiddingCarId;
    }

    public long getMyBidPrice() {
        return myBidPrice;
    }

    public void setMyBidPrice(long myBidPrice) {
        this.myBidPrice = myBidPrice;
    }

    public int getCombinationState() {
        return combinationState;
    }

    public void setCombinationState(int combinationState) {
        this.combinationState = combinationState;
    }
}
