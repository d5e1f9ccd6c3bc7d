// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureMimeType (support-library version not served).
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** The media kind "images" for openGallery. */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /** The media kind of a MIME type such as "image/jpeg": TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO (images by default). */
    public static int isPictureType(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (pictureType != null && pictureType.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        return PictureConfig.TYPE_IMAGE;
    }
}
