/*
 * Splash screen that requests camera, location, phone-state and storage permissions as soon as it
 * is set up, and reads a first-launch flag from shared preferences. Whichever way the permission
 * result comes back, navigateToNext waits 2 seconds. It then opens GuideActivity on a first launch
 * or MainActivity otherwise, and finishes itself. onDestroy cancels the delayed step, so a screen
 * closed early does not start the next one.
 */
package com.zensazo.youche.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.core.PermissionHelper;
import com.zensazo.youche.base.BaseActivity;

import java.util.List;

public class IndexActivity extends BaseActivity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    /**
     * Passed to the permission helper with the request and handed back in the result callbacks.
     */
    public static final int REQUEST_CODE = 10;
    private Intent intent;
    /**
     * Read when the delayed runnable runs, not when it is posted. The value loadFirstInFlag stores
     * in initData is therefore in place 2 seconds later, even though it is loaded after the
     * permission request starts.
     */
    private boolean isFirstIn = false;

    PermissionHelper permissionHelper;
    /**
     * Created while the activity is constructed, so it posts to the main thread's looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        permissionHelper = new PermissionHelper();
        permissionHelper.requestPermissions(this, REQUEST_CODE, getPermissions(), this);
        loadFirstInFlag();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }


    protected void loadFirstInFlag() {
        // Private preferences file. A missing "isFirstIn" key yields true, so a fresh install goes
        // to the guide. Nothing in this file writes the key.
        SharedPreferences sp = this.getSharedPreferences("is_first_in_data", MODE_PRIVATE);
        isFirstIn = sp.getBoolean("isFirstIn", true);
    }


    @Override
    protected void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .transparentStatusBar()
                .statusBarView(topBarView)
                .transparentNavigationBar()
                .keyboardEnable(getStatusBarMode() < 0)
                .init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the system's result to the helper along with this activity, which receives
        // onAllGranted or onSomeDenied.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onAllGranted(int requestCode) {
        navigateToNext();
    }

    @Override
    public void onSomeDenied(int requestCode, List<String> deniedPermissions) {
        // A denial does not block the app: it takes the same path as a full grant.
        navigateToNext();
    }

    // 定义需要请求的权限
    public String[] getPermissions() {
        return new String[]{
                // 摄像头权限
                Manifest.permission.CAMERA,
                // 位置权限
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                // 设备信息权限
                Manifest.permission.READ_PHONE_STATE,
                // 存储权限
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }

    private void navigateToNext() {
        // The 2000 ms delay keeps the splash visible before moving on. Each branch calls finish()
        // so that back does not return to the splash.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //判断程序与第几次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
                if (isFirstIn) {
                    intent = new Intent(IndexActivity.this, GuideActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(IndexActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending runnable on this handler, cancelling a navigation
        // that has not fired yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
