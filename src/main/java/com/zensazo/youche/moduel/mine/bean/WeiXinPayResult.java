package com.zensazo.youche.moduel.mine.bean;

/**
 * EventBus event with the outcome of a WeChat payment.
 */
public class WeiXinPayResult {

    private boolean success;

    public WeiXinPayResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
