/*
 * Sends a saved card photo to the OCR SDK for identity-card or bank-card recognition. The result
 * comes back through the caller's listener. filePath can be the picture a scan saved through
 * OcrFileHelper.getPictureFile.
 */
package com.zensazo.youche.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;

import java.io.File;

public class OcrRecognizer {
    /**
     * 识别身份证
     */
    public static void recognizeIdCard(Context context, String idCardSide, String filePath, final OnResultListener<IDCardResult> resultListener) {
        // 身份证识别参数设置IDCardParams
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // idCardSide is passed through unchanged, so it must be a side value that IDCardParams
        // accepts.
        param.setIdCardSide(idCardSide);// 设置身份证正反面
        param.setDetectDirection(true);// 设置是否检测图片朝向
        param.setImageQuality(20);// 设置图片的压缩质量，取值0-100，默认20，对于二值化的图片越小，获得的二值图片质量越高，耗时越短。推荐不超过50
        //识别器对象
        OCR.getInstance(context).recognizeIDCard(param, resultListener);
    }

    /**
     * 银行卡识别
     */
    public static void recognizeBankCard(Context context, String filePath, final OnResultListener<BankCardResult> resultListener) {
        // 设置银行卡图片文件
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        // The call is asynchronous, and the result or an OCRError arrives through resultListener.
        OCR.getInstance(context).recognizeBankCard(param, resultListener);
    }
}
