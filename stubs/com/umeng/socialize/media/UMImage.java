// Stand-in for Umeng share's media.UMImage: an image to share, given by url or by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {

    private int resId;

    public UMImage(Context context, String imageUrl) {
        super(imageUrl);
    }

    public UMImage(Context context, int resId) {
        super(null);
        this.resId = resId;
    }
}
