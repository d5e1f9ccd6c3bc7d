/*
 * Holds the account's name, phone, certification and VIP flags and wallet id as strings behind
 * getters; the flags are not turned into booleans here.
 */
package com.zensazo.youche.moduel.mine.bean;

/**
 * Base data of the account.
 */
public class UserMsg {

    private String name;
    private String phone;
    private String isCertification;
    private String isVip;
    private String walletId;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getWalletId() {
        return walletId;
    }
}
