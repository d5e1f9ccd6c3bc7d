package com.zensazo.youche.core.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay payment: PayTask.payV2 blocks until the payment flow returns, so it runs on its own
 * thread; the outcome is reported on the main thread. Only resultStatus "9000" counts as paid.
 */
public class AliPayHelper {

    public static void pay(final Activity activity, final String orderInfo, final AliPayCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> rawResult = new PayTask(activity).payV2(orderInfo, true);
                final PayResult payResult = new PayResult(rawResult);
                payResult.parseResult();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(payResult.getResultStatus())) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    public interface AliPayCallback {
        void onSuccess();

        void onFailure();
    }
}
