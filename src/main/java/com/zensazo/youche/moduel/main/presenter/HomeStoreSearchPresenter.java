/*
 * Fetches the merchant store list for a HomeStoreSearchView in pages, with first-load, refresh and
 * load-more paths sharing the RxRequestHelper built in createSubModel. The store list request
 * takes only page and size, with no user id. The first load and the refresh both ask for page "1"
 * of size "10" and set the view's content or empty state. Load-more appends the next page. Failure
 * callbacks only show toasts and end the refresh or load-more state; only success changes the list
 * contents.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.StoreLocation;
import com.zensazo.youche.moduel.main.view.HomeStoreSearchView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class HomeStoreSearchPresenter extends BasePresenter<HomeStoreSearchView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeStoreSearchPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestStoreLocation() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMerchantStoreList("1","10"), new HttpCallback<StoreLocation>(activity) {

            @Override
            public void onSuccess(HttpResult<StoreLocation> result) {
                // Content shows only when data exists and its list is non-empty. A null data
                // object shows the no_store_search empty state and returns before updateData. A
                // data object with an empty list still reaches updateData and the next-page check.
                if(result.getData()!=null && result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_store_search));
                    if(result.getData()==null) return;
                }
                getView().updateData(result.getData().getResultList());
                // If the first page is already reported as the last one, load-more is closed
                // immediately.
                if(!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<StoreLocation> result) {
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

    public void refreshStoreLocation() {
        // stopRefresh(true) is called before the data is examined, so the refresh ends even when
        // data is null and the method returns early.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMerchantStoreList("1","10"), new HttpCallback<StoreLocation>() {

            @Override
            public void onSuccess(HttpResult<StoreLocation> result) {
                getView().stopRefresh(true);
                if(result.getData()!=null && result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_store_search));
                    if(result.getData()==null) return;
                }
                getView().updateData(result.getData().getResultList());
                if(!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<StoreLocation> result) {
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

    public void loadMoreStoreLocation(int page, int pageSize) {
        // Page and size go to the server as strings; once hasNextPage has set the load-more state,
        // loadMoreData appends the returned list.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getMerchantStoreList(""+page,""+pageSize), new HttpCallback<StoreLocation>() {

            @Override
            public void onSuccess(HttpResult<StoreLocation> result) {
                if(result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else{
                    getView().stopLoadMoreWithNoMore();
                }
                getView().loadMoreData(result.getData().getResultList());
            }

            @Override
            protected void onFailed(HttpResult<StoreLocation> result) {
                // A failed page only ends the load-more state, with no toast, whereas error and no
                // network also toast the fail or no_network_connect text.
                getView().stopLoadMore(false);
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
