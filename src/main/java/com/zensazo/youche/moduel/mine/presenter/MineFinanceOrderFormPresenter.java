/*
 * Loads the current user's finance orders page by page and drives a MineFinanceOrderFormView
 * through three flows: initial load, pull-to-refresh and load-more. All three call the same paged
 * list endpoint with the user id from UserSession. The first two always ask for page "1" with size
 * "10", while load-more takes its page and size from the caller. Each success chooses between
 * content and an empty-state message, passes the list to the view, and tells the view when no
 * further page exists. In the refresh and load-more flows, every failure path first ends the
 * running indicator and then shows its message.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.FinanceOrderForm;
import com.zensazo.youche.moduel.mine.view.MineFinanceOrderFormView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineFinanceOrderFormPresenter extends BasePresenter<MineFinanceOrderFormView> {

    /**
     * Set in createSubModel. Every request method calls subscribeUntilDestroy on it, so
     * createSubModel must have run before any request is made.
     */
    RxRequestHelper subModel;
    String testUserId="181220165002893";
    BaseTitleActivity activity;

    public MineFinanceOrderFormPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestFinanceOrderForm() {
        // Unlike the refresh and load-more callbacks, this callback is built with the activity.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getLoanInfoListPage(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"), new HttpCallback<FinanceOrderForm>(activity) {
            @Override
            public void onSuccess(HttpResult<FinanceOrderForm> result) {
                // The list counts as present only when data, its result list and at least one
                // entry all exist. A null at any level, or an empty list, leads to the empty-state
                // text.
                if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                    getView().showContent();
                } else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_finance_order));
                }
                // Runs whether or not the list is empty, so an empty response still replaces the
                // view's data. When data is null, null is passed.
                getView().updateData(result.getData() != null ? result.getData().getResultList() : null);
                // Missing data is treated like a last page, so load-more is marked as having no
                // more pages rather than left open.
                if (result.getData() == null || !result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<FinanceOrderForm> result) {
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



    public void refreshFinanceOrderForm(){
        // Uses the same request and success handling as requestFinanceOrderForm, plus stopRefresh.
        // It passes true after the data is applied and false on each of the three failure paths,
        // so the refresh ends in all four outcomes.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getLoanInfoListPage(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10"), new HttpCallback<FinanceOrderForm>() {
            @Override
            public void onSuccess(HttpResult<FinanceOrderForm> result) {
                if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                    getView().showContent();
                } else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_finance_order));
                }
                getView().updateData(result.getData() != null ? result.getData().getResultList() : null);
                getView().stopRefresh(true);
                if (result.getData() == null || !result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<FinanceOrderForm> result) {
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

    public void loadMoreFinanceOrderForm(int page, int pageSize){
        // The int arguments are sent as strings, so page 2 with size 10 becomes "2" and "10".
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getLoanInfoListPage(UserSession.getInstance().getLoginResult().getUsrId(), page+"", pageSize+""), new HttpCallback<FinanceOrderForm>() {
            @Override
            public void onSuccess(HttpResult<FinanceOrderForm> result) {
                // When hasNextPage is true, load-more stays enabled through stopLoadMore(true);
                // otherwise the list is marked fully loaded. This state is set before the new rows
                // are appended.
                if (result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else {
                    getView().stopLoadMoreWithNoMore();
                }
                getView().loadMoreData(result.getData().getResultList());
            }

            @Override
            protected void onFailed(HttpResult<FinanceOrderForm> result) {
                // Each failure path calls stopLoadMore(false) rather than stopLoadMoreWithNoMore.
                // It then shows its own toast instead of using the errorShow and noNetworkShow
                // helpers of the other two flows.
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
