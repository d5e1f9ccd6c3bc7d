/*
 * Feedback screen where the user types a message, attaches up to four images from a picker and
 * submits both through a presenter. The static start method opens a login screen instead when no
 * user is logged in. onCreate binds the views, then initData builds the list, the four-column grid
 * manager and the adapter before initView attaches them, so that order matters. Tapping the
 * adapter's add cell checks the camera and storage permissions on API 23 and up, then opens the
 * picker. The picker's result replaces selectedMedia and refreshes the grid and the image counter,
 * and the submit button hands selectedMedia to the presenter.
 */
package com.zensazo.youche.activities.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.ImageGridAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.presenter.MineAdviceResponsePresenter;
import com.zensazo.youche.moduel.mine.view.MineAdviceResponseView;
import com.zensazo.youche.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MineAdviceResponseActivity extends BaseTitleActivity implements MineAdviceResponseView {

    @BindView(R.id.tv_input_number)
    TextView tvInputNumber;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.tv_image_number)
    TextView tvImageNumber;
    @BindView(R.id.rv_image_upload)
    RecyclerView rvImageUpload;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * The grid adapter gets imageListener, a field initializer that is already assigned when
     * onCreate runs, so the adapter never receives null.
     */
    ImageGridAdapter imageAdapter;
    GridLayoutManager layoutManager;
    /**
     * Current image picks: empty at start, replaced as a whole by each picker result and fed back
     * to the picker so earlier picks show as selected.
     */
    List<LocalMedia> selectedMedia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_advice_response);
        // Binding must come before initView, which uses etInput and rvImageUpload.
        unbinder = ButterKnife.bind(this);
        // initData must run first; otherwise initView would install a null layout manager and a
        // null adapter.
        initData();
        initView();
    }

    public void initData() {
        selectedMedia = new ArrayList<>();
        // Four columns, which matches the picker's limit of four images.
        layoutManager = new GridLayoutManager(this, 4);
        imageAdapter = new ImageGridAdapter(this, imageListener);
    }

    public void initView() {
        setTitle("意见反馈");
        etInput.addTextChangedListener(inputWatcher);
        rvImageUpload.setLayoutManager(layoutManager);
        rvImageUpload.setAdapter(imageAdapter);
        rvImageUpload.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Delegates to createPresenter; onViewClicked later casts presenter back to
     * MineAdviceResponsePresenter.
     */
    protected BasePresenter newPresenter() {
        return createPresenter();
    }

    protected MineAdviceResponsePresenter createPresenter() {
        return new MineAdviceResponsePresenter(this);
    }

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The counter shows the current length over 100; typing "hello" gives "5/100". The
            // watcher only displays the count and does not cap the input.
            tvInputNumber.setText(charSequence.length() + "/100");
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, so the earlier selection and counter
        // stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The returned list replaces the earlier one rather than being added to it.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    imageAdapter.setImages(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    // The counter is refreshed after the adapter so that both show the new
                    // selection.
                    updateImageNumber();
                    break;
            }
        }
    }

    private ImageGridAdapter.OnAddClickListener imageListener = new ImageGridAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {

            // The camera is checked first, and a denied camera skips the storage check. For
            // example, camera granted but write storage denied leads to the storage dialog. Below
            // API 23 both checks are skipped and the picker opens directly.
            if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(MineAdviceResponseActivity.this,
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                showCameraPermissionDialog();
            } else if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(MineAdviceResponseActivity.this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    || ActivityCompat.checkSelfPermission(MineAdviceResponseActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) {
                showStoragePermissionDialog();
            } else {
                // Opens the picker for one to four images with camera capture and compression.
                // Cropping is disabled, so the crop options below do not come into play. The
                // result arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(MineAdviceResponseActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .theme(R.style.picture_Sina_style)// 主题样式设置
                        .maxSelectNum(4)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(PictureConfig.MULTIPLE)// 多选 PictureConfig.MULTIPLE or 单选 PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                        .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .hideBottomControls(false)// 是否隐藏uCrop工具栏
                        .isGif(false)// 是否显示gif图片
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音
                        .selectionMedia(selectedMedia)// 传入已选图片
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
            }

        }
    };

    public void updateImageNumber() {
        // For example, two picked images show "2/4".
        tvImageNumber.setText(selectedMedia.size() + "/4");
    }

    public static void start(Context context) {
        // When not logged in, the login screen opens with a source label and this screen is not
        // started.
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "意见反馈");
            return;
        }
        Intent intent = new Intent(context, MineAdviceResponseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getAdviceResponse() {
        // Returns the trimmed text, or an empty string once etInput has been nulled by unbind, so
        // callers get "" instead of a NullPointerException.
        if (etInput != null) {
            return etInput.getText().toString().trim();
        } else {
            return "";
        }
    }

    /**
     * Sends the current picks, which may be empty; the cast only holds because createPresenter
     * returns this presenter type.
     */
    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        ((MineAdviceResponsePresenter) presenter).postAdviceResponse(selectedMedia);
    }

    @Override
    public void skipToResultActivity() {
        // finish() after starting the result screen removes the form from the back stack, so Back
        // does not return to it.
        MineAdviceResponseResultActivity.start(this);
        finish();
    }

    public void showCameraPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Reuses the dialog_recharge layout and overwrites its message, cancel and confirm texts.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView tvNumber = (TextView) view.findViewById(R.id.tv_phone_number);
        tvNumber.setText("未授予相机操作权限，请前往设置页面开启后再重新操作");
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setText("前往");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Reports the shown dialog to the analytics agent.
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(layoutParams);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
                // Cancel only closes the dialog and shows a toast; the picker is not opened.
                ToastUtils.showShort("无相机操作权限");
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Opens this app's details page in system settings so the user can grant the
                // permission; afterwards the user must tap add again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                // If no activity handles the settings intent, the exception is printed and the
                // dialog still closes.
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
