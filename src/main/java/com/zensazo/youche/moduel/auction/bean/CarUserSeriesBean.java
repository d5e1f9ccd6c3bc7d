/*
 * Pairs one usage with its list of styles. Only the nested types are Serializable, so a single
 * usage or a single style can be passed between screens but the whole pair cannot.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One usage of a series with the car styles sold for it.
 */
public class CarUserSeriesBean {

    private PurposeVOBean purposeVO;
    /**
     * The styles that belong to the usage in purposeVO.
     */
    private List<TypeVOListBean> typeVOList;

    public PurposeVOBean getPurposeVO() {
        return purposeVO;
    }

    public List<TypeVOListBean> getTypeVOList() {
        return typeVOList;
    }

    /**
     * A usage. Serializable, passed on under "purpose".
     */
    public static class PurposeVOBean implements Serializable {

        /**
         * purposeId has a setter but no getter here, so code outside the class can write the id
         * but not read it.
         */
        private String purposeId;
        private String purposeName;
        /**
         * Flag for the list UI, set and read by the screens.
         */
        private boolean selected;

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }

        public String getPurposeName() {
            return purposeName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A car style. Serializable, passed on under "thirdSelect".
     */
    public static class TypeVOListBean implements Serializable {

        /**
         * A primitive long, so a style whose id is missing from the data reads as 0, not null.
         */
        private long styleId;
        private String styleName;
        /**
         * Holds a usage id of the same kind as PurposeVOBean's purposeId, which ties the style to
         * a usage.
         */
        private String purposeId;
        /**
         * Flag for the list UI, kept apart from the usage's own flag.
         */
        private boolean selected;

        public long getStyleId() {
            return styleId;
        }

        public void setStyleId(long styleId) {
            this.styleId = styleId;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
