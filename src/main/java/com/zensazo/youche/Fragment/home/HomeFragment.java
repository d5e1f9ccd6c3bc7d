/*
 * Runs the home screen: a RecyclerView whose HomeAdapter holds six header layouts above a list of
 * recommended cars, which HomePresenter fills through the HomeView callbacks. createContentView
 * binds the views, builds the adapter and sends the first requests, and onStart and
 * onHiddenChanged send some of them again. EventBus events update the follow state, the
 * unread-message badge and the selected city. The version callback builds an update dialog that
 * either downloads the APK or reuses a complete earlier download, tracked in the "app" SpHelper
 * keys appVersion, isLocalApkComplete and closeTime, then goes through checkInstallPermission to
 * installApk.
 */
package com.zensazo.youche.Fragment.home;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.LocationClient;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.location.AddressLocationListener;
import com.zensazo.youche.location.LocationHelper;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.SelectBusinessCityActivity;
import com.zensazo.youche.activities.home.HomeCarSearchActivity;
import com.zensazo.youche.activities.home.HomeMessageNotifyActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.HomeAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.moduel.main.bean.ActiveModels;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.main.bean.CarRecommend;
import com.zensazo.youche.moduel.main.bean.HomeLocation;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.bean.OnlineActive;
import com.zensazo.youche.moduel.main.bean.TitleBanner;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.moduel.main.presenter.HomePresenter;
import com.zensazo.youche.moduel.main.view.HomeView;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends BaseTitleFragment implements HomeView {
    /**
     * These view fields are set by ButterKnife in createContentView and set back to null by unbind
     * in onDestroyView, which is why the presenter and event callbacks check them for null.
     */
    @BindView(R.id.ll_home_head)
    LinearLayout llHomeHead;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_head_message_tip)
    ImageView ivHeadMessageTip;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    /**
     * Returned by ButterKnife.bind; it must be unbound only once, because a second unbind throws
     * IllegalStateException.
     */
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    HomeAdapter adapter;


    private static final String TAG = "HomeFragment";
    /**
     * Same object as the base presenter, kept typed by createHomePresenter; updateMessageState
     * reads it with a null check.
     */
    HomePresenter homePresenter;
    /**
     * Last HomeLocation event received; it is only written, in updateHomeLocation.
     */
    HomeLocation homeLocation;
    /**
     * Passed with the unknown-sources settings intent and matched in onActivityResult to resume
     * installing.
     */
    public static final int REQUEST_CODE_UNKNOWN_SOURCES = 1;

    /**
     * Delegates so that the presenter the base class uses is also stored in homePresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * Reached through the debounced listeners set in HomeFragment_ViewBinding. The message icon
     * sends a logged-out user to login and a logged-in user to the message list, in both cases
     * with a source tag.
     */
    @OnClick({R.id.tv_location, R.id.tv_search, R.id.iv_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_location:
                SelectBusinessCityActivity.start(getActivity(), SelectBusinessCityActivity.fromHome);
                break;
            case R.id.tv_search:
                HomeCarSearchActivity.startForResultWithSource(getActivity(), 10, "首页");
                break;
            case R.id.iv_message:
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.startWithSource(getActivity(),"首页消息");
                } else {
                    HomeMessageNotifyActivity.startFromSource(getActivity(), "首页");
                }
                break;
        }
    }

    /**
     * Order matters: binding must come first so initView can use rvHome, initData must build the
     * layout manager and adapter before initView installs them, and requestData reads the
     * adapter's auction type.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.fr_home, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        requestData();
        return view;
    }

    /**
     * Registers for EventBus, which onDestroyView undoes. The adapter starts with a null item
     * list, and the order of addHeader calls fixes the header indexes that setHeaderData later
     * uses. The auction type starts as "2"; updateCarSourceTag may switch it to "1".
     */
    public void initData() {
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new HomeAdapter(getActivity(), null, R.layout.item_home_car, (HomePresenter) presenter);
        adapter.addHeader(R.layout.item_home_head_banner);
        adapter.addHeader(R.layout.item_home_head_headline);
        adapter.addHeader(R.layout.item_home_head_online);
        adapter.addHeader(R.layout.item_home_head_query);
        adapter.addHeader(R.layout.item_home_head_select);
        adapter.addHeader(R.layout.item_home_head_commend);
        adapter.setAuctionType("2");
    }

    /**
     * The toolbar is hidden because llHomeHead acts as the title bar (see initStatusBar). The
     * label keeps its default until a HomeLocation event or requestLocation replaces it.
     */
    public void initView() {
        rvHome.setLayoutManager(layoutManager);
        rvHome.setAdapter(adapter);
        tvLocation.setText("全国");
        setToolbarVisible(false);
    }

    /**
     * Reapplies the status bar and refreshes only the badge and the recommendations, using
     * whatever auction type is current, possibly "1".
     */
    @Override
    public void onStart() {
        super.onStart();
        initStatusBar();
        ((HomePresenter) presenter).getNewMessageNumber();
        ((HomePresenter) presenter).requestRecommendCarSource(adapter.getAuctionType());
    }

    /**
     * Runs only when visibility changes, and acts only when the fragment is shown again. The type
     * is reset to "2" before requestData because requestData passes it to the recommendation
     * request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            initStatusBar();
            adapter.setAuctionType("2");
            requestData();
        }

    }

    @Override
    public void initImmersionBar() {
        initStatusBar();
    }

    /**
     * Makes the status bar transparent and pads llHomeHead below it; it is reapplied on start, on
     * reshow and from initImmersionBar.
     */
    public void initStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().titleBar(llHomeHead).keyboardEnable(true).init();
    }

    /**
     * Sends five independent requests whose results come back through the update callbacks and
     * showUpdateVersionDialog. The no-argument version request differs from the one in
     * checkUpdateVersion.
     */
    public void requestData() {

        ((HomePresenter) presenter).requestUpdateVersion();
        ((HomePresenter) presenter).requestTitleBanner();
        ((HomePresenter) presenter).requestActiveModels();
        ((HomePresenter) presenter).requestOnlineActive();
        ((HomePresenter) presenter).requestRecommendCarSource(adapter.getAuctionType());
    }


    /**
     * After this the bound view fields are null, and events no longer reach this fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected HomePresenter createHomePresenter() {
        return homePresenter = new HomePresenter(this);
    }

    /**
     * A count above zero shows the dot; zero or less hides it.
     */
    @Override
    public void updateTopMsgNumber(int number) {
        if (ivHeadMessageTip != null)
            ivHeadMessageTip.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateBannerHead(List<TitleBanner> titleBanners) {
        if (adapter != null)
            adapter.showBanners(titleBanners);
    }

    /**
     * After showing the models, a new non-null object is set as data for header index 3.
     */
    @Override
    public void updateHeadLineHead(ActiveModels activeModels) {
        if (adapter != null) {
            adapter.showActiveModels(activeModels);
            adapter.setHeaderData(3, new Object());
        }
    }

    @Override
    public void updateOnlineHead(List<OnlineActive> onlineActiveList) {
        if (adapter != null)
            adapter.showOnlineActives(onlineActiveList);
    }

    /**
     * When isComb is false the type becomes "1"; when it is true the type is left as it was. The
     * finance flag follows isComb either way.
     */
    @Override
    public void updateCarSourceTag(boolean isComb) {
        if (adapter != null) {
            if (!isComb) {
                adapter.setAuctionType("1");
            }
            adapter.setFinanceVisible(isComb);
        }
    }

    @Override
    public void updateCarSourceList(List<CarRecommend> sourceDataList) {
        if (adapter != null)
            adapter.setItems(sourceDataList);
    }

    /**
     * Applies a follow change reported by the presenter to the matching car row.
     */
    @Override
    public void updateCarSourceFollowState(String id, boolean isFollow) {
        if (adapter != null)
            adapter.updateFollowState(id, isFollow);
    }

    /**
     * Only an isForm of "1" counts as followed; any other value, null included, counts as
     * unfollowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarSourceFollow(CarFollowUpdate event) {
        if (adapter != null) {
            adapter.updateFollowState(event.getCarId(), "1".equals(event.getIsForm()));
        }
    }

    /**
     * The event's contents are ignored; any MessageUpdate just triggers a new count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMessageState(MessageUpdate event) {
        if (homePresenter != null) {
            homePresenter.getNewMessageNumber();
        }
    }


    /**
     * The host activity is cast to MainActivity to pass on the selected province. The label drops
     * every "市" character from the name, while the analytics event records the full name under
     * "City"; a JSONException from put is only printed, and the event is still tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeLocation(HomeLocation event) {
        homeLocation = event;
        ((MainActivity) getActivity()).setSellCity(homeLocation.getSelectedProvince());
        if (tvLocation != null) {
            tvLocation.setText(event.getSelectedProvince().getName().replace("市", ""));
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("City", event.getSelectedProvince().getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.EventTracker.track(ServiceCodes.ServiceCode00101, obj);
    }


    @Override
    public void updateTopLocation(String text) {
    }

    /**
     * Creates a new LocationClient on each call, and the listener stops it after the first
     * address, so each call yields one fix. The label gets the city exactly as reported, without
     * the stripping updateHomeLocation does.
     */
    public void requestLocation() {
        LocationClient locationClient = new LocationClient(AppUtils.getContext());
        LocationHelper.startAddressLocation(locationClient, new AddressLocationListener() {
            @Override
            public void onAddressLocated(int locType, String addStr, String country, String province, String city, String district, String street) {
                // Stop Location
                if (null != locationClient && locationClient.isStarted()) {
                    locationClient.stop();
                }
                if (tvLocation != null) {
                    tvLocation.setText(city);
                }
                Log.i("test", locType + "\n" + addStr + "\n" + country + "\n" + province + '\n' + city + "\n" + district + "\n" + street);
            }

            @Override
            public void onCityCodes(String adCode, String cityCode, String cityCode2) {

            }
        });
    }


    /**
     * Uses the version-request overload that takes true, unlike requestData.
     */
    public void checkUpdateVersion() {
        ((HomePresenter) presenter).requestUpdateVersion(true);
    }

    /**
     * Nothing is shown unless isUpdate is "1". A forced update hides the "not now" view, and since
     * the dialog cannot be cancelled, the buttons are the only way out.
     */
    @Override
    public void showUpdateVersionDialog(VersionUpdate event, boolean isHand) {
        boolean isUpdate = "1".equals(event.getIsUpdate());
        boolean needForce = "1".equals(event.getIsForcedUpdate());
        SpHelper spHelper = new SpHelper("app");

        if (isUpdate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_version_update, null);
            TextView tvNoUpdate = (TextView) dialogView.findViewById(R.id.tv_no_update);
            TextView tvUpdateMsg = (TextView) dialogView.findViewById(R.id.tv_update_msg);
            Button buttonUpdate = (Button) dialogView.findViewById(R.id.bt_update);
            NumberProgressBar npbDownload = (NumberProgressBar) dialogView.findViewById(R.id.npb_download);
            LinearLayout llDownloadProgress = (LinearLayout) dialogView.findViewById(R.id.ll_download_progress);
            LinearLayout llVersionUpdate = (LinearLayout) dialogView.findViewById(R.id.ll_version_update);

            tvNoUpdate.setVisibility(needForce ? View.GONE : View.VISIBLE);
            // Each "。" in the message becomes a line break.
            tvUpdateMsg.setText(event.getUpdateMessage().replace("。", "\n"));

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            // A forced update always shows. An optional one is skipped if less than 86,400,000 ms
            // have passed since closeTime; for example, a close 3 hours earlier gives 10,800,000,
            // so it returns before showing. The default of 0 lets the first prompt show.
            if (needForce) {
                dialog.show();
                VdsAgent.showDialog(dialog);
            } else {
                if (DateUtils.getCurrentTime() - spHelper.getLong("closeTime", 0L) < 24 * 60 * 60 * 1000) {
                    return;//非强制更新时，关闭后一天内不再弹窗
                }
                dialog.show();
                VdsAgent.showDialog(dialog);
            }
            // Sizing and non-cancelable settings are reached only on the paths that showed the
            // dialog.
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.width = (int) getResources().getDimension(R.dimen.x500);
            layoutParams.height = (int) getResources().getDimension(R.dimen.y640);// 高度
            dialog.getWindow().setAttributes(layoutParams);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transeparent);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);

            tvNoUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Records the close time that starts the one-day quiet period checked above.
                    spHelper.putLong("closeTime", DateUtils.getCurrentTime());
                    dialog.dismiss();
                }
            });

            buttonUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    boolean downloadOrInstall = true;//去下载或直接安装
                    // On API 23 and up, a missing read or write storage permission closes the
                    // dialog, even a forced one, and shows the permission dialog instead of
                    // downloading.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                            dialog.dismiss();
                            showNoStoragePermissionDialog();
                            return;
                        }
                    }
                    // If the stored version matches and the file is complete, the APK is installed
                    // without downloading; if it matches but is incomplete, the partial file is
                    // deleted. For a new version the old file is deleted and the keys are updated.
                    // If that delete fails the keys stay old, so the next click tries the delete
                    // again.
                    String appVersion = spHelper.getString("appVersion", "");
                    boolean isLocalComplete = spHelper.getBoolean("isLocalApkComplete", false);//本地安装包是否下载完整
                    File externalDownloadDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File apkFile = new File(externalDownloadDir, "youche.apk");
                    if (appVersion.equals(event.getAppVersion())) {
                        if (isLocalComplete) {
                            downloadOrInstall = false;
                        } else {// 重新下载
                            if (apkFile.exists())
                                apkFile.delete();
                        }
                    } else {
                        if (apkFile.exists()) {
                            if (apkFile.delete()) {
                                spHelper.putString("appVersion", event.getAppVersion());
                                spHelper.putBoolean("isLocalApkComplete", false);
                            }
                        } else {
                            spHelper.putString("appVersion", event.getAppVersion());
                            spHelper.putBoolean("isLocalApkComplete", false);
                        }
                    }

                    // Downloads to the same folder and file name that installApk reads, and
                    // setPassIfAlreadyCompleted(false) forces a new download.
                    if (downloadOrInstall) {
                        //下载
                        new DownloadTask.Builder(event.getUpdateUrl(), externalDownloadDir)
                                .setFilename("youche.apk")
                                // the minimal interval millisecond for callback progress
                                .setMinIntervalMillisCallbackProcess(300)
                                // do re-download even if the task has already been completed in the past.
                                .setPassIfAlreadyCompleted(false)
                                .build()
                                .enqueue(new DownloadListener1() {
                                    @Override
                                    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                                        // Swaps the prompt for the progress bar and widens the
                                        // dialog to full width.
                                        llVersionUpdate.setVisibility(View.GONE);
                                        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
                                        dialog.getWindow().setAttributes(layoutParams);
                                        llDownloadProgress.setVisibility(View.VISIBLE);

                                    }

                                    @Override
                                    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

                                    }

                                    @Override
                                    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
                                        // Clears the flag once bytes start arriving, so an
                                        // interrupted download is never treated as complete.
                                        spHelper.putBoolean("isLocalApkComplete", false);
                                    }

                                    @Override
                                    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                                        // Multiplying before dividing keeps the integer percent
                                        // exact; 2,500,000 of 10,000,000 bytes gives 25.
                                        int progress = (int) (currentOffset * 100 / totalLength);
                                        npbDownload.setProgress(progress);

                                    }

                                    @Override
                                    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                                        // Only EndCause.COMPLETED stores true; any other end
                                        // stores false, so the next click downloads again.
                                        boolean completed = cause == EndCause.COMPLETED;
                                        spHelper.putBoolean("isLocalApkComplete", completed);
                                        // Home only shows optional updates, so a failed download
                                        // closes the dialog as BaseActivity does, but says so.
                                        dialog.dismiss();
                                        if (completed) {
                                            //安装
                                            checkInstallPermission();
                                        } else {
                                            ToastUtils.showShort("下载失败，请重试");
                                        }
                                    }
                                });
                    } else {
                        //安装
                        dialog.dismiss();
                        checkInstallPermission();

                    }
                }
            });


        }
    }

    public void checkInstallPermission() {
        // From API 26, installing needs the unknown-sources permission; if it is missing, the
        // settings page for this package opens and onActivityResult continues. Otherwise the APK
        // installs at once.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            PackageManager packageManager = getActivity().getPackageManager();
            if (!packageManager.canRequestPackageInstalls()) {
                Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                startActivityForResult(intent, REQUEST_CODE_UNKNOWN_SOURCES);
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled here. Any result other than RESULT_OK shows a toast,
        // and the install is not retried.
        if (requestCode == REQUEST_CODE_UNKNOWN_SOURCES) {
            if (resultCode == getActivity().RESULT_OK) {
                installApk();
            } else {
                ToastUtils.showShort("请授予安装应用权限");
            }
        }
    }

    /**
     * From API 24 the APK must be shared as a FileProvider content URI with a read grant, and the
     * authority string must match the provider declared for the app; older versions use a plain
     * file URI.
     */
    public void installApk() {
        File externalDownloadDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File apkFile = new File(externalDownloadDir, "youche.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.zensazo.youche.provider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


}
