/*
 * Drives a VIP auction screen through seven request methods. Each builds a string map of ids,
 * passes it through handRequestParms, calls the service from RetrofitClient and subscribes through
 * the RxRequestHelper. Each success handler ends in one VipAuctionCarView call: detail data, a
 * toast, a quote dialog, a bid or deposit flag, the final result or the over flag. Three of the
 * handlers reparse the reply data as JSON and read a single boolean field. Every method uses
 * subModel, so createSubModel must run first.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.VipAuctionDetailInfoBean;
import com.zensazo.youche.moduel.auction.bean.VipAuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.VipQuoteBean;
import com.zensazo.youche.moduel.auction.view.VipAuctionCarView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;

import java.util.HashMap;

public class VipAuctionCarPresenter extends BasePresenter<VipAuctionCarView> {
    /**
     * Request helper shared by every call; it stays null until createSubModel runs.
     */
    private RxRequestHelper subModel;
    /**
     * Activity given to the helper and, in the detail request only, to the HttpCallback.
     */
    private BaseTitleActivity activity;

    public VipAuctionCarPresenter(BaseTitleActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Loads the detail for one combination; the value is sent under the key combinationId,
     * whatever the parameter is called.
     */
    public void searchListAuctCombnationVO(String auctionId, String combnationId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("auctionId", auctionId);
        map.put("combinationId", combnationId);
        map.put("userId", userId);

        // Only this callback is built with the activity argument; the other six use the
        // no-argument constructor.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).searchVipCombinationList(handRequestParms(map)), new HttpCallback<VipAuctionDetailInfoBean>(activity) {
            @Override
            public void onSuccess(HttpResult<VipAuctionDetailInfoBean> result) {
                getView().getVipDetailInfo(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<VipAuctionDetailInfoBean> result) {
                super.onFailed(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public void saveAppointmentInfo(String combinationId, String auctionId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).saveAppointmentInfo(handRequestParms(map)), new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                // On success the view shows the server's info message, not the reply data.
                getView().showQuoteCarToast(result.getInfo());
            }

            @Override
            protected void onFailed(HttpResult<String> result) {
                super.onFailed(result);
                // Base failure handling runs first, then the same info message is also shown as a
                // toast.
                getView().toast(result.getInfo());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public void getMyVipBiddingPrice(String userId, String auctionId, String combinationId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMyVipBiddingPrice(handRequestParms(map)), new HttpCallback<VipQuoteBean>() {
            @Override
            public void onSuccess(HttpResult<VipQuoteBean> result) {
                // Passes the VipQuoteBean from the reply straight to the dialog call; failures get
                // only the base handling.
                getView().showMyQuotePriceDialog(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<VipQuoteBean> result) {
                super.onFailed(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Places a VIP bid; frozenWalletId and placeVipPrice are sent as strings, so any formatting of
     * the price is left to the caller.
     */
    public void vipBiddingPrice(String userId, String combinationId, String auctionId, String frozenWalletId, String placeVipPrice) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);
        map.put("frozenWalletId", frozenWalletId);
        map.put("placeVipPrice", placeVipPrice);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).vipBiddingPrice(handRequestParms(map)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                // Raw callback: getData() is turned into text and reparsed as a JSON object, so
                // the reply must read as an object with a boolean success field; for example,
                // {"success":true} leads to addPriceIsSuccess(true).
                JsonObject object = (JsonObject) new JsonParser().parse(result.getData().toString());
                getView().addPriceIsSuccess(object.get("success").getAsBoolean());
            }

            @Override
            protected void onFailed(HttpResult result) {
                super.onFailed(result);
                // A failed bid also shows the server info as a toast, after the base handling.
                getView().toast(result.getInfo());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * The parameter order here (combinationId, auctionId, userId) differs from
     * getMyVipBiddingPrice, so callers must follow each signature; the map only fixes the key
     * names.
     */
    public void checkOfferBondVip(String combinationId, String auctionId, String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).checkOfferBondVip(handRequestParms(map)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                JsonObject object = (JsonObject) new JsonParser().parse(result.getData().toString());
                // Same reparse as the bid reply, with success passed to cautionMoneyIsFull; on
                // failure the view is not called.
                getView().cautionMoneyIsFull(object.get("success").getAsBoolean());
            }

            @Override
            protected void onFailed(HttpResult result) {
                super.onFailed(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    public void getAuctVipJobOverInfo(String userId, String auctionId, String combinationId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAuctVipJobOverInfo(handRequestParms(map)), new HttpCallback<VipAuctionOverBean>() {

            @Override
            public void onSuccess(HttpResult<VipAuctionOverBean> result) {
                // Hands the VipAuctionOverBean to auctionResult; on failure the info is also shown
                // as a toast.
                getView().auctionResult(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<VipAuctionOverBean> result) {
                super.onFailed(result);
                getView().toast(result.getInfo());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Unlike the other requests, this one sends no userId, only the auction and combination ids.
     */
    public void getAuctVipJobInfo(String auctionId, String combinationId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("auctionId", auctionId);
        map.put("combinationId", combinationId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAuctVipJobInfo(handRequestParms(map)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult result) {
                JsonObject object = (JsonObject) new JsonParser().parse(result.getData().toString());
                // Reads the boolean over field from the reparsed reply; for example,
                // {"over":false} leads to vipAuctionIsOver(false).
                getView().vipAuctionIsOver(object.get("over").getAsBoolean());
            }

            @Override
            protected void onFailed(HttpResult result) {
                super.onFailed(result);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
