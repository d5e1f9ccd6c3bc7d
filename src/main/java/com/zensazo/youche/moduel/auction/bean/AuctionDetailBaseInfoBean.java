/*
 * Mutable name/value pair of strings held in public fields, with no accessors or checks.
 */
package com.zensazo.youche.moduel.auction.bean;

public class AuctionDetailBaseInfoBean {

    public String name;
    public String value;
}
