package com.zensazo.youche.utils;

import com.zensazo.youche.core.TaggedValue;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: EventBus的封装相关
 */

public class EventBusUtils {


    /**
     * 注册事件
     *
     * @param subscriber
     */
    public static void register(Object subscriber) {

        EventBus.a().a(subscriber);
    }

    /**
     * 取消注册事件
     *
     * @param subscriber
     */
    public static void unregister(Object subscriber) {

        EventBus.a().c(subscriber);
    }

    /**
     * 发布事件
     */
    public static void post(TaggedValue event) {

        // Only TaggedValue can be posted here, so subscriber methods must accept TaggedValue to
        // receive these events.
        EventBus.a().d(event);
    }

    /**
     * 发布粘性事件
     */
    public static void postSticky(TaggedValue taggedValue) {
        EventBus.a().f(taggedValue);
    }

    /**
     * 是否已经订阅事件
     *
     * @param subscriber
     */
    public static boolean isRegistered(Object subscriber) {

        // Check this before register if a subscriber might already be registered.
        return EventBus.a().b(subscriber);
    }
}
