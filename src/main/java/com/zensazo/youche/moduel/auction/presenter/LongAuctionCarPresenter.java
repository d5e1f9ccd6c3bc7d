/*
 * Drives the long-auction car detail screen of an activity. It loads the car detail and the
 * detection report, fetches the auction job state and the final result, places limit and
 * long-auction bids, books a quote, checks the bond and changes whether the car is followed. Each
 * method builds a string map (or, for follow, passes its arguments directly), sends it through the
 * RxRequestHelper bound to the activity in createSubModel, and routes the reply to a
 * LongAuctionCarView method. Two replies are loosely typed and reparsed as JSON to read a boolean
 * success member. The methods share no state beyond the helper and the activity.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.LongLooperBean;
import com.zensazo.youche.moduel.auction.view.LongAuctionCarView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LongAuctionCarPresenter extends BasePresenter<LongAuctionCarView> {


    private RxRequestHelper subModel;
    /**
     * The activity binds the request helper and is passed to HttpCallback for the car detail
     * request.
     */
    private BaseTitleActivity activity;

    public LongAuctionCarPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }
    @Override
    protected void createSubModel() {
        // subModel stays null until this runs, so every request method here depends on it.
        subModel = new RxRequestHelper(activity);
    }

    public void getDetectionDetailList(String carId, String auctionId){
        Map<String,String> parameter = new HashMap<>();
        parameter.put("carId",carId);
        parameter.put("auctionId",auctionId);
        // Unlike the carId-only detection presenters, this request also carries auctionId, and the
        // report goes straight to refreshDetectReport.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getDetectionDetailList(handRequestParms(parameter)), new HttpCallback<CarDetectBean>() {
            @Override
            public void onSuccess(HttpResult<CarDetectBean> httpResult) {
                getView().refreshDetectReport(httpResult.getData());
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

    public void searchAuctionCarDetail(String carId, String auctionId, String userId, final int carDetailType, String orderId) {
        Map<String, String> parameter = new HashMap<>();
        parameter.put("carId", carId);
        parameter.put("auctionId", auctionId);
        parameter.put("userId", userId);
        // carDetailType is sent as its decimal string, so 2 becomes "2".
        parameter.put("carDetailType", carDetailType + "");
        parameter.put("orderId", orderId);
        subModel.request(RetrofitClient.createService(YoucheApiService.class).searchAuctionCarDetail(handRequestParms(parameter)), new HttpCallback<AuctionCarDetailBean>(activity) {
                    @Override
                    public void onSuccess(HttpResult<AuctionCarDetailBean> httpResult) {
                        // A success code of 120 shows the server's info text and closes the screen
                        // instead of refreshing it. Any other code refreshes the detail with the
                        // returned data.
                        if (httpResult.getSuccess() == 120) {
                            getView().toast(httpResult.getInfo());
                            getView().finishView();
                        } else {
                            getView().refreshCarDetail(httpResult.getData());
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<AuctionCarDetailBean> httpResult) {
                        // Failures only show the server's info as a toast, without the default
                        // failure handling.
                        getView().toast(httpResult.getInfo());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip the default handling and show the view's failed state with
                        // an empty message.
                        getView().showFailed("");
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        // A missing network shows the view's no-network state with an empty
                        // message.
                        getView().showNoNet("");
                    }


                }
        );
    }

    public void saveAppointmentInfo(String carId, String auctionId, String userId){
        Map<String,String> parameter = new HashMap<> ();
        parameter.put("userId",userId);
        parameter.put("auctionId",auctionId);
        parameter.put("carId",carId);
        subModel.request (RetrofitClient.createService(YoucheApiService.class).saveAppointmentInfo(handRequestParms(parameter)), new HttpCallback<String> () {
            @Override
            public void onSuccess(HttpResult<String> httpResult) {
                // The text shown is the server's info message, not the String data.
                getView ().showQuoteCarToast(httpResult.getInfo());
            }


            @Override
            protected void onFailed(HttpResult<String> httpResult) {
                super.onFailed(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void checkOfferBond(String carId,String auctionId,String userId){
        Map<String,String> parameter = new HashMap<> ();
        parameter.put("userId",userId);
        parameter.put("auctionId",auctionId);
        parameter.put("carId",carId);
        subModel.request (RetrofitClient.createService(YoucheApiService.class).checkOfferBondQuote(handRequestParms(parameter)), new HttpCallback<Object> () {
            @Override
            public void onSuccess(HttpResult<Object> httpResult) {
               // The untyped data is turned back into text and reparsed. It must therefore be
               // non-null, and its text must parse as a JSON object with a boolean success member;
               // cautionMoneyIsFull gets that flag.
               JsonObject object = (JsonObject) (new JsonParser ().parse (httpResult.getData ().toString ()));
                getView ().cautionMoneyIsFull (object.get("success").getAsBoolean ());
            }

            @Override
            protected void onFailed(HttpResult<Object> httpResult) {
                super.onFailed(httpResult);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void getAuctLongJobInfo(String carId, String auctionId) {
        Map<String, String> parameter = new HashMap<> ();
        parameter.put ("auctionId", auctionId);
        parameter.put ("carId", carId);
        LogUtils.log ("AuctionCarPresenter", "request==getAuctLimitJobInfo()" + parameter.toString ());
        subModel.request (RetrofitClient.createService (YoucheApiService.class).getAuctLongJobInfo (handRequestParms (parameter)), new HttpCallback<LongLooperBean> () {
            @Override
            public void onSuccess(HttpResult<LongLooperBean> httpResult) {
            // Replies without data are dropped, so auctionLooper only receives a non-null bean.
            if(httpResult.getData ()!=null){
                getView ().auctionLooper(httpResult.getData ());
                LogUtils.log ("AuctionCarPresenter", "respone==onSuccess==getAuctLimitJobInfo()" + httpResult.toString ());
            }
            }

            @Override
            protected void onFailed(HttpResult<LongLooperBean> httpResult) {
                super.onFailed (httpResult);
                LogUtils.log ("AuctionCarPresenter", "respone==onFailed==getAuctLimitJobInfo()" + httpResult.toString ());
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
                LogUtils.log ("AuctionCarPresenter", "respone==onError==getAuctLimitJobInfo()");
            }
        });
    }

    //限价
    public void limitBiddingPrice(String userId, String carId, String auctionId, String frozenWalletId, String placeBiddingPrice) {
        // All five values go as strings. On success the view gets the server's info text; on
        // failure that text is toasted after the default failure handling.
        Map<String, String> parameter = new HashMap<> ();
        parameter.put ("userId", userId);
        parameter.put ("auctionId", auctionId);
        parameter.put ("carId", carId);
        parameter.put ("frozenWalletId", frozenWalletId);
        parameter.put ("placeBiddingPrice", placeBiddingPrice);
        subModel.request (RetrofitClient.createService (YoucheApiService.class).limitBiddingPrice (handRequestParms (parameter)), new HttpCallback<Boolean> () {

            @Override
            public void onSuccess(HttpResult<Boolean> httpResult) {
                getView ().addPriceIsSuccess (httpResult.getInfo());
            }

            @Override
            protected void onFailed(HttpResult<Boolean> httpResult) {
                super.onFailed (httpResult);
                getView ().toast(httpResult.getInfo ());
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
            }
        });
    }

    //长拍限价
    public void longBiddingPrice(String userId, String carId, String auctionId, String frozenWalletId, String placeBiddingPrice) {
        // Takes the same parameters as limitBiddingPrice but sends them to the long-auction bid
        // endpoint. The raw HttpCallback leaves the data untyped.
        Map<String, String> parameter = new HashMap<> ();
        parameter.put ("userId", userId);
        parameter.put ("auctionId", auctionId);
        parameter.put ("carId", carId);
        parameter.put ("frozenWalletId", frozenWalletId);
        parameter.put ("placeBiddingPrice", placeBiddingPrice);
        subModel.request (RetrofitClient.createService (YoucheApiService.class).longBiddingPrice (handRequestParms (parameter)), new HttpCallback () {

            @Override
            public void onSuccess(HttpResult o) {
                // The success member of the reparsed data chooses between two fixed messages: true
                // gives the success text and false the failure text. HTTP-level success alone does
                // not decide which message is shown.
                JsonObject object = (JsonObject) (new JsonParser ().parse (o.getData ().toString ()));
               if(object.get("success").getAsBoolean ()){
                   getView ().addPriceIsSuccess ("竞价成功");
               }else {
                   getView ().addPriceIsSuccess ("竞价失败");
               }
            }
            @Override
            protected void onFailed(HttpResult o) {
                super.onFailed (o);
                getView ().toast(o.getInfo ());
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
            }
        });
    }

    public void getAuctLongJobOverInfo(String carId, String auctionId, String userId) {
        Map<String, String> parameter = new HashMap<> ();
        parameter.put ("auctionId", auctionId);
        parameter.put ("carId", carId);
        parameter.put ("userId", userId);
        subModel.request (RetrofitClient.createService (YoucheApiService.class).getAuctLongJobOverInfo (handRequestParms (parameter)), new HttpCallback<AuctionOverBean> () {

            @Override
            public void onSuccess(HttpResult<AuctionOverBean> httpResult) {
                // The result bean is passed on as is, without the null check that
                // getAuctLongJobInfo applies.
                getView ().auctionResult(httpResult.getData ());
            }

            @Override
            protected void onFailed(HttpResult<AuctionOverBean> httpResult) {
                super.onFailed (httpResult);
                getView ().toast(httpResult.getInfo ());
            }

            @Override
            public void onError(Throwable e) {
                super.onError (e);
            }
        });
    }

    public void requestUpdateCarFollowState(final String isForm, final String carId, final String auctionId, String userId){
        // As in the list presenter, userId is passed before auctionId, and isForm must be non-null
        // for the equals check below.
        subModel.request (RetrofitClient.createService(YoucheApiService.class).updateCusAndVehRelation(isForm,carId,userId,auctionId), new HttpCallback<Object> () {
            @Override
            public void onSuccess(HttpResult<Object> info) {
                // Success and failure both toast the server's info, and any isForm other than "0"
                // marks the car as followed. Unlike the list presenter, this version posts no
                // EventBus event and records no tracking.
                ToastUtils.showShort (info.getInfo ());
                getView ().updateCarSourceFollowState(carId,!isForm.equals ("0")); //注意isForm ==1 为关注车源
            }


            @Override
            protected void onFailed(HttpResult<Object> info) {
                ToastUtils.showShort (info.getInfo ());
            }

            // Left empty so errors on the follow change show nothing on screen.
            @Override
            protected void onErrorShow() {
                // 不做错误提示
            }
        });
    }
}
