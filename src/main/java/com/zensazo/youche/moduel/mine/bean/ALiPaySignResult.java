package com.zensazo.youche.moduel.mine.bean;

/**
 * sign is the signed order string handed to Alipay.
 */
public class ALiPaySignResult {

    private String sign;

    public String getSign() {
        return sign;
    }
}
