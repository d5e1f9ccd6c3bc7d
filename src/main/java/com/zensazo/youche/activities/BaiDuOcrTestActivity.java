/*
 * Test screen for Baidu OCR. Each of five buttons launches a scan through OcrHelper, the scan
 * returns through onActivityResult, and the captured picture is passed to OcrRecognizer. The
 * parsed fields are then written out through LogUtils. The SDK is initialised with its license in
 * onCreate, and the native camera and the OCR instance are both released in onDestroy. ID-card
 * results are routed by the contentType extra to a front or back recognition call, while bank-card
 * results go straight to bank-card recognition. All three recognition calls read their image path
 * from OcrFileHelper.getPictureFile.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.ocr.OcrFileHelper;
import com.zensazo.youche.ocr.OcrHelper;
import com.zensazo.youche.ocr.OcrRecognizer;
import com.zensazo.youche.utils.LogUtils;

public class BaiDuOcrTestActivity extends AppCompatActivity {

    @BindView(R.id.id_card_front_button)
    Button idCardFrontButton;
    @BindView(R.id.id_card_front_button_native)
    Button idCardFrontButtonNative;
    @BindView(R.id.id_card_back_button)
    Button idCardBackButton;
    @BindView(R.id.id_card_back_button_native)
    Button idCardBackButtonNative;
    @BindView(R.id.bankcard_button)
    Button bankCardButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bai_du_ocr_test);
        // Must precede bindButtons, which dereferences the bound button fields.
        ButterKnife.bind(this);

        initOcrSdk();
        bindButtons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        OcrHelper.releaseCameraNative();
        // The native camera is released before the OCR instance; this is the only teardown point
        // for either resource in this screen.
        OcrHelper.releaseOcr(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // data is null-checked only in this branch, because the card side is read from its
        // contentType extra; requestCode ties the result to a scan started through OcrHelper.
        if (requestCode == OcrHelper.REQUEST_CODE_ID_CARD && resultCode == Activity.RESULT_OK && data != null) {
            // 识别身份证
            String contentType = data.getStringExtra("contentType");
            // The image path comes from OcrFileHelper rather than from the result intent, so
            // recognition reads the file at that path.
            String filePath = OcrFileHelper.getPictureFile(getApplicationContext()).getAbsolutePath();
            // An empty or missing contentType, or any value other than IDCardFront and IDCardBack,
            // falls through without a recognition call.
            if (!TextUtils.isEmpty(contentType)) {
                if ("IDCardFront".equals(contentType)) {
                    // 调用身份证识别服务 - front
                    OcrRecognizer.recognizeIdCard(this, "front", filePath, new OnResultListener() {
                        @Override
                        public void onResult(Object o) {
                            // The listener is untyped, so the result is cast here; an object that
                            // is not an IDCardResult would throw ClassCastException.
                            handleIdCardResult((IDCardResult) o);
                        }

                        public void handleIdCardResult(IDCardResult result) {
                            // Writes every parsed field to the log, one per line, including the ID
                            // number.
                            LogUtils.log(result.getName() + "\n" + result.getAddress() + "\n" +
                                result.getBirthday() + "\n" + result.getDirection() + "\n" + result.getEthnic() + "\n" + result.getExpiryDate() + "\n" +
                                result.getGender() + "\n" + result.getIdCardSide() + "\n" + result.getImageStatus() + "\n" + result.getIdNumber() + "\n"
                                + result.getIssueAuthority() + "\n" + result.getRiskType() + "\n" + result.getSignDate() + "\n" + result.getWordsResultNumber());
                        }

                        @Override
                        public void onError(OCRError e) {
                            LogUtils.log("银行卡正面识别错误");
                        }
                    });
                } else if ("IDCardBack".equals(contentType)) {
                    // 调用身份证识别服务 - back
                    OcrRecognizer.recognizeIdCard(this, "back", filePath, new OnResultListener() {
                        @Override
                        public void onResult(Object o) {
                            handleIdCardResult((IDCardResult) o);
                        }

                        public void handleIdCardResult(IDCardResult result) {
                            LogUtils.log(result.getName() + "\n" + result.getAddress() + "\n" +
                                result.getBirthday() + "\n" + result.getDirection() + "\n" + result.getEthnic() + "\n" + result.getExpiryDate() + "\n" +
                                result.getGender() + "\n" + result.getIdCardSide() + "\n" + result.getImageStatus() + "\n" + result.getIdNumber() + "\n"
                                + result.getIssueAuthority() + "\n" + result.getRiskType() + "\n" + result.getSignDate() + "\n" + result.getWordsResultNumber());
                        }

                        @Override
                        public void onError(OCRError e) {
                            LogUtils.log("银行卡反面识别错误");
                        }
                    });
                }
            }
        }
        //识别银行卡
        if (requestCode == OcrHelper.REQUEST_CODE_BANK_CARD && resultCode == Activity.RESULT_OK) {
            // No null check on data here, because this branch reads only requestCode and
            // resultCode, never the intent.
            String filePath = OcrFileHelper.getPictureFile(getApplicationContext()).getAbsolutePath();
            OcrRecognizer.recognizeBankCard(this, filePath, new OnResultListener() {
                @Override
                public void onResult(Object o) {
                    // Cast in the same way as in the ID-card listeners.
                    handleBankCardResult((BankCardResult) o);
                }

                public void handleBankCardResult(BankCardResult result) {
                    // Joins the card number, bank name and card type with empty-string separators.
                    LogUtils.log("" + result.getBankCardNumber() + "" +
                        result.getBankName() + "" +
                        result.getBankCardType());
                }

                @Override
                public void onError(OCRError e) {
                    LogUtils.log("银行卡识别错误");
                }
            });
        }
    }

    public void initOcrSdk() {
        // Runs on every activity creation; OcrHelper.releaseOcr in onDestroy is its counterpart.
        OcrHelper.initWithLicense(this);
    }

    public void bindButtons() {
        idCardFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The activity is passed in so the scan result comes back to onActivityResult
                // above.
                OcrHelper.startFrontIdCardScan(BaiDuOcrTestActivity.this);
            }
        });
        idCardBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OcrHelper.startBackIdCardScan(BaiDuOcrTestActivity.this);
            }
        });

        idCardFrontButtonNative.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The native variants go through separate OcrHelper entry points;
                // releaseCameraNative in onDestroy is the matching teardown.
                OcrHelper.startFrontIdCardScanNative(BaiDuOcrTestActivity.this);
            }
        });
        idCardBackButtonNative.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OcrHelper.startBackIdCardScanNative(BaiDuOcrTestActivity.this);
            }
        });

        bankCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                OcrHelper.startBankCardScan(BaiDuOcrTestActivity.this);
            }
        });
    }
}
