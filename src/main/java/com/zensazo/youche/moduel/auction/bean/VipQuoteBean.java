/*
 * Holds one long, myBiddingPrice, as a whole number, unlike the float myQuotePrice in MyQuoteBean.
 * It is 0 until set.
 */
package com.zensazo.youche.moduel.auction.bean;

public class VipQuoteBean {

    private long myBiddingPrice;

    public long getMyBiddingPrice() {
        return myBiddingPrice;
    }

    public void setMyBiddingPrice(long myBiddingPrice) {
        this.myBiddingPrice = myBiddingPrice;
    }
}
