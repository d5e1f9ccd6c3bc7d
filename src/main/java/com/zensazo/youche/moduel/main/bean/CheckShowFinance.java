package com.zensazo.youche.moduel.main.bean;

/**
 * success tells whether the finance entries are shown.
 */
public class CheckShowFinance {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
