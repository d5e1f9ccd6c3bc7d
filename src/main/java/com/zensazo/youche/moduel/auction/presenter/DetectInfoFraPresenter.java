/*
 * Requests a car's detection details on behalf of a fragment. The constructor stores the fragment,
 * and createSubModel binds an RxRequestHelper to it. getDetectionDetailList then sends a
 * carId-only map through handRequestParms and requestInFragment. Failures and errors are left to
 * HttpCallback's default handling.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.view.DetectInfoFraView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class DetectInfoFraPresenter extends BasePresenter<DetectInfoFraView> {

    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private RxRequestHelper subModel;
    /**
     * Held only so createSubModel can build the helper for this fragment.
     */
    private BaseTitleFragment fragment;


    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////
    public DetectInfoFraPresenter(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 重写
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void createSubModel() {
        // subModel is null until this runs, so getDetectionDetailList needs it to have been called
        // first.
        subModel = new RxRequestHelper(fragment);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 方法
    ///////////////////////////////////////////////////////////////////////////

    public void getDetectionDetailList(String carId) {
        // Only carId is sent here; the long-auction presenter's version of this request adds
        // auctionId. The call uses requestInFragment, as the other fragment-bound presenter in
        // this package does.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("carId", carId);
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getDetectionDetailList(handRequestParms(parameter)), new HttpCallback<CarDetectBean>() {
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
