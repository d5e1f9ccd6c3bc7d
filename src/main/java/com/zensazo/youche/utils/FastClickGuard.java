/*
 * A single static timestamp is shared by every caller, so a click on one control counts against
 * clicks on every other control.
 */
package com.zensazo.youche.utils;

/**
 * Description: 防止快速点击
 */
public final class FastClickGuard {

    private static long lastClickTime;

    private FastClickGuard() {
    }

    /**
     * 判断是不是快速点击
     *
     * @return Boolean
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;

        // A fast click does not update `lastClickTime`, so the 1000 ms window runs from the last
        // accepted click. For example, clicks at 0, 500 and 1200 ms are accepted, rejected and
        // accepted. The first call is always accepted, because `lastClickTime` starts at 0, and so
        // is any call after the clock has moved backward.
        if (0 < elapsedTime && elapsedTime < 1000) {
            return true;
        }

        lastClickTime = currentClickTime;
        return false;
    }
}
