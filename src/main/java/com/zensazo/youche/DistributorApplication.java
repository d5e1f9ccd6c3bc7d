/*
 * Sets up the process once at startup. attachBaseContext installs MultiDex, then onCreate runs the
 * init steps in a fixed order: database, module framework, X5 web core, push and share, tracking,
 * extra services and map SDK. Only after that does it publish the instance and context through
 * static fields. Other code reaches shared objects through the static getters, getDaoSession and
 * getPushAgent. RxJava errors that reach the global handler are posted to Bugly as caught
 * exceptions.
 */
package com.zensazo.youche;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import io.reactivex.functions.Consumer;

import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.location.MapHelper;
import com.zensazo.youche.core.module.ModuleStarter;
import com.zensazo.youche.core.service.ExtraInitializer;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.push.UmengPushHelper;
import com.zensazo.youche.core.umeng.share.ShareConfig;
import com.zensazo.youche.greendao.DaoMaster;
import com.zensazo.youche.greendao.DaoSession;
import com.zensazo.youche.greendao.ProvinceDaoOpenHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.InAppMessageManager;
import com.umeng.socialize.PlatformConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DistributorApplication extends Application {
    /**
     * Built by initDatabase early in onCreate and handed out by getDaoSession; it stays null until
     * then.
     */
    private DaoSession daoSession;
    private IWXAPI wxApi;
    private static DistributorApplication instance;
    private static final String TAG = "DistributorApplication";
    /**
     * Set from getApplicationContext near the end of onCreate; getApplicationInstance casts this
     * same value back to the application class.
     */
    public  static  Context appContext;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by every init step
        // that follows.
        MultiDex.install(this);
    }
    public static DistributorApplication getInstance() {
        return instance;
    }

    private PushAgent pushAgent;
    @Override
    public void onCreate() {
        super.onCreate();
        // Suppress the hidden API warning
        disableHiddenApiWarning();
        AppUtils.init(this);
        // The database session is opened before the module framework starts, so getDaoSession
        // already returns a session when modules run.
        initDatabase();
        //此处调用模块化框架
        ModuleStarter.with(this).start();
        initX5();
        initPush();
        initTracking();
        initServices();
        MapHelper.initMapSdk(getApplicationContext());
        // Set only after all init steps, so the init calls above would get null from getInstance
        // while they run.
        instance = this;
        appContext = getApplicationContext();
        UmengPushHelper.ringtoneEnabled = true;
        // 未处理的异常上报到 Bugly
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                reportError((Throwable) o);
            }

            public void reportError(Throwable thr) {
                CrashReport.postCatchedException(thr);
            }
        });

    }

    /**
     * 获取应用实例
     */
    public synchronized static DistributorApplication getApplicationInstance() {
        return (DistributorApplication) appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void initX5(){
        //x5内核初始化接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }
            /**
             * 预初始化结束
             * 接口回调内核初始化结束（成功或失败）
             * @param arg0 当x5内核被成功初始化后回调为true，否则返回false
             */
            @Override
            public void onViewInitFinished(boolean arg0) {
                if(!BuildConfig.DEBUG){
                    //debug版本禁掉，打好的正式包（release）才会用
                    LogUtils.log("app"," onViewInitFinished is "+arg0);
                }
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),cb);
    }
    public void initPush() {
        pushAgent = PushAgent.getInstance(this);

        ShareConfig.init(this);

        // Registers the WeChat platform credentials with the Umeng share component.
        PlatformConfig.setWeixin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");

        UmengPushHelper.init(pushAgent);
        //初始化应用内弹窗组件
        InAppMessageManager inAppMessageManager = InAppMessageManager.getInstance(this);
        // In-app message debug mode follows BuildConfig.DEBUG, which is false in this build.
        inAppMessageManager.setInAppMsgDebugMode(BuildConfig.DEBUG);
    }
    public void initTracking() {
        EventTracker.init(this);
        // The tracking user name is set only when a saved session is logged in; otherwise events
        // carry no user name.
        if (UserSession.getInstance().isLoggedIn()) {
            EventTracker.setUserName(UserSession.getInstance().getLoginResult().getUsrName());
        }
    }

    public void initServices() {
        ExtraInitializer.init(this);
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public PushAgent getPushAgent() {
        return pushAgent;
    }

    private void initDatabase() {
        // Opens the "youche-db" database through the helper and builds a single DaoMaster and
        // session over its writable handle.
        ProvinceDaoOpenHelper helper = new ProvinceDaoOpenHelper(this, "youche-db", null);
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void reserveHook() {

    }

    /**
     * Each reflective step has its own try block, so a failure in the first does not stop the
     * second; exceptions are only printed.
     */
    private void disableHiddenApiWarning() {
        try {
            Class  clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Setting the ActivityThread flag to true marks the hidden API warning as already
            // shown for this process.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
