/*
 * Presents the auction car list for a fragment: it turns a search filter into a flat string map
 * and fetches a page of cars, changes whether the user follows a car, and asks whether the finance
 * rule should be shown. Each call goes through the RxRequestHelper built in createSubModel, which
 * is bound to the fragment given to the constructor, and each HttpCallback reports back to the
 * AuctionView from getView(). The page number passed to the search decides whether an error is
 * shown as a failed load-more or as a whole-screen error. A successful follow change is also
 * broadcast on EventBus and, for a new follow, recorded through EventTracker.
 */
package com.zensazo.youche.moduel.auction.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.auction.bean.AuctionListBean;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.auction.view.AuctionView;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.main.bean.CheckShowFinance;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AuctionPresenter extends BasePresenter<AuctionView> {

    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private RxRequestHelper subModel;
    /**
     * Kept so createSubModel can bind the request helper to this fragment and the list search can
     * give the fragment's activity to its HttpCallback.
     */
    private BaseTitleFragment fragment;


    ///////////////////////////////////////////////////////////////////////////
    // 构造函数
    ///////////////////////////////////////////////////////////////////////////
    public AuctionPresenter(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 方法重写
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected void createSubModel() {
        // subModel stays null until this runs, so every request method here depends on
        // createSubModel having been called first.
        subModel = new RxRequestHelper(fragment);
    }

    public void searchAuctionCarInfoListByCondition(SearchCarRequestBean searchCarBean, final int currentPageNo) {
        Gson gson = new Gson();
        Map<String, String> parameter = new HashMap<>();
        // Every filter field becomes a string entry, and null values are still put because HashMap
        // accepts them. The list-like fields carType, carEmissions and actionStatus go through
        // Gson so they travel as JSON text, and a null one becomes the text "null".
        parameter.put("pageNo", searchCarBean.pageNo + "");
        parameter.put("pageSize", searchCarBean.pageSize + "");
        parameter.put("userId", searchCarBean.userId);
        parameter.put("actionType", searchCarBean.actionType);
        parameter.put("carRegion", searchCarBean.carRegion);
        parameter.put("sortType", searchCarBean.sortType);
        parameter.put("carType", gson.toJson(searchCarBean.carType));
        parameter.put("brandId", searchCarBean.brandId);
        parameter.put("modelId", searchCarBean.modelId);
        parameter.put("paraId", searchCarBean.paraId);
        // Price strings are multiplied by 10000: value "20" with code "5" gives highPrice "200000"
        // and lowPrice "50000". An empty value sends highPrice "", an empty code sends lowPrice
        // "0", and a null price leaves both keys out. Each non-empty string must parse as an int
        // or Integer.parseInt throws, and it must be at most 214748 so the product fits in an int.
        if (searchCarBean.price != null) {
            parameter.put("highPrice", TextUtils.isEmpty(searchCarBean.price.value) ? "" : (Integer.parseInt(searchCarBean.price.value) * 10000 + ""));
            parameter.put("lowPrice", TextUtils.isEmpty(searchCarBean.price.code) ? "0" : (Integer.parseInt(searchCarBean.price.code) * 10000 + ""));
        }
        parameter.put("carEmissions", gson.toJson(searchCarBean.carEmissions));
        parameter.put("releaseStartTime", searchCarBean.releaseStartTime);
        parameter.put("releaseEndTime", searchCarBean.releaseEndTime);
        parameter.put("actionStatus", gson.toJson(searchCarBean.actionStatus));
        parameter.put("fuzzyCarTitle", searchCarBean.fuzzyCarTitle);
        parameter.put("lastAuctionStartTime", searchCarBean.lastAuctionStartTime);
        parameter.put("lastCarBatch", searchCarBean.lastCarBatch);
        parameter.put("lastCarStartPrice", searchCarBean.lastCarStartPrice);
        parameter.put("lastCarId", searchCarBean.lastCarId);
        parameter.put("lastReleaseDate", searchCarBean.lastReleaseDate);
        parameter.put("lastAuctionId", searchCarBean.lastAuctionId);
        LogUtils.log("hash" + parameter.toString());
        // currentPageNo is final so the anonymous callback can read it when it chooses how to show
        // errors.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).searchAuctionCarList(handRequestParms(parameter)), new HttpCallback<AuctionListBean>(fragment.getActivity()) {
            @Override
            public void onSuccess(HttpResult<AuctionListBean> httpResult) {
                // The content state is shown before the new page of cars is handed to
                // refreshCarList.
                getView().showContent();
                getView().refreshCarList(httpResult.getData());
            }

            @Override
            protected void onFailed(HttpResult<AuctionListBean> httpResult) {
                // After the default failure handling, the view is told that loading more failed,
                // whatever page was asked for.
                super.onFailed(httpResult);
                getView().loadMoreFailed();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            protected void onErrorShow() {
                // A page above 1 only marks load-more as failed. Page 1, 0 or a negative number
                // shows the full error state through errorShow instead.
                if(currentPageNo > 1) {
                    getView().loadMoreFailed();
                }else {
                    errorShow();
                }
            }

            @Override
            protected void onNoNetWorkShow() {
                // Same split for a missing network: currentPageNo 3 calls loadMoreFailed, and
                // currentPageNo 1 calls noNetworkShow.
                if(currentPageNo > 1) {
                    getView().loadMoreFailed();
                }else {
                    noNetworkShow();
                }
            }
        });
    }

    public void requestUpdateCarFollowState(final String isForm, final String carId, final String auctionId, String userId) {
        // The service receives userId before auctionId, which is not the order of this method's
        // own parameters. isForm must not be null, because onSuccess calls isForm.equals.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).updateCusAndVehRelation(isForm, carId, userId, auctionId), new HttpCallback<Object>() {
            @Override
            public void onSuccess(HttpResult<Object> httpResult) {
                // Any isForm other than "0" marks the car as followed in the view, so "1" follows
                // and "0" unfollows.
                getView().updateCarSourceFollowState(carId, !isForm.equals("0")); //注意isForm ==1 为关注车源
                // 发送消息(关注车辆通知列表)
                EventBus.getDefault().post(new CarFollowUpdate(carId, auctionId, isForm));
                // 如果是关注车源
                if ("1".equals(isForm)) {
                    // Only a new follow ("1") is tracked. The event carries a ConcernSource
                    // property naming the list screen, and an exception while setting it is
                    // ignored, so the event is still sent.
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("ConcernSource", "实时拍列表");
                    } catch (Exception e) {

                    }
                    EventTracker.track(ServiceCodes.ServiceCode00154, properties);
                }
            }

            @Override
            protected void onFailed(HttpResult<Object> httpResult) {
                // Failures show only the server's info text as a short toast, without the default
                // failure handling.
                ToastUtils.showShort(httpResult.getInfo());
            }

            // Left empty so errors on this follow change show nothing on screen.
            @Override
            protected void onErrorShow() {
                // 不做错误提示
            }
        });
    }

    public void requestActiveModels() {
        // Sends the platform name "Android" and the app's current version name. showRule gets the
        // success flag of the returned data, so the data must not be null; failures and errors use
        // HttpCallback's defaults.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).checkShowFinance("Android", AppUtils.getCurrentVersionName()), new HttpCallback<CheckShowFinance>() {
            @Override
            public void onSuccess(HttpResult<CheckShowFinance> finance) {
                getView().showRule(finance.getData().isSuccess());
            }
        });

    }

}
