/*
 * Checks the server for the app's latest version from the settings screen. The request sends a
 * fixed "2" and the installed version name; on success the returned VersionUpdate goes to the
 * view's update dialog and its appVersion is saved under "onlineVersion" in the "app" SpHelper
 * store. createSubModel must run first, since subModel is null until then.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.moduel.mine.view.MineSettingView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;

public class MineSettingPresenter extends BasePresenter<MineSettingView> {

    RxRequestHelper subModel;

    BaseTitleActivity activity;

    public MineSettingPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestUpdateVersion(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAppVersion("2",AppUtils.getCurrentVersionName()),
                  new HttpCallback<VersionUpdate>(activity) {
                    @Override
                    public void onSuccess(HttpResult<VersionUpdate> result) {
                        getView().showUpdateVersionDialog(result.getData());
                        // The dialog gets the whole object; only the version string is kept in the
                        // store, and each success overwrites it.
                        new SpHelper("app").put("onlineVersion",result.getData().getAppVersion());
                    }

                    @Override
                    protected void onFailed(HttpResult<VersionUpdate> result) {
                        // Leaves failures to HttpCallback's default handling, unlike the error and
                        // offline cases, which toast here.
                        super.onFailed(result);
                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

}
