/*
 * Requests a car's detection details on behalf of an activity. It stores the activity, builds its
 * RxRequestHelper from it in createSubModel, and getDetectionDetailList sends a carId-only map
 * through handRequestParms and the helper's request method. Failures and errors are left to
 * HttpCallback's default handling.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.view.DetectInfoView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class DetectInfoPresenter extends BasePresenter<DetectInfoView> {

    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private RxRequestHelper subModel;
    /**
     * Kept so createSubModel can bind the request helper to this activity.
     */
    private BaseTitleActivity activity;


    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////
    public DetectInfoPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 重写
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void createSubModel() {
        // subModel is null until this runs, so calling getDetectionDetailList earlier would fail
        // on it.
        subModel = new RxRequestHelper(activity);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 方法
    ///////////////////////////////////////////////////////////////////////////

    public void getDetectionDetailList(String carId) {
        // The map holds carId alone. The call uses request, as the activity-bound presenters here
        // do, where the fragment version of this presenter uses requestInFragment.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("carId", carId);
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getDetectionDetailList(handRequestParms(parameter)), new HttpCallback<CarDetectBean>() {
            @Override
            public void onSuccess(HttpResult<CarDetectBean> httpResult) {
            }

            @Override
            protected void onFailed(HttpResult<CarDetectBean> httpResult) {
                super.onFailed(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
}
