/*
 * Drives a HomeRecentlyActiveView that lists activity messages for the logged-in user, with a
 * first load, a refresh and paged load-more, and it also requests the detail of one message.
 * Requests go through the RxRequestHelper in subModel, which is built in createSubModel, and
 * HttpCallback overrides decide what the view shows. A successful list load, refresh or detail
 * request posts a MessageUpdate event on the default EventBus, so any subscriber can react. The
 * user id comes first in the list request's arguments. A failed first load or refresh only shows a
 * toast and leaves the content or empty state unchanged.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.bean.RecentlyActivie;
import com.zensazo.youche.moduel.main.view.HomeRecentlyActiveView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeRecentlyActivePresenter extends BasePresenter<HomeRecentlyActiveView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeRecentlyActivePresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestRecentlyActive() {
        // Arguments are user id, page and size: here the first page "1" of ten messages.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getActivityMessageList(UserSession.getInstance().getLoginResult().getUsrId(),"1","10"), new HttpCallback<RecentlyActivie>(activity) {

            @Override
            public void onSuccess(HttpResult<RecentlyActivie> result) {
                // A null or empty list shows the no_recently_active empty state, yet updateData
                // still receives the list.
                if(result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_recently_active));
                }
                getView().updateData(result.getData().getResultList());
                // Posted only on success and after the view update; failures post nothing.
                EventBus.getDefault().post(new MessageUpdate());
            }

            @Override
            protected void onFailed(HttpResult<RecentlyActivie> result) {
                // A failed first load only shows a toast; the view's content or empty state is
                // left as it was.
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                noNetworkShow();
            }
        });
    }

    public void refreshRecentlyActive() {
        // Sends the same page-one request as the first load, without the activity in the callback;
        // success ends the refresh with true, and every other outcome ends it with false.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getActivityMessageList(UserSession.getInstance().getLoginResult().getUsrId(),"1","10"), new HttpCallback<RecentlyActivie>() {

            @Override
            public void onSuccess(HttpResult<RecentlyActivie> result) {
                if(result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else{
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_recently_active));
                }
                getView().updateData(result.getData().getResultList());
                getView().stopRefresh(true);
                EventBus.getDefault().post(new MessageUpdate());
            }

            @Override
            protected void onFailed(HttpResult<RecentlyActivie> result) {
                getView().stopRefresh(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                getView().stopRefresh(false);
                errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                getView().stopRefresh(false);
                noNetworkShow();
            }
        });
    }

    public void loadMoreRecentlyActive(int page, int pageSize) {
        // page and pageSize are turned into strings placed after the user id, e.g. 3 and 10 become
        // "3" and "10".
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getActivityMessageList(UserSession.getInstance().getLoginResult().getUsrId(),""+page,""+pageSize), new HttpCallback<RecentlyActivie>() {

            @Override
            public void onSuccess(HttpResult<RecentlyActivie> result) {
                // The load-more state is settled from hasNextPage before the new items are
                // appended through loadMoreData.
                if(result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else{
                    getView().stopLoadMoreWithNoMore();
                }
                getView().loadMoreData(result.getData().getResultList());
            }

            @Override
            protected void onFailed(HttpResult<RecentlyActivie> result) {
                getView().stopLoadMore(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                getView().stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                getView().stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }

    public void requestRecentlyActiveDetail(String activityId) {
        // Requests the detail for activityId but ignores the response body; only success has an
        // effect, posting MessageUpdate. Failures and errors are dropped silently, and
        // onNoNetWorkShow is not overridden, so the callback's own behaviour applies.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getActivityMessageDetail(activityId,UserSession.getInstance().getLoginResult().getUsrId()), new HttpCallback<Object>() {

            @Override
            public void onSuccess(HttpResult<Object> result) {
                EventBus.getDefault().post(new MessageUpdate());
            }

            @Override
            protected void onFailed(HttpResult<Object> result) {
            }

            @Override
            protected void onErrorShow() {
            }
        });
    }
}
