/*
 * Thin static wrappers around the default `EventBus` instance. `post` and `postSticky` accept only
 * `TaggedValue`, so other event types must be posted through `EventBus` directly.
 */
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

        // EventBus throws an `EventBusException` for a subscriber that has no `@Subscribe` methods
        // or is already registered. `isRegistered` can be checked first.
        EventBus.getDefault().register(subscriber);
    }

    /**
     * 取消注册事件
     *
     * @param subscriber
     */
    public static void unregister(Object subscriber) {

        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * 发布事件
     */
    public static void post(TaggedValue event) {

        EventBus.getDefault().post(event);
    }

    /**
     * 发布粘性事件
     */
    public static void postSticky(TaggedValue taggedValue) {
        // EventBus keeps the latest sticky event of this type and delivers it to subscribers that
        // register later.
        EventBus.getDefault().postSticky(taggedValue);
    }

    /**
     * 是否已经订阅事件
     *
     * @param subscriber
     */
    public static boolean isRegistered(Object subscriber) {

        return EventBus.getDefault().isRegistered(subscriber);
    }
}
