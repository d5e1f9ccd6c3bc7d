/*
 * Loads the user's message categories that have unread items, lets one category be deleted, and
 * drives a HomeMessageNotifyView with the results. requestMessageNotify calls getMessageMenuInfo
 * with the given user id, filters the returned list, and switches the view between content and an
 * empty state. removeMessageNotify calls deleteMessageByType with the session's user id and then
 * removes that type from the view. Both go through subModel, which createSubModel builds from the
 * constructor's activity.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.MessageNotify;
import com.zensazo.youche.moduel.main.view.HomeMessageNotifyView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>提醒通知中心的逻辑</p>
 */
public class HomeMessageNotifyPresenter extends BasePresenter<HomeMessageNotifyView> {

    RxRequestHelper subModel;
    private BaseTitleActivity activity;

    public HomeMessageNotifyPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }


    /**
     * 获取最新的消息提醒
     */
    public void requestMessageNotify(String usrId) {

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMessageMenuInfo(usrId), new HttpCallback<List<MessageNotify>>(activity) {
            @Override
            public void onSuccess(HttpResult<List<MessageNotify>> result) {

                // 只保留有未读消息的类别
                List<MessageNotify> list = new ArrayList<>();
                // A null list is treated like an empty one, and only items with a count above zero
                // are kept. For example, counts 0, 3 and 0 yield a one-item list, so content is
                // shown, while counts that are all 0 yield nothing.
                if (result.getData() != null) {
                    for (MessageNotify item : result.getData()) {
                        if (item.getMessageCount() > 0) {
                            list.add(item);
                        }
                    }
                }


                if (list.size() > 0) {
                    getView().showContent();
                    getView().updateContent(list);
                } else {
                    // When nothing was kept, the view shows the no_message_notify string as its
                    // empty state instead of an empty list.
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_message_notify));
                }
            }

            @Override
            protected void onFailed(HttpResult<List<MessageNotify>> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                // Loading errors and a missing network go to the presenter's own errorShow and
                // noNetworkShow, whereas removeMessageNotify toasts in the same cases.
                errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                noNetworkShow();
            }
        });

    }

    /**
     * 删除某条消息提醒信息
     */
    public void removeMessageNotify(final int typeId) {

        // typeId is final so the anonymous callback can capture it. The user id comes from the
        // session here, not from a parameter as in requestMessageNotify. The view drops that type
        // only after the server reports success, so a failure leaves the list as it was.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).deleteMessageByType(typeId, UserSession.getInstance().getLoginResult().getUsrId()), new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                ToastUtils.showShort(result.getInfo());
                getView().removeContent(typeId);
            }

            @Override
            protected void onFailed(HttpResult<Object> result) {
                ToastUtils.showShort(result.getInfo());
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
}
