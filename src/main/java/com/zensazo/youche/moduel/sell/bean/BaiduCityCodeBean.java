/*
 * Holds one city record that pairs Baidu-side codes with the app's sq codes and a city name. The
 * city presenters receive it from getCityByBaiduCode and hand it to the view unchanged. Every
 * field is a String with a plain getter and setter and no validation, so any field the response
 * lacks stays null.
 */
package com.zensazo.youche.moduel.sell.bean;

public class BaiduCityCodeBean {

    /**
     * Each field is filled only through its setter or by whatever deserializes the response;
     * nothing here links the Baidu and sq codes to each other.
     */
    private String id;
    private String baiduNon;
    private String baiduStd;
    private String sqId;
    private String sqNon;
    private String cityName;
    private String sqPid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBaiduNon() {
        return baiduNon;
    }

    public void setBaiduNon(String baiduNon) {
        this.baiduNon = baiduNon;
    }

    public String getBaiduStd() {
        return baiduStd;
    }

    public void setBaiduStd(String baiduStd) {
        this.baiduStd = baiduStd;
    }

    public String getSqNon() {
        return sqNon;
    }

    public void setSqNon(String sqNon) {
        this.sqNon = sqNon;
    }

    public String getSqPid() {
        return sqPid;
    }

    public void setSqPid(String sqPid) {
        this.sqPid = sqPid;
    }

    public String getSqId() {
        return sqId;
    }

    public void setSqId(String sqId) {
        this.sqId = sqId;
    }
}
