/*
 * Holds two ints, carTotalNum and carBatch, both 0 until set. The accessors store and return them
 * with no range checks.
 */
package com.zensazo.youche.moduel.auction.bean;

public class CurrentCarNOBean {

    private int carTotalNum;
    private int carBatch;

    public int getCarTotalNum() {
        return carTotalNum;
    }

    public void setCarTotalNum(int carTotalNum) {
        this.carTotalNum = carTotalNum;
    }

    public int getCarBatch() {
        return carBatch;
    }

    public void setCarBatch(int carBatch) {
        this.carBatch = carBatch;
    }
}
