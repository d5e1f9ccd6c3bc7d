/*
 * Loads a bank's province list and then its city list in two steps. getSecBankProvince fetches the
 * provinces for a bank code. getThdBankCity then fetches the cities for that bank and one chosen
 * province. Both calls go through the RxRequestHelper that createSubModel builds on the activity,
 * and each successful list of strings is passed straight to the view. On failure or error, only
 * the inherited HttpCallback handling runs, and the view is not called.
 */
package com.zensazo.youche.moduel.sell.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.sell.view.SelectBankCityView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.List;

public class SelectBankCityPresenter extends BasePresenter<SelectBankCityView> {

    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public SelectBankCityPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // Both request methods use subModel, so this must run before either of them; otherwise the
        // request call throws a NullPointerException.
        subModel = new RxRequestHelper(activity);
    }

    public void getSecBankProvince(String bankCode) {
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getSecondBankProvince(bankCode), new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> model) {

                // model.getData() is forwarded without a null or empty check, so an empty province
                // list reaches the view as it is.
                getView().getProvinceList(model.getData());
            }

            // These overrides only call the parent, so they change nothing; the view gets no
            // failure callback.
            @Override
            protected void onFailed(HttpResult<List<String>> model) {
                super.onFailed(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * province is expected to be one of the strings that getSecBankProvince returned for the same
     * bankCode, because the server looks up cities by that pair.
     */
    public void getThdBankCity(String bankCode, String province) {
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getThirdBankCity(bankCode, province), new HttpCallback<List<String>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> model) {

                // The city list goes to a separate view callback, so the view can keep the
                // province list it already holds.
                getView().getCityListByProvince(model.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<String>> model) {
                super.onFailed(model);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
