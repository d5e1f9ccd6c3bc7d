// Stand-in for Alipay's PayTask (served alipaysdk-android). The real payV2 hands the order to the
// Alipay app or to its web pay screen and waits, with no time limit, for that screen's answer,
// which never comes here: no Alipay app is installed and no screen runs. This stand-in answers at
// once: unpaid, cancelled by the user (resultStatus 6001, as Alipay reports a cancel). The answer
// is package-private, so only code in this package, which is among the tests, can change it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static String resultStatus = "6001";
    static String memo = "用户取消";
    static String result = "";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", resultStatus);
        answer.put("result", result);
        answer.put("memo", memo);
        return answer;
    }
}
