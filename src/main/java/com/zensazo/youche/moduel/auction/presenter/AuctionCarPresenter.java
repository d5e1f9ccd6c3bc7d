/*
 * Drives the auction car detail screen. Each public method packs its arguments into a string map
 * and sends it through the Retrofit YoucheApiService using subModel.subscribeUntilDestroy. Its
 * callback then hands the reply to an AuctionCarView method from getView(). subModel is assigned
 * only in createSubModel, so that must run before any request method is called. Bond, bid and
 * quote replies are read by reparsing the response data's string form with Gson to get a boolean
 * "success". Follow-state changes are also posted on the EventBus.
 */
package com.zensazo.youche.moduel.auction.presenter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.CurrentCarNOBean;
import com.zensazo.youche.moduel.auction.bean.LooperBean;
import com.zensazo.youche.moduel.auction.bean.MyQuoteBean;
import com.zensazo.youche.moduel.auction.bean.TopQuotePrice;
import com.zensazo.youche.moduel.auction.view.AuctionCarView;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.network.util.ResultCode;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AuctionCarPresenter extends BasePresenter<AuctionCarView> {

    /**
     * Mode values for getMyLimitQuotePrice's quoteType; only QUOTE_PRICE and WAIT_COMPETE_PRICE
     * change what that method does, and any other value makes its success callback do nothing.
     */
    public static final int QUOTE_PRICE = 0;
    public static final int WAIT_COMPETE_PRICE = 1;
    public static final int COMPETE_PRICE = 2;
    public static final int PASS_COMPETE = 3;
    public static final int COMPETE_PRICE_OVER = 4;

    /**
     * Kept to build subModel and to pass into the searchAuctionCarDetail callback; the presenter
     * holds this reference for its own lifetime.
     */
    private BaseTitleActivity activity;
    private RxRequestHelper subModel;

    public AuctionCarPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // Until this runs subModel is null, and every request method below dereferences it.
        subModel = new RxRequestHelper(activity);
    }


    /**
     * Fetches the inspection report for one car in one auction; on success the data goes straight
     * to refreshDetectReport, while failure and error fall through to the base HttpCallback
     * handling.
     */
    public void getDetectionDetailList(String carId,String auctionId){
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("auctionId", auctionId);

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getDetectionDetailList(handRequestParms(params)), new HttpCallback<CarDetectBean>() {
            @Override
            public void onSuccess(HttpResult<CarDetectBean> stringHttpResult) {
                getView().refreshDetectReport(stringHttpResult.getData());
            }

            @Override
            protected void onFailed(HttpResult<CarDetectBean> response) {
                super.onFailed(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 获取车辆详情
     *
     * @param carId
     * @param auctionId
     * @param userId
     * @param carDetailType
     * @param orderId
     */
    public void searchAuctionCarDetail(String carId, String auctionId, String userId, int carDetailType, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("carId", carId);
        params.put("auctionId", auctionId);
        params.put("userId", userId);
        // The map holds only strings, so the int type is sent in decimal form, e.g. 2 becomes "2".
        params.put("carDetailType", carDetailType + "");
        params.put("orderId", orderId);
        LogUtils.log("AuctionCarPresenter","request==searchAuctionCarDetail()" + params.toString());
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .searchAuctionCarDetail(handRequestParms(params)), new HttpCallback<AuctionCarDetailBean>(activity) {
            @Override
            public void onSuccess(HttpResult<AuctionCarDetailBean> auctionCarDetailBeanHttpResult) {
                // A success code of 120 counts as a stop condition even on the success path: the
                // server's info text is shown and the screen is closed instead of drawing the
                // detail.
                if(auctionCarDetailBeanHttpResult.getSuccess() == 120){
                    getView().toast(auctionCarDetailBeanHttpResult.getInfo());
                    getView().finishView();
                }else {
                    getView().refreshCarDetail(auctionCarDetailBeanHttpResult.getData());
                }
                LogUtils.log("AuctionCarPresenter","respone==onSuccess==searchAuctionCarDetail()" + auctionCarDetailBeanHttpResult.toString());
            }

            @Override
            protected void onFailed(HttpResult<AuctionCarDetailBean> response) {
                getView().toast(response.getInfo());
                // The info is always toasted, but the screen is closed only for
                // ResultCode.RESULT_FAIL; other failure codes leave the user on the page.
                if (response.getSuccess() == ResultCode.RESULT_FAIL) {
                    getView().finishView();
                }
                LogUtils.log("AuctionCarPresenter","respone==onFailed==searchAuctionCarDetail()" + response.toString());
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors show the failed state with an empty message instead
                // of a toast.
                getView().showFailed("");
                LogUtils.log("AuctionCarPresenter","respone==onError==searchAuctionCarDetail()");
            }
        });
    }

    /**
     * 获取我的限价报价
     *
     * @param userId
     * @param auctionId
     * @param carId
     */
    public void getMyLimitQuotePrice(String userId, String auctionId, String carId, int quoteType) {
        // quoteType is not sent to the server; it only decides how the returned MyQuoteBean is
        // used on success.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMyLimitQuotePrice(handRequestParms(params)), new HttpCallback<MyQuoteBean>() {
            @Override
            public void onSuccess(HttpResult<MyQuoteBean> myQuoteBeanHttpResult) {
                if (quoteType == WAIT_COMPETE_PRICE) {
                    // The price is turned into text by string concatenation, so a numeric price of
                    // 1500 reaches the view as "1500".
                    getView().getMyQuotePrice(myQuoteBeanHttpResult.getData().getMyQuotePrice() + "");
                } else if (quoteType == QUOTE_PRICE) {
                    // In quote mode the whole bean is passed on so the dialog can show more than
                    // the price.
                    getView().showMyQuotePriceDialog(myQuoteBeanHttpResult.getData());
                }


            }

            @Override
            protected void onFailed(HttpResult<MyQuoteBean> response) {
                super.onFailed(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


    /**
     * 添加意向车辆信息
     */
    public void saveAppointmentInfo(String carId, String auctionId, String userId) {
        // Registers interest in a car for this auction; the server's info message is what the user
        // sees on success.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).saveAppointmentInfo(handRequestParms(params)), new HttpCallback<String>() {
            @Override
            public void onSuccess(HttpResult<String> stringHttpResult) {
                getView().showQuoteCarToast(stringHttpResult.getInfo());

            }

            @Override
            protected void onFailed(HttpResult<String> response) {
                super.onFailed(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }




    public void checkOfferBond(String carId, String auctionId, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        LogUtils.log("AuctionCarPresenter","request==checkOfferBond()" + params.toString());
        // The raw HttpCallback is used here because the data is read as a generic JSON value, not
        // mapped to a bean.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).checkOfferBondQuote(handRequestParms(params)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                JsonParser jsonParser = new JsonParser();
                // The response data's string form must parse to a JSON object that holds a boolean
                // "success" field.
                JsonObject o = (JsonObject) jsonParser.parse(httpResult.getData().toString());
                // That boolean reports whether the user's deposit is enough for this car and
                // auction.
                getView().cautionMoneyIsFull(o.get("success").getAsBoolean());
                LogUtils.log("AuctionCarPresenter","respone==onSuccess==checkOfferBond()" + o.toString());
            }

            @Override
            protected void onFailed(HttpResult response) {
                super.onFailed(response);
                // The base failure handling runs first, then the server's info text is also
                // toasted.
                getView().toast(response.getInfo());
                LogUtils.log("AuctionCarPresenter","respone==onFailed==checkOfferBond()" + response.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("AuctionCarPresenter","respone==onError==checkOfferBond()");
            }
        });
    }

    /**
     * 根据车源ID获取车辆拍卖批次号和车辆拍卖号
     *
     * @param carId
     * @param auctionId
     */
    public void selectAuctHouseCarNumAndBatch(String carId, String auctionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).selectAuctHouseCarNumAndBatch(handRequestParms(params)), new HttpCallback<CurrentCarNOBean>() {
            @Override
            public void onSuccess(HttpResult<CurrentCarNOBean> currentCarNOBeanHttpResult) {
                // The server's batch and lot numbers for this car are passed to the view
                // unchanged.
                getView().setCarTaxis(currentCarNOBeanHttpResult.getData());

            }

            @Override
            protected void onFailed(HttpResult<CurrentCarNOBean> response) {
                super.onFailed(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends only carId and auctionId.
     */
    public void getLimitTopQuotePrice(String carId, String auctionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getLimitTopQuotePrice(handRequestParms(params)), new HttpCallback<TopQuotePrice>() {
            @Override
            public void onSuccess(HttpResult<TopQuotePrice> stringHttpResult) {

            }

            @Override
            protected void onFailed(HttpResult<TopQuotePrice> response) {
                super.onFailed(response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 拍卖间弹框轮询接口
     * @param carId
     * @param auctionId
     */

    public void getAuctLimitJobInfo(final String carId, final String auctionId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        LogUtils.log("AuctionCarPresenter","request==getAuctLimitJobInfo()" + params.toString());
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAuctLimitJobInfo(handRequestParms(params)), new HttpCallback<LooperBean>() {
            @Override
            public void onSuccess(HttpResult<LooperBean> looperBeanHttpResult) {
                getView().auctionLooper(looperBeanHttpResult.getData());
                LogUtils.log("AuctionCarPresenter","respone==onSuccess==getAuctLimitJobInfo()" + looperBeanHttpResult.toString());
            }

            @Override
            protected void onFailed(HttpResult<LooperBean> response) {
                super.onFailed(response);
                LogUtils.log("AuctionCarPresenter","respone==onFailed==getAuctLimitJobInfo()" + response.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("AuctionCarPresenter","respone==onError==getAuctLimitJobInfo()");
            }
        });
    }

    /**
     * frozenWalletId and the bid amount are sent as given, with no checks here. The reply's
     * "success" boolean is turned into a fixed result text for the view.
     */
    public void limitBiddingPrice(String userId, String carId, String auctionId, String frozenWalletId, String placeBiddingPrice) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        params.put("frozenWalletId", frozenWalletId);
        params.put("placeBiddingPrice", placeBiddingPrice);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).limitBiddingPrice(handRequestParms(params)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                JsonParser jsonParser = new JsonParser();
                JsonObject o = (JsonObject) jsonParser.parse(httpResult.getData().toString());
                // true produces the bid-succeeded text and false the bid-failed text; in both
                // cases the call itself returned normally.
                if (o.get("success").getAsBoolean()) {
                    getView().addAuctionPriceIsSuccess("竞价成功");
                } else {
                    getView().addAuctionPriceIsSuccess("竞价失败");
                }
            }

            @Override
            protected void onFailed(HttpResult response) {
                super.onFailed(response);
                getView().toast(response.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Same flow as limitBiddingPrice, but it sends placeQuotePrice and reports through
     * addQuotePriceIsSuccess with the quote result texts.
     */
    public void limitQuotePrice(String userId, String carId, String auctionId, String frozenWalletId, String placeQuotePrice) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        params.put("frozenWalletId", frozenWalletId);
        params.put("placeQuotePrice", placeQuotePrice);
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).limitQuotePrice(handRequestParms(params)), new HttpCallback() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                JsonParser jsonParser = new JsonParser();
                JsonObject o = (JsonObject) jsonParser.parse(httpResult.getData().toString());
                if (o.get("success").getAsBoolean()
                        ) {
                    getView().addQuotePriceIsSuccess("报价成功");
                } else {
                    getView().addQuotePriceIsSuccess("报价失败");
                }
            }

            @Override
            protected void onFailed(HttpResult response) {
                super.onFailed(response);
                getView().toast(response.getInfo());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * 获取我的竞价报价结局详情
     * @param carId
     * @param auctionId
     * @param userId
     */
    public void getAuctLimitJobOverInfo(String carId, String auctionId, String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("auctionId", auctionId);
        params.put("carId", carId);
        params.put("userId", userId);
        LogUtils.log("AuctionCarPresenter","request==getAuctLimitJobOverInfo()" + params.toString());
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAuctLimitJobOverInfo(handRequestParms(params)), new HttpCallback<AuctionOverBean>() {
            @Override
            public void onSuccess(HttpResult<AuctionOverBean> auctionOverBeanHttpResult) {
                getView().auctionResult(auctionOverBeanHttpResult.getData());
                LogUtils.log("AuctionCarPresenter","respone==onSuccess==getAuctLimitJobOverInfo()" + auctionOverBeanHttpResult.toString());
            }

            @Override
            protected void onFailed(HttpResult<AuctionOverBean> response) {
                super.onFailed(response);
                // The base failure handling runs first, then the server's info text is toasted.
                getView().toast(response.getInfo());
                LogUtils.log("AuctionCarPresenter","respone==onFailed==getAuctLimitJobOverInfo()" + response.toString());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.log("AuctionCarPresenter","respone==onError==getAuctLimitJobOverInfo()");
            }
        });
    }


    /**
     * 更新关注车源接口
     *
     * @param carId
     * @param auctionId
     * @param isForm    关注统一接口  0：取消关注    1：关注
     */
    public void requestUpdateCarFollowState(final String isForm, final String carId, final String auctionId, String userId) {
        // This request skips the map and handRequestParms. The arguments go straight to
        // updateCusAndVehRelation in the order isForm, carId, userId, auctionId, which is not the
        // method's own parameter order.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).
                updateCusAndVehRelation(isForm, carId, userId, auctionId), new HttpCallback<Object>() {
            @Override
            public void onSuccess(HttpResult<Object> httpResult) {
                // isForm "0" means unfollow, so the view gets false; any other value, such as "1",
                // is treated as followed.
                getView().updateCarSourceFollowState(carId, !isForm.equals("0"));
                // The change is broadcast so other screens holding the same car can update their
                // follow state.
                EventBus.getDefault().post(new CarFollowUpdate(carId, auctionId, isForm));
                // An analytics event is recorded only when following, not when unfollowing, and it
                // names the detail page as the source.
                if ("1".equals(isForm)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // If put throws, the exception is swallowed and the event is still tracked
                        // with an empty JSON object.
                        jsonObject.put("ConcernSource", "车源详情页");
                    } catch (Exception e) {

                    }
                    EventTracker.track(ServiceCodes.ServiceCode00154, jsonObject);

                }
            }

            @Override
            protected void onFailed(HttpResult<Object> response) {
                // Failures here only show a short toast of the server's info and do not call
                // super.onFailed.
                ToastUtils.showShort(response.getInfo());
            }

            @Override
            protected void onErrorShow() {

            }
        });
    }
}
