// Stand-in for SuspensionIndexBar's com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean (not served):
// an item indexed by the pinyin of its target text (getTarget()). Items that set their own tag
// (header rows) return false from isNeedToPinyin().
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /** Whether the index tag is taken from the pinyin of getTarget(). */
    public boolean isNeedToPinyin() {
        return true;
    }

    /** The text the item is indexed and sorted by (e.g. a city name). */
    public abstract String getTarget();
}
