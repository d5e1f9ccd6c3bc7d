/*
 * Base for the share strategies. Each abstract method fixes one content type, while subclasses
 * decide where the resulting ShareAction goes: one fixed platform or a chooser over a list.
 * Implementations return the action without opening it. shareMiniProgram is shared by every
 * subclass and targets WEIXIN_CIRCLE whatever the subclass's own platform settings are.
 */
package com.zensazo.youche.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

/**
 * Callers pick SinglePlatformShare or MultiPlatformShare and call the same methods on either.
 */
abstract public class ShareStrategy {
    // 分享文字
    public abstract ShareAction shareText(Activity activity, String text, UMShareListener listener);
    // 分享文字及图片
    public abstract ShareAction shareTextWithImage(Activity activity, String text, UMShareListener listener, UMImage image);
    // 分享图片
    public abstract ShareAction shareTextWithImages(Activity activity, String text, UMShareListener listener, UMImage... images);
    // 分享网页
    public abstract ShareAction shareWeb(Activity activity, String targetUrl, String title, String desc, UMImage thumbImage, UMShareListener listener);
    // 分享视频
    public abstract ShareAction shareVideo(Activity activity, String targetUrl, String videoLink, String title, String desc, UMImage image, UMShareListener listener);
    // 分享音乐
    public abstract ShareAction shareMusic(Activity activity, String musicUrl, String targetUrl, String title, String desc, UMImage image,UMShareListener listener);
    // 分享表情
    public abstract ShareAction shareEmoji(Activity activity, UMEmoji emoji, UMShareListener listener);
    /**
     * WEB分享微信小程序
     * @param activity Activity
     * @param url   客户端网页地址
     * @param title 小程序消息卡片的标题
     * @param desc 小程序消息卡片的描述
     * @param path 小程序消息卡片的页面路径
     * @param userName 小程序消息卡片的原始id
     * @param thumb 小程序消息卡片的图片
     * @param listener 回调接口
     * @return ShareAction
     */
    public ShareAction shareMiniProgram(Activity activity, String url, String title, String desc, String path, String userName, UMImage thumb, UMShareListener listener){
        // The mini-program card is built from url, and title, thumbnail, description, page path
        // and original id are set on it before it is attached.
        UMMin umMin = new UMMin(url);
        umMin.setTitle(title); //分享标题
        umMin.setThumb(thumb);//小程序消息封面图片
        umMin.setDescription(desc);//小程序消息描述
        umMin.setPath(path); //小程序页面路径
        umMin.setUserName (userName); //小程序原始id,在微信平台查询
        // setPlatform targets one platform directly instead of setting a display list, so no
        // chooser is offered for this share.
        return new ShareAction(activity)
                .withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener);
    }
}
