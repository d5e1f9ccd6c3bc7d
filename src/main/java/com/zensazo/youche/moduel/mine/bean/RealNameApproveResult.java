package com.zensazo.youche.moduel.mine.bean;

/**
 * The stored real-name data: name, id card number and the image URLs of both card sides.
 */
public class RealNameApproveResult {

    private String realName;
    private String cardNum;
    private String cardPostive;
    private String cardOpposite;

    public String getRealName() {
        return realName;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardPostive() {
        return cardPostive;
    }

    public String getCardOpposite() {
        return cardOpposite;
    }
}
