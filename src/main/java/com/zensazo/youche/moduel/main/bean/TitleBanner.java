/*
 * Holds two strings, bannerUrl and evnLnk, with plain getters and setters and no checks, so null
 * values pass through unchanged.
 */
package com.zensazo.youche.moduel.main.bean;

public class TitleBanner{

    private String bannerUrl;
    private String evnLnk;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getEvnLnk() {
        return evnLnk;
    }

    public void setEvnLnk(String evnLnk) {
        this.evnLnk = evnLnk;
    }
}
