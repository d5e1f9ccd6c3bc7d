/*
 * Loads the signed-in user's auction list page by page and drives a list view through the first
 * load, pull-to-refresh and load-more, and also sends a detail request. Each method builds a call
 * from the API service with the user id from UserSession and hands it to the RxRequestHelper made
 * in createSubModel, so createSubModel must run before any request method or subModel is still
 * null. The first load and refresh always ask for page "1" with size "10", and later pages come
 * from loadMoreMyAuction's arguments. Successful list loads and the detail request post
 * MessageUpdate on EventBus for other subscribers.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.MessageUpdate;
import com.zensazo.youche.moduel.main.bean.MyAuction;
import com.zensazo.youche.moduel.main.view.HomeMyAuctionView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class HomeMyAuctionPresenter extends BasePresenter<HomeMyAuctionView> {


    /**
     * Request helper shared by every request method; it is assigned only in createSubModel, not in
     * the constructor.
     */
    RxRequestHelper subModel;
    /**
     * Host screen, passed both to the request helper and to the first-load callback.
     */
    BaseTitleActivity activity;

    public HomeMyAuctionPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * 获取我的竞拍列表信息(首次加载)
     */
    public void requestMyAuction() {
        // First load. It is the only callback in this class given the activity, while refresh and
        // load-more use the no-argument HttpCallback constructor.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getMyAuctionMessageList(
                UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"),
                new HttpCallback<MyAuction>(activity) {
                    @Override
                    public void onSuccess(HttpResult<MyAuction> t) {
                        // A null or empty list switches the view to its empty state with the
                        // no-auction text, but updateData below still receives that same null or
                        // empty list, so the view must accept both.
                        if (t.getData().getResultList() != null && t.getData().getResultList().size() > 0) {
                            getView().showContent();
                        } else {
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_mine_auction));
                        }
                        getView().updateData(t.getData().getResultList());
                        // Posted after every successful first load, whether or not the list was
                        // empty.
                        EventBus.getDefault().post(new MessageUpdate());
                    }

                    @Override
                    protected void onFailed(HttpResult<MyAuction> bean) {
                        // A failed result shows the server's info text; error and no-network
                        // results go to the inherited errorShow and noNetworkShow handlers.
                        ToastUtils.showShort(bean.getInfo());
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

    /**
     * 下拉刷新
     */
    public void refreshMyAuction() {
        // Pull-to-refresh repeats the first-load request, and the view ends its refresh state on
        // every path: true on success and false on failure, error and no network.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getMyAuctionMessageList(
                UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"),
                new HttpCallback<MyAuction>() {
                    @Override
                    public void onSuccess(HttpResult<MyAuction> t) {
                        getView().stopRefresh(true);
                        if (t.getData().getResultList() != null && t.getData().getResultList().size() > 0) {
                            getView().showContent();
                        } else {
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_mine_auction));
                        }
                        getView().updateData(t.getData().getResultList());
                        EventBus.getDefault().post(new MessageUpdate());
                    }

                    @Override
                    protected void onFailed(HttpResult<MyAuction> bean) {
                        // Unlike the first load, a failed refresh shows no toast and only ends the
                        // refresh state.
                        getView().stopRefresh(false);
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

    /**
     * 上拉加载更多
     */
    public void loadMoreMyAuction(int num, int size) {
        // The page number and size are sent as strings, so num 2 and size 10 become "2" and "10";
        // the caller keeps track of which page is next.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getMyAuctionMessageList(
                UserSession.getInstance().getLoginResult().getUsrId(), num + "", size + ""),
                new HttpCallback<MyAuction>() {
                    @Override
                    public void onSuccess(HttpResult<MyAuction> t) {
                        // hasNextPage picks the footer state before the items are handed over:
                        // stopLoadMore(true) allows another load, and stopLoadMoreWithNoMore ends
                        // paging.
                        if (t.getData().isHasNextPage()) {
                            getView().stopLoadMore(true);
                        } else {
                            getView().stopLoadMoreWithNoMore();
                        }
                        getView().loadMoreData(t.getData().getResultList());
                    }

                    @Override
                    protected void onFailed(HttpResult<MyAuction> bean) {
                        getView().stopLoadMore(false);
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore(false);
                        // Load-more errors show toasts instead of calling errorShow or
                        // noNetworkShow as the other list requests do.
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore(false);
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 请求竞拍详情,成功后通知消息更新
     */
    public void requestMyAuctionDetail(String name) {
        // Sends the given name with the user id and ignores the returned data; on success its only
        // effect is the MessageUpdate post, and failures and errors are swallowed by the empty
        // handlers below.
        subModel.request(RetrofitClient.createService(YoucheApiService.class).getMyAuctionMessageDetail(name, UserSession.getInstance().getLoginResult().getUsrId()),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(HttpResult<Object> t) {
                        EventBus.getDefault().post(new MessageUpdate());
                    }

                    @Override
                    protected void onErrorShow() {
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> bean) {
                    }
                });
    }
}
