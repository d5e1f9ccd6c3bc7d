package com.zensazo.youche.core;

/**
 * EventBus event of EventBusUtils: a value with a tag that tells subscribers what it is.
 */
public class TaggedValue {

    private final String tag;
    private final Object value;

    public TaggedValue(String tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }
}
