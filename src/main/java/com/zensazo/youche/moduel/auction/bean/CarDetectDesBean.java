/*
 * Carries three text values, idxNm, idxScr and desc, with the same names and types as the leaf
 * items in CarDetectBean, through plain accessors with no checks.
 */
package com.zensazo.youche.moduel.auction.bean;

/**
 * 检测描述字段
 */

public class CarDetectDesBean {

    private String idxNm;
    private String idxScr;
    private String desc;

    public String getIdxNm() {
        return idxNm;
    }

    public void setIdxNm(String idxNm) {
        this.idxNm = idxNm;
    }

    public String getIdxScr() {
        return idxScr;
    }

    public void setIdxScr(String idxScr) {
        this.idxScr = idxScr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Prints each field in single quotes. A null field shows as the word null inside the quotes,
     * so it cannot be told apart from that text.
     */
    @Override
    public String toString() {
        return "CarDetectDesBean{" +
                "idxNm='" + idxNm + '\'' +
                ", idxScr='" + idxScr + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
