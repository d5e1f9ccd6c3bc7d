/*
 * Provides an abstract base activity that wraps each screen's layout in a shared frame and also
 * runs the in-app version update flow. The frame holds a status-bar spacer, a toolbar and a
 * loading overlay. onCreate installs the frame, attaches the presenter returned by
 * createPresenter, and routes toolbar and overlay taps to the overridable onBackClicked,
 * onRightClick and onRetry hooks. The overridden setContentView methods then place subclass views
 * inside the content container, and the StatusView show methods switch between that container and
 * one of the overlay states. The update flow runs from showUpdateVersionDialog through a storage
 * permission check and an optional download to ensureInstallPermission, onActivityResult and
 * installApk, with the "app" SpHelper recording which version's package is on disk and whether its
 * download finished.
 */
package com.zensazo.youche.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;

/**
 * V is the view type the presenter works with; onCreate passes this activity cast to V, so a
 * concrete subclass must itself implement V.
 */
public abstract class BaseTitleActivity<V, P extends BasePresenter<V>> extends RxAppCompatActivity implements StatusView {

    /**
     * Request code that lets onActivityResult recognise the return from the unknown-sources
     * settings screen opened by ensureInstallPermission.
     */
    public static final int INSTALL_REQUEST_CODE = 100;
    /**
     * Set once in onCreate and detached in onDestroy; subclasses read it directly to reach their
     * presenter.
     */
    public  P presenter;
    /**
     * Static, so it is shared by every activity: it holds the simple class name of whichever
     * instance ran onCreate last and is not reset when that activity is destroyed.
     */
    public  static  String activityName = "";

    protected Toolbar toolbar;
    protected TextView titleView;
    protected View statusBarView;

    /**
     * Stays null when isImmersionEnabled returns false, which is why onDestroy checks it before
     * calling destroy.
     */
    protected ImmersionBar immersionBar;

    /**
     * Parent for all subclass views; after any show method runs, either this container or
     * loadingContainer is the visible one.
     */
    private FrameLayout contentContainer;
    /**
     * Holds the spinner and the failed, empty and no-net messages; it is clickable so the failed
     * and no-net states can trigger a retry.
     */
    private FrameLayout loadingContainer;
    private ImageView loadingIndicator;
    private TextView failedText;
    private TextView emptyText;
    private TextView noNetText;


    private LinearLayout toolbarLeft;
    private ImageView toolbarLeftIcon;

    private LinearLayout toolbarRight;
    private ImageView toolbarRightLeftIcon;
    private TextView toolbarRightText;
    private ImageView toolbarRightRightIcon;

    /**
     * Called exactly once, from onCreate; the result must be non-null because attachView is called
     * on it straight away.
     */
    protected abstract P createPresenter();

    /**
     * Stored by showLoading and notified by hideLoading; null means nobody is notified.
     */
    private LoadingCallback loadingCallback;
    /**
     * Looked up lazily on the first hideKeyboard call and reused afterwards.
     */
    private InputMethodManager inputMethodManager;
    /**
     * The most recently started update download; onDestroy cancels it, and a cancelled task ends
     * with EndCause.CANCELED, which the listener ignores.
     */
    private DownloadTask updateTask;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calls the superclass version on purpose, because this class's own setContentView adds
        // into contentContainer, which is still null at this point.
        super.setContentView(R.layout.activity_base_title);
        statusBarView = findViewById(R.id.view_top);
        // The default getStatusBarColorRes returns -1000, which is negative, so the spacer is
        // painted white; a subclass that returns a color resource id gets that color instead.
        statusBarView.setBackgroundColor(getResources().getColor(getStatusBarColorRes() < 0 ? R.color.white_FFFFFF : getStatusBarColorRes()));

        // Must run after statusBarView is assigned, because initImmersionBar hands that view to
        // ImmersionBar.
        if (isImmersionEnabled()) {
            initImmersionBar();
        }

        ActivityStack.getInstance().add(this);

        // Presenter setup runs before the frame's views are looked up below, so the toolbar and
        // overlay fields are still null while attachView and createSubModel execute.
        presenter = createPresenter();
        presenter.attachView((V) this);
        presenter.createSubModel();

        // Records this subclass's name, for example "OrderListActivity", in the shared static
        // field.
        activityName = getClass().getSimpleName();

        contentContainer = (FrameLayout) findViewById(R.id.base_content_container);
        loadingContainer = (FrameLayout) findViewById(R.id.base_loading_container_layout);
        loadingIndicator = (ImageView) findViewById(R.id.base_loading_indicator_image_view);
        failedText = (TextView) findViewById(R.id.base_loading_failed_text_view);
        emptyText = (TextView) findViewById(R.id.base_loading_empty_text_view);
        noNetText = (TextView) findViewById(R.id.base_loading_no_net_text_view);

        toolbar = (Toolbar) findViewById(R.id.view_toolbar);

        toolbarLeft = (LinearLayout) findViewById(R.id.view_toolbar_left);
        toolbarLeftIcon = (ImageView) findViewById(R.id.view_toolbar_left_iv);

        titleView = (TextView) findViewById(R.id.view_toolbar_title);

        toolbarRight = (LinearLayout) findViewById(R.id.view_toolbar_right);
        toolbarRightLeftIcon = (ImageView) findViewById(R.id.view_toolbar_right_left_iv);
        toolbarRightText = (TextView) findViewById(R.id.view_toolbar_right_tv);
        toolbarRightRightIcon = (ImageView) findViewById(R.id.view_toolbar_right_right_iv);

        // By default onBackClicked calls finish, so the left toolbar area behaves like a back
        // button.
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackClicked();
            }
        });

        toolbarRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Taps are ignored while the right text is empty, so a hidden or cleared label
                // never fires onRightClick; the right-right icon has no such check.
                if (TextUtils.isEmpty(toolbarRightText.getText())) {
                    return;
                }

                onRightClick();
            }
        });

        toolbarRightRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onRightClick();
            }
        });

        // Tapping the overlay retries only in the failed or no-net state; taps during loading or
        // the empty state do nothing. The show methods never make both messages visible at once,
        // so onRetry runs at most once per tap.
        loadingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                if( failedText.getVisibility() == View.VISIBLE ) {
                    onRetry();
                }

                if( noNetText.getVisibility() == View.VISIBLE ) {
                    onRetry();
                }


            }
        });


    }

    @Override
    public void setContentView(int layoutResId) {
        // View.inflate with a null parent drops the layout root's XML layout params, so the
        // inflated view is added with FrameLayout's default match-parent size.
        setContentView(View.inflate(this, layoutResId, null));
    }
    @Override
    public void setContentView(View view){
        // Each call adds another child rather than replacing the existing one, so calling it twice
        // stacks both views in the container.
        contentContainer.addView(view);
    }
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.addView(view, params);
    }
    /**
     * Invoked when the overlay is tapped in the failed or no-net state; the default does nothing.
     */
    protected void onRetry() {
        // to be overriden
    }



    /**
     * Invoked by taps on the right text and the right-right icon; the right-left icon has no click
     * listener.
     */
    protected void onRightClick() {
        // to be overriden
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The push helper's ringtoneEnabled flag is true between this activity's onStart and
        // onStop.
        UmengPushHelper.ringtoneEnabled=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        UmengPushHelper.ringtoneEnabled=false;

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Mirrors the add in onCreate so the ActivityStack releases this instance.
        ActivityStack.getInstance().remove(this);

        if (presenter != null) {
            presenter.detachView();
        }

        if (immersionBar != null){
            immersionBar.destroy();
        }

        // Cancels an unfinished update download so its callbacks do not keep working against a
        // dialog that belongs to a destroyed activity.
        if (updateTask != null) {
            updateTask.cancel();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish while the window still exists, so the focused view's window
        // token is still usable.
        hideKeyboard();
    }

    public void setToolbarVisible(boolean visible){
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setToolbarBackgroundColor(int color){
        // Expects a color resource id, not a packed ARGB value; the id is resolved through
        // getResources().getColor.
        toolbar.setBackgroundColor(getResources().getColor(color));
    }

    public String getTitleText(){
        return titleView.getText().toString();
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleRes){
        titleView.setText(getString(titleRes));
    }

    public void setTitleAppearance(int resId){
        titleView.setTextAppearance(this, resId);
    }

    public void setBackButtonVisible(boolean visible) {
        // Only hides the back area: passing true leaves its current visibility as it is.
        if (!visible) {
            toolbarLeft.setVisibility(View.GONE);
        }
    }

    public void setLeftIconResource(int iconRes) {
        toolbarLeftIcon.setImageResource(iconRes);
    }

    // 是否右边显示
    public void setRightVisible(boolean b) {
        // Only shows the right area: passing false leaves its current visibility as it is.
        if (b) {
            toolbarRight.setVisibility(View.VISIBLE);
        }
    }

    // 右边显示(文字)
    public void setRightText(CharSequence text) {
        // Null or empty text hides the label; non-empty text is set, but the label is not made
        // visible again if it was hidden earlier.
        if (TextUtils.isEmpty(text)) {
            toolbarRightText.setVisibility(View.GONE);
        } else {
            toolbarRightText.setText(text);
        }
    }

    // 右边显示(文字)
    public void setRightText(int textRes) {
        // Same rule as the CharSequence overload, applied to the resolved string resource.
        if (TextUtils.isEmpty(getString(textRes))) {
            toolbarRightText.setVisibility(View.GONE);
        } else {
            toolbarRightText.setText(getString(textRes));
        }
    }

    public void setRightTextAppearance(int resId){ toolbarRightText.setTextAppearance(this, resId); }

    // 右边左侧图标(图片资源)
    public void setRightLeftIconResource(int resid) {
        toolbarRightLeftIcon.setImageResource(resid);
    }

    // 是否显示右边左侧图标
    public void setRightLeftIconVisible(boolean visible) {
        // Uses INVISIBLE rather than GONE, so the icon keeps its space and the neighbouring right
        // text does not shift.
        toolbarRightLeftIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // 右边右侧图标(图片资源)
    public void setRightRightIconResource(int resid) {
        toolbarRightRightIcon.setImageResource(resid);
    }

    // 是否显示右边右侧图标
    public void setRightRightIconVisible(boolean visible) {
        toolbarRightRightIcon.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showLoading(LoadingCallback callback) {
        // Loading state: content is hidden and the overlay shows only the animated indicator, with
        // all three messages hidden.
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.VISIBLE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);

        setLoadingCallback(callback);

        // The indicator's drawable must be an AnimationDrawable, or this cast throws.
        AnimationDrawable anim = (AnimationDrawable) loadingIndicator.getDrawable();
        anim.start();
    }

    public void setLoadingCallback(@Nullable LoadingCallback callback) {
        this.loadingCallback = callback;
    }

    @Override
    public void hideLoading() {
        // Stops the animation and hides the spinner, but leaves the overlay visible, so the caller
        // follows up with showContent or another show method.
        AnimationDrawable anim = (AnimationDrawable) loadingIndicator.getDrawable();
        if( anim.isRunning() ) {
            anim.stop();
        }

        // The callback is kept after it is notified, so calling hideLoading again notifies it
        // again.
        if( loadingCallback != null ) {
            loadingCallback.onLoadingHidden();
        }

        loadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Reverses every overlay state at once by swapping which of the two containers is visible.
        contentContainer.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(String text) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.GONE);

        // A null or empty text keeps the message the view already shows, whether that is the
        // layout default or an earlier call's text.
        if( !TextUtils.isEmpty(text) ) {
            failedText.setText(text);
        }
    }

    @Override
    public void showNoNet(String text) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        noNetText.setVisibility(View.VISIBLE);

        // Same rule as showFailed: blank text keeps the previous no-net message.
        if( !TextUtils.isEmpty(text) ) {
            noNetText.setText(text);
        }
    }

    @Override
    public void showEmpty(String text) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        // Same rule: blank text keeps the previous empty message.
        if( !TextUtils.isEmpty(text) ) {
            emptyText.setText(text);
        }
    }

    @Override
    public void showEmptyWithIcon(Drawable drawable, String text) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        // The icon is applied only together with non-empty text; blank text leaves any earlier
        // icon and message in place.
        if( !TextUtils.isEmpty(text) ) {
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum width and height before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setText(text);
        }
    }

    @Override
    public void showEmptyStyled(Drawable drawable, int textColor, float textSize, String text) {
        contentContainer.setVisibility(View.GONE);
        loadingContainer.setVisibility(View.VISIBLE);
        loadingIndicator.setVisibility(View.GONE);
        failedText.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        noNetText.setVisibility(View.GONE);

        if( !TextUtils.isEmpty(text) ) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            emptyText.setCompoundDrawables(null, drawable, null, null);
            emptyText.setTextColor(textColor);
            // textSize is taken in pixels, not sp, because of COMPLEX_UNIT_PX.
            emptyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            emptyText.setText(text);
        }
    }
    @Override
    public void toast(String msg) {
        ToastUtils.showShortMessage(msg);
    }


    protected void onBackClicked() {
        finish();
    }

    /**
     * Hook: true asks ImmersionBar for dark status-bar text and icons.
     */
    protected boolean isStatusBarDarkFont() {
        return true;
    }
    /**
     * Hook: any negative value selects the white default in onCreate; subclasses return a color
     * resource id.
     */
    protected int getStatusBarColorRes(){
        return -1000;
    }
    /**
     * Hook: only its sign is used, as the keyboardEnable flag passed in initImmersionBar.
     */
    protected int getNavigationBarColorRes(){
        return -1;
    }

    /**
     * Hook: returning false skips ImmersionBar entirely and leaves immersionBar null.
     */
    protected boolean isImmersionEnabled() {
        return true;
    }

    /**
     * Makes the status bar transparent and uses statusBarView as the spacer under it. Keyboard
     * handling is on while getNavigationBarColorRes is negative: the default -1 turns it on, and
     * any value of zero or more turns it off.
     */
    protected void initImmersionBar(){
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(isStatusBarDarkFont())
                .transparentStatusBar()
                .statusBarView(statusBarView)
                .keyboardEnable(getNavigationBarColorRes()<0)
                .init();
    }


    public void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View view = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void showUpdateVersionDialog(VersionUpdate versionUpdate) {

        // Does nothing unless the server flag equals "1"; the literal is compared first, so a null
        // flag counts as no update.
        if("1".equals(versionUpdate.getIsUpdate())){
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_version_update, null, false);

            final  LinearLayout updateLayout  = (LinearLayout) view.findViewById(R.id.ll_version_update);
            final  TextView tvNoUpdate        = (TextView) view.findViewById(R.id.tv_no_update);
            // A forced update hides the "not now" button, and because the dialog cannot be
            // cancelled the user can only choose to update.
            final  boolean isforcedUpdate     = "1".equals(versionUpdate.getIsForcedUpdate());
            tvNoUpdate.setVisibility(isforcedUpdate?View.GONE:View.VISIBLE);

            TextView tvUpdateMsg = (TextView) view.findViewById(R.id.tv_update_msg);
            // Each full-width Chinese full stop in the message becomes a line break, putting each
            // sentence on its own line.
            tvUpdateMsg.setText(versionUpdate.getUpdateMessage().replace("。","\n"));
            final Button bt_update = (Button) view.findViewById(R.id.bt_update);

            //下载进度
            final  LinearLayout progressLayout = (LinearLayout) view.findViewById(R.id.ll_download_progress);
            final  NumberProgressBar progressBar  =  (NumberProgressBar) view.findViewById(R.id.npb_download);


            builder.setView(view);
            final  AlertDialog dialog = builder.create();
            // The "app" preferences hold closeTime for the 24-hour quiet period, and appVersion
            // plus isLocalApkComplete for the downloaded package.
            final  SpHelper spHelper = new SpHelper("app");
            if (isforcedUpdate){  //若是强制更新,则弹出
                 dialog.show();
                 VdsAgent.showDialog(dialog);
            }else {
                //当前时间与上次点击取消的时间相隔超过24小时,则再次更新弹出更新对话框
                long currentTime = DateUtils.getCurrentTime();
                long closeTime = spHelper.get("closeTime", 0L);
                // Optional updates stay quiet for 24*60*60*1000 = 86,400,000 ms after "not now".
                // For example, a dismissal 10 hours ago gives a difference of 36,000,000 ms, which
                // is below the limit, so the method returns without showing. With no stored
                // closeTime the default is 0, so the dialog shows.
                if (currentTime - closeTime < 24*60*60*1000) {
                    return ;
                }else{
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }
            }
            // The window is sized and given a transparent background only after show, and only
            // when the dialog is actually shown.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width  = (int) getResources().getDimension(R.dimen.x500);
            params.height = (int) getResources().getDimension(R.dimen.y640);
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transeparent);
            // Neither an outside tap nor the back key closes the dialog; only the buttons or the
            // download outcome do.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    //更新点击下次更新时间
                    spHelper.put("closeTime",DateUtils.getCurrentTime());
                    dialog.dismiss();
                }
            });

            bt_update.setOnClickListener(new View.OnClickListener() {

                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // From Android M storage permissions are granted at runtime; if either is
                    // denied, the update dialog closes and the user is pointed to app settings
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                        //判断是否拥有读取内存卡的权限
                        if (ActivityCompat.checkSelfPermission(BaseTitleActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                || ActivityCompat.checkSelfPermission(BaseTitleActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED )

                        {
                            dialog.dismiss();
                            showStoragePermissionDialog();
                            return;
                        }
                    }

                    // Cases for the decision below. Same version and complete: install directly
                    // with no download. Same version but incomplete: delete the partial file and
                    // download again. Different version: delete any old file, record the new
                    // version and mark it incomplete, but if that delete fails the stored values
                    // are left unchanged.
                    final String versionDownloaded = spHelper.get("appVersion", "");
                    final boolean isLocalApkComplete = spHelper.get("isLocalApkComplete", false);
                    File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File apk = new File(downloadDir, "youche.apk");
                    //删除旧的安装应用
                    boolean isNeedToDownLoad = (true);

                    if(versionDownloaded.equals(versionUpdate.getAppVersion())){
                        if(isLocalApkComplete){
                            isNeedToDownLoad=(false);
                        }else{
                            if(apk.exists()){
                                //否则删除旧的安装包
                                apk.delete();
                            }
                        }
                    }else{
                        if(apk.exists()){
                            if(apk.delete()){
                                spHelper.put("appVersion", versionUpdate.getAppVersion());
                                spHelper.put("isLocalApkComplete", false);
                            }
                        }else{
                            spHelper.put("appVersion", versionUpdate.getAppVersion());
                            spHelper.put("isLocalApkComplete", false);
                        }

                    }

                    //如果需要下载,再下载，如果已经下载完成，就直接去安装
                    if (isNeedToDownLoad) {
                        // The fixed file name "youche.apk" in the app's external Downloads folder
                        // is the same path installApk reads.
                        DownloadTask task = new DownloadTask.Builder(versionUpdate.getUpdateUrl(), downloadDir)
                                .setFilename("youche.apk")
                                // the minimal interval millisecond for callback progress
                                .setMinIntervalMillisCallbackProcess(300)
                                // do re-download even if the task has already been completed in the past.
                                .setPassIfAlreadyCompleted(false)
                                .build();

                        // Kept so onDestroy can cancel it; a later tap replaces the reference with
                        // the new task.
                        updateTask = task;
                        task.enqueue(new DownloadListener1() {
                            @Override
                            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                                    // Once the download starts, the dialog swaps its message
                                    // layout for the progress bar and widens to full width.
                                    updateLayout.setVisibility(View.GONE);
                                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    dialog.getWindow().setAttributes(params);
                                    progressLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                            }

                            @Override
                            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                                // Marks the package incomplete again as soon as bytes start
                                // flowing, so a file interrupted mid-download is never treated as
                                // ready to install.
                                spHelper.put("isLocalApkComplete", false);
                            }

                            @Override
                            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                                // Percent is computed in long arithmetic before the int cast. For
                                // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                                // 12,000,000 = 25.
                                progressBar.setProgress((int) ((currentOffset * 100) / totalLength));
                            }

                            @Override
                            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @android.support.annotation.Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {

                                    // Cancellation comes from onDestroy, so the callback returns
                                    // without touching the dialog or the preferences.
                                    if (cause == EndCause.CANCELED) {
                                        return;
                                    }

                                    // On any other failure a forced update restores the original
                                    // layout and size so the user can press update again, while an
                                    // optional update simply closes the dialog.
                                    if (cause != EndCause.COMPLETED) {
                                        spHelper.put("isLocalApkComplete", false);
                                        ToastUtils.showShort("安装包下载失败");
                                        if (isforcedUpdate) {
                                            progressLayout.setVisibility(View.GONE);
                                            updateLayout.setVisibility(View.VISIBLE);
                                            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                                            params.width = (int) getResources().getDimension(R.dimen.x500);
                                            params.height = (int) getResources().getDimension(R.dimen.y640);
                                            dialog.getWindow().setAttributes(params);
                                        } else {
                                            dialog.dismiss();
                                        }
                                        return;
                                    }

                                    // Only a completed download sets the flag that lets a later
                                    // tap for the same version skip straight to installing.
                                    spHelper.put("isLocalApkComplete", true);

                                    dialog.dismiss();

                                    BaseTitleActivity.this.ensureInstallPermission();
                            }
                        });
                    } else {
                        //已经下载好
                        dialog.dismiss();

                        BaseTitleActivity.this.ensureInstallPermission();

                    }
                }
            });

        }
    }

    public void ensureInstallPermission() {

        // From Android O each app needs the install-unknown-apps permission. Without it the user
        // is sent to that settings page, and installation resumes in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canRequestPackageInstalls  = getPackageManager().canRequestPackageInstalls();
            if (!canRequestPackageInstalls) {
                Uri packageURI = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, INSTALL_REQUEST_CODE);
                return;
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
        // Only the install request code is handled here; RESULT_OK installs, and any other result
        // shows a toast asking the user to grant the install permission.
        if (requestCode == INSTALL_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                installApk();
            } else {
                ToastUtils.showShort("请授予安装应用权限");
            }
        }
    }

    public void installApk() {
        // Rebuilds the same download path used by the update flow.
        File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apk = new File(downloadDir, "youche.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK starts the package installer in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //版本在7.0以上是不能直接通过uri访问的
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, "com.zensazo.youche.provider", apk);

            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            // Below Android N a plain file URI is accepted by the installer.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Reuses the dialog_recharge layout, putting the permission message into its tv_phone_number
     * view and relabelling its two buttons as cancel and go.
     */
    public void showStoragePermissionDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null, false);

        TextView tvPhoneNumber  = (TextView) view.findViewById(R.id.tv_phone_number);
        String tips = "未授予存储操作权限，请前往设置页面开启后再重新操作";
        tvPhoneNumber.setText(tips);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        tvSure.setText("前往");
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Cancelling only closes the dialog and shows a toast saying storage permission is
                // missing; the update dialog was already dismissed before this one opened.
                dialog.dismiss();
                ToastUtils.showShort("无存储操作权限");

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens this app's details page in system settings. A failure to start it is
                // caught and printed so the app does not crash, and the dialog is dismissed either
                // way.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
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
