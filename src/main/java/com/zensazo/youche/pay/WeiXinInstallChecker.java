package com.zensazo.youche.pay;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zensazo.youche.utils.AppUtils2;

/**
 * Whether WeChat is installed on the device, asked through the WeChat SDK on the application
 * context.
 */
public class WeiXinInstallChecker {

    public static boolean isInstalled() {
        return WXAPIFactory.createWXAPI(AppUtils2.getContext(), null).isWXAppInstalled();
    }
}
