/*
 * Holds a single float, myQuotePrice, which is 0 until set and is subject to float rounding.
 */
package com.zensazo.youche.moduel.auction.bean;

public class MyQuoteBean {

    private float myQuotePrice;

    public float getMyQuotePrice() {
        return myQuotePrice;
    }

    public void setMyQuotePrice(float myQuotePrice) {
        this.myQuotePrice = myQuotePrice;
    }
}
