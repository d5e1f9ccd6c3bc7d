/*
 * Collects the eight values of a sell-car form. SellCarFragmentPresenter.sellCar copies each value
 * into a request map under a key spelled the same as its field and then submits that map. Nothing
 * is checked or defaulted here, so an unset field reaches the map as null.
 */
package com.zensazo.youche.moduel.sell.bean;

public class SellCarRequest {
    private String userId;
    private String makeId;
    private String makeName;
    private String styleId;
    private String styleName;
    /**
     * Province and city codes are kept as text and are sent exactly as they were set.
     */
    private String regStdProvCd;
    private String regStdCityCd;
    /**
     * saleNum is also text, so any parsing or range check must happen before it is set or on the
     * server side.
     */
    private String saleNum;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getRegStdProvCd() {
        return regStdProvCd;
    }

    public void setRegStdProvCd(String regStdProvCd) {
        this.regStdProvCd = regStdProvCd;
    }

    public String getRegStdCityCd() {
        return regStdCityCd;
    }

    public void setRegStdCityCd(String regStdCityCd) {
        this.regStdCityCd = regStdCityCd;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }
}
