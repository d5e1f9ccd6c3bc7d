package com.zensazo.youche.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc  : 时间常量
 * </pre>
 */
public class TimeConstants {

    /**
     * Milliseconds in one millisecond.
     */
    public static final int MILLISECOND = 1;

    /**
     * Milliseconds in one second.
     */
    public static final int SECOND = 1000;

    /**
     * Milliseconds in one minute.
     */
    public static final int MINUTE = 60000;

    /**
     * Milliseconds in one hour.
     */
    public static final int HOUR = 3600000;

    /**
     * Milliseconds in one day.
     */
    public static final int DAY = 86400000;

    /**
     * SOURCE retention means the annotation is discarded by the compiler and exists only for
     * source-level checks; the int constants it marks stay as-is.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TimeUnitDef {
    }
}
