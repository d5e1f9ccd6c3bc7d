package com.zensazo.youche.base;

import android.graphics.drawable.Drawable;

/**
 * The state display a presenter can drive. BaseTitleFragment shows one of these states in place of
 * its content.
 */
public interface StatusView {

    /**
     * 展示没网提示
     */
    void showNoNet(String desc);

    /**
     * 示警提示
     */
    void showFailed(String desc);


    /**
     * 显示数据为空提示
     */
    void showEmpty(String desc);


    /**
     * 显示加载后为空的提示, 并显示一个图标在文字上方
     */
    void showEmptyWithIcon(Drawable drawable, String desc);


    /**
     * 显示加载后为空的提示, 并显示一个图标在文字上方, 同时可以指定文字的颜色
     * @param color     文字的颜色
     * @param size      文字大小
     */
    void showEmptyStyled(Drawable drawable, int color, float size, String desc);


    /**
     * 显示 Toast 信息
     */
    void toast(String msg);


    /**
     * 显示加载进度
     */
    void showLoading(LoadingCallback callback);
    /**
     * 隐藏加载进度
     */
    void hideLoading();

    /**
     * 显示加载后的内容页面
     */
    void showContent();


    /**
     * Passed to showLoading. hideLoading calls onLoadingHidden when a callback is set.
     */
    interface LoadingCallback {
       void onLoadingHidden();
    }
}
