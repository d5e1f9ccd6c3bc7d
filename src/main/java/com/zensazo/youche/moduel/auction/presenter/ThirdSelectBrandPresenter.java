/*
 * Fetches the vehicle types listed under one series and passes the list to a ThirdSelectBrandView.
 * createSubModel builds the request helper from the activity handed to the constructor.
 * getVehicleTypeListBySeries depends on that helper, since subModel is assigned nowhere else, so
 * createSubModel must run before any request.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;
import com.zensazo.youche.moduel.auction.view.ThirdSelectBrandView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;
import java.util.List;

public class ThirdSelectBrandPresenter extends BasePresenter<ThirdSelectBrandView> {
    private RxRequestHelper subModel;
    private BaseTitleActivity activity;

    public ThirdSelectBrandPresenter(BaseTitleActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Sends seriesId and isOutEst to the service in a plain string map, exactly as given; unlike
     * the VIP presenter, the map does not pass through handRequestParms.
     */
    public void getVehicleTypeListBySeries(String seriesId, String isOutEst) {
        HashMap<String, String> map = new HashMap<>();
        map.put("seriesId", seriesId);
        map.put("isOutEst", isOutEst);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getVehicleTypeListBySeries(map), new HttpCallback<List<CarUserSeriesBean>>(){
            @Override
            public void onSuccess(HttpResult<List<CarUserSeriesBean>> result) {
                // Hands the data list to the view unchanged; failures and errors only run the base
                // HttpCallback handling, so the view gets no call in those cases.
                getView().thirdBrandList(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<CarUserSeriesBean>> result) {
                super.onFailed(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
