/*
 * Configures the share SDK and routes platform login-info requests, de-authorization and release
 * through its singleton.
 */
package com.zensazo.youche.share;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Static wrapper around UMShareAPI. init must run first, because getPlatformInfo and deleteAuth
 * use appContext, which is null until then.
 */
public class ShareManager {

    /**
     * Static, so whatever context init receives stays referenced until init runs again.
     */
    public static Context appContext;

    public static void init(Context context) {
        // The one-argument form passes false, so fetching user info is configured not to need an
        // authorization step.
        init(context, false);
    }
    /**
     * 初始化umeng分享SDK
     */
    public static void init(Context context, boolean needGetUserInfo) {
        appContext = context;
        // 设置微信appId和对应的appSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        UMShareConfig config = new UMShareConfig();

        // 配置获取用户信息时是否需要授权
        config.isNeedAuthOnGetUserInfo(needGetUserInfo);
        UMShareAPI.get(context).setShareConfig(config);
    }


    public static void getPlatformInfo(Activity activity, SHARE_MEDIA platformMedia, UMAuthListener authListener) {
        UMShareAPI.get(appContext).getPlatformInfo(activity, platformMedia, authListener);
    }


    public static void deleteAuth(Activity activity, SHARE_MEDIA platformMedia, UMAuthListener authListener) {
        UMShareAPI.get(appContext).deleteOauth(activity, platformMedia, authListener);
    }


    public static void release(Activity activity) {
        // Uses the given activity's UMShareAPI instance rather than appContext.
        UMShareAPI.get(activity).release();
    }

}
