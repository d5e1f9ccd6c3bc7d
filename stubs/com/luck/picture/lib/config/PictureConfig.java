// Stand-in for PictureSelector's com.luck.picture.lib.config.PictureConfig (support-library version not served).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Request code of the picker's result. */
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;
}
