/*
 * Loads the current user's notice message list in three modes: an initial load, a refresh and a
 * paged load-more. All three go through subModel, which createSubModel builds from the stored
 * activity. The initial load and the refresh both request page "1" with size "10" and handle
 * success the same way: they show content or the empty text, pass the list to updateData, and stop
 * load-more when hasNextPage is false. The refresh also ends with stopRefresh(true or false).
 * Load-more ends with stopLoadMore or stopLoadMoreWithNoMore, and on failure it only shows toasts.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;
import com.zensazo.youche.moduel.main.view.HomeAnnouncementNotifyView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class HomeAnnouncementNotifyPresenter extends BasePresenter<HomeAnnouncementNotifyView> {
    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeAnnouncementNotifyPresenter(BaseTitleActivity pActivity) {
        this.activity = pActivity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestAnnouncementNotify() {
        // The page and size are sent as the strings "1" and "10", the same values the refresh
        // uses, so both fetch the first ten entries.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getNoticeMessageList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"),
                new HttpCallback<AnnouncementNotify>(activity) {
                    @Override
                    public void onSuccess(HttpResult<AnnouncementNotify> result) {
                        // The null check runs first, so size() is never called on a null list. For
                        // example, a list of size 0 fails the second test and shows the
                        // no_announcement_notify text instead of content.
                        if(result.getData().getResultList() != null && result.getData().getResultList().size() > 0){
                            getView().showContent();
                        }else{
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_announcement_notify));
                        }
                        // updateData is called in the empty case too, so the view also receives a
                        // null or empty list.
                        getView().updateData(result.getData().getResultList());
                        // When isHasNextPage is false, load-more is stopped with no more pages.
                        // Otherwise nothing stops it here, unlike loadMoreAnnouncementNotify,
                        // which calls stopLoadMore(true).
                        if (!result.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<AnnouncementNotify> result) {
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

    public void refreshAnnouncementNotify() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getNoticeMessageList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"),
                new HttpCallback<AnnouncementNotify>() {
                    @Override
                    public void onSuccess(HttpResult<AnnouncementNotify> result) {
                        // stopRefresh(true) runs before the content checks, so every successful
                        // response ends the refresh whether or not the list is empty.
                        getView().stopRefresh(true);
                        if(result.getData().getResultList() != null && result.getData().getResultList().size() > 0){
                            getView().showContent();
                        }else{
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_announcement_notify));
                        }
                        getView().updateData(result.getData().getResultList());
                        if (!result.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();
                        }
                    }

                    // Unlike the initial load, each refresh failure path first calls
                    // stopRefresh(false), so the refresh always ends, whatever the outcome.
                    @Override
                    protected void onFailed(HttpResult<AnnouncementNotify> result) {
                        //停止刷新
                        getView().stopRefresh(false);
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        //停止刷新
                        getView().stopRefresh(false);
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        getView().showFailed(AppUtils.getContext().getResources().getString(R.string.fail_fuwuqi));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        //停止刷新
                        getView().stopRefresh(false);
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                        getView().showNoNet(AppUtils.getContext().getResources().getString(R.string.fail_net));
                    }
                });
    }

    public void loadMoreAnnouncementNotify(int pageIndex,int pageSize) {
        // pageIndex and pageSize are turned into strings by concatenation; for example, 2 and 10
        // become "2" and "10".
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getNoticeMessageList(UserSession.getInstance().getLoginResult().getUsrId(), pageIndex + "", pageSize + ""),
                new HttpCallback<AnnouncementNotify>() {
                    @Override
                    public void onSuccess(HttpResult<AnnouncementNotify> result) {
                        // Each page goes to updateData with no empty or null check, and the
                        // content state is not changed here.
                        getView().updateData(result.getData().getResultList());
                        // With more pages, stopLoadMore(true) ends the current load normally; with
                        // none, stopLoadMoreWithNoMore runs in its place.
                        if (!result.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();
                        }else{
                            getView().stopLoadMore(true);
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<AnnouncementNotify> result) {
                        // Every failure path here calls stopLoadMore(false) first.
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
}
