/*
 * Feeds a brand picker for an activity. getBrandList loads brands and getSeriesListByBrand loads
 * the series of one brand. Both are filtered by an isOutEst flag derived from the caller's
 * carQueryType. Requests go through the RxRequestHelper created in createSubModel, and results
 * reach the SelectBrandView's brandList and carSeriesList.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.view.SelectBrandView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBrandPresenter extends BasePresenter<SelectBrandView> {

    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public SelectBrandPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // subModel is null until this runs, so both loaders depend on it having been called first.
        subModel = new RxRequestHelper(activity);
    }

    public void getBrandList(int carQueryType) {
        // carQueryType 7, 8 or 9 gives "0", 10 gives "1", and any other value leaves isOutEst
        // null. For example, 8 sends "0" and 3 sends null.
        String isOutEst = null;
        switch (carQueryType) {
            case 7:
            case 8:
            case 9:
                isOutEst = "0";
                break;

            case 10:
                isOutEst = "1";
                break;
        }
        // The flag goes to the service as a plain argument. Only this brand request passes the
        // activity to HttpCallback, and its failures also toast the server's info.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getBrandList(isOutEst), new HttpCallback<List<CarBrandBean>>(activity) {
            @Override
            public void onSuccess(HttpResult<List<CarBrandBean>> httpResult) {
                getView().brandList(httpResult.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<CarBrandBean>> httpResult) {
                super.onFailed(httpResult);
                getView().toast(httpResult.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getSeriesListByBrand(String brandId, int carQueryType) {
        String isOutEst = null;
        // Repeats getBrandList's mapping, so the same carQueryType gives the same flag for brands
        // and series, such as 10 giving "1" in both.
        switch (carQueryType) {
            case 7:
            case 8:
            case 9:
                isOutEst = "0";
                break;

            case 10:
                isOutEst = "1";
                break;
        }
        // A null isOutEst is stored as a null map value. This map goes to the service directly,
        // without handRequestParms.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("brandId", brandId);
        parameter.put("isOutEst", isOutEst);
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getSeriesListByBrand(parameter), new HttpCallback<List<CarSeriesListBean>>() {
            @Override
            public void onSuccess(HttpResult<List<CarSeriesListBean>> httpResult) {
                getView().carSeriesList(httpResult.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<CarSeriesListBean>> httpResult) {
                super.onFailed(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
