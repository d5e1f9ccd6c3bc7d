package com.zensazo.youche.network.callback;

import android.app.Activity;
import android.content.DialogInterface;

import com.zensazo.youche.R;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.LoadingDialog;

/**
 * Request callback of the presenters. RxRequestCallBack routes a result with success ==
 * ResultCode.RESULT_OK to onSuccess and any other code to onFailed, whose default does nothing
 * more. A transport error goes to onNoNetWorkShow when the device has no network, otherwise to
 * onErrorShow; both default to a toast.
 * Built with an Activity, a loading dialog is shown from subscription until the request ends;
 * cancelling the dialog cancels the request. The no-arg form shows nothing while loading.
 */
public abstract class HttpCallback<T> extends RxRequestCallBack<T> {

    private LoadingDialog loadingDialog;

    public HttpCallback() {
        super(null);
    }

    public HttpCallback(Activity activity) {
        super(null);
        loadingDialog = new LoadingDialog(activity, "加载中…", R.drawable.loading_anim);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onLoadingHidden();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
        super.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        super.onError(e);
    }

    @Override
    protected void onRequestError() {
        if (NetworkUtils.isNetworkAvailable(AppUtils.getContext())) {
            onErrorShow();
        } else {
            onNoNetWorkShow();
        }
    }

    /**
     * 请求出错时的提示
     */
    protected void onErrorShow() {
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
    }

    /**
     * 无网络时的提示
     */
    protected void onNoNetWorkShow() {
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
