/*
 * Drives a two-level province and region picker and can also map a Baidu location code to a city.
 * First, getProvinceList loads the provinces. Then getRegionListByProvince loads the regions for
 * one selection, and getByBDNon resolves a Baidu code into a BaiduCityCodeBean. Every request runs
 * on the RxRequestHelper made in createSubModel, and each result goes to its own view callback.
 * Failures and errors run only the HttpCallback defaults, so the view keeps what it last showed.
 */
package com.zensazo.youche.moduel.sell.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.view.SelectCityView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.List;

public class SelectCityPresenter extends BasePresenter<SelectCityView> {

    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public SelectCityPresenter(BaseTitleActivity activity) {

        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // All three request methods read subModel, so this must have run before any of them.
        subModel = new RxRequestHelper(activity);
    }

    public void getProvinceList() {
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getProvinceList(), new HttpCallback<List<SellCityBean>>() {
            @Override
            public void onSuccess(HttpResult<List<SellCityBean>> model) {
                // The province list is passed on without checks, so null or empty data reaches the
                // view unchanged.
                getView().getProvinceList(model.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<SellCityBean>> model) {
                super.onFailed(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Both arguments are forwarded as given, in this order, to getRegionListByProvince; the first
     * one is named bankCode here, and the server decides how it is read.
     */
    public void getRegionListByProvince(String bankCode, String region) {
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getRegionListByProvince(bankCode, region), new HttpCallback<List<SellCityBean>>() {
            @Override
            public void onSuccess(HttpResult<List<SellCityBean>> model) {
                // Regions arrive through getCityListByProvince, the second level of the picker,
                // kept apart from the province callback.
                getView().getCityListByProvince(model.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<SellCityBean>> model) {
                super.onFailed(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same lookup as in the other city presenters: the code goes out unchanged, and the returned
     * record is given to getBaiduLoactionCity.
     */
    public void getByBDNon(String bDNon) {

        subModel.request(RetrofitClient.createService(YoucheApiService.class).getCityByBaiduCode(bDNon), new HttpCallback<BaiduCityCodeBean>() {
            @Override
            public void onSuccess(HttpResult<BaiduCityCodeBean> model) {
                getView().getBaiduLoactionCity(model.getData());
            }

            @Override
            protected void onFailed(HttpResult<BaiduCityCodeBean> model) {
                super.onFailed(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

}
