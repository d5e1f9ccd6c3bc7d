/*
 * Pairs a vehLevel String with a content String; both start null and are only stored and returned,
 * with no checks.
 */
package com.zensazo.youche.moduel.main.bean;

public class CarLevel {

    private String vehLevel;
    private String content;

    public String getVehLevel() {
        return vehLevel;
    }

    public void setVehLevel(String vehLevel) {
        this.vehLevel = vehLevel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
