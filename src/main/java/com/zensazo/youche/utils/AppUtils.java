package com.zensazo.youche.utils;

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

import java.io.File;

/**
 *    描述：获取App的一些信息
 */

public class AppUtils {

    /**
     * Bound to the main looper when the class loads, so post works from any thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static Thread mainThread;

    /**
     * Call once from the main thread; isMainThread compares against the thread that ran init.
     */
    public static void init(Context context) {

        appContext = context;
        mainThread = Thread.currentThread();
    }

    public static Context getContext() {
        return appContext;
    }

    public static AssetManager getAssets() {
        // Throws NullPointerException if init has not run, because appContext is still null.
        return appContext.getAssets();
    }

    public static Resources getResources() {
        return appContext.getResources();
    }

    /**
     * 判断是否在主线程
     */
    public static boolean isMainThread() {

        // Returns false on every thread until init has run.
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
        // A null runnable clears every pending callback and message on the shared main handler,
        // including ones other callers posted.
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
        // Needed because context may not be an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later open the app's details screen by package URI; older releases use the
        // settings component with a package extra.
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
        // A missing file shows a toast and starts nothing.
        if (!file.exists()) {
            ToastUtils.showShort("未找到下载安装包文件，请重新下载");
            return;
        }
        //版本在7.0以上是不能直接通过uri访问的
        if (Build.VERSION.SDK_INT >= 24) {
            Uri uri = MyFileProvider.getUriForFile(context, "com.zensazo.distributor.provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the installer read the content URI, which it otherwise has no access to.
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
        // Returns "" instead of throwing.
        try {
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
        // These getters use AppUtils2's context, not the appContext set by init.
        return getAppIcon(AppUtils2.getContext().getPackageName());
    }

    /**
     * 获取应用图标.
     *
     * @param packageName 应用的包名
     * @return 应用图标
     */
    public static Drawable getAppIcon(String packageName) {
        try {
            PackageManager pm = AppUtils2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // Returns null when the package is not found.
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
        return AppUtils2.getContext().getPackageName();
    }


    /**
     * 获取当前应用的名称
     * @return 应用的名称
     */
    public static String getCurrentAppName() {
        return getAppName(AppUtils2.getContext().getPackageName());
    }

    /**
     * 获取应用的名称.
     *
     * @param packageName 应用的包名
     * @return 应用的名称
     */
    public static String getAppName(String packageName) {
        try {
            PackageManager pm = AppUtils2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi == null ? null : pi.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns "" when the package is not found; a null PackageInfo gives null instead.
        return "";
    }

    /**
     * 获取当前应用的源目录
     * @return 应用的源目录
     */

    public static String getCurrentSourceDir() {
        return getSourceDir(AppUtils2.getContext().getPackageName());
    }

    /**
     * 获取应用的源目录.
     *
     * @param packageName 应用包名
     * @return 应用的源目录
     */
    public static String getSourceDir(String packageName) {
        try {
            PackageManager pm = AppUtils2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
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

        return getVersionName(AppUtils2.getContext().getPackageName());
    }

    /**
     * 获取应用的版本名.
     *
     * @param packageName 应用的包名
     * @return 应用的版本名
     */
    public static String getVersionName(String packageName) {
        try {
            PackageManager pm = AppUtils2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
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
        return getVersionCode(AppUtils2.getContext().getPackageName());
    }




    /**
     * 获取应用的版本号.
     *
     * @param packageName 应用的包名
     * @return 应用的版本号
     */
    public static int getVersionCode(String packageName) {
        try {
            PackageManager pm = AppUtils2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            // -1 means the version code could not be read.
            return pi == null ? -1 : pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

}
