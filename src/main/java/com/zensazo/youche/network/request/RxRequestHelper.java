/*
 * Runs RxJava `Observable` requests on the io scheduler, delivers results on the Android main
 * thread, and ends each stream when the host screen reaches DESTROY, using RxLifecycle's
 * `bindUntilEvent`. Each constructor sets exactly one of the three host fields. The activity
 * methods read `titleActivity` and the fragment methods read `fragment`, so a helper must be built
 * with the constructor that matches the methods it will call. The `request` methods hand an
 * `HttpCallback` straight to the subscribe helpers, so that callback must itself be an observer of
 * `HttpResult<T>`.
 */
package com.zensazo.youche.network.request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.interceptor.RetryWithDelay;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class RxRequestHelper {
    protected BaseActivity activity;
    protected BaseTitleActivity titleActivity;
    /**
     * Only the field set by the constructor that was used is non-null. The other two stay null for
     * the helper's lifetime.
     */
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
    public <T> void subscribeUntilDestroy(Observable<T> observable, DisposableObserver<T> observer) {
        // `subscribeOn` picks the thread for the source wherever it sits in the chain. `observeOn`
        // moves emissions to the main thread before they pass the lifecycle gate and reach the
        // observer. When DESTROY fires, the binding ends the stream, so the observer gets no
        // further items.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.titleActivity.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * activity生命周期销毁时自动关闭订阅
     */
    public <T> void subscribeUntilDestroy(Observable<T> observable, Observer<T> observer) {
        // Same chain as the `DisposableObserver` overload. The lifecycle binding sits in the
        // stream itself, so it still applies to a plain `Observer` that cannot be disposed from
        // outside.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.titleActivity.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * 自动重试
     */
    public <T> void subscribeWithRetry(Observable<T> observable, DisposableObserver<T> observer) {
        // `retryWhen` wraps the source, so each retry decided by `RetryWithDelay` resubscribes to
        // the request itself. Because the lifecycle binding comes after it, retries stop once the
        // activity is destroyed.
        observable
                .retryWhen(new RetryWithDelay())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.titleActivity.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * fragment生命周期销毁时自动关闭订阅
     */
    public <T> void subscribeFragmentUntilDestroy(Observable<T> observable, DisposableObserver<T> observer) {
        // Fragment counterpart of `subscribeUntilDestroy`. It binds to `FragmentEvent.DESTROY` of
        // `fragment`, which must have been set by the fragment constructor.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }


    /**
     * fragment状态下自动重试
     */
    public <T> void subscribeFragmentWithRetry(Observable<T> observable, DisposableObserver<T> observer) {
        // Same retry placement as `subscribeWithRetry`, with the fragment lifecycle as the cut-off
        // point.
        observable
                .retryWhen(new RetryWithDelay())
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.fragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
    }

    /**
     * activity请求，生命周期销毁时自动关闭订阅
     */
    public <T> void request(Observable<HttpResult<T>> observable, HttpCallback<T> callback) {
        // Takes the activity path, so it needs `titleActivity` to be set.
        subscribeUntilDestroy(observable, callback);
    }

    /**
     * fragment请求，生命周期销毁时自动关闭订阅
     */
    public <T> void requestInFragment(Observable<HttpResult<T>> observable, HttpCallback<T> callback) {
        // Takes the fragment path, so it needs `fragment` to be set.
        subscribeFragmentUntilDestroy(observable, callback);
    }

    /**
     * fragment提交，生命周期销毁时自动关闭订阅
     */
    public <T> void submitRequest(Observable<HttpResult<T>> observable, HttpCallback<T> callback) {
        // Behaves exactly like `requestInFragment`. Only the name differs.
        subscribeFragmentUntilDestroy(observable, callback);
    }

}
