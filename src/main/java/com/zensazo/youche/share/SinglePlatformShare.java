/*
 * ShareStrategy that sends every share to the one platform fixed at construction. Each method
 * builds its content, attaches it to a ShareAction with setPlatform instead of a display list, so
 * no chooser appears, and returns the action along with the listener for the caller to trigger.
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

public class SinglePlatformShare extends ShareStrategy {


    /**
     * Set once in the constructor and used unchanged by every share method.
     */
    private SHARE_MEDIA platform;

    public SinglePlatformShare(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    @Override
    public ShareAction shareText(Activity activity, String text, UMShareListener listener) {

        // Text only, with no media attached.
        return new ShareAction(activity)
                .withText(text)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareTextWithImage(Activity activity, String text, UMShareListener listener, UMImage image) {
        // Both the text and the single image go into the same action.
        return new ShareAction(activity)
                .withText(text)
                .withMedia(image)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareTextWithImages(Activity activity, String text, UMShareListener listener, UMImage... images) {
        // A call with no images attaches an empty array alongside the text.
        return new ShareAction(activity)
                .withText(text)
                .withMedias(images)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareWeb(Activity activity, String targetUrl, String title, String desc, UMImage thumbImage, UMShareListener listener) {
        // targetUrl is the link the card points to; title, description and thumbnail are set on
        // the card before it is attached.
        UMWeb web = new UMWeb(targetUrl);
        web.setTitle(title);//标题
        web.setDescription(desc);//描述
        web.setThumb(thumbImage);  //缩略图
        return new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareVideo(Activity activity, String targetUrl, String videoLink, String title, String desc, UMImage image, UMShareListener listener) {
        // videoLink is the video source, and targetUrl travels as the text of the share.
        UMVideo video = new UMVideo(videoLink);
        video.setTitle(title);//视频的标题
        video.setThumb(image);//视频的缩略图
        video.setDescription(desc);//视频的描述
        return new ShareAction(activity)
                .withText(targetUrl)
                .withMedia(video)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareMusic(Activity activity, String musicUrl, String targetUrl, String title, String desc, UMImage image,  UMShareListener listener) {
        // musicUrl is the audio source passed to the constructor, while targetUrl is set on the
        // music object, not sent as text.
        UMusic music = new UMusic(musicUrl);
        music.setTitle(title);
        music.setThumb(image);
        music.setDescription(desc);
        music.setmTargetUrl(targetUrl);
        return new ShareAction(activity)
                .withMedia(music)
                .setPlatform(platform)
                .setCallback(listener);
    }

    @Override
    public ShareAction shareEmoji(Activity activity, UMEmoji emoji, UMShareListener listener) {
        // The emoji is the only content, with no text attached.
        return new ShareAction(activity)
                .withMedia(emoji)
                .setPlatform(platform)
                .setCallback(listener);
    }
}
