/*
 * Static helpers built on an application `Context` stored by `init`. They cover package metadata
 * lookups through `PackageManager`, posting work to the main thread through a `Handler` on the
 * main looper, system intents for app settings, APK install and the dialer, whitespace stripping,
 * view measuring, and two modal dialogs. `init` must run first. `getContext` throws without it,
 * and `getAssets`, `getResources` and `getCache` read the static fields directly. A static flag
 * stops update dialogs from stacking across calls.
 */
package com.zensazo.youche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.HomeUpdateVersion;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *    描述：获取App的一些信息
 */

public class AppUtils {

    /**
     * Bound to the main looper when the class loads, so posted runnables run on the UI thread
     * whatever thread posts them.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static Thread mainThread;
    private static SpHelper cache;
    /**
     * Shared by every `showUpdateDialog` call. It is set when a dialog is shown and cleared only
     * by that dialog's two buttons.
     */
    private static boolean isUpdateDialogShowing = false;
    private static boolean isDialogShown = false;

    /**
     * 初始化工具类. Call once from the main thread; isMainThread compares against the thread that
     * ran init.
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Storing the application context, rather than the one passed in, keeps this static field
        // from holding on to an `Activity`.
        appContext = context.getApplicationContext();
        // Records the calling thread. `isMainThread` is only correct if this runs on the UI
        // thread.
        mainThread = Thread.currentThread();
        // `getCache` returns null until this line has run.
        cache = new SpHelper("utilcode");
    }

    /**
     * 获取ApplicationContext
     *
     * @return application的context
     */
    public static Context getContext() {
        if (appContext != null) return appContext;
        throw new NullPointerException("u should init first");
    }

    public static AssetManager getAssets() {
        // Unlike `getContext`, this reads the field directly, so calling it before `init` throws a
        // `NullPointerException` without the explanatory message.
        return appContext.getAssets();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    /**
     * 判断是否在主线程
     */
    public static boolean isMainThread() {

        // Returns false before `init`, because `mainThread` is still null and the current thread
        // never is.
        return Thread.currentThread() == mainThread;
    }

    /**
     * 切回主线程执行
     */
    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }


    /**
     * 延时运行
     */
    public static void postDelayed(Runnable runnable, long delayMill) {
        mainHandler.postDelayed(runnable, delayMill);
    }

    /**
     * 移除计时任务
     */
    public static void removeCallbacks(Runnable runnable) {
        // A null argument clears every pending runnable and message on the shared main handler,
        // including ones posted by other callers.
        if (runnable == null) {
            mainHandler.removeCallbacksAndMessages(null);
        } else {
            mainHandler.removeCallbacks(runnable);
        }

    }


    /**
     * 打开应用权限设置
     * @param context
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above opens the app-details settings screen through a `package:` URI. The
        // `else` branch covers every lower level, so one of the two branches always runs.
        // `FLAG_ACTIVITY_NEW_TASK` lets a non-`Activity` context start the screen.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * 安装apk
     *
     * @param context 上下文
     * @param path    apk文件路径
     */
    public static void installApk(Context context, String path) {
        File file = new File(path);
        // When the file is missing, a toast is shown and nothing is launched.
        if (!file.exists()) {
            ToastUtils.showShort("未找到下载安装包文件，请重新下载");
            return;
        }
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = MyFileProvider.getUriForFile(context, "com.zensazo.distributor.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    /**
     * 获取应用包名
     * @param context
     * @return  应用包名，出错时返回空字符串
     */
    public static String getPackageNameOrEmpty(Context context) {
        try {
            // Any exception, not only a missing context, results in an empty string.
            return context.getPackageName();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取当前应用图标.
     *
     * @return 应用图标
     */
    public static Drawable getCurrentAppIcon() {
        return getAppIcon(getContext().getPackageName());
    }

    /**
     * 获取应用图标.
     *
     * @param packageName 应用的包名
     * @return 应用图标
     */
    public static Drawable getAppIcon(String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Returns null both when `PackageManager` returns null and when the package is not
            // found.
            return pi == null ? null : pi.applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前应用的包名.
     *
     * @return 应用的包名
     */
    public static String getCurrentPackageName() {
        return getContext().getPackageName();
    }


    /**
     * 获取当前应用的名称
     * @return 应用的名称
     */
    public static String getCurrentAppName() {
        return getAppName(getContext().getPackageName());
    }

    /**
     * 获取应用的名称.
     *
     * @param packageName 应用的包名
     * @return 应用的名称
     */
    public static String getAppName(String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Returns null when `PackageManager` returns null, but an empty string when the
            // package is not found.
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前应用的源目录
     * @return 应用的源目录
     */

    public static String getCurrentSourceDir() {
        return getSourceDir(getContext().getPackageName());
    }

    /**
     * 获取应用的源目录.
     *
     * @param packageName 应用包名
     * @return 应用的源目录
     */
    public static String getSourceDir(String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Same split as `getAppName`: null for a null `PackageInfo`, empty string for an
            // unknown package.
            return pi == null ? null : pi.applicationInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getCurrentVersionName() {

        return getVersionName(getContext().getPackageName());
    }

    /**
     * 获取应用的版本名.
     *
     * @param packageName 应用的包名
     * @return 应用的版本名
     */
    public static String getVersionName(String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Same split: null for a null `PackageInfo`, empty string for an unknown package.
            return pi == null ? null : pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取当前应用的版本号
     */
    public static int getCurrentVersionCode() {
        return getVersionCode(getContext().getPackageName());
    }




    /**
     * 获取应用的版本号.
     *
     * @param packageName 应用的包名
     * @return 应用的版本号
     */
    public static int getVersionCode(String packageName) {
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // -1 marks both a null `PackageInfo` and an unknown package.
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Throws even if the constructor is reached through reflection.
     */
    private AppUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static SpHelper getCache() {
        return cache;
    }

    public static String removeSpaces(EditText editText) {

        // The `\s*` alternative matches every whitespace run, including the empty string, so
        // spaces, tabs and line breaks all go. For example, `"a b\tc\n"` becomes `"abc"`. Java's
        // `\s` covers only ASCII whitespace, so a full-width space survives both steps.
        Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
        Matcher m = p.matcher(editText.getText().toString());
        String dest = m.replaceAll("");
        return dest.replaceAll(" ", "");
    }

    /**
     * Same stripping as the `EditText` overload, applied to the view's current text.
     */
    public static String removeSpaces(TextView textView) {

        Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
        Matcher m = p.matcher(textView.getText().toString());
        String dest = m.replaceAll("");
        return dest.replaceAll(" ", "");
    }

    /**
     * Same stripping applied to a raw string. A null `str` throws inside `matcher`.
     */
    public static String removeSpaces(String str) {

        Pattern p = Pattern.compile("\\s*|\t|\r|\n|");
        Matcher m = p.matcher(str);
        String dest = m.replaceAll("");
        return dest.replaceAll(" ", "");
    }

    public static int getVersionCode() {
        // Goes through `getContext`, so it requires `init`.
        return getVersionCode(getContext());
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Java assertions are normally off at runtime. If the lookup fails, `packageInfo` is still
        // null on the next line and dereferencing it throws `NullPointerException`.
        assert packageInfo != null;
        return packageInfo.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Same null behavior as `getVersionCode(Context)` when the lookup fails.
        assert packageInfo != null;
        return packageInfo.versionName;
    }

    public static void disableClickTemporarily(final View view) {
        view.setClickable(false);
        // `new Handler()` binds to the calling thread's looper, so this must be called on a thread
        // that has one. The view is kept reachable for the 2000 ms until it becomes clickable
        // again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000);
    }

    /**
     * Reuses the `dialog_recharge` layout with the cancel button hidden. The dialog is not
     * cancelable, so the OK button is the only way to dismiss it.
     */
    public static void showForceLogoutDialog(final Context context, String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView content = (TextView) dialogView.findViewById(R.id.tv_phone_number);
        content.setText(msg);
        dialogView.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_sure);
        tvOk.setText("确定");
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        // The dialog was just created and not yet shown, so this branch is always taken.
        if (!dialog.isShowing()) {
            dialog.show();
            VdsAgent.showDialog(dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            // Width is applied after `show()`. It comes from the `x500` dimension, converted to
            // pixels by `getDimension` and truncated to int.
            lp.width = (int) context.getResources().getDimension(R.dimen.x500);
            dialog.getWindow().setAttributes(lp);
        } else {
            return;
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // 清除登录凭证并通知登录状态变化，然后进入登录页
                UserSession.getInstance().clearLoginResult(getContext());
                EventBus.getDefault().post(UserSession.getInstance().getLoginResult());
                dialog.dismiss();

                // The login screen is opened from the passed context after the dialog is
                // dismissed, with `"强制退出"` as the source tag.
                MineLoginActivity.startWithSource(context, "强制退出");
            }
        });
    }


    /**
     * dialog 接受app更新提示
     *
     * @param context
     * @param msg
     * @param isForce true标识强制更新
     */
    public static void showUpdateDialog(Context context, String msg, final boolean isForce) {
        // 更新框已显示时不再重复弹出
        if (!isUpdateDialogShowing) {
            // Each call inflates a new layout and builds a new dialog. Only the static flag links
            // one call to the next.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
            TextView content = (TextView) dialogView.findViewById(R.id.tv_phone_number);
            content.setText(msg);
            TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
            // A forced update hides the cancel button, leaving the update button as the only exit.
            tvCancel.setVisibility(isForce ? View.GONE : View.VISIBLE);
            tvCancel.setText("取消");
            TextView tvOk = (TextView) dialogView.findViewById(R.id.tv_sure);
            if (isForce) {
                tvOk.setText("强制更新");
            } else {
                tvOk.setText("更新");
            }
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.show();
            VdsAgent.showDialog(dialog);
            // Set only after the dialog is actually shown. It stays true until one of the two
            // buttons below clears it.
            isUpdateDialogShowing = true;
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) context.getResources().getDimension(R.dimen.x500);
            dialog.getWindow().setAttributes(lp);

            dialog.setCanceledOnTouchOutside(false);
            // With both cancel options off, the back key and outside touches cannot dismiss the
            // dialog, so the button handlers are the only paths that reset the flag.
            dialog.setCancelable(false);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    isUpdateDialogShowing = false;
                }
            });
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    isUpdateDialogShowing = false;
                    // The dialog starts no download itself. It only posts `HomeUpdateVersion` to
                    // whatever subscribes to it.
                    EventBus.getDefault().post(new HomeUpdateVersion());
                }
            });
        }
    }


    public static int getMeasuredHeight(View view) {
        // `UNSPECIFIED` with size 0 lets the view report the size it wants with no parent limit.
        // For layouts that depend on the parent, such as `match_parent`, the result can differ
        // from the size shown on screen. Calling this overwrites the view's previous measured
        // size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                  .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 获取View的高度
        return view.getMeasuredHeight();
    }

    public static int getMeasuredWidth(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                  View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                  .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 获取View的宽度
        return view.getMeasuredWidth();
    }


    /**
     * Catches every exception and returns 0, whereas `getVersionCode(Context)` would throw.
     */
    public static int getVersionCodeQuiet(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static void dialPhone(Activity activity, String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // `ACTION_DIAL` only opens the dialer with the number filled in. It does not place the
        // call, so no call permission is needed.
        dialIntent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(dialIntent);
    }
}
