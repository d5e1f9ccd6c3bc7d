/*
 * Runs the ID-card real-name verification screen, where the user photographs both sides of a card,
 * OCR reads the name and number, and the presenter uploads the images and submits the
 * verification. Tapping a card frame checks the camera and storage permissions, then launches the
 * OCR scan. onActivityResult gets the photo back, shows it, runs recognition and, on success, asks
 * the presenter to upload it. The presenter reads the form and the stored image URLs through the
 * view getters, and calls back through the save, show and hide methods. Submitting is refused
 * until both URLs are non-empty and the ID number passes CommonUtils.isIdCard.
 */
package com.zensazo.youche.activities.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.ocr.OcrFileHelper;
import com.zensazo.youche.ocr.OcrHelper;
import com.zensazo.youche.ocr.OcrRecognizer;
import com.zensazo.youche.moduel.mine.presenter.MineRealNameApprovePresenter;
import com.zensazo.youche.moduel.mine.view.MineRealNameApproveView;
import com.zensazo.youche.utils.BitmapUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 个人中心   实名认证  页面
 **/

public class MineRealNameApproveActivity extends BaseTitleActivity implements MineRealNameApproveView {

    @BindView(R.id.iv_id_card_front) ImageView ivIdCardFront;   //  正面图片
    @BindView(R.id.tv_upload_01) TextView tvUpload01;   //  点击上传01
    @BindView(R.id.fl_id_card_front) FrameLayout flIdCardFront; //  整个正面
    @BindView(R.id.iv_id_card_behind) ImageView ivIdCardBehind;   //  反面图片
    @BindView(R.id.tv_upload_02) TextView tvUpload02;   //  点击上传02
    @BindView(R.id.fl_id_card_behind) FrameLayout flIdCardBehind; //  整个反面
    @BindView(R.id.tv_name) TextView tvName;   //  姓名 可输入
    @BindView(R.id.tv_name_error) TextView tvNameError;   //  姓名错误提示
    @BindView(R.id.tv_id_card_number) TextView tvIdCardNumber;   // 身份证号 可输入
    @BindView(R.id.tv_id_card_number_error) TextView tvIdCardNumberError;   //身份证错误
    @BindView(R.id.bt_start_approve) Button btStartApprove;   //  开始认证
    @BindView(R.id.tv_contact_service) TextView tvContactService;   //  联系客服

    /**
     * Set in onCreate and released in onDestroy. Unbinding sets every bound view field back to
     * null, which is why the view getters and show or hide methods check for null.
     */
    Unbinder unbinder;

    /**
     * An empty string means no usable front image has been uploaded. initData sets it to empty,
     * and so does each new front photo, so submitting is refused until savePostImgUrl stores a
     * non-empty value.
     */
    String postImgUrl;   //  正面图片url

    /**
     * Follows the same rule as postImgUrl, but for the back of the card: empty blocks submission.
     */
    String behindImgUrl;   // 反面图片url


    @Override
    protected BasePresenter createPresenter() {
        // The base class keeps the returned object in presenter, and this activity casts it to
        // MineRealNameApprovePresenter wherever it calls it.
        return this.newPresenter();
    }

    @OnClick({R.id.fl_id_card_front, R.id.fl_id_card_behind, R.id.bt_start_approve, R.id.tv_contact_service})
    public void onViewClicked(View view) {
        // Both card frames pass the same two permission gates before scanning. Camera is checked
        // first, so a user missing both permissions sees only the camera dialog. Below API 23 the
        // checks are skipped and the scan starts at once.
        switch (view.getId()) {
            case R.id.fl_id_card_front:   //正面
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
                    showCameraPermissionDialog();
                    return;
                }
                // Storage is denied if either the read or the write permission is denied.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                 ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)){//存储存权限
                    showStoragePermissionDialog();
                    return;
                }
                OcrHelper.startFrontIdCardScan(MineRealNameApproveActivity.this);  //身份证的正面
                break;
            case R.id.fl_id_card_behind:   //反面
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED){
                    showCameraPermissionDialog();
                    return;
                }
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ||
                 ActivityCompat.checkSelfPermission(MineRealNameApproveActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)){//存储存权限
                    showStoragePermissionDialog();
                    return;
                }
                OcrHelper.startBackIdCardScan(MineRealNameApproveActivity.this);   //身份证的反面
                break;
            case R.id.bt_start_approve:   //  开始认证
                // The checks run in a fixed order: front URL, back URL, then ID-number format. The
                // first failure shows its message and stops. The name field is not checked here.
                if(CommonUtils.isNullOrEmpty(getPostImgUrl())){
                    ToastUtils.showShort("请上传有效身份证正面");
                    return;
                } else if(CommonUtils.isNullOrEmpty(getBehindImgUrl())){
                    ToastUtils.showShort("请上传有效身份证反面");
                    return;
                } else if(!CommonUtils.isIdCard(getIDCardNumber())){   //  老版身份证 与  新版身份证
                    showIDCardError();
                    return;
                }
                ((MineRealNameApprovePresenter) presenter).startApprove();   //  开始认证
                break;
            case R.id.tv_contact_service:   //  联系客服
                showContactServiceDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_real_name_approve);
        // Binding has to come before initData and initTitleBar so that the bound fields exist when
        // later code touches them.
        unbinder = ButterKnife.bind(this);
        initData();
        initTitleBar();
    }

    public void initData() {
        // Sets up the OCR SDK here; onDestroy releases it.
        OcrHelper.initWithLicense(this);   //  init 百度文字识别
        // Starts with empty URLs rather than null, so both the empty checks and the later string
        // values behave the same way.
        postImgUrl = "";
        behindImgUrl = "";
    }

    public void initTitleBar() {
        setTitle("实名认证");
        // The right-hand call icon opens the same contact dialog as the contact text, through
        // onRightClick.
        setRightVisible(true);   //  是否显示 打电话图标
        setRightRightIconVisible(true);   //  显示
        setRightRightIconResource(R.drawable.icon_call_customer_service);   //  设置图标
    }


    @Override
    protected void onRightClick() {
        showContactServiceDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the ID-card scan request with RESULT_OK and non-null data is handled. A cancelled
        // scan leaves the current images and URLs as they were.
        if (requestCode == OcrHelper.REQUEST_CODE_ID_CARD && resultCode == RESULT_OK && data != null) {

            // The contentType extra tells front from back. If it is missing or empty, the photo is
            // decoded but not shown, and nothing is recognised or uploaded.
            String contentType = data.getStringExtra("contentType");

            // Both sides are read from the same picture file path, so a new scan replaces the file
            // of the previous scan on disk.
            String filePath = OcrFileHelper.getPictureFile(getApplicationContext()).getAbsolutePath();

            // The photo is decoded at the front ImageView's size for both sides. This size is read
            // after layout, because the view is already on screen when the scan returns.
            Bitmap bitmap = BitmapUtils.decodeSampledFile(filePath, ivIdCardFront.getWidth(), ivIdCardFront.getHeight());
            bitmap = BitmapUtils.compressToLimit(bitmap);

            if (!TextUtils.isEmpty(contentType)) {

                // The front side fills the name and number from OCR. The back side only logs the
                // result and uploads the image.
                if ("IDCardFront".equals(contentType)) {   //  网络请求  身份证 正面   获取姓名  身份证号码
                    ivIdCardFront.setImageBitmap(bitmap);
                    // The shown photo replaces the old one, so its URL is dropped at once; the upload
                    // starts only after OCR succeeds and saves the new URL.
                    savePostImgUrl("");
                    // Recognition runs on the file path, not the decoded bitmap, so the uploaded
                    // file is the full-size image and not the compressed preview.
                    OcrRecognizer.recognizeIdCard(this, "front", filePath, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult result) {
                            fillFrontIdCardResult(result);
                        }

                        @Override
                        public void onError(OCRError error) {
                            // On an OCR error, postImgUrl stays empty, so pressing submit shows
                            // the front-image prompt until a later scan of the front succeeds.
                            LogUtils.log("银行卡正面识别错误");
                            ToastUtils.showShort("身份证正面识别失败，请重新上传");
                        }

                        private void fillFrontIdCardResult(IDCardResult result) {
                            // Overwrites whatever the user typed with the OCR words. The fields
                            // stay editable, and submitting validates whatever they hold then.
                            tvName.setText(result.getName().getWords());
                            tvIdCardNumber.setText(result.getIdNumber().getWords());

                            LogUtils.log(result.getName() + "\n" + result.getAddress() + "\n" + result.getBirthday() + "\n" + result.getDirection() + "\n"
                                    + result.getEthnic() + "\n" + result.getExpiryDate() + "\n" + result.getGender() + "\n" + result.getIdCardSide() + "\n"
                                    + result.getImageStatus() + "\n" + result.getIdNumber() + "\n" + result.getIssueAuthority() + "\n"
                                    + result.getRiskType() + "\n" + result.getSignDate() + "\n" + result.getWordsResultNumber());

                            ((MineRealNameApprovePresenter) presenter).uploadFrontIDCardImg(filePath);
                        }
                    });
                } else if ("IDCardBack".equals(contentType)) {   //  网络请求  身份证  反面
                    // Mirrors the front path, with the same rule: the back URL is cleared at once
                    // and stays empty unless OCR succeeds and the upload saves a new one.
                    ivIdCardBehind.setImageBitmap(bitmap);
                    saveBehindImgUrl("");
                    OcrRecognizer.recognizeIdCard(this, "back", filePath, new OnResultListener<IDCardResult>() {
                        @Override
                        public void onResult(IDCardResult result) {
                            fillBackIdCardResult(result);
                        }

                        @Override
                        public void onError(OCRError error) {
                            LogUtils.log("银行卡反面识别错误");
                            ToastUtils.showShort("身份证反面识别失败，请重新上传");
                        }

                        // The back side fills no form fields; a successful OCR here only triggers
                        // the upload of the same file.
                        private void fillBackIdCardResult(IDCardResult result) {
                            LogUtils.log(result.getName() + "\n" + result.getAddress() + "\n" + result.getBirthday() + "\n" + result.getDirection() + "\n"
                                    + result.getEthnic() + "\n" + result.getExpiryDate() + "\n" + result.getGender() + "\n" + result.getIdCardSide() + "\n"
                                    + result.getImageStatus() + "\n" + result.getIdNumber() + "\n" + result.getIssueAuthority() + "\n"
                                    + result.getRiskType() + "\n" + result.getSignDate() + "\n" + result.getWordsResultNumber());

                            ((MineRealNameApprovePresenter) presenter).uploadBehindIDCardImg(filePath);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind, every bound view is null. The late presenter callbacks below therefore
        // turn into no-ops instead of touching a destroyed layout.
        unbinder.unbind();
        // Frees the camera first, then the OCR engine that initData set up.
        OcrHelper.releaseCameraNative();
        OcrHelper.releaseOcr(this);
    }

    protected MineRealNameApprovePresenter newPresenter() {
        return new MineRealNameApprovePresenter(this);
    }


    /**
     * 检查登录后进入实名认证页面
     */
    public static void start(Context context) {
        // Users who are not logged in go to the login screen, with "实名认证" as the source, instead
        // of to this page.
        if(!UserSession.getInstance().isLoggedIn()){   //    检查 是否已经登录
            MineLoginActivity.startWithSource(context, "实名认证");
            return;
        }
        Intent intent = new Intent(context, MineRealNameApproveActivity.class);
        context.startActivity(intent);
    }

    /**
     * 实名认证埋点
     * Sourceofcertification：认证来源
     */
    public static void startWithSource(Context context,String sourceOfCertification) {
        if(!UserSession.getInstance().isLoggedIn()){   //    检查 是否已经登录
            MineLoginActivity.startWithSource(context, "实名认证");
            return;
        }
        // Sends the analytics event only for a logged-in user, just before the page opens. The
        // caller's source string goes under the key "Sourceofcertification".
        JSONObject trackProperties = new JSONObject();
        try {
            // JSONObject.put throws only for an invalid key or value, so the empty catch just lets
            // the event go out without the property.
            trackProperties.put("Sourceofcertification",sourceOfCertification);
        } catch (Exception e) { }
        EventTracker.track(ServiceCodes.ServiceCode00151,trackProperties);
        Intent intent = new Intent(context, MineRealNameApproveActivity.class);
        context.startActivity(intent);
    }



    /**
     * 直接进入实名认证页面，不检查登录状态
     */
    public static void startDirect(Context context) {
        // There is no login check here. getLoginUserId reads the login result without a null check,
        // so callers must already have a session.
        Intent intent = new Intent(context, MineRealNameApproveActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getLoginUserId() {
        // Reads the session's login result without checking it, so this page needs an active
        // session while the presenter calls it.
        return UserSession.getInstance().getLoginResult().getUsrId();
    }

    @Override
    public String getRealName() {
        // Returns the trimmed name, or "" once the views are unbound. A late call therefore gets
        // an empty value rather than a NullPointerException.
        if(tvName != null){
            return tvName.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    public String getIDCardNumber() {
        if(tvIdCardNumber != null){
            return tvIdCardNumber.getText().toString().trim();
        } else {
            return "";
        }
    }

    @Override
    public void savePostImgUrl(String postImgUrl) {
        // The presenter calls this with a non-empty URL once an upload succeeds, and this activity
        // calls it with "" whenever a new photo replaces the old one.
        this.postImgUrl = postImgUrl;
    }

    @Override
    public String getPostImgUrl() {
        return this.postImgUrl;
    }

    @Override
    public void saveBehindImgUrl(String behindImgUrl) {
        this.behindImgUrl = behindImgUrl;
    }

    @Override
    public String getBehindImgUrl() {
        return behindImgUrl;
    }

    @Override
    public void showFrontUploadTip() {
        if(tvUpload01 != null){
            // The upload tips use GONE, so hiding them gives their space back to the layout.
            tvUpload01.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFrontUploadTip() {
        if(tvUpload01 != null){
            tvUpload01.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBackUploadTip() {
        if(tvUpload02 != null){
            tvUpload02.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideBackUploadTip() {
        if(tvUpload02 != null){
            tvUpload02.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIDCardError() {
        if(tvIdCardNumberError != null){
            tvIdCardNumberError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideIDCardError() {
        if(tvIdCardNumberError != null){
            // Uses INVISIBLE rather than GONE, so the error row keeps its space and the form does
            // not shift when it appears or disappears.
            tvIdCardNumberError.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void skipToApproveSuccess() {
        // The result screen checks the login again itself. finish() takes this form off the back
        // stack, so Back does not return to a submitted form.
        MineRealNameApproveResultActivity.start(MineRealNameApproveActivity.this);
        finish();
    }

    public void showContactServiceDialog() {
        // Builds the dialog from a custom layout, so the phone number shown and dialled is the
        // text in that layout's tv_phone_number view.
        AlertDialog.Builder builder = new AlertDialog.Builder(MineRealNameApproveActivity.this);
        View rootView = LayoutInflater.from(MineRealNameApproveActivity.this).inflate(R.layout.dialog_contact_customer_service, null);
        final TextView phoneNumberView = (TextView) rootView.findViewById(R.id.tv_phone_number);
        final TextView cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        final TextView sureView = (TextView) rootView.findViewById(R.id.tv_sure);

        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The width is set after show(), once the dialog's window has its attributes. The value
        // comes from the x500 dimension resource.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((int) getResources().getDimension(R.dimen.x500));
        dialog.getWindow().setAttributes(params);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 联系客服埋点
                JSONObject trackProperties = new JSONObject();
                try {
                    trackProperties.put("ContactCustomerService","实名认证");
                } catch (Exception e) { }
                EventTracker.track(ServiceCodes.ServiceCode00155,trackProperties);
                // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone
                // permission is needed. For example, a layout text of " 400 " becomes the URI
                // "tel:400".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumberView.getText().toString().trim());
                intent.setData(data);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    public void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MineRealNameApproveActivity.this);
        // Reuses the dialog_recharge layout: its tv_phone_number view serves as the message, and
        // its cancel and sure buttons are renamed to 取消 and 前往.
        View rootView = LayoutInflater.from(MineRealNameApproveActivity.this).inflate(R.layout.dialog_recharge, null);
        final TextView dialogTitle = (TextView) rootView.findViewById(R.id.tv_phone_number);
        dialogTitle.setText("未授予相机操作权限，请前往设置页面开启后再重新操作");
        final TextView cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        cancelView.setText("取消");
        final TextView sureView = (TextView) rootView.findViewById(R.id.tv_sure);
        sureView.setText("前往");

        builder.setView(rootView);
        final AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        // Writes back the window's own attributes without changing them, so this dialog keeps its
        // default width, unlike the contact dialog.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                ToastUtils.showShort("无相机操作权限");
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Opens this app's system details page, where the user can grant the camera
                // permission. The user then has to tap the card frame again to retry.
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // If no activity can handle the settings intent, the exception is caught so the
                // screen does not crash, and the dialog still closes.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dialog.dismiss();
            }
        });
    }
}
