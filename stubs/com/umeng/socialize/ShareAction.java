// Stand-in for Umeng share's ShareAction: collects the text, media and platform of one share.
// There is no network here, so share() hands the content to no server: it reports the share to
// the callback as started and then done (onStart, onResult) for the chosen platform. When only a
// display list was given and no platform picked, nothing is shared and the callback gets onCancel.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {

    private final Activity activity;
    private String text;
    private final List<BaseMediaObject> media = new ArrayList<BaseMediaObject>();
    private SHARE_MEDIA platform;
    private List<SHARE_MEDIA> displayList = new ArrayList<SHARE_MEDIA>();
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject mediaObject) {
        media.add(mediaObject);
        return this;
    }

    public ShareAction withMedias(BaseMediaObject... mediaObjects) {
        media.addAll(Arrays.asList(mediaObjects));
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        if (platform == null) {
            callback.onCancel(null);
            return;
        }
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
