// Stand-in for the Baidu OCR UI's ui.camera.CameraNativeHelper, which loads the on-device quality
// control model. Its native library is not on this machine, so init reports NATIVE_SOLOAD_FAIL.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
        callback.onError(CameraView.NATIVE_SOLOAD_FAIL, new UnsatisfiedLinkError("not available"));
    }

    public static void release() {
    }
}
