/*
 * Manages the OCR SDK's access token and starts the camera screen for identity-card and bank-card
 * capture. Either init method requests a token asynchronously. On success it initialises native
 * quality control and sets tokenObtained, which every scan method checks before opening the
 * camera. A scan attempted without a token starts initWithLicense, shows a retry toast and
 * returns, so the user must try again once the token has arrived. All scans save to the one file
 * from OcrFileHelper, and results come back through onActivityResult under the request codes
 * below.
 */
package com.zensazo.youche.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.baidu.ocr.ui.camera.CameraView;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;

public class OcrHelper {

    /**
     * Front and back scans both use this code, so the side cannot be told from the request code
     * alone.
     */
    public static final int REQUEST_CODE_ID_CARD = 102;
    public static final int REQUEST_CODE_BANK_CARD = 111;
    public static final int REQUEST_CODE_PRIMARY = 201;
    public static final int REQUEST_CODE_SECONDARY = 202;

    private static final String LOG_TAG = "BaiDuOcr";
    /**
     * Set only in a success callback and reset by releaseOcr.
     */
    private static boolean tokenObtained = false;

    /**
     * 用明文ak，sk初始化
     */
    public static void initWithAkSk(final Context context) {
        // The token call is asynchronous. initCameraNative and the flag run only in the success
        // callback, and an error leaves tokenObtained false so that the next scan starts
        // initWithLicense again.
        OCR.getInstance(context).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                //本地质量控制
                initCameraNative(context);
                tokenObtained = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtils.log(LOG_TAG, "AK，SK方式获取token失败" + error.getMessage());
            }
        }, context.getApplicationContext(), "YOUR_OCR_API_KEY",
                "YOUR_OCR_SECRET_KEY");
    }

    /**
     * 用自定义licence文件初始化
     */
    public static void initWithLicense(final Context context) {
        // Uses the named license file instead of an API key and secret key. Success and failure
        // follow the same path as initWithAkSk.
        OCR.getInstance(context).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                //本地质量控制
                initCameraNative(context);
                tokenObtained = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                LogUtils.log(LOG_TAG, "自定义文件路径licence方式获取token失败" + error.getMessage());
            }
        }, "70.license", context.getApplicationContext());
    }

    /**
     * 本地质量控制
     */
    public static void initCameraNative(Context context) {
        // 本地质量控制初始化
        CameraNativeHelper.init(context, OCR.getInstance(context).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    // Runs from the token success callbacks, after the OCR instance holds the
                    // license passed to CameraNativeHelper.init.
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Maps the three known native error codes to messages. Any other code is
                        // logged as its decimal number.
                        switch (errorCode) {
                            case CameraView.NATIVE_SOLOAD_FAIL:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case CameraView.NATIVE_AUTH_FAIL:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case CameraView.NATIVE_INIT_FAIL:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // Failures are only logged. tokenObtained is still set by the caller, so
                        // scans keep opening the camera.
                        LogUtils.log(LOG_TAG, "本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }

    /**
     * 身份证正面扫描
     *
     * @param activity 启动的activity
     */
    public static void startFrontIdCardScan(Activity activity) {
        // No pending flag exists. Each tap made before the token arrives starts another
        // initWithLicense.
        if (!tokenObtained) {
            OcrHelper.initWithLicense(activity);
            // The toast appears at once, while initWithLicense has only just started. The scan
            // itself is not retried automatically.
            ToastUtils.showShort("网络不畅，请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        // Every scan writes to the same file, so a new capture overwrites the previous picture.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrFileHelper.getPictureFile(activity.getApplication()).getAbsolutePath());
        // The content type tells CameraActivity which card frame to show. The front and back
        // methods differ only here.
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE_ID_CARD);
    }

    /**
     * 身份证正面扫描(本地质量控制)
     *
     * @param activity 启动的activity
     */
    public static void startFrontIdCardScanNative(Activity activity) {
        if (!tokenObtained) {
            OcrHelper.initWithLicense(activity);
            ToastUtils.showShort("网络不畅，请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrFileHelper.getPictureFile(activity.getApplication()).getAbsolutePath());
        // On-device quality control relies on initCameraNative having run in the token success
        // callback.
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
        activity.startActivityForResult(intent, REQUEST_CODE_ID_CARD);
    }

    /**
     * 身份证背面扫描
     */
    public static void startBackIdCardScan(Activity activity) {
        if (!tokenObtained) {
            OcrHelper.initWithLicense(activity);
            ToastUtils.showShort("网络不畅，请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrFileHelper.getPictureFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        activity.startActivityForResult(intent, REQUEST_CODE_ID_CARD);
    }

    /**
     * 身份证背面扫描（本地质量控制)
     */
    public static void startBackIdCardScanNative(Activity activity) {
        if (!tokenObtained) {
            OcrHelper.initWithLicense(activity);
            ToastUtils.showShort("网络不畅，请稍后重试");
            // Only this variant also writes a log line when the token is missing.
            LogUtils.log("百度OCR初始化失败");
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrFileHelper.getPictureFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE, true);
        // KEY_NATIVE_MANUAL设置了之后CameraActivity中不再自动初始化和释放模型
        // 请手动使用CameraNativeHelper初始化和释放模型
        intent.putExtra(CameraActivity.KEY_NATIVE_MANUAL, true);
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
        activity.startActivityForResult(intent, REQUEST_CODE_ID_CARD);
    }

    /**
     * 银行卡扫描
     *
     * @param activity 启动的activity
     */
    public static void startBankCardScan(Activity activity) {
        if (!tokenObtained) {
            OcrHelper.initWithLicense(activity);
            ToastUtils.showShort("网络不畅，请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH, OcrFileHelper.getPictureFile(activity.getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_BANK_CARD);
        // Bank card results come back under their own request code.
        activity.startActivityForResult(intent, REQUEST_CODE_BANK_CARD);
    }

    /**
     * After release, tokenObtained reads false, so the next scan initialises again.
     */
    public static void releaseOcr(Context context) {
        // Releases the OCR instance. The native quality-control model is released separately
        // through releaseCameraNative.
        OCR.getInstance(context).release();
        tokenObtained = false;
    }

    public static void releaseCameraNative() {
        // Counterpart of initCameraNative for the manual native mode that the Native scan methods
        // request.
        CameraNativeHelper.release();
    }
}
