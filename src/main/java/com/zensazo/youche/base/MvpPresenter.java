/*
 * Contract for presenters that bind to and release a view.
 */
package com.zensazo.youche.base;

public interface MvpPresenter<V> {
    /**
     * 绑定当前页面的V
     */
    public  void attachView(V mvpView);

    /**
     * 解除P和V的绑定
     */
    public  void detachView();

}
