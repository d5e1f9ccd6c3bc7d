/*
 * Supplies the URL and title that the XBanner library reads through the two overridden getters.
 * Both are null until set, and the setters just store the given text.
 */
package com.zensazo.youche.moduel.auction.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class PicCarNo extends SimpleBannerInfo {
    private String XBannerUrl;
    private String XBannerTitle;

    @Override
    public String getXBannerUrl() {
        return XBannerUrl;
    }

    public void setXBannerUrl(String XBannerUrl) {
        this.XBannerUrl = XBannerUrl;
    }

    @Override
    public String getXBannerTitle() {
        return XBannerTitle;
    }

    public void setXBannerTitle(String XBannerTitle) {
        this.XBannerTitle = XBannerTitle;
    }
}
