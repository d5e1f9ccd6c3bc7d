package com.zensazo.youche.moduel.sell.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;

/**
 * Header row of the brand index list: its brand, the title shown above it and its letter in the
 * index bar.
 */
public class BrandHeaderBean extends BaseIndexPinyinBean {

    private CarBrandBean brandBean;
    private String suspensionTag;

    public BrandHeaderBean(CarBrandBean brandBean, String suspensionTag, String indexBarTag) {
        this.brandBean = brandBean;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public CarBrandBean getBrandBean() {
        return brandBean;
    }

    @Override
    public String getTarget() {
        return null;
    }

    /**
     * A header row keeps the index tag it was given, so it is not converted to pinyin.
     */
    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }
}
