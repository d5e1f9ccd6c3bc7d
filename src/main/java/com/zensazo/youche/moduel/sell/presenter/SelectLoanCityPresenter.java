/*
 * Backs a city picker that loads the full region list in one request instead of level by level. It
 * can also resolve a Baidu location code to the app's city record. Both requests run on the
 * RxRequestHelper created from the activity in createSubModel. Each success is forwarded to the
 * view as it is. Failures and errors run only the inherited HttpCallback handling.
 */
package com.zensazo.youche.moduel.sell.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.view.SelectLoanCityView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.List;

public class SelectLoanCityPresenter extends BasePresenter<SelectLoanCityView> {
    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public SelectLoanCityPresenter(BaseTitleActivity activity) {

        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // Both request methods depend on subModel, which stays null until this method runs.
        subModel = new RxRequestHelper(activity);
    }


    public void getRegionListByXml() {
        // The request takes no arguments, so each call reloads the same whole list from the
        // server.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getRegionListByXml(), new HttpCallback<List<SellCityBean>>() {
            @Override
            public void onSuccess(HttpResult<List<SellCityBean>> model) {
                // The whole region list is delivered through getProvinceList as the top level, so
                // any lower levels must come from the SellCityBean data itself.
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

    public void getByBDNon(String bDNon) {

        // bDNon reaches the server unchanged; the view gets the resulting record through
        // getBaiduLoactionCity.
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
