/*
 * Loads, refreshes and pages the user's list of cars for sale, all from the same endpoint keyed by
 * the logged-in user id. requestSellCarManager and refreshSellCarManager both fetch page 1 of 10,
 * switch the view between its empty and content states and pass the list to updateData;
 * loadMoreSellCarManager fetches a caller-chosen page and passes it to loadMoreData. Each callback
 * also ends the view's refresh or load-more state, and the hasNextPage flag decides whether
 * further loading is closed off. createSubModel must run before any request, since subModel starts
 * null.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.SellCarManager;
import com.zensazo.youche.moduel.mine.view.MineSellCarManagerView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineSellCarManagerPresenter extends BasePresenter<MineSellCarManagerView> {

    BaseTitleActivity activity;
    RxRequestHelper subModel;

    public MineSellCarManagerPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Initial load; its callback is built with the activity, unlike the refresh and load-more
     * ones, and errors go to the presenter's shared errorShow and noNetworkShow.
     */
    public void requestSellCarManager(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getSellCarManagerList(UserSession.getInstance().getLoginResult().getUsrId(),"1","10"),
                  new HttpCallback<SellCarManager>(activity) {
                    @Override
                    public void onSuccess(HttpResult<SellCarManager> result) {
                        // Null data, a null list and an empty list all show the empty state, but
                        // only null data returns early; with data present, an empty list and
                        // hasNextPage false, the view still gets updateData with that list and
                        // load-more is closed.
                        if(result.getData()==null||result.getData().getResultList()==null||result.getData().getResultList().size()<=0){
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_sell_car));
                            if(result.getData()==null){
                                return;
                            }
                        }else{
                            getView().showContent();
                        }
                        getView().updateData(result.getData().getResultList());
                        // With no next page, load-more is closed right away so the list cannot
                        // page past the end.
                        if (!result.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<SellCarManager> result) {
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

    /**
     * Same page-1 fetch as the initial load, for pull-to-refresh; every outcome ends the refresh,
     * passing true only on success.
     */
    public void refreshSellCarManager(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getSellCarManagerList(UserSession.getInstance().getLoginResult().getUsrId(),"1","10"),
                  new HttpCallback<SellCarManager>() {
                    @Override
                    public void onSuccess(HttpResult<SellCarManager> result) {
                        // Stopped first so the refresh indicator ends even when the early return
                        // below is taken.
                        getView().stopRefresh(true);
                        if(result.getData()==null||result.getData().getResultList()==null||result.getData().getResultList().size()<=0){
                            getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_sell_car));
                            if(result.getData()==null){
                                return;
                            }
                        }else{
                            getView().showContent();
                        }
                        getView().updateData(result.getData().getResultList());
                        if (!result.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<SellCarManager> result) {
                        // Each failure path ends the refresh with false before showing its
                        // message.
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


    /**
     * Fetches page pageIndex with pageSize items and appends them through loadMoreData; the caller
     * keeps track of which page comes next.
     */
    public void loadMoreSellCarManager(int pageIndex,int pageSize){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getSellCarManagerList(UserSession.getInstance().getLoginResult().getUsrId(),pageIndex+"",pageSize+""),
                  new HttpCallback<SellCarManager>() {
                    @Override
                    public void onSuccess(HttpResult<SellCarManager> result) {
                        getView().loadMoreData(result.getData().getResultList());
                        // hasNextPage true ends this load and leaves load-more open; false marks
                        // the end of the list. Every failure path ends load-more with false and
                        // toasts.
                        if (result.getData().isHasNextPage()) {
                            getView().stopLoadMore(true);
                        } else {
                            getView().stopLoadMoreWithNoMore();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<SellCarManager> result) {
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
