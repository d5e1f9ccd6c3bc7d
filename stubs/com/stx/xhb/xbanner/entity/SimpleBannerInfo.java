// Stand-in for XBanner's com.stx.xhb.xbanner.entity.SimpleBannerInfo (not served): one banner item.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    /** What the banner item shows (an image URL for image banners). */
    public abstract Object getXBannerUrl();

    /** The caption of the item; null for none. */
    public String getXBannerTitle() {
        return null;
    }
}
