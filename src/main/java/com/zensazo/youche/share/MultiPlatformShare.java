/*
 * ShareStrategy that lets the user choose among a list of platforms. Each method wraps its content
 * in a ShareAction whose display list comes from the constructor's list, attaches the listener for
 * the share result, and returns the action without opening it, so the caller shows or changes it.
 * The content builders match SinglePlatformShare's, and only the platform targeting differs.
 */
package com.zensazo.youche.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMEmoji;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMusic;

import java.util.List;

public class MultiPlatformShare extends ShareStrategy {

    /**
     * Stored by reference, not copied, so later changes to the caller's list affect the next
     * share; list order is the order shown.
     */
    List<SHARE_MEDIA> platforms;

    public MultiPlatformShare(List<SHARE_MEDIA > platforms) {
        this.platforms = platforms;

    }


    @Override
    public ShareAction shareText(Activity activity, String text, UMShareListener listener) {
        // The array is sized from the list, and an empty list gives an empty display list.
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        return new ShareAction(activity)
                .withText(text)
                .setDisplayList(platformArr)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareTextWithImage(Activity activity, String text, UMShareListener listener, UMImage image) {
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        return new ShareAction(activity)
                .withText(text)
                .setDisplayList(platformArr)
                .withMedia(image)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareTextWithImages(Activity activity, String text, UMShareListener listener, UMImage... images) {
        // The varargs images may be empty, in which case an empty array is attached.
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        return new ShareAction(activity)
                .withText(text)
                .setDisplayList(platformArr)
                .withMedias(images)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareWeb(Activity activity, String targetUrl, String title, String desc, UMImage thumbImage, UMShareListener listener) {
        SHARE_MEDIA[] platformArr = new SHARE_MEDIA[platforms.size()];
        for (int i = 0; i < platforms.size(); i++) {
            platformArr[i] = platforms.get(i);
        }
        // The link is shown as a card with title, description and thumbnail, and the display list
        // here is set to WEIXIN and WEIXIN_CIRCLE only.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        web.setThumb(thumbImage);  //缩略图
        return new ShareAction(activity)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareVideo(Activity activity, String targetUrl, String videoLink, String title, String desc, UMImage image, UMShareListener listener) {
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        // videoLink is the video source; targetUrl is attached separately as the share text below.
        UMVideo video = new UMVideo(videoLink);
        video.setTitle(title);//视频的标题
        video.setThumb(image);//视频的缩略图
        video.setDescription(desc);//视频的描述
        return new ShareAction(activity)
                .withText(targetUrl)
                .withMedia(video)
                .setDisplayList(platformArr)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareMusic(Activity activity, String musicUrl, String targetUrl, String title, String desc, UMImage image,UMShareListener listener) {
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        // musicUrl is the audio source, and targetUrl is set on the music object itself rather
        // than sent as text.
        UMusic music = new UMusic(musicUrl);
        music.setTitle(title);
        music.setThumb(image);
        music.setDescription(desc);
        music.setmTargetUrl(targetUrl);
        return new ShareAction(activity)
                .withMedia(music)
                .setDisplayList(platformArr)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareEmoji(Activity activity, UMEmoji emoji, UMShareListener listener) {
        // The emoji is sent as the only media, with no text.
        SHARE_MEDIA[] platformArr = platforms.toArray(new SHARE_MEDIA[platforms.size()]);
        return new ShareAction(activity)
                .withMedia(emoji)
                .setDisplayList(platformArr)
                .setCallback(listener);
    }


}
