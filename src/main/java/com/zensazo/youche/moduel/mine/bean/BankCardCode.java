/*
 * Plain bean holding two strings, bkCd and bkNm, each with a getter and setter and no validation
 * or defaults.
 */
package com.zensazo.youche.moduel.mine.bean;

public class BankCardCode {

    private String bkCd;
    private String bkNm;

    public String getBkCd() {
        return bkCd;
    }

    public void setBkCd(String bkCd) {
        this.bkCd = bkCd;
    }

    public String getBkNm() {
        return bkNm;
    }

    public void setBkNm(String bkNm) {
        this.bkNm = bkNm;
    }
}
