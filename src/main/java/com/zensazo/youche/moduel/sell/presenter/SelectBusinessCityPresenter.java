/*
 * Serves a city picker with two independent requests that both run on the RxRequestHelper built
 * from the activity in createSubModel. getAuctionCityList loads the whole auction city list.
 * getByBDNon turns a Baidu city code into the app's BaiduCityCodeBean record. Successful data goes
 * to the view unchanged. Failures and errors use only the inherited HttpCallback handling, so the
 * view is not told about them.
 */
package com.zensazo.youche.moduel.sell.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.view.SelectBusinessCityView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.List;

public class SelectBusinessCityPresenter extends BasePresenter<SelectBusinessCityView> {

    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public SelectBusinessCityPresenter(BaseTitleActivity activity) {

        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // subModel is null until this runs, and both request methods depend on it.
        subModel = new RxRequestHelper(activity);
    }

    public void getAuctionCityList() {
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getAuctionCityList(), new HttpCallback<List<SellCityBean>>() {
            @Override
            public void onSuccess(HttpResult<List<SellCityBean>> model) {
                // The auction cities are delivered through the view's getProvinceList, so the view
                // receives the SellCityBean list as its top level. Any nested cities come from the
                // beans themselves.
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
     * bDNon is passed unchanged to getCityByBaiduCode; an empty or unknown code is left to the
     * server.
     */
    public void getByBDNon(String bDNon) {

        subModel.request(RetrofitClient.createService(YoucheApiService.class).getCityByBaiduCode(bDNon), new HttpCallback<BaiduCityCodeBean>() {
            @Override
            public void onSuccess(HttpResult<BaiduCityCodeBean> model) {
                // The resolved record may have null fields, and the view must handle that; this
                // method does not check.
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
