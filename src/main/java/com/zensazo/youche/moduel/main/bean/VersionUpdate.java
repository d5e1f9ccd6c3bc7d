/*
 * Holds five strings, isForcedUpdate, isUpdate, appVersion, updateMessage and updateUrl. Each has
 * a plain getter and setter that stores or returns the value unchanged, with no validation.
 */
package com.zensazo.youche.moduel.main.bean;

public class VersionUpdate {

    /**
     * isForcedUpdate and isUpdate are strings, not booleans, so readers must compare their text;
     * no accepted values are defined here.
     */
    private String isForcedUpdate;
    private String isUpdate;
    private String appVersion;
    private String updateMessage;
    private String updateUrl;

    public String getIsForcedUpdate() {
        return isForcedUpdate;
    }

    public void setIsForcedUpdate(String isForcedUpdate) {
        this.isForcedUpdate = isForcedUpdate;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
