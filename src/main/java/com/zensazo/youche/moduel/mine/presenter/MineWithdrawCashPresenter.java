/*
 * Drives a cash-withdrawal screen. It loads the user's first bank card, requests a verification
 * code for a phone number with a resend countdown, and then posts a signed withdrawal form. Each
 * network call goes through subModel.subscribeUntilDestroy, and results reach the user through
 * getView() methods and toasts. The only state shared between calls is the countdown subscription:
 * requestIdentifyCode stores it, and resetIdentifyCodeSend stops it. The withdrawal callbacks call
 * resetIdentifyCodeSend on success, on result code 0 and on error. createSubModel must run before
 * any request method, because each of them dereferences subModel.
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
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateManageCashDeposit;
import com.zensazo.youche.moduel.mine.view.MineWithdrawCashView;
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

public class MineWithdrawCashPresenter extends BasePresenter<MineWithdrawCashView> {

    /**
     * Used to build the request helper, as the context for each HttpCallback, and for the network
     * check in requestIdentifyCode.
     */
    BaseTitleActivity activity;
    /**
     * Null until createSubModel runs; every request subscribes through it.
     */
    RxRequestHelper subModel;
    /**
     * Handle of the running resend countdown, set when the interval subscribes; it stays null
     * until the first successful code request.
     */
    Disposable identifyCodeDisposable;

    public MineWithdrawCashPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Requests the logged-in user's bank card list with the fixed arguments "1" and "1" and shows
     * only the first card.
     */
    public void requestCurrentBankCard() {
        YoucheApiService service = RetrofitClient.createService(YoucheApiService.class);
        Observable<HttpResult<BankCardList>> observable = service.searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "1");
        subModel.subscribeUntilDestroy(observable, new HttpCallback<BankCardList>(activity) {
            @Override
            public void onSuccess(HttpResult<BankCardList> httpResult) {
                // An empty list switches the view to the add-card state instead; entries after
                // index 0 are never shown.
                if (httpResult.getData().getResultList().size() > 0) {
                    getView().updateSelectBankCard(httpResult.getData().getResultList().get(0));
                } else {
                    getView().updateAddBankCard();
                }
            }

            @Override
            protected void onFailed(HttpResult<BankCardList> httpResult) {
                // A server-side failure shows the message the server returned, while transport
                // errors and the offline case fall back to string resources.
                ToastUtils.showShort(httpResult.getInfo());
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
     * Requests a code for phone and, once the server answers RESULT_OK, starts a countdown that
     * relabels the send control every second.
     */
    public void requestIdentifyCode(String phone) {
        YoucheApiService service = RetrofitClient.createService(YoucheApiService.class);
        Observable<HttpResult<String>> observable = service.fetchVerifyToken(phone,"1", "13");
        // A plain Observer rather than HttpCallback, so result codes, errors and the offline
        // message are all handled here.
        subModel.subscribeUntilDestroy(observable, new Observer<HttpResult<String>>() {
            @SuppressLint("CheckResult")
            @Override
            public void onNext(HttpResult<String> m) {
                // Countdown trace: interval emits 0, 1, 2…, map turns these into 60, 59, 58…, and
                // take(61) stops right after the tick that maps to 0, so the view gets 61 updates.
                if (m.getSuccess() == ResultCode.RESULT_OK) {
                    // 60-second countdown before the code can be requested again
                    Observable.interval(0, 1, TimeUnit.SECONDS)
                            .map(aLong -> 60 - aLong)
                            .take(60 + 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Kept so resetIdentifyCodeSend can cut the countdown short,
                                    // for example after a withdrawal finishes.
                                    identifyCodeDisposable = d;
                                }

                                @Override
                                public void onNext(Long o) {
                                    // Ticks keep arriving for a minute after the request, so the
                                    // view is checked before each update.
                                    if (getView() != null) {
                                        // Positive values show the remaining seconds; the final 0
                                        // tick restores the plain get-code label.
                                        getView().updateSendTime(o > 0 ? "请稍后(" + o + "s)" : "获取验证码");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // Shows the last four characters of phone; for example, 5550001234 gives 1234.
                    // phone needs at least four characters here.
                    getView().updateSendTip("已向您尾号" + phone.substring(phone.length() - 4) + "手机发送验证码");
                } else {
                    // A non-OK result starts no countdown; the label gets a failure text instead.
                    ToastUtils.showShort(m.getInfo());
                    getView().updateSendTime("获取验证码失败，请重新获取");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                // Runs after the single response and shows an offline toast only if the network
                // check fails at that moment.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showShort("网络异常，验证码发送失败");
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Sends a withdrawal for the amount typed in the view, together with the given signNo,
     * phoneNum and verifyCode.
     */
    public void requestWithDrawCash(String signNo, String phoneNum, String verifyCode) {
        // Only emptiness is checked here, but the success handler runs Double.parseDouble on the
        // same text, so the text must be numeric.
        if (CommonUtils.isNullOrEmpty(getView().getInputMoneyNum())) {
            ToastUtils.showShort("请输入正确金额数值");
            return;
        }
        // One timestamp string goes into both the body and the signature, so the two match.
        String time = System.currentTimeMillis() + "";
        Map<String, String> body = new HashMap<>();
        body.put("orderId", "");
        body.put("phoneNum", phoneNum);
        body.put("signNo", signNo);
        body.put("verifiCode", verifyCode);
        body.put("payAmt", getView().getInputMoneyNum());
        body.put("sysCd", AppConfig.AppCode);
        body.put("time", time);
        body.put("type", "2");
        body.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        body.put("versionCode", AppUtils.getCurrentVersionCode() + "");
        // The signature covers six values in a fixed order: amount, app code, time, type, user id
        // and version code, taken from the same sources as the body fields.
        body.put("sign", getSign(getView().getInputMoneyNum(), AppConfig.AppCode, time, "2",
                UserSession.getInstance().getLoginResult().getUsrId(), AppUtils.getCurrentVersionCode() + ""));
        Observable<HttpResult<Object>> observable = RetrofitClient.createService(YoucheApiService.class).bankCardRecharge(body);
        subModel.subscribeUntilDestroy(observable, new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> httpResult) {
                // Posts UpdateManageCashDeposit on the default EventBus so that any subscriber to
                // that event learns of the withdrawal.
                EventBus.getDefault().post(new UpdateManageCashDeposit());
                ToastUtils.showShort("提现成功");
                // Stops the countdown before the code window closes.
                resetIdentifyCodeSend();
                getView().hideIdentifyCodeInputWindow();
                // The amount is read from the view again and parsed to a double.
                getView().updateWithDrawNumberLeft(Double.parseDouble(getView().getInputMoneyNum()));
                getView().skipToResult();
            }

            @Override
            protected void onFailed(HttpResult<Object> objectResult) {
                ToastUtils.showShort(objectResult.getInfo());
                // Code 0 stops the countdown and closes the code window; 102 and 103 only clear
                // the typed code; any other code shows the toast alone.
                if (objectResult.getSuccess() == 0) {
                    resetIdentifyCodeSend();
                    getView().hideIdentifyCodeInputWindow();
                } else if (objectResult.getSuccess() == 102) {
                    getView().clearVerifyCode();
                } else if (objectResult.getSuccess() == 103) {
                    getView().clearVerifyCode();
                }
            }

            // A transport error resets the countdown and closes the window, as code 0 does,
            // whereas the offline case below only shows a toast.
            @Override
            protected void onErrorShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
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
     * Disposes the countdown only if one exists and is still live, so it can be called repeatedly
     * or before any code request.
     */
    public void resetIdentifyCodeSend() {
        if (identifyCodeDisposable != null && !identifyCodeDisposable.isDisposed()) {
            identifyCodeDisposable.dispose();
        }
    }

    /**
     * Wraps the six values in an array in this order and passes it to SignUtils.sign; reordering
     * the arguments changes the signature.
     */
    public String getSign(String payAmt, String sysCd, String time, String type, String userId, String versionCode) {
        return SignUtils.sign(new String[]{payAmt, sysCd, time, type, userId, versionCode});
    }
}
