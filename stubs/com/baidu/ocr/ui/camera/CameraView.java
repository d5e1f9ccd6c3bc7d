// Stand-in for the Baidu OCR UI's ui.camera.CameraView, only for the error codes of the native
// quality control that CameraNativeHelper reports. The camera view itself is not needed: the
// stand-in CameraActivity shows no camera.
package com.baidu.ocr.ui.camera;

public class CameraView {

    public static final int NATIVE_SOLOAD_FAIL = 10;
    public static final int NATIVE_AUTH_FAIL = 11;
    public static final int NATIVE_INIT_FAIL = 12;
}
