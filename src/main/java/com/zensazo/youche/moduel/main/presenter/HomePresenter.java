/*
 * Feeds the home screen: the unread message count, the banner, the activity icon block, online
 * activity pictures, recommended cars, follow toggling and version checks. Each method sends its
 * requests through the RxRequestHelper built from the fragment in createSubModel, so that must run
 * before any request; results go to HomeView, and some methods also write SharedPreferences
 * through SpHelper (the "message" and "app" stores) or post EventBus events. Two methods chain a
 * second request from the first one's callbacks: the icon block waits for the finance check, and
 * the recommended list waits for a follow-based lookup. The banner, icon and online-picture
 * requests drop failed and error results, while the recommendation, follow and version requests
 * show toasts for them.
 */
package com.zensazo.youche.moduel.main.presenter;

import android.app.Activity;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.main.bean.ActiveModels;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.main.bean.CarRecommendList;
import com.zensazo.youche.moduel.main.bean.CheckShowFinance;
import com.zensazo.youche.moduel.main.bean.HomeMessageUpdate;
import com.zensazo.youche.moduel.main.bean.NewMessageNumber;
import com.zensazo.youche.moduel.main.bean.OnlineActive;
import com.zensazo.youche.moduel.main.bean.TitleBanner;
import com.zensazo.youche.moduel.main.bean.VersionUpdate;
import com.zensazo.youche.moduel.main.view.HomeView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.ActivityStack;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Request helper shared by all methods; it is assigned only in createSubModel.
     */
    private RxRequestHelper subModel;
    /**
     * Owning fragment; it feeds the request helper and supplies the activity for some callbacks.
     */
    private BaseTitleFragment fragment;


    /**
     * Only stores the fragment; the request helper is created later in createSubModel.
     */
    public HomePresenter(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(fragment);
    }

    /**
     * 更新未读消息
     */
    public void getNewMessageNumber() {
        // Logged-out users send no request, so the view's counter and the stored count stay as
        // they were.
        if (!UserSession.getInstance().isLoggedIn()) {
            return;
        }
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getUnreadCount(UserSession.getInstance().getLoginResult().getUsrId()),
                new HttpCallback<NewMessageNumber>() {

                    @Override
                    public void onSuccess(HttpResult<NewMessageNumber> t) {
                        // The count is shown, then saved under "msgNumber" in the "message" store,
                        // then HomeMessageUpdate is posted; saving before the post means
                        // subscribers that read the store see the new value.
                        int number = t.getData().getUnreadCount();
                        getView().updateTopMsgNumber(t.getData().getUnreadCount());
                        //保存未读消息条数
                        new SpHelper("message").put("msgNumber", number);
                        EventBus.getDefault().post(new HomeMessageUpdate());
                    }

                    @Override
                    protected void onFailed(HttpResult<NewMessageNumber> bean) {
                    }
                });
    }

    /**
     * banner轮播
     */
    public void requestTitleBanner() {
        // Banner list goes straight to the view; failed and error results are ignored.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getBannerList(),
                new HttpCallback<List<TitleBanner>>() {

                    @Override
                    public void onSuccess(HttpResult<List<TitleBanner>> t) {
                        getView().updateBannerHead(t.getData());
                    }

                    @Override
                    protected void onFailed(HttpResult<List<TitleBanner>> bean) {
                    }

                    @Override
                    protected void onErrorShow() {
                    }
                });
    }

    /**
     * 获取活动模块信息
     */
    public void requestActiveModels() {
        // Sends the platform "Android" and the current version name to the finance check, then
        // always loads the home top info. The check's outcome only decides whether that info is
        // filtered before display and what "isShowFinance" is stored as.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).checkShowFinance(
                "Android", AppUtils.getCurrentVersionName()),
                new HttpCallback<CheckShowFinance>() {

                    @Override
                    public void onSuccess(HttpResult<CheckShowFinance> finance) {
                        // A successful check stores "isShowFinance" as true and shows the top info
                        // unchanged.
                        if (finance.getData().isSuccess()) {
                            new SpHelper("app").put("isShowFinance", true);
                            subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeTopInfo(),
                                    new HttpCallback<ActiveModels>() {

                                        @Override
                                        public void onSuccess(HttpResult<ActiveModels> t) {
                                            getView().updateHeadLineHead(t.getData());
                                        }

                                        @Override
                                        protected void onFailed(HttpResult<ActiveModels> bean) {
                                        }

                                        @Override
                                        protected void onErrorShow() {
                                        }
                                    });
                        } else {
                            // A negative check stores false, and the top info is shown without its
                            // first type-3 icon.
                            new SpHelper("app").put("isShowFinance", false);
                            subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeTopInfo(),
                                    new HttpCallback<ActiveModels>() {

                                        @Override
                                        public void onSuccess(HttpResult<ActiveModels> bean) {
                                            // Only the first type-3 icon is removed because the
                                            // loop stops at the first match: icon types [1, 3, 2,
                                            // 3] become [1, 2, 3]. With no type-3 icon, item stays
                                            // null and the list is left as it is.
                                            List<ActiveModels.IconsBean> list = bean.getData().getIcons();
                                            ActiveModels.IconsBean item = null;
                                            for (ActiveModels.IconsBean models : list) {
                                                if (models.getType() == 3) {
                                                    item = models;
                                                    break;
                                                }
                                            }
                                            if (null != item)
                                                bean.getData().getIcons().remove(item);
                                            getView().updateHeadLineHead(bean.getData());
                                        }

                                        @Override
                                        protected void onFailed(HttpResult<ActiveModels> bean) {
                                        }

                                        @Override
                                        protected void onErrorShow() {
                                        }
                                    });
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<CheckShowFinance> bean) {
                        // When the finance check fails, errors or finds no network, the top info
                        // is still loaded and shown unfiltered, and "isShowFinance" is not
                        // written, so any earlier stored value stays.
                        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeTopInfo(),
                                new HttpCallback<ActiveModels>() {

                                    @Override
                                    public void onSuccess(HttpResult<ActiveModels> t) {
                                        getView().updateHeadLineHead(t.getData());
                                    }

                                    @Override
                                    protected void onFailed(HttpResult<ActiveModels> bean) {
                                    }

                                    @Override
                                    protected void onErrorShow() {
                                    }
                                });
                    }

                    @Override
                    protected void onErrorShow() {
                        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeTopInfo(),
                                new HttpCallback<ActiveModels>() {

                                    @Override
                                    public void onSuccess(HttpResult<ActiveModels> t) {
                                        getView().updateHeadLineHead(t.getData());
                                    }

                                    @Override
                                    protected void onFailed(HttpResult<ActiveModels> bean) {
                                    }

                                    @Override
                                    protected void onErrorShow() {
                                    }
                                });
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeTopInfo(),
                                new HttpCallback<ActiveModels>() {

                                    @Override
                                    public void onSuccess(HttpResult<ActiveModels> t) {
                                        getView().updateHeadLineHead(t.getData());
                                    }

                                    @Override
                                    protected void onFailed(HttpResult<ActiveModels> bean) {
                                    }

                                    @Override
                                    protected void onErrorShow() {
                                    }
                                });
                    }
                });
    }

    /**
     * 在线活动
     */
    public void requestOnlineActive() {
        // Online activity pictures go straight to the view; failed and error results are ignored.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppHomeActivityPictures(),
                new HttpCallback<List<OnlineActive>>() {

                    @Override
                    public void onSuccess(HttpResult<List<OnlineActive>> t) {
                        getView().updateOnlineHead(t.getData());
                    }

                    @Override
                    protected void onFailed(HttpResult<List<OnlineActive>> bean) {
                    }

                    @Override
                    protected void onErrorShow() {
                    }
                });
    }

    /**
     * 推荐车源
     * 先按用户关注查询,有结果时用 recommend 作为 actionType 再查询,否则用 "1"
     */
    public void requestRecommendCarSource(String recommend) {
        // The first query asks for page 1 of 6 cars for this user with actionType "2"; its only
        // outputs are the source tag and the choice of actionType for the second query.
        HashMap<String, String> userFollow = new HashMap<>();
        userFollow.put("pageNo", "1");
        userFollow.put("pageSize", "6");
        userFollow.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        userFollow.put("actionType", "2");
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).searchCarRecommendList(handRequestParms(userFollow)),
                new HttpCallback<CarRecommendList>() {

                    @Override
                    public void onSuccess(HttpResult<CarRecommendList> t) {
                        // The tag is true exactly when the follow-based query returned at least
                        // one car.
                        getView().updateCarSourceTag(t.getData().getResultList().size() > 0);
                        HashMap<String, String> temp = new HashMap<>();
                        temp.put("pageNo", "1");
                        temp.put("pageSize", "6");
                        temp.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
                        // With recommend "3", a first result of 2 cars sends actionType "3", and
                        // an empty first result sends "1".
                        temp.put("actionType", t.getData().getResultList().size() > 0 ? recommend : "1");

                        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).searchCarRecommendList(handRequestParms(temp)),
                                new HttpCallback<CarRecommendList>(fragment.getActivity()) {

                                    @Override
                                    public void onSuccess(HttpResult<CarRecommendList> t) {
                                        getView().updateCarSourceList(t.getData().getResultList());
                                    }

                                    @Override
                                    protected void onFailed(HttpResult<CarRecommendList> bean) {
                                        super.onFailed(bean);
                                        ToastUtils.showShort(bean.getInfo());
                                    }

                                    @Override
                                    protected void onErrorShow() {
                                        super.onErrorShow();
                                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                                    }

                                    @Override
                                    protected void onNoNetWorkShow() {
                                        super.onNoNetWorkShow();
                                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                                    }
                                });
                    }

                    @Override
                    protected void onFailed(HttpResult<CarRecommendList> bean) {
                        // A failed first query clears the tag and falls back to actionType "1" for
                        // the list.
                        getView().updateCarSourceTag(false);
                        HashMap<String, String> temp = new HashMap<>();
                        temp.put("pageNo", "1");
                        temp.put("pageSize", "6");
                        temp.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
                        temp.put("actionType", "1");

                        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).searchCarRecommendList(handRequestParms(temp)),
                                new HttpCallback<CarRecommendList>(fragment.getActivity()) {

                                    @Override
                                    public void onSuccess(HttpResult<CarRecommendList> t) {
                                        getView().updateCarSourceList(t.getData().getResultList());
                                    }

                                    @Override
                                    protected void onFailed(HttpResult<CarRecommendList> bean) {
                                        super.onFailed(bean);
                                        ToastUtils.showShort(bean.getInfo());
                                    }

                                    @Override
                                    protected void onErrorShow() {
                                        super.onErrorShow();
                                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                                    }

                                    @Override
                                    protected void onNoNetWorkShow() {
                                        super.onNoNetWorkShow();
                                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                                    }
                                });
                    }

                    // Error or no network on the first query shows a toast and sends no second
                    // query, so the view's car list is not updated.
                    @Override
                    protected void onErrorShow() {
                        super.onErrorShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        super.onNoNetWorkShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 更改推荐车源关注状态
     *
     * @param isForm 1:关注 0:取消关注
     * @param ssSrcNo 车源编号
     */
    public void requestUpdateCarFollowState(final String isForm, final String ssSrcNo, String adids) {
        // Any isForm other than "0" is treated as following: "1" gives the follow toast, view
        // state true and the tracking event, and "0" gives the cancel toast and state false.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).updateCusAndVehRelation(
                isForm, ssSrcNo, UserSession.getInstance().getLoginResult().getUsrId(), adids),
                new HttpCallback<Object>(fragment.getActivity()) {

                    @Override
                    public void onSuccess(HttpResult<Object> t) {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(
                                isForm.equals("0") ? R.string.cancel_follow : R.string.follow_success));
                        getView().updateCarSourceFollowState(
                                ssSrcNo, !isForm.equals("0"));
                        // Posts the car number, adids and isForm so other subscribers can update
                        // the same car's follow state.
                        EventBus.getDefault().post(new CarFollowUpdate(ssSrcNo, adids, isForm));
                        //埋点-统计首页推荐车源关注量
						if("1".equals(isForm)) {
							// Tracking runs only for isForm "1". If setting the source field
							// throws, the exception is swallowed and the event is still tracked
							// with an empty data object.
							JSONObject data = new JSONObject();
							try {
								data.put("ConcernSource", "首页推荐");
							} catch (Exception e) {

							}
							EventTracker.track(ServiceCodes.ServiceCode00154, data);
						}
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> bean) {
                        ToastUtils.showShort(bean.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 获取更新版本信息
     */
    public void requestUpdateVersion() {
        // Stores the server's current version under "onlineVersion" in the "app" store, then shows
        // the dialog with true only when isForcedUpdate is not "1"; this overload shows nothing
        // for a forced update.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppVersion("2", AppUtils.getCurrentVersionName()),
                new HttpCallback<VersionUpdate>() {

                    @Override
                    public void onSuccess(HttpResult<VersionUpdate> bean) {
                        new SpHelper("app").put("onlineVersion", bean.getData().getAppVersion());
                        if (!"1".equals(bean.getData().getIsForcedUpdate())) {
                            getView().showUpdateVersionDialog(bean.getData(), true);
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<VersionUpdate> bean) {
                        // Failed results go only to the base callback, with no toast.
                        super.onFailed(bean);
                    }

                    @Override
                    protected void onErrorShow() {
                        super.onErrorShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        super.onNoNetWorkShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 获取更新版本信息
     */
    public void requestUpdateVersion(final boolean isShowNow) {
        // Same request as the no-argument overload, except that a non-forced update passes
        // isShowNow to the view and a forced update ("1") is shown on the top activity.
        subModel.requestInFragment(RetrofitClient.createService(YoucheApiService.class).getAppVersion("2", AppUtils.getCurrentVersionName()),
                new HttpCallback<VersionUpdate>() {

                    @Override
                    public void onSuccess(HttpResult<VersionUpdate> bean) {
                        new SpHelper("app").put("onlineVersion", bean.getData().getAppVersion());
                        if (!"1".equals(bean.getData().getIsForcedUpdate())) {
                            getView().showUpdateVersionDialog(bean.getData(), isShowNow);
                        } else {
                            //强制更新弹窗
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            // The top activity must be a BaseActivity or a BaseTitleActivity: the
                            // first type gets showVersionUpdateDialog, and any other type fails
                            // the cast in the else branch.
                            if (activity instanceof BaseActivity)
                                ((BaseActivity) activity).showVersionUpdateDialog(bean.getData());
                            else
                                ((BaseTitleActivity) activity).showUpdateVersionDialog(bean.getData());
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<VersionUpdate> bean) {
                        super.onFailed(bean);
                    }

                    @Override
                    protected void onErrorShow() {
                        super.onErrorShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        super.onNoNetWorkShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    String testUrl = "https://imtt.dd.qq.com/16891/6756D8649251CF23AEF042421A0AD91C.apk?fsname=com.nuomi_8.5.0_397.apk&amp;csr=1bbd";
}
