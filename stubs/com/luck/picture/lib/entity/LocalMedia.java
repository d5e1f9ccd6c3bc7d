// Stand-in for PictureSelector's com.luck.picture.lib.entity.LocalMedia (support-library version not served):
// one chosen file, with its compressed copy when compression was asked for.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;
    private final int mimeType;
    private String compressPath;
    private boolean compressed;

    public LocalMedia(String path, String pictureType, int mimeType) {
        this.path = path;
        this.pictureType = pictureType;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    /** The MIME type of the file, e.g. "image/jpeg". */
    public String getPictureType() {
        return pictureType;
    }

    /** The media kind (PictureConfig.TYPE_IMAGE ...). */
    public int getMimeType() {
        return mimeType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** Whether the file was cropped (this picker does not crop). */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
