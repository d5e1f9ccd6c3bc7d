/*
 * Loads the full parameter list of one auction car for an activity. carId and auctionId go into a
 * map, pass through handRequestParms and are sent by the RxRequestHelper bound to the activity.
 * The returned data goes to the view's addParameterItems, and failures and errors fall through to
 * HttpCallback's own handling.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.AuctionCarParametersBean;
import com.zensazo.youche.moduel.auction.view.CarAllParametersView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;
import java.util.Map;

public class CarAllParametersPresenter extends BasePresenter<CarAllParametersView> {

    private RxRequestHelper subModel;

    public CarAllParametersPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    /**
     * Declared after the constructor but set in it. createSubModel reads it, so the helper is
     * bound to the activity given at construction.
     */
    private BaseTitleActivity activity;

    @Override
    protected void createSubModel() {
        // subModel is null until this runs, so searchAuctionCarParameter must only be called after
        // it.
        subModel = new RxRequestHelper(activity);
    }

    public void searchAuctionCarParameter(String carId, String auctionId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("carId", carId);
        parameter.put("auctionId", auctionId);
        // This activity-bound presenter uses request, where the fragment-bound ones use
        // requestInFragment.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).searchAuctionCarParameter(handRequestParms(parameter)), new HttpCallback<AuctionCarParametersBean>() {
                    @Override
                    public void onSuccess(HttpResult<AuctionCarParametersBean> httpResult) {
                        getView().addParameterItems(httpResult.getData());
                    }

                    @Override
                    protected void onFailed(HttpResult<AuctionCarParametersBean> httpResult) {
                        super.onFailed(httpResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }
        );
    }

}
