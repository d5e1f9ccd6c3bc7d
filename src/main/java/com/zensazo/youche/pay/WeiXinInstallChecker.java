package com.zensazo.youche.pay;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zensazo.youche.utils.AppUtils;

/**
 * Whether WeChat is installed on the device, asked through the WeChat SDK on the application
 * context.
 */
public class WeiXinInstallChecker {

    public static boolean isInstalled() {
        return WXAPIFactory.createWXAPI(AppUtils.getContext(), null).isWXAppInstalled();
    }
}
