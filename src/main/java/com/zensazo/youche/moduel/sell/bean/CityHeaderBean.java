package com.zensazo.youche.moduel.sell.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * Header row of the city index list: its city, the title shown above it and its letter in the index
 * bar.
 */
public class CityHeaderBean extends BaseIndexPinyinBean {

    private SellCityBean city;
    private String suspensionTag;

    public CityHeaderBean(SellCityBean city, String suspensionTag, String indexBarTag) {
        this.city = city;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(indexBarTag);
    }

    public SellCityBean getCity() {
        return city;
    }

    public void setCity(SellCityBean city) {
        this.city = city;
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
