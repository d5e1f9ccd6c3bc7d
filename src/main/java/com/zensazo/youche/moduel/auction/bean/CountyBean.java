/*
 * A county row, linked to its city through parentId, with getters and setters for every field.
 */
package com.zensazo.youche.moduel.auction.bean;

/**
 * 县级行政区域表
 */

public class CountyBean {
    /**
     * parentId is the id of the city the county belongs to.
     */
    private long id;//区县id
    private long parentId;//父级id
    private String name;

    /**
     * Fills all three fields at once, for callers that already know the county.
     */
    public CountyBean(long id, long parentId, String name) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
    }

    /**
     * Leaves id and parentId at 0 and name null until the setters run.
     */
    public CountyBean() {
    }
    public long getId() {
        return this.id;
    }
    public void setId(long id) {
        this.id = id;
    }
    public long getParentId() {
        return this.parentId;
    }
    public void setParentId(long parentId) {
        this.parentId = parentId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
