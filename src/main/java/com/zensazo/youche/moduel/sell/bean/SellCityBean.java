package com.zensazo.youche.moduel.sell.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.io.Serializable;

/**
 * A province or city; an index bar item sorted by name. Serializable.
 * type 1 means id is the code to send, otherwise areaCode is.
 */
public class SellCityBean extends BaseIndexPinyinBean implements Serializable {

    private String id;
    private String name;
    private String areaCode;
    private int type;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
