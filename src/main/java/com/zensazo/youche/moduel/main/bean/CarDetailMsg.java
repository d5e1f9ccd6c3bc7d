package com.zensazo.youche.moduel.main.bean;

/**
 * One parameter row of a car style; rows of the same groupName are shown under one header.
 */
public class CarDetailMsg {

    private String groupName;
    private String parameterName;
    private String parameterValue;
    private String unit;

    public String getGroupName() {
        return groupName;
    }

    public String getParameterName() {
        return parameterName;
    }

    public String getParameterValue() {
        return parameterValue;
    }

    public String getUnit() {
        return unit;
    }
}
