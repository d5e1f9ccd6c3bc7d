/*
 * Fetches the list of vehicle levels and their explanations for a HomeCarLevelView.
 * requestCarLevel takes no arguments and calls getVehLevelExplainList through subModel, which
 * createSubModel builds from the constructor's activity. The resulting List<CarLevel> goes to
 * updateData as is, with no filtering or null check.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CarLevel;
import com.zensazo.youche.moduel.main.view.HomeCarLevelView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.List;

/**
 * @describe 车辆等级的相关信息的Presenter类
 */
public class HomeCarLevelPresenter extends BasePresenter<HomeCarLevelView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeCarLevelPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    //获取车辆等级的相关信息
    public void requestCarLevel() {
        // As in requestPriceTrend, this callback is constructed without the activity. Failures
        // show the server's info text, and errors or a missing network show fixed string
        // resources.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getVehLevelExplainList(), new HttpCallback<List<CarLevel>>() {
            @Override
            public void onSuccess(HttpResult<List<CarLevel>> result) {

                getView().updateData(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<CarLevel>> result) {
                ToastUtils.showShort(result.getInfo());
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
