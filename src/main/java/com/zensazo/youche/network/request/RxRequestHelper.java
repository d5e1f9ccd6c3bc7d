package com.zensazo.youche.network.request;

import b.a.ab;
import b.a.ai;
import b.a.i.e;
import b.a.m.b_2;

import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.network.interceptor.RetryWithDelay;
import com.trello.rxlifecycle2.a.c_2;

/**
 * Holds one lifecycle owner, set by whichever constructor was used; each subscribe method reads
 * only one of these fields.
 */
public class RxRequestHelper {
    protected BaseActivity activity;
    protected BaseTitleActivity titleActivity;
    protected BaseTitleFragment fragment;

    public RxRequestHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public RxRequestHelper(BaseTitleActivity activity) {
        this.titleActivity = activity;
    }
    public RxRequestHelper(BaseTitleFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * activity生命周期销毁时自动关闭订阅
     */
    public <T> void subscribeUntilDestroy(ab<T> observable, e<T> observer) {
        // Needs the helper built with the BaseTitleActivity constructor; the other two
        // constructors leave titleActivity null.
        observable
                .subscribeOn(b_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .compose(this.titleActivity.a(com.trello.rxlifecycle2.a.a_2.DESTROY))
                .subscribe(observer);
    }

    /**
     * activity生命周期销毁时自动关闭订阅
     */
    public <T> void subscribeUntilDestroy(ab<T> observable, ai<T> observer) {
        observable
                .subscribeOn(b_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .compose(this.titleActivity.a(com.trello.rxlifecycle2.a.a_2.DESTROY))
                .subscribe(observer);
    }

    /**
     * 自动重试
     */
    public <T> void subscribeWithRetry(ab<T> observable, e<T> observer) {
        // retryWhen comes before the lifecycle compose, so resubscribing repeats only the upstream
        // source and the observer is attached once.
        observable
                .retryWhen(new RetryWithDelay())
                .subscribeOn(b_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .compose(this.titleActivity.a(com.trello.rxlifecycle2.a.a_2.DESTROY))
                .subscribe(observer);
    }

    /**
     * fragment生命周期销毁时自动关闭订阅
     */
    public <T> void subscribeFragmentUntilDestroy(ab<T> observable, e<T> observer) {
        // Needs the helper built with the BaseTitleFragment constructor; otherwise fragment is
        // null.
        observable
                .subscribeOn(b_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .compose(this.fragment.a(c_2.DESTROY))
                .subscribe(observer);
    }


    /**
     * fragment状态下自动重试
     */
    public <T> void subscribeFragmentWithRetry(ab<T> observable, e<T> observer) {
        // Same order as subscribeWithRetry, but bound to the fragment's DESTROY event instead of
        // the activity's.
        observable
                .retryWhen(new RetryWithDelay())
                .subscribeOn(b_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .compose(this.fragment.a(c_2.DESTROY))
                .subscribe(observer);
    }

}
