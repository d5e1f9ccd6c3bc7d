/*
 * Holds topQuotePrice as text, unlike the float of the same name in LooperBean, so callers parse
 * it before any arithmetic.
 */
package com.zensazo.youche.moduel.auction.bean;

public class TopQuotePrice {

    private String topQuotePrice;

    public String getTopQuotePrice() {
        return topQuotePrice;
    }

    public void setTopQuotePrice(String topQuotePrice) {
        this.topQuotePrice = topQuotePrice;
    }
}
