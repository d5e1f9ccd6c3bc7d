/*
 * Runs a connection-test request for a MainView. On success it shows content and hands the
 * returned string to the view; a thrown error or a failed result shows the failed state. subModel
 * is assigned in createSubModel from the activity given to the constructor.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.view.MainView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

public class MainPresenter extends BasePresenter<MainView> {
    private RxRequestHelper subModel;
    private BaseTitleActivity act;

    public MainPresenter(BaseTitleActivity act) {
        this.act = act;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(act);
    }


    public void simpleGet() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).testConnection(), new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                getView().showContent();
                getView().onSuccess(result.getData());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showFailed("");
            }

            @Override
            protected void onFailed(HttpResult<String> result) {
                // super.onFailed runs before the view shows the failure, which gets the result's
                // data string rather than its info text.
                super.onFailed(result);
                getView().showFailed(result.getData());
            }
        });
    }
}
