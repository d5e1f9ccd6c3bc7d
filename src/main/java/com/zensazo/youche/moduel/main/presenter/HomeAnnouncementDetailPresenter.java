/*
 * Loads one notice message for the current user, passes its title and text to the view, and
 * reports failure or a missing network through toasts and view states. The constructor stores the
 * activity, and createSubModel builds the RxRequestHelper from it, so subModel stays null until
 * createSubModel has run. On success the presenter also posts a MessageUpdate on the default
 * EventBus and records two analytics events, the second carrying the message id under the key
 * bianhao.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.view.HomeAnnouncementDetailView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HomeAnnouncementDetailPresenter extends BasePresenter<HomeAnnouncementDetailView> {
    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeAnnouncementDetailPresenter(BaseTitleActivity pActivity){
        this.activity = pActivity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestAnnouncementDetail(String messageId){
        // The user id is read from UserSession each time a request is built, and messageId is
        // passed to the service unchanged.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getNoticeMessageDetail(UserSession.getInstance().getLoginResult().getUsrId(),messageId),
                new HttpCallback<AnnouncementNotify.ResultListBean>(activity) {
                    @Override
                    public void onSuccess(HttpResult<AnnouncementNotify.ResultListBean> result) {
                        // The view is switched to its content state first, then filled with the
                        // returned title and text.
                        getView().showContent();
                        getView().updateTitle(result.getData().getMessageTitle());
                        getView().updateContent(result.getData().getMessageText());
                        // Posting a MessageUpdate lets any EventBus subscriber for that type react
                        // once the detail has loaded.
                        EventBus.getDefault().post(new MessageUpdate());
                        EventTracker.trackEvent(ServiceCodes.ServiceCode00159);
                        final JSONObject paramObject = new JSONObject();
                        // JSONObject.put declares a checked JSONException, so it is wrapped here;
                        // any exception is ignored and the event is still sent, in that case with
                        // an empty object.
                        try{
                            paramObject.put("bianhao", result.getData().getMessageId());
                        }catch (Exception e){

                        }
                        EventTracker.trackEventWithParams(activity,paramObject);
                    }

                    @Override
                    protected void onFailed(HttpResult<AnnouncementNotify.ResultListBean> result) {
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        getView().showFailed(AppUtils.getContext().getResources().getString(R.string.fail_fuwuqi));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                        getView().showNoNet(AppUtils.getContext().getResources().getString(R.string.fail_net));
                    }
                });

    }
}
