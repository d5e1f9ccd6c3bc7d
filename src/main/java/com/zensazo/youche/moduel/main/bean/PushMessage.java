package com.zensazo.youche.moduel.main.bean;

/**
 * The custom JSON of a push message: which auction and car to open.
 */
public class PushMessage {

    private String carId;
    private String actionId;
    private String actionType;
    private String combinatorialId;
    private String url;

    public String getCarId() {
        return carId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getCombinatorialId() {
        return combinatorialId;
    }

    public String getUrl() {
        return url;
    }
}
