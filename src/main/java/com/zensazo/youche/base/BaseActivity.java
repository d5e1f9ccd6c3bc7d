/*
 * Abstract base activity that sets up each screen in a fixed order in onCreate: set the subclass
 * layout, find the top bar view, bind ButterKnife views, apply the immersive status bar, register
 * on ActivityStack, then call initData. onStart and onStop toggle the shared
 * UmengPushHelper.ringtoneEnabled flag, and onDestroy releases the binder, the status bar and any
 * running download. showVersionUpdateDialog drives an in-app update: it shows a dialog, checks
 * storage permission, and then either reuses or downloads youche.apk into the app's external
 * downloads folder. checkInstallAndInstall then obtains the unknown-sources permission when it is
 * needed, and installApk launches the system installer.
 */
package com.zensazo.youche.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.push.UmengPushHelper;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.utils.ActivityStack;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

/**
 * 底层Activity的封装
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created only in initImmersionBar, so it stays null when isImmersionBarEnabled returns false;
     * onDestroy checks for that.
     */
    protected ImmersionBar immersionBar;
    /**
     * Looked up by R.id.view_top after the layout is set and handed to ImmersionBar as the status
     * bar view; findViewById gives null if the layout has no such id.
     */
    protected View topBarView;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    /**
     * Fetched on the first hideSoftInput call and reused after that.
     */
    private InputMethodManager inputMethodManager;
    /**
     * Lets onActivityResult tell the return from the unknown-sources settings screen apart from
     * other results.
     */
    private static final int REQUEST_CODE_INSTALL = 100;
    /**
     * Latest update download started by the update button, kept so onDestroy can cancel it.
     */
    private DownloadTask updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, so the view lookups below only find content set
        // some other way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        topBarView = findViewById(R.id.view_top);
        // Binding must follow setContentView so annotated views resolve against the inflated
        // layout.
        unbinder = ButterKnife.bind(this);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        // Pushed before initData so the stack already holds this activity while subclass setup
        // runs; onDestroy removes it.
        ActivityStack.getInstance().push(this);
        // Called last, after views are bound and the status bar is configured, so subclasses can
        // rely on both.
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the shared static flag when any activity of this class starts; onStop clears it.
        UmengPushHelper.ringtoneEnabled = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        UmengPushHelper.ringtoneEnabled = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        if (immersionBar != null)
            immersionBar.destroy();
        // Unbinds first; cancelling the download afterwards makes its taskEnd see CANCELED and
        // return without touching the dialog views.
        unbinder.unbind();
        if (updateTask != null) {
            updateTask.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the keyboard after super.finish, using the window token of whichever view still
        // has focus.
        hideSoftInput();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected int getBarOffset() {
        return -1000;
    }

    /**
     * The default of -1 turns on ImmersionBar keyboard handling in initImmersionBar; a subclass
     * returning 0 or more turns it off.
     */
    protected int getStatusBarMode() {
        return -1;
    }

    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Dark status-bar text on a transparent bar, with topBarView as the view placed under the
        // status bar.
        immersionBar
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarView(topBarView)
                .keyboardEnable(getStatusBarMode() < 0)
                .init();
    }

    public void showToast(CharSequence string) {
        ToastUtils.showShortMessage(string);
    }

    public void showToastById(int string) {
        ToastUtils.showShortResId(string);
    }

    public void showLongToast(CharSequence string) {
        ToastUtils.showLong(string);
    }

    public void showLongToastById(int string) {
        ToastUtils.showLongRes(string);
    }

    public void hideSoftInput() {

        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (inputMethodManager != null && view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Shows the dialog only when getIsUpdate is "1", and getIsForcedUpdate "1" makes it forced. A
     * non-forced dialog is skipped if the user closed one less than a day ago. For example, closed
     * at time T and offered again at T plus 3 hours, the method returns without showing anything.
     */
    public void showVersionUpdateDialog(VersionUpdate versionUpdate) {
        boolean isUpdate = "1".equals(versionUpdate.getIsUpdate());
        boolean isForced = "1".equals(versionUpdate.getIsForcedUpdate());

        // The "app" preferences hold closeTime, appVersion and isLocalApkComplete; the download
        // callbacks below read and write the same instance.
        SpHelper spHelper = new SpHelper("app");
        if (isUpdate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_version_update, null);
            LinearLayout llVersionUpdate = view.findViewById(R.id.ll_version_update);
            TextView tvNoUpdate = view.findViewById(R.id.tv_no_update);
            // A forced update hides the skip option, so the update button and the download are the
            // only ways forward.
            tvNoUpdate.setVisibility(isForced ? View.GONE : View.VISIBLE);
            TextView tvUpdateMsg = view.findViewById(R.id.tv_update_msg);
            // Each full stop in the message becomes a line break, so every sentence shows on its
            // own line.
            tvUpdateMsg.setText(versionUpdate.getUpdateMessage().replace("。", "\n"));
            Button button = view.findViewById(R.id.bt_update);
            LinearLayout llDownloadProgress = view.findViewById(R.id.ll_download_progress);
            NumberProgressBar downloadProgress = view.findViewById(R.id.npb_download);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            if (isForced) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            } else {
                // The default of 0 means that when no close was ever recorded, the one-day check
                // always passes.
                long closeTime = spHelper.get("closeTime", 0L);
                // 非强制更新时，关闭后一天内不再提示
                if ((DateUtils.now() - closeTime) < 86400000L) {
                    return;
                } else {
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
            // The window size is set after show, from dimension resources; the same sizes are
            // restored when a forced download fails.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = (int) getResources().getDimension(R.dimen.x500);
            layoutParams.height = (int) getResources().getDimension(R.dimen.y640);
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setBackgroundDrawableResource(R.color.transeparent);

            // Neither the back key nor outside taps close the dialog; only the skip text, a
            // download result or the permission path dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // Stores the current time as closeTime, which starts the one-day quiet period
                    // checked above.
                    spHelper.put("closeTime", DateUtils.now());
                    dialog.dismiss();
                }
            });

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // From API 23 the storage permissions are checked at run time; -1 is
                    // PERMISSION_DENIED, and if either one is denied the update dialog closes and
                    // the settings prompt opens instead.
                    if (Build.VERSION.SDK_INT >= 23) {
                        int readPermis = ActivityCompat.checkSelfPermission(BaseActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
                        int writePermis = ActivityCompat.checkSelfPermission(BaseActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        if (readPermis == -1 || writePermis == -1) {
                            dialog.dismiss();
                            showPermissionDialog();
                            return;
                        }
                    }
                    // A download happens unless the stored appVersion equals this update's version
                    // and the last download completed. For example, with stored "2.1",
                    // isLocalApkComplete true and update "2.1", the existing file is installed.
                    // With stored "2.0", the old file is deleted, "2.1" is recorded and a new
                    // download starts.
                    boolean apkDownLoad = true;
                    String appVersionOld = spHelper.get("appVersion", "");
                    boolean isLocalApkComplete = spHelper.get("isLocalApkComplete", false);
                    // App-specific external downloads folder; installApk rebuilds the same path
                    // and file name, so both places must stay in step.
                    File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(dir, "youche.apk");
                    if (appVersionOld.equals(versionUpdate.getAppVersion())) {
                        //本地记录的版本与该更新版本一致
                        if (isLocalApkComplete) {
                            //下载文件完整则直接安装，否则再次下载
                            apkDownLoad = false;
                        } else {
                            // Same version but the last download did not finish, so the partial
                            // file is removed before downloading again.
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } else {
                        //本地记录的版本为老版本
                        if (file.exists()) {
                            //存在老版本的安装包文件，删除文件
                            if (file.delete()) {
                                //删除本地安装包成功，更新 SharedPreferences 的 key 值
                                spHelper.put("appVersion", versionUpdate.getAppVersion());
                                spHelper.put("isLocalApkComplete", false);
                            }
                        } else {
                            //不存在老版本的安装包文件，重置 SharedPreferences 的 key 值
                            spHelper.put("appVersion", versionUpdate.getAppVersion());
                            spHelper.put("isLocalApkComplete", false);
                        }
                    }
                    if (apkDownLoad) {
                        // setPassIfAlreadyCompleted(false) always fetches the file again, because
                        // completeness is tracked in isLocalApkComplete instead; progress
                        // callbacks come no more often than every 300 ms.
                        DownloadTask task = new DownloadTask.Builder(versionUpdate.getUpdateUrl(), dir)
                                .setFilename("youche.apk")
                                .setMinIntervalMillisCallbackProcess(300)
                                .setPassIfAlreadyCompleted(false)
                                .build();
                        // Stored before enqueue so onDestroy can cancel a download that is still
                        // running.
                        updateTask = task;
                        task.enqueue(new DownloadListener1() {
                            @Override
                            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                                // On start, the prompt area gives way to the progress bar, and the
                                // window switches to full width with wrapped height.
                                llVersionUpdate.setVisibility(View.GONE);
                                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                dialog.getWindow().setAttributes(layoutParams);
                                llDownloadProgress.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                            }

                            @Override
                            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                                // Marks the file incomplete as soon as the connection opens, so an
                                // interrupted download is redone on the next attempt.
                                spHelper.put("isLocalApkComplete", false);
                            }

                            @Override
                            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                                // Percent done in long arithmetic before the int cast. For
                                // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                                // 12,000,000 = 25.
                                downloadProgress.setProgress((int) (100 * currentOffset / totalLength));
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                                // The only cancel in this class is in onDestroy, so a cancelled
                                // task leaves the views and preferences alone.
                                if (cause == EndCause.CANCELED) {
                                    return;
                                }
                                if (cause == EndCause.COMPLETED) {
                                    dialog.dismiss();
                                    // Only a completed download sets isLocalApkComplete to true,
                                    // which lets the next press of the button skip the download.
                                    spHelper.put("isLocalApkComplete", true);
                                    checkInstallAndInstall();
                                } else {
                                    ToastUtils.showShort("下载失败，请重试");
                                    // A forced update restores the prompt and its original size so
                                    // the user can press update again; a non-forced one simply
                                    // closes.
                                    if (isForced) {
                                        llDownloadProgress.setVisibility(View.GONE);
                                        llVersionUpdate.setVisibility(View.VISIBLE);
                                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                        layoutParams.width = (int) getResources().getDimension(R.dimen.x500);
                                        layoutParams.height = (int) getResources().getDimension(R.dimen.y640);
                                        dialog.getWindow().setAttributes(layoutParams);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
                    } else {
                        // The complete file for this version is already on disk, so it is
                        // installed without downloading.
                        dialog.dismiss();
                        checkInstallAndInstall();
                    }
                }
            });

        }

    }

    public void checkInstallAndInstall() {
        // From API 26, installing needs the unknown-sources permission. Without it, the settings
        // screen opens, and onActivityResult continues through REQUEST_CODE_INSTALL. Older
        // versions install directly.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivityForResult(intent, REQUEST_CODE_INSTALL);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INSTALL) {
            // Only RESULT_OK from the settings screen goes on to installApk; any other result
            // shows a toast asking for the permission.
            if (resultCode == RESULT_OK) {
                installApk();
            } else {
                ToastUtils.showShort("请授予安装应用权限");
            }
        }
    }

    public void installApk() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "youche.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 24 a file URI cannot be shared with another app, so a FileProvider content URI
        // with a read grant is used; the authority must match the app's declared provider.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(BaseActivity.this, "com.zensazo.youche.provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 申请权限
     */
    public void showPermissionDialog() {
        // Reuses the recharge dialog layout and overwrites its message and button texts to explain
        // that storage permission is missing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView tvMsg = view.findViewById(R.id.tv_phone_number);
        tvMsg.setText("未授予存储操作权限，请前往设置页面开启后再重新操作");
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setText("前往");
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setAttributes(layoutParams);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                ToastUtils.showShort("无存储操作权限");
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens this app's details page in system settings, where storage can be granted;
                // a failure to start it is only printed, and the dialog closes either way.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                try {
                    BaseActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
    }
}
