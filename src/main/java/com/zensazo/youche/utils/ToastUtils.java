package com.zensazo.youche.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * <pre>
 *     desc  : 吐司相关工具类
 * </pre>
 */
public class ToastUtils {

    private static boolean shown = false;
    private static Toast toast = null;
    /**
     * The handler is bound to the main looper when the class loads, so its posts run on the UI
     * thread whichever thread calls.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtils() {
        // Throwing here blocks instantiation even through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Show the toast from any thread by posting it to the main thread.
     *
     * @param message CharSequence type
     */
    public static void showShortAsync(final CharSequence message) {
        // The message is captured as final and shown later on the main thread, which makes this
        // variant usable from background threads.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                show(message, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * This runs on the caller's thread; off the main thread, use the Async variants instead.
     */
    public static void showShort(CharSequence message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * Show short time of toast.
     *
     * @param resId The resource id of message.
     */
    public static void showShortRes(int resId) {
        show(AppUtils.getContext().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongAsync(final CharSequence message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                show(message, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Show short time of toast.
     *
     * @param s The message.
     */
    public static void showShortMessage(CharSequence s) {
        show(s, Toast.LENGTH_SHORT);
    }

    /**
     * 传入 StringResId 显示
     *
     * @param resId 资源ID
     */
    public static void showShortResId(@StringRes int resId) {
        showToastRes(resId, Toast.LENGTH_SHORT);
    }

    /**
     * Show short time of toast.
     *
     * @param resId The resource id of format message.
     * @param args  The args of format message.
     */
    public static void showShortFormatRes(@StringRes int resId, Object... args) {
        showFormattedRes(resId, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show short time of toast.
     *
     * @param format The format.
     * @param args   The args.
     */
    public static void showShortFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_SHORT, args);
    }

    /**
     * Show long time of toast.
     *
     * @param s The message.
     */
    public static void showLong(CharSequence s) {
        show(s, Toast.LENGTH_LONG);
    }

    public static void showLongRes(@StringRes int resId) {
        showToastRes(resId, Toast.LENGTH_LONG);
    }

    public static void showLongFormatRes(@StringRes int resId, Object... args) {
        showFormattedRes(resId, Toast.LENGTH_LONG, args);
    }

    /**
     * Show long time of toast.
     *
     * @param format The format.
     * @param args   The args.
     */
    public static void showLongFormat(String format, Object... args) {
        showFormatted(format, Toast.LENGTH_LONG, args);
    }

    /**
     * 显示资源ID
     *
     * @param resId    the resource id of message to be shown
     * @param duration the last time of showing
     */

    private static void showToastRes(@StringRes int resId, int duration) {
        // getText(...).toString() drops any styling in the resource and passes plain text.
        show(AppUtils.getContext().getResources().getText(resId).toString(), duration);
    }

    private static void showFormattedRes(@StringRes int resId, int duration, Object... args) {
        // The resource string is used as a format, so the args must match its specifiers or
        // String.format throws.
        show(String.format(AppUtils.getContext().getResources().getString(resId), args), duration);
    }

    private static void showFormatted(String format, int duration, Object... args) {
        show(String.format(format, args), duration);
    }
    /**
     * Show the toast.
     *
     * @param text     The text.
     * @param duration The duration.
     */
    private static void show(CharSequence text, int duration) {

        // Null, blank or literal "null" text shows nothing.
        if (text == null || CommonUtils.isNullOrEmpty(text.toString()))
            return;

       // Each call builds a new Toast instance rather than reusing an earlier one.
       Toast toast = es.dmoral.toasty.Toasty.normal(AppUtils.getContext(), text, duration);
       toast.show();
       VdsAgent.showToast(toast);
    }
}
