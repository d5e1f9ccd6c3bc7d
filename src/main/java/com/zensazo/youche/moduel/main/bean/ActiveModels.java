package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * Top data of the home page: the icon row and the number of cars now in auction.
 */
public class ActiveModels {

    private List<IconsBean> icons;
    private int carsNum;

    public List<IconsBean> getIcons() {
        return icons;
    }

    public int getCarsNum() {
        return carsNum;
    }

    /**
     * One home icon; type tells which screen the icon opens (3 is finance).
     */
    public static class IconsBean {

        private String imgUrl;
        private String text;
        private int type;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }
    }
}
