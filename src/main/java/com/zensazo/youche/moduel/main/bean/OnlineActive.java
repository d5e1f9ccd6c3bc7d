/*
 * Holds one entry with a numeric id, an imgList string and a startTm string, each exposed through
 * a plain getter and setter.
 */
package com.zensazo.youche.moduel.main.bean;

public class OnlineActive {

    /**
     * A primitive long, so it reads 0, not null, when never set.
     */
    private long id;
    private String imgList;
    private String startTm;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgList() {
        return imgList;
    }

    public void setImgList(String imgList) {
        this.imgList = imgList;
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }
}
