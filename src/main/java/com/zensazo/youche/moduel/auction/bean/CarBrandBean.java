/*
 * A brand row for a pinyin index bar, with a selected flag the screens set and read.
 */
package com.zensazo.youche.moduel.auction.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A car brand; an index bar item sorted by makeName. Serializable, passed on under "brand".
 */
public class CarBrandBean extends BaseIndexPinyinBean implements Serializable {

    private String makeId;
    private String makeName;
    /**
     * selected is only a flag for the list UI and is not part of the brand's data.
     */
    private boolean selected;

    public String getMakeId() {
        return makeId;
    }

    public void setMakeId(String makeId) {
        this.makeId = makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The index bar sorts and groups by the string returned here, so brands fall under the letter
     * of their makeName.
     */
    @Override
    public String getTarget() {
        return makeName;
    }
}
