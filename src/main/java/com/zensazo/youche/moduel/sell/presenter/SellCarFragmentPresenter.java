/*
 * Submits a sell-car form to the server. sellCar copies the eight fields of a SellCarRequest into
 * a string map. It passes the map through handRequestParms and sends it with submitRequest on the
 * RxRequestHelper built from the fragment. On success the view shows its success state. On a
 * server failure the view shows the server's message, and on an error it shows a fixed
 * network-error text.
 */
package com.zensazo.youche.moduel.sell.presenter;

import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.sell.bean.SellCarRequest;
import com.zensazo.youche.moduel.sell.view.SellCarFragmentView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;

public class SellCarFragmentPresenter extends BasePresenter<SellCarFragmentView> {

    private BaseTitleFragment fragment;
    private RxRequestHelper subModel;

    public SellCarFragmentPresenter(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void createSubModel() {
        // The helper is tied to the fragment, not an activity, and sellCar needs it to exist
        // before it is called.
        subModel = new RxRequestHelper(fragment);
    }

    public void sellCar(SellCarRequest requestBean) {
        // HashMap accepts null values, so an unset request field is still put into the map under
        // its key rather than left out.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userId", requestBean.getUserId());
        maps.put("makeId", requestBean.getMakeId());
        maps.put("styleId", requestBean.getStyleId());
        maps.put("makeName", requestBean.getMakeName());
        maps.put("styleName", requestBean.getStyleName());
        maps.put("regStdProvCd", requestBean.getRegStdProvCd());
        maps.put("regStdCityCd", requestBean.getRegStdCityCd());
        maps.put("saleNum", requestBean.getSaleNum());
        // submitRequest is used here where the city presenters use request; the map goes through
        // handRequestParms before the service call is built.
        subModel.submitRequest(RetrofitClient.createService(YoucheApiService.class).addCustomerSaleCarInfo(handRequestParms(maps)), new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpResult<String> model) {
                getView().showSellCarSuccess();
            }

            @Override
            protected void onFailed(HttpResult<String> model) {
                // The parent handling runs first, and then the server's info text is shown; if
                // that text is null, the toast receives null.
                super.onFailed(model);
                getView().toast(model.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Transport errors always show the same fixed message meaning "network error",
                // whatever the exception.
                getView().toast("网络错误");
            }
        });
    }


}
