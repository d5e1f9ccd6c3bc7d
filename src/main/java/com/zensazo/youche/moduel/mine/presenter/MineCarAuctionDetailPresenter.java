/*
 * Drives the auction car order detail screen. It loads an order by id and shows it, and when the
 * order state is "2", the pay state is 1 or 2 and the auction type is not "3", it also loads the
 * logged-in user's bank cards and starts a per-second countdown. The loaded order is kept in
 * cacheDetail, which startTimeCount reads, so each detail load stores it before starting the
 * countdown. Payment sends an SMS code, shows a 60-second resend countdown, then posts a signed
 * recharge request and reloads the order. Each countdown has its own Disposable field, so
 * stopTimeCount and resetIdentifyCodeSend cancel them separately.
 */
package com.zensazo.youche.moduel.mine.presenter;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionOrderDetail;
import com.zensazo.youche.moduel.mine.view.MineCarAuctionDetailView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.SignUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.network.util.ResultCode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class MineCarAuctionDetailPresenter extends BasePresenter<MineCarAuctionDetailView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;
    /**
     * Subscription of the order countdown started in startTimeCount; stopTimeCount disposes it,
     * and startTimeCount calls stopTimeCount first, so only one order countdown ticks at a time.
     */
    Disposable disposable;
    /**
     * Last order returned by the server. It starts as an empty object so startTimeCount can read
     * it before the first load, and the countdown writes the remaining milliseconds back into its
     * mdfTm.
     */
    CarAuctionOrderDetail cacheDetail;
    /**
     * Subscription of the 60-second resend countdown; it is replaced on each successful code
     * request and disposed by resetIdentifyCodeSend.
     */
    Disposable identifyCodeDisposable;

    public MineCarAuctionDetailPresenter(BaseTitleActivity activity) {
        this.activity = activity;
        cacheDetail = new CarAuctionOrderDetail();
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * First load of the order. On success it stores the order, refreshes the view and buttons,
     * then either loads bank cards or clears them, and always restarts the countdown from the new
     * data.
     */
    public void requestAuctionCarOrderDetail(String orderId){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .getCarOrderById(orderId), new HttpCallback<CarAuctionOrderDetail>(activity) {
            @Override
            public void onSuccess(HttpResult<CarAuctionOrderDetail> result) {
                cacheDetail = result.getData();
                if (getView()!=null) {
                    getView().updateCarAuctionOrderDetail(result.getData());


                    getView().updateOperateButton(result.getData().getOrdState(),result.getData().getPayState(),result.getData().getAuctionType());
                }
                String status = result.getData().getOrdState();
                int payStatus = result.getData().getPayState();
                String auctionType = result.getData().getAuctionType();

                // Bank cards are needed only for this combination; the same three checks guard
                // startTimeCount, so the card list and the countdown appear together.
                if ("2".equals(status)&&(payStatus==1||payStatus==2)&&!"3".equals(auctionType)){

                    requestBankCardList();
                }else {
                    getView().clearBankCardList();
                }

                // Called after cacheDetail was replaced above, so the countdown is computed from
                // the fresh mdfTm rather than from a value the previous countdown overwrote.
                startTimeCount();

            }

            @Override
            protected void onFailed(HttpResult<CarAuctionOrderDetail> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                super.onErrorShow();
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                super.onNoNetWorkShow();
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }


    /**
     * Fetches the logged-in user's bank cards with the fixed arguments "1" and "50" and hands the
     * result list to the view.
     */
    public void requestBankCardList(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),"1","50"), new HttpCallback<BankCardList>() {
            @Override
            public void onSuccess(HttpResult<BankCardList> result) {
                getView().updateBankCardList(result.getData().getResultList());
            }

            @Override
            protected void onFailed(HttpResult<BankCardList> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                super.onErrorShow();
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                super.onNoNetWorkShow();
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }

    /**
     * Pull-to-refresh version of requestAuctionCarOrderDetail. The refresh indicator must stop
     * exactly once: refreshBankCardList stops it when cards are loaded, otherwise the else branch
     * or a failure callback does.
     */
    public void refreshAuctionCarOrderDetail(String orderId){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .getCarOrderById(orderId), new HttpCallback<CarAuctionOrderDetail>() {
            @Override
            public void onSuccess(HttpResult<CarAuctionOrderDetail> result) {
                cacheDetail = result.getData();
                if (getView()!=null) {
                    getView().updateCarAuctionOrderDetail(result.getData());
                    getView().updateOperateButton(result.getData().getOrdState(),result.getData().getPayState(),result.getData().getAuctionType());
                }
                String status = result.getData().getOrdState();
                int payStatus = result.getData().getPayState();
                // Same gate as requestAuctionCarOrderDetail, including the auctionType check.
                if ("2".equals(status)&&(payStatus==1||payStatus==2)&&!"3".equals(result.getData().getAuctionType())){

                    refreshBankCardList();
                }else {
                    // No card request follows on this path, so the refresh ends here as
                    // successful.
                    getView().stopRefresh(true);
                    getView().clearBankCardList();

                }

                startTimeCount();

            }

            @Override
            protected void onFailed(HttpResult<CarAuctionOrderDetail> result) {
                ToastUtils.showShort(result.getInfo());
                getView().stopRefresh(false);
            }

            @Override
            protected void onErrorShow() {
                ToastUtils.showShort("网络异常");
                getView().stopRefresh(false);
            }

        });
    }


    /**
     * Same request as requestBankCardList, but it also ends the pull-to-refresh, with true on
     * success and false on failure or error.
     */
    public void refreshBankCardList(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),"1","50"), new HttpCallback<BankCardList>() {
            @Override
            public void onSuccess(HttpResult<BankCardList> result) {
                getView().stopRefresh(true);
                getView().updateBankCardList(result.getData().getResultList());
            }

            @Override
            protected void onFailed(HttpResult<BankCardList> result) {
                ToastUtils.showShort(result.getInfo());
                getView().stopRefresh(false);
            }

            @Override
            protected void onErrorShow() {

                ToastUtils.showShort("网络异常");
                getView().stopRefresh(false);
            }

        });
    }


    /**
     * Requests an SMS verification code for phoneNumber with the fixed arguments "1" and "15".
     * Results are handled in a plain Observer, so failures only show a toast.
     */
    public void requestIdentifyCode(String phoneNumber){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .fetchVerifyToken(phoneNumber,"1","15"), new Observer<HttpResult<String>>() {
            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @SuppressLint("CheckResult")
            @Override
            public void onNext(HttpResult<String> stringHttpResult) {
                if (stringHttpResult.getSuccess()==ResultCode.RESULT_OK){
                    // Emits 60, 59, … 0 once per second: interval yields 0 to 60, map turns each
                    // into 60 minus it, and take(61) stops after the tick that shows 0.
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .map(aLong -> 60 - aLong)
                            .take(60 + 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable disposable) {

                                    identifyCodeDisposable = disposable;
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    if (getView()!=null) {
                                        // At 0 the button text goes back to the request prompt;
                                        // any other value shows the seconds left, e.g. 45 gives
                                        // "请稍后(45s)".
                                        getView().updateSendTime((aLong == 0 ? "获取验证码" : ("请稍后(" + aLong + "s)")));
                                    }else{
                                        // With no view attached there is nothing to update, so the
                                        // countdown is cancelled.
                                        resetIdentifyCodeSend();
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                    // phoneNumber must have at least four characters; for an 11-character number
                    // substring(7) keeps the last four digits.
                    getView().updateSendTip("已向您尾号"+phoneNumber.substring(phoneNumber.length()-4)+"手机发送验证码");


                }else {
                    getView().updateSendTime("验证码错误，请重新获取");
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onComplete() {
                // The stream completes on network failures as well, so completion checks
                // connectivity and reports a failed send when offline.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showShort("网络异常，验证码发送失败");
                }
            }
        });
    }

    //支付
    public void requestGoPay(String orderId,String payMoneyNumber,String signNo,String phone,String token,String carId,String styleName){

        // Payment is refused until the view has a selected card with a non-empty signNo.
        if (CommonUtils.isNullOrEmpty(getView().getCurrentSelect().getSignNo())){
            ToastUtils.showShort("请选择支付的银行卡");
            return;
        }

        // The same time string goes into both the params and the sign, so the two stay consistent.
        String time = System.currentTimeMillis()+"";
        Map<String,String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("signNo",signNo);
        params.put("phoneNum",phone);
        params.put("verifiCode",token);
        params.put("payAmt",payMoneyNumber);
        params.put("sysCd", AppConfig.AppCode);
        params.put("time", time);
        params.put("type","1");
        params.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        params.put("versionCode",AppUtils.getCurrentVersionCode()+"");
        // The sign covers only amount, app code, time, type, user id and version, in the order
        // getSign places them in its array.
        params.put("sign",getSign(payMoneyNumber, AppConfig.AppCode,time,"1", UserSession.getInstance().getLoginResult().getUsrId(),AppUtils.getCurrentVersionCode()+""));

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .bankCardRecharge(params), new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> result) {


                JSONObject jsonObject = new JSONObject();
                try{jsonObject.put("MotorcycleType",styleName);

                    jsonObject.put("CarID",carId);

                    jsonObject.put("Deposit",payMoneyNumber+"元");

                    jsonObject.put("PayStatus","支付成功");

                }catch (Exception e){}

                /**
                 * 拍卖车单-支付保证金状态
                 */
                EventTracker.track(ServiceCodes.ServiceCode00138, jsonObject);



                ToastUtils.showShort("支付成功");
                getView().hidePayWindow();
                // Reloading the order refreshes the buttons and restarts the countdown from the
                // state after payment.
                requestAuctionCarOrderDetail(orderId);
            }

            @Override
            protected void onFailed(HttpResult<Object> result) {

                JSONObject jsonObject = new JSONObject();
                try{jsonObject.put("MotorcycleType",styleName);

                    jsonObject.put("CarID",carId);

                    jsonObject.put("Deposit",payMoneyNumber+"元");

                    jsonObject.put("PayStatus","支付失败");

                }catch (Exception e){}

                /**
                 * 拍卖车单-支付保证金状态
                 */
                EventTracker.track(ServiceCodes.ServiceCode00138, jsonObject);


                ToastUtils.showShort(result.getInfo());
                // Only these result codes get extra handling besides the toast: 0 closes the
                // window and cancels the resend countdown, 102 and 103 clear the typed code, and
                // 123 and 104 also reload the order. Any other code leaves the window open.
                if (result.getSuccess()==0){
                    getView().hidePayWindow();
                    resetIdentifyCodeSend();
                }else if (result.getSuccess()==102){
                    getView().clearVerifyCode();
                }else if (result.getSuccess()==103){
                    getView().clearVerifyCode();
                }else if (result.getSuccess()==123){
                    getView().hidePayWindow();
                    resetIdentifyCodeSend();
                    requestAuctionCarOrderDetail(orderId);
                }else if (result.getSuccess()==104){
                    getView().hidePayWindow();
                    resetIdentifyCodeSend();
                    requestAuctionCarOrderDetail(orderId);
                }
            }

            @Override
            protected void onErrorShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                getView().hidePayWindow();
            }

            @Override
            protected void onNoNetWorkShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                getView().hidePayWindow();
            }
        });
    }


    /**
     * Starts the order countdown from cacheDetail. It first stops any running one, then returns
     * early unless the auction type is not "3", the order state is "2" and the pay state is 1 or
     * 2.
     */
    public void startTimeCount(){
        stopTimeCount();

        if ("3".equals(cacheDetail.getAuctionType())){
            return;
        }

        if (!"2".equals(cacheDetail.getOrdState())){
            return;
        }

        if (cacheDetail.getPayState()!=1&&cacheDetail.getPayState()!=2){
             return;
        }

        // Remaining milliseconds are 432000000 plus getMdfTm() minus now, e.g. a result of 3500
        // gives take(3 + 1) = 4 ticks emitting 3500, 2500, 1500 and 500.
        long startT = 432000000+cacheDetail.getMdfTm()-System.currentTimeMillis();

        // A remaining time of zero or less means nothing to count, so no subscription is made.
        if (startT<=0){
            return;
        }
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .map(aLong -> startT-(aLong*1000))
                .take(startT / 1000 + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable c) {
                        disposable = c;
                    }

                    @Override
                    public void onNext(Long value) {
                        // The remaining time is clamped at 0 before being written back into
                        // cacheDetail.
                        if (value>0) {
                            cacheDetail.setMdfTm(value);
                        }else {
                            cacheDetail.setMdfTm(0);
                        }
                        if (getView()!=null) {
                            getView().updateCarAuctionOrderTime(value);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Disposes the running order countdown, if any; it does nothing when none is active.
     */
    public void stopTimeCount(){
        if (disposable!=null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Disposes the resend countdown without resetting the button text the view last received.
     */
    public void resetIdentifyCodeSend(){
        if (identifyCodeDisposable!=null &&!identifyCodeDisposable.isDisposed()){
            identifyCodeDisposable.dispose();
        }
    }
    /**
     * Packs the six values into an array in a fixed order for SignUtils.sign, so reordering the
     * arguments changes the signature.
     */
    public String getSign(String amt, String appId, String time, String type, String userId, String version) {

        String[] re = new String[6];

        re[0] = amt;
        re[1] = appId;
        re[2] = time;
        re[3] = type;
        re[4] = userId;
        re[5] = version;

        return SignUtils.sign(re);
    }
}
