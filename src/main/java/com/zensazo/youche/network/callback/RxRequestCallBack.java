/*
 * Observes a request stream, casts each emission to a result wrapper and routes it by its success
 * code to the failure or success hooks, while keeping a status view's loading indicator in step
 * with the request. onStart checks connectivity and shows loading with this observer as the
 * callback, so onLoadingHidden can dispose the subscription; onComplete and onError hide loading
 * again. Subclasses must supply onSuccess and may override the no-network, request-error and
 * failure hooks.
 */
package com.zensazo.youche.network.callback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import io.reactivex.observers.DisposableObserver;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.network.util.ResultCode;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class RxRequestCallBack<T> extends DisposableObserver implements StatusView.LoadingCallback{
    private static final String TAG = "RxRequestCallBack";
    /**
     * Null is tolerated by onStart, onComplete and onError, but the constructors that show loading
     * immediately dereference it.
     */
    private StatusView baseView;

    protected RxRequestCallBack(StatusView base) {
        this(base, false);
    }
    @Override
    public void onNext(Object tHttpResult) {
        // Unchecked cast: an emission that is not an HttpResult throws ClassCastException here.
        handleResult((HttpResult<T>) tHttpResult);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fragments are checked through their host activity; views of other types skip the check,
        // and a missing network only triggers onNoNetwork without stopping the request or the
        // loading display.
        if (baseView instanceof Fragment) {
            if (!NetworkUtils.isNetworkAvailable(((Fragment) baseView).getActivity())) {
                onNoNetwork();
            }
        } else if (baseView instanceof Activity) {
            if (!NetworkUtils.isNetworkAvailable((Context) baseView)) {
                onNoNetwork();
            }
        }
        if (baseView != null)
            baseView.showLoading(this);
    }

    public RxRequestCallBack(StatusView base, boolean showLoading) {
        this.baseView = base;
        // When true, loading is shown here and again in onStart.
        if (showLoading) {
            base.showLoading(this);
        }
    }

    public RxRequestCallBack(StatusView base, String title) {
        this.baseView = base;
        base.showLoading(this);
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.hideLoading();
        }
        LogUtils.log(TAG, "onCompleted: ");
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden first; onRequestError then runs for every error type, after
        // type-specific logging.
        if (baseView != null) {
            baseView.hideLoading();
        }
        if (e instanceof HttpException) {
            ((HttpException) e).response().code();
        } else if (e instanceof SocketTimeoutException) {
            LogUtils.log(TAG, "SocketTimeoutException: 网络中断，请检查您的网络状态");
        } else if (e instanceof ConnectException) {
            LogUtils.log(TAG, "ConnectException: 网络中断，请检查您的网络状态");
        } else if (e instanceof UnknownHostException) {
            LogUtils.log(TAG, "UnknownHostException: 网络中断，请检查您的网络状态");
        } else {
            LogUtils.log(TAG, "onError:其他错误：" + e.getMessage() + "  cause: " + e.getCause());
        }
        onRequestError();
        e.printStackTrace();
    }


    /**
     * 处理结果
     *
     * @param result 请求结果
     */
    public void handleResult(HttpResult<T> result) {
        LogUtils.log(TAG, "onNext:   code--" + result.getSuccess() + "--msg--" + result.getInfo());
        // Code 1000 is logged as a JSON error and sent to onFailed; only RESULT_OK reaches
        // onSuccess, and every other code goes to onFailed.
        if (result.getSuccess() == 1000) {
            onFailed(result);

            LogUtils.log(TAG, "onNext:  Json_error");
        } else if (result.getSuccess() == ResultCode.RESULT_FAIL) {
            onFailed(result);
            LogUtils.log(TAG, "onNext:  onFailed");
        } else if (result.getSuccess() == ResultCode.RESULT_OK) {
            onSuccess(result);
            LogUtils.log(TAG, "onNext:  onSuccess");
        } else {
            onFailed(result);
            LogUtils.log(TAG, "onNext:  onFailed");
        }
    }

    /**
     * 无网络
     */
    protected void onNoNetwork() {
    }

    /**
     * 请求错误时
     */
    protected void onRequestError() {
    }

    /**
     * 请求成功时
     *
     * @param result 请求结果
     */
    public abstract void onSuccess(HttpResult<T> result);

    /**
     * 请求被拒绝时
     *
     * @param result 请求结果
     */
    protected void onFailed(HttpResult<T> result) {

    }

    @Override
    public void onLoadingHidden() {
        // Guard stops a repeated hide notification from disposing and logging again.
        if (!isDisposed()) {
            dispose();
            LogUtils.log("onCancelLoading--------");
        }
    }
}
