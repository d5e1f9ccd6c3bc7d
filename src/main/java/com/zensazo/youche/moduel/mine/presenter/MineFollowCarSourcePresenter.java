/*
 * Lists the car sources the current user follows and lets the user unfollow one. The list has
 * initial-load, pull-to-refresh and paged load-more flows, all against the getMyFlowCars endpoint,
 * keyed by the user id from UserSession. Unfollowing updates the relation on the server, removes
 * the entry from the view, and posts a CarFollowUpdate on the default EventBus so subscribers
 * elsewhere learn of it. Every request goes through the RxRequestHelper built in createSubModel,
 * so that method must run before any request.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;
import com.zensazo.youche.moduel.mine.view.MineFollowCarSourceView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MineFollowCarSourcePresenter extends BasePresenter<MineFollowCarSourceView> {
    RxRequestHelper subModel;
    /**
     * Passed to the RxRequestHelper and to the callbacks of the initial load and the unfollow
     * request. The refresh and load-more callbacks are built without it.
     */
    BaseTitleActivity activity;

    public MineFollowCarSourcePresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestFollowCarSource(){
        // The first page is always requested as page "1" with size "10". This value is hard-coded
        // here and again in refreshFollowCarSource.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMyFlowCars(UserSession.getInstance().getLoginResult().getUsrId(), "1","10"), new HttpCallback<FollowCarSource>(activity) {
            @Override
            public void onSuccess(HttpResult<FollowCarSource> result) {
                // Content is chosen only for a non-null, non-empty list. Otherwise the empty-state
                // message is shown, including when data is null.
                if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                    getView().showContent();
                } else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_follow_car_source));
                }
                // With null data the method stops after showing the empty state. updateData and
                // the last-page check are skipped, so the view keeps whatever list it already had.
                if (result.getData() == null) {
                    return;
                }
                getView().updateData(result.getData().getResultList());
                // Only the last-page case is signalled here. When more pages exist, the load-more
                // state is left as it was.
                if (!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<FollowCarSource> result) {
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

    public void refreshFollowCarSource(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMyFlowCars(UserSession.getInstance().getLoginResult().getUsrId(), "1","10"), new HttpCallback<FollowCarSource>() {
            @Override
            public void onSuccess(HttpResult<FollowCarSource> result) {
                // The refresh indicator is stopped first, before the null-data early return below,
                // so it ends even when no data comes back.
                getView().stopRefresh(true);
                if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                    getView().showContent();
                } else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_follow_car_source));
                }
                if (result.getData() == null) {
                    return;
                }
                getView().updateData(result.getData().getResultList());
                if (!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            // Every failure path passes false to stopRefresh before reporting the problem, so the
            // indicator never stays running after a failed refresh.
            @Override
            protected void onFailed(HttpResult<FollowCarSource> result) {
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

    public void loadMoreFollowCarSource(int page, int pageSize){
        // Page and size are turned into strings; for example, page 3 with size 10 sends "3" and
        // "10".
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMyFlowCars(UserSession.getInstance().getLoginResult().getUsrId(), page+"",pageSize+""), new HttpCallback<FollowCarSource>() {
            @Override
            public void onSuccess(HttpResult<FollowCarSource> result) {
                // Rows are appended before the load-more state is set, so the view already holds
                // the new page when it learns whether another one exists.
                getView().loadMoreData(result.getData().getResultList());
                if (result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else {
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<FollowCarSource> result) {
                // Each failure ends load-more with false instead of the no-more state, then shows
                // a toast rather than calling the errorShow and noNetworkShow helpers.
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

    /**
     * The "0" flag passed to updateCusAndVehRelation is the same value posted in the CarFollowUpdate event
     * below. The two must stay in step.
     */
    public void cancelFollowCarSource(String carId,String auctionId){
        // Sends the car id, the current user id and the auction id to updateCusAndVehRelation. The
        // callback captures carId and auctionId, so the same pair reaches both the view and the
        // posted event.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).updateCusAndVehRelation("0", carId, UserSession.getInstance().getLoginResult().getUsrId(),auctionId), new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.cancel_follow));
                // The entry is removed from the view only on success, so a failed request leaves
                // the followed car listed.
                getView().cancelFollowCarSource(carId,auctionId);
                // Posted on the default EventBus after the local view is updated. The event
                // carries the same car id, auction id and flag that were sent to the server.
                EventBus.getDefault().post(new CarFollowUpdate(carId,auctionId,"0"));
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
