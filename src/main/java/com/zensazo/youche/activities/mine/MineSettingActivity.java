/*
 * Settings screen for changing the phone number, clearing the cache, sending feedback, checking
 * for updates, viewing the about page and logging out. onCreate binds the views, then initView
 * fills in the cache size, the current version, an update badge, and the logout button's
 * visibility. Every click goes through onViewClicked. Cache clearing and logout first show a
 * confirmation dialog built from the same layout. The version row asks the presenter for an update
 * only when the badge is showing, and the result comes back through showUpdateVersionDialog.
 */
package com.zensazo.youche.activities.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.CacheManager;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.moduel.mine.presenter.MineSettingPresenter;
import com.zensazo.youche.moduel.mine.view.MineSettingView;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class MineSettingActivity extends BaseTitleActivity implements MineSettingView {
    @BindView(R.id.fl_change_phone)
    FrameLayout flChangePhone;
    @BindView(R.id.fl_clear_cache)
    FrameLayout flClearCache;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.fl_advice_response)
    FrameLayout flAdviceResponse;
    @BindView(R.id.tv_app_update)
    TextView tvAppUpdate;
    @BindView(R.id.iv_arrow_right)
    ImageView ivArrowRight;
    @BindView(R.id.iv_exist_update)
    ImageView ivExistUpdate;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_version_update)
    RelativeLayout rlVersionUpdate;
    @BindView(R.id.fl_about_us)
    FrameLayout flAboutUs;
    @BindView(R.id.bt_logout)
    Button btLogout;
    Unbinder unbinder;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * One handler serves the six clickable views. The view binding attaches it only to the ids
     * listed here, so a case added to the switch also needs its id in the annotation.
     */
    @OnClick({R.id.bt_logout, R.id.fl_about_us, R.id.fl_advice_response, R.id.fl_change_phone, R.id.fl_clear_cache, R.id.rl_version_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_logout:
                //退出当前用户账号
                showLogoutDialog();

                break;
            case R.id.fl_about_us:
                // The about page is a fixed path under AppConfig.ServerUrl, opened as a URL in the
                // shared web view screen.
                CommonWebViewActivity.start(this, "关于我们", AppConfig.ServerUrl + "/youche-web/aboutus.html", CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.fl_advice_response:
                //意见反馈响应界面
                MineAdviceResponseActivity.start(this);
                break;
            case R.id.fl_change_phone:
                //更换手机号响应
                MineAlertPhoneActivity.start(this);
                break;
            case R.id.fl_clear_cache:
                //清除缓存响应
                showClearCacheDialog();

                break;
            case R.id.rl_version_update:

                // The badge's visibility, set in initView from the stored online version, decides
                // whether a network check is made. When the badge is hidden, no request is sent
                // and only the toast appears.
                if (ivExistUpdate.getVisibility() == View.VISIBLE) {
                    //请求版本更新判断是否需要更新版本
                    ((MineSettingPresenter) presenter).requestUpdateVersion();
                } else {
                    ToastUtils.showShort("当前已是最新版本");
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
    }

    /**
     * 此方法初始化View组件
     */
    public void initView() {
        setTitle("设置");
        //设置清除缓存和版本信息
        File file = new File(getCacheDir().getPath());
        try {
            tvCacheSize.setText(CacheManager.getCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //显示版本信息
        //判断是否需要在线更新
        String onlineVersion = new SpHelper("app").getString("onlineVersion", "");
        // The badge shows whenever the version name stored in the "app" preferences differs from
        // the installed version name, and hides when they match.
        ivExistUpdate.setVisibility(AppUtils.getCurrentVersionName().equals(onlineVersion) ? View.GONE : View.VISIBLE);
        tvAppVersion.setText("V" + AppUtils.getCurrentVersionName());


        //判断是否显示退出登录
        btLogout.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * 此方法初始化数据组件，在initView方法之前调用
     */
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    protected MineSettingPresenter newPresenter() {
        return new MineSettingPresenter(this);
    }

    /**
     * Unlike MineSellCarManagerActivity.start, this makes no login check; a logged-out user sees
     * the screen without the logout button.
     */
    public static void start(Context fragmentContext) {
        Intent intent = new Intent(fragmentContext, MineSettingActivity.class);
        fragmentContext.startActivity(intent);
    }

    /**
     * Builds a confirmation dialog from the recharge dialog layout. Its phone-number text is
     * reused as the question and its two buttons as cancel and clear, and only the clear button
     * calls clearCache.
     */
    public void showClearCacheDialog() {
        AlertDialog.Builder showBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView tvPhoneNumber = (TextView) dialogView.findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setText("是否清除应用缓存?");
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");

        TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tvSure.setText("清除");
        showBuilder.setView(dialogView);
        final AlertDialog dialog = showBuilder.create();
        dialog.show();
        // Reports the shown dialog to the analytics agent; the listeners below likewise call
        // VdsAgent.onClick before acting.
        VdsAgent.showDialog(dialog);
        // Overrides the dialog window width with the x500 dimension resource, converted to whole
        // pixels.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int x500 = (int) getResources().getDimension(R.dimen.x500);
        layoutParams.width = x500;
        dialog.getWindow().setAttributes(layoutParams);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                clearCache();
                dialog.dismiss();
            }
        });
    }

    /**
     * Clearing runs on an io thread. The one item the emitter sends is observed on the main
     * thread, where the toast is shown and tvCacheSize is updated.
     */
    @SuppressLint("CheckResult")
    public void clearCache() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                CacheManager.clearAppCache(MineSettingActivity.this.getApplicationContext());
                emitter.onNext(new Object());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ToastUtils.showShort("缓存清除成功");
                //设置缓存信息
                File file = new File(MineSettingActivity.this.getCacheDir().getPath());
                // The cache is measured again after clearing so the row shows the new size; as in
                // initView, a failure only logs.
                try {
                    tvCacheSize.setText(CacheManager.getCacheSize(file));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Uses the same dialog construction as showClearCacheDialog, with the confirm button labelled
     * to log out.
     */
    public void showLogoutDialog() {
        //退出当前登陆用户
        AlertDialog.Builder showBuilder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_recharge, null);
        TextView tvPhoneNumber = (TextView) dialogView.findViewById(R.id.tv_phone_number);
        tvPhoneNumber.setText("是否退出当前登录?");
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setText("取消");

        TextView tvSure = (TextView) dialogView.findViewById(R.id.tv_sure);
        tvSure.setText("退出");
        showBuilder.setView(dialogView);
        final AlertDialog dialog = showBuilder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        int x500 = (int) getResources().getDimension(R.dimen.x500);
        layoutParams.width = x500;
        dialog.getWindow().setAttributes(layoutParams);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                //清空用户信息
                VdsAgent.onClick(this, v);
                // EventTracker.onLogout runs before the session is cleared. The object then posted
                // on the default EventBus is whatever getLoginResult returns after
                // clearLoginResult, and only then does the screen close.
                EventTracker.onLogout();
                UserSession.getInstance().clearLoginResult(AppUtils.getContext());
                EventBus.getDefault().post(UserSession.getInstance().getLoginResult());
                dialog.dismiss();
                MineSettingActivity.this.finish();
            }
        });
    }


    /**
     * Receives the update result through MineSettingView and shows the base class's update dialog
     * unchanged.
     */
    @Override
    public void showUpdateVersionDialog(VersionUpdate versionUpdate) {
        super.showUpdateVersionDialog(versionUpdate);
    }
}
