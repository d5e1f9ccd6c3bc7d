/*
 * Carries one wallet transaction for a detail view: its type, transaction type, time, amount as a
 * string and serial number, with getters only.
 */
package com.zensazo.youche.moduel.mine.bean;

/**
 * One wallet transaction in detail. clueDt is its time in milliseconds.
 */
public class CashDetail {

    private String type;
    private String transactionType;
    private long clueDt;
    private String money;
    private String serialNumber;

    public String getType() {
        return type;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public long getClueDt() {
        return clueDt;
    }

    public String getMoney() {
        return money;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
