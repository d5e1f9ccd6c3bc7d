/*
 * Drives the top-up screen: it loads the user's bank cards, requests a verification code for a
 * phone number with a resend countdown, and submits either a signed bank-card top-up or a signed
 * request for an Alipay payment string. Each request uses the logged-in user's id from
 * UserSession, goes through RxRequestHelper, and reports back to MineRechargeCashView. The only
 * state shared across calls is the countdown's Disposable: requestIdentifyCode stores it, and
 * resetIdentifyCodeSend cancels it, which the top-up callbacks do on success and on some failures.
 * createSubModel must run before any request method, since each one goes through subModel.
 */
package com.zensazo.youche.moduel.mine.presenter;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.ALiPaySignResult;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateManageCashDeposit;
import com.zensazo.youche.moduel.mine.view.MineRechargeCashView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.SignUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.network.util.ResultCode;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MineRechargeCashPresenter extends BasePresenter<MineRechargeCashView> {

    /**
     * Host activity, handed to the request helper and to each HttpCallback, and used for the
     * network check after the code request completes.
     */
    BaseTitleActivity activity;
    /**
     * Created in createSubModel, so it is null until that override runs; every request method goes
     * through it.
     */
    RxRequestHelper subModel;
    /**
     * Handle of the running resend countdown; null until a code is first accepted, and overwritten
     * each time a new countdown starts.
     */
    Disposable identifyCodeDisposable;
    public MineRechargeCashPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Fetches page 1 with up to 50 bank cards for the logged-in user and hands the list to the
     * view; every failure path only shows a toast.
     */
    public void requestBankCardList(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),"1","50"),
                 new HttpCallback<BankCardList>(activity) {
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
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }


    /**
     * Requests a verification code for phone; on an OK result it starts a resend countdown and
     * shows a tip with the phone's last four digits. It subscribes a plain Observer rather than
     * HttpCallback, so the result code, errors and the offline check are all handled here.
     */
    public void requestIdentifyCode(final String phone){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).fetchVerifyToken(phone,"1","14"),
                  new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(HttpResult<String> stringHttpResult) {
                        // The countdown emits 60, 59, ..., 0 one second apart, starting at once:
                        // map(v -> 60 - v) turns tick v = 0 into 60 and tick v = 60 into 0, and
                        // take(61) stops after that last value.
                        if(stringHttpResult.getSuccess()==ResultCode.RESULT_OK) {
                            // Counts down the seconds left until the code may be requested again
                            Observable.interval(0,1, TimeUnit.SECONDS).map(v -> 60 - v).take(60 + 1)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Long>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                            // The handle is kept so resetIdentifyCodeSend can stop
                                            // the countdown early, e.g. after a top-up or once the
                                            // view is gone.
                                            identifyCodeDisposable = d;
                                        }

                                        @Override
                                        public void onNext(Long integer) {
                                            // The countdown can outlive the view. Once the view is
                                            // detached, the countdown is stopped instead.
                                            if(getView()!=null){
                                                // Any value above 0 shows the remaining seconds; the
                                                // final 0 puts the request label back so a new code
                                                // can be asked for.
                                                getView().updateSendTime(integer > 0 ? "请稍后(" + integer + "s)"
                                                        : "获取验证码");
                                            }else{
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
                            // phone needs at least four characters or substring throws; for a
                            // number ending in 5678 the tip shows 5678.
                            getView().updateSendTip("已向您尾号"+phone.substring(phone.length()-4)+"手机发送验证码");
                        }else{
                            // Any code other than RESULT_OK counts as a failed send: the server's
                            // message is shown and no countdown starts.
                            ToastUtils.showShort(stringHttpResult.getInfo());
                            getView().updateSendTime("获取验证码失败，请重新获取");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors only toast; onNext never ran, so no countdown was
                        // started and the label keeps its text.
                        ToastUtils.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                        // Runs when the stream completes normally; this toast appears only if the
                        // device reports no network at that moment.
                        if (!NetworkUtils.isNetworkAvailable(activity)) {
                            ToastUtils.showShort("网络异常，验证码发送失败");
                        }
                    }
                });
    }

    /**
     * Submits a bank-card top-up for the amount typed in the view, passing signNo, phoneNum and
     * verifyCode through unchanged. An empty amount stops here with a toast and nothing is sent.
     */
    public void requestRechargeCash(String signNo,String phoneNum,String verifyCode){
        if(CommonUtils.isNullOrEmpty(getView().getInputMoneyNum())){
            ToastUtils.showShort("请输入正确金额数值");
            return;
        }
        // Read once so the time field and the signature are built from the same value; a second
        // read could give a different millisecond count.
        long timestamp = System.currentTimeMillis();

        Map<String,String> paramsMap = new HashMap<>();
        paramsMap.put("orderId","");
        paramsMap.put("signNo",signNo);
        paramsMap.put("phoneNum",phoneNum);
        paramsMap.put("verifiCode",verifyCode);
        paramsMap.put("payAmt",getView().getInputMoneyNum());

        // These six fields (payAmt, sysCd, time, type, userId, versionCode) are the ones getSign
        // covers and must hold the same strings as the sign call below; orderId, signNo, phoneNum
        // and verifiCode are not part of the signature.
        paramsMap.put("sysCd", AppConfig.AppCode);
        paramsMap.put("time",timestamp+"");
        paramsMap.put("type","0");
        paramsMap.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        paramsMap.put("versionCode",AppUtils.getCurrentVersionCode()+"");
        paramsMap.put("sign",getSign(getView().getInputMoneyNum(),AppConfig.AppCode,timestamp+"","0",UserSession.getInstance().getLoginResult().getUsrId(),AppUtils.getCurrentVersionCode()+""));

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).bankCardRecharge(paramsMap),
                new HttpCallback<Object>(activity) {
                    @Override
                    public void onSuccess(HttpResult<Object> result) {
                        // Posted on the default EventBus for any subscriber to
                        // UpdateManageCashDeposit; then the countdown is stopped before the code
                        // window closes and the view moves on to the result.
                        EventBus.getDefault().post(new UpdateManageCashDeposit());
                        ToastUtils.showShort("充值成功");
                        resetIdentifyCodeSend();
                        getView().hideIdentifyCodeInputWindow();
                        getView().skipToResult();
                        getView().bankCardPayResult();
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> result) {
                        ToastUtils.showShort(result.getInfo());

                        // Code 0 stops the countdown and closes the code window; 102 and 103 only
                        // clear the typed code and leave the window open for another try; any
                        // other code shows just the message.
                        if(result.getSuccess()==0){
                            resetIdentifyCodeSend();
                            getView().hideIdentifyCodeInputWindow();
                        }else if(result.getSuccess()==102){
                            getView().clearVerifyCode();
                        }else if(result.getSuccess()==103){
                            getView().clearVerifyCode();
                        }
                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        // A request error is handled like code 0: countdown stopped and code
                        // window closed. The no-network case below only toasts and keeps both.
                        resetIdentifyCodeSend();
                        getView().hideIdentifyCodeInputWindow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }


    /**
     * Requests a signed Alipay order string for the typed amount and hands the returned sign to
     * the view's goALiPay. The signed fields and the single timestamp read follow the same rules
     * as requestRechargeCash.
     */
    public void requestALiPaySign() {
        long timestamp = System.currentTimeMillis();

        Map<String,String> paramsMap = new HashMap<>();
        // orderId, orderName and orderDescription go out empty; way and system are fixed at 1 and
        // are not signed.
        paramsMap.put("orderId","");
        paramsMap.put("orderName","");
        paramsMap.put("way","1");
        paramsMap.put("system","1");
        paramsMap.put("orderDescription","");

        paramsMap.put("payAmt",getView().getInputMoneyNum());

        paramsMap.put("sysCd", AppConfig.AppCode);
        paramsMap.put("time",timestamp+"");
        paramsMap.put("type","0");
        paramsMap.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        paramsMap.put("versionCode",AppUtils.getCurrentVersionCode()+"");
        paramsMap.put("sign",getSign(getView().getInputMoneyNum(),AppConfig.AppCode,timestamp+"","0",UserSession.getInstance().getLoginResult().getUsrId(),AppUtils.getCurrentVersionCode()+""));

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAliPaySign(paramsMap),
                   new HttpCallback<ALiPaySignResult>(activity) {
                    @Override
                    public void onSuccess(HttpResult<ALiPaySignResult> result) {
                        getView().goALiPay(result.getData().getSign());
                    }

                    @Override
                    protected void onFailed(HttpResult<ALiPaySignResult> result) {
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * Does nothing when no countdown was started or it is already disposed, so callers can call it
     * unconditionally. Stopping does not reset the label, which keeps the last seconds shown.
     */
    public void resetIdentifyCodeSend() {
        if (null != identifyCodeDisposable && !identifyCodeDisposable.isDisposed()) {
            identifyCodeDisposable.dispose();
        }
    }

    /**
     * Passes the six values to SignUtils.generateSign in this fixed order and returns its result
     * unchanged; callers must pass the same strings they put in the request map, e.g. timestamp +
     * "" for both.
     */
    public String getSign(String payAmt, String sysCd, String timeStamp, String type, String usrId, String versionCode) {
        String value = SignUtils.generateSign(
                payAmt,
                sysCd,
                timeStamp,
                type,
                usrId,
                versionCode
        );
        return value;
    }

}
