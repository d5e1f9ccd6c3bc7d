// Stand-in for Umeng share's media.UMEmoji: an emoji image to share, given by url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji extends BaseMediaObject {

    public UMEmoji(Context context, String imageUrl) {
        super(imageUrl);
    }
}
