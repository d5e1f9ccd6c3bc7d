/*
 * Runs a WeChat Pay request as one RxJava chain. On an io thread it builds a signed parameter map
 * and asks the app's server for a payment signature. It then turns that signature into a PayReq,
 * sends it through the WeChat API, and delivers the send result on the main thread. The IWXAPI
 * instance lives in a static field that the server success callback creates and registers just
 * before it emits the signature, so the flatMap step that calls sendReq finds it set. On server
 * failure or error the callbacks only show a toast and emit nothing, so the pay step does not run.
 */
package com.zensazo.youche.pay;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.WeiXinPaySignResult;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.SignUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付工具类
 */

public class WxPayHelper {

    /**
     * Shared across calls; each successful signature response replaces it with a newly created and
     * registered instance.
     */
    private static IWXAPI api;

    /**
     * 向微信注册应用
     */
    public static void registerWxApp(IWXAPI api) {
        // Registers the instance passed in by the caller, not the static field above.
        api.registerApp("");
    }

    /**
     * 完整的微信支付流程【发起请求 -> 获取签名 -> 发起支付 -> 请求结果】
     * @param activity 请求支付的页面
     */
    @SuppressLint("CheckResult")
    public static void startWxPay(Context activity, String orderId, String orderName) {
        Observable.create(new ObservableOnSubscribe<WeiXinPaySignResult>() {
            @Override
            public void subscribe(ObservableEmitter<WeiXinPaySignResult> emitter) throws Exception {
                //时间戳
                String timeStamp = System.currentTimeMillis() + "";

                // The activity argument is cast to BaseTitleActivity inside the chain, so passing
                // any other Context throws ClassCastException on the io thread.
                RxRequestHelper helper = new RxRequestHelper((BaseTitleActivity) activity);

                // The same timeStamp string goes into both the time entry and the signature, so
                // both carry one value.
                Map<String, String> map = new HashMap<>();
                map.put("orderId", "");
                map.put("orderName", "");
                map.put("way", "2");
                map.put("system", "1");
                map.put("payAmt", orderName);
                map.put("sysCd", AppConfig.AppCode);
                map.put("time", timeStamp);
                map.put("type", "0");
                map.put("userId", orderId);
                map.put("versionCode", AppUtils.getCurrentVersionCode() + "");
                // 验证 version 、 version、timestamp、type、userId、versionCode
                String sign = buildSign(orderName, AppConfig.AppCode, timeStamp, "0", orderId, AppUtils.getCurrentVersionCode() + "");
                // The signature inputs, in order, are the payAmt value, sysCd, time, type 0,
                // userId and versionCode; changing any of these map entries without changing the
                // buildSign arguments makes the two disagree.
                map.put("sign", sign);

                YoucheApiService apiService = RetrofitClient.createService(YoucheApiService.class);
                // The HTTP call is handed to RxRequestHelper with a callback, and only its
                // onSuccess path feeds this emitter.
                helper.subscribeUntilDestroy(apiService.getWeiXinPaySign(map),
                        new HttpCallback<WeiXinPaySignResult>() {

                            @Override
                            public void onSuccess(HttpResult<WeiXinPaySignResult> t) {
                                // Built with the app context from AppUtils rather than the passed
                                // activity, and assigned before onNext so the next step can use
                                // it.
                                api = WXAPIFactory.createWXAPI(AppUtils.getContext(), null);
                                api.registerApp("");
                                // Emits only the data part of the HttpResult; this is the value
                                // that flatMap receives.
                                emitter.onNext(t.getData());
                            }

                            @Override
                            protected void onFailed(HttpResult<WeiXinPaySignResult> result) {
                                ToastUtils.showShort(result.getInfo());
                            }

                            @Override
                            protected void onErrorShow() {
                                ToastUtils.showShort("");
                            }
                        });
            }
        }).flatMap(new Function<WeiXinPaySignResult, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(final WeiXinPaySignResult result) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                        PayReq req = new PayReq();
                        // Each PayReq field is copied from the server's sign object; getPackageX
                        // supplies packageValue.
                        req.appId = result.getSign().getAppid();
                        req.partnerId = result.getSign().getPartnerid();
                        req.prepayId = result.getSign().getPrepayid();
                        req.packageValue = result.getSign().getPackageX();
                        req.nonceStr = result.getSign().getNoncestr();
                        req.timeStamp = result.getSign().getTimestamp();
                        req.sign = result.getSign().getSign();
                        // sendReq reports whether the request was handed to WeChat, not whether
                        // payment succeeded; that Boolean is what reaches the subscriber.
                        e.onNext(api.sendReq(req));
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean success) throws Exception {
                    // Runs on the main thread because of observeOn, with the send result from
                    // sendReq.
                    onPayResult(success);
                }

                public void onPayResult(Boolean success) throws Exception {}
            });
    }

    /**
     * startWxPay passes the payAmt value as ver and sysCd as version; SignUtils.sign receives the
     * six strings in this order, so the order is part of the signature.
     */
    public static String buildSign(String ver, String version, String timestamp, String type, String userId, String versionCode) {
        return SignUtils.sign(new String[]{ver, version, timestamp, type, userId, versionCode});
    }
}
