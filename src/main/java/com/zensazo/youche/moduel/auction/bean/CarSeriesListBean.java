/*
 * A series row with its brand name and a selected flag for the list UI.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.io.Serializable;

/**
 * A car series of a brand. Serializable, passed on under "selectedBrandSecond".
 */
public class CarSeriesListBean implements Serializable {

    private String modelId;
    private String modelName;
    /**
     * makeName has a getter but no setter, so it is only filled when the object is deserialized.
     */
    private String makeName;
    /**
     * Flag for the list UI, set and read by the screens.
     */
    private boolean selected;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getMakeName() {
        return makeName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
