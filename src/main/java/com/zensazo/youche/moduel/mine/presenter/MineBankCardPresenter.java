/*
 * Loads, refreshes, pages and unbinds the user's bank cards. The three list methods call
 * searchBankCardList with the session's user id and page arguments as strings. The first load and
 * pull-to-refresh both ask for page 1 with 10 items and replace the view's list, while load-more
 * appends the page the caller names. Each outcome ends the view's refresh or load-more state, and
 * hasNextPage decides whether further loading is turned off. Unbinding deletes a card by id and
 * removes it from the view without reloading.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.view.MineBankCardView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineBankCardPresenter extends BasePresenter<MineBankCardView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    String userId = "100000000000001";

    public MineBankCardPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        this.subModel = new RxRequestHelper(activity);
    }

    /**
     * 请求银行卡分页列表-第一页
     */
    public void requestBankCardList() {
        // First load: shows the content view and replaces the list with page 1. Its callback gets
        // the activity, while the refresh and load-more callbacks are built without it.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),
                        "1",
                        "10"),
                new HttpCallback<BankCardList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<BankCardList> httpResult) {

                        getView().showContent();
                        getView().updateCashCardList(httpResult.getData().getResultList());
                        // When the first page is also the last, load-more is stopped at once so
                        // the list shows that it has no more items.
                        if (!httpResult.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();//没有下一页
                        }

                    }

                    @Override
                    protected void onFailed(HttpResult<BankCardList> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        // Errors on the first load go to the presenter's errorShow and
                        // noNetworkShow instead of a toast.
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        noNetworkShow();
                    }
                });
    }

    /**
     * 刷新银行卡分页列表-第一页
     */
    public void refreshBankCardList() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),
                        "1",
                        "10"),
                new HttpCallback<BankCardList>() {
                    @Override
                    public void onSuccess(HttpResult<BankCardList> httpResult) {
                        // Refresh ends the refresh state with true on success and with false in
                        // each of the three failure branches, so every outcome clears it.
                        getView().stopRefresh(true);
                        getView().updateCashCardList(httpResult.getData().getResultList());
                        if (!httpResult.getData().isHasNextPage()) {
                            getView().stopLoadMoreWithNoMore();//没有下一页
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<BankCardList> httpResult) {
                        getView().stopRefresh(false);
                        ToastUtils.showShort(httpResult.getInfo());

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
     * 请求银行卡分页列表-加载更多
     */
    public void loadMoreBankCardList(int pageNumber, int pageSize) {
        // Page number and size come from the caller and are sent as strings, so page 2 with size
        // 10 becomes "2" and "10".
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),
                        "" + pageNumber,
                        "" + pageSize),
                new HttpCallback<BankCardList>() {
                    @Override
                    public void onSuccess(HttpResult<BankCardList> httpResult) {
                        // Load-more state is settled before the items are appended: if another
                        // page exists, loading stays enabled; on the last page, it switches to
                        // no-more.
                        if (httpResult.getData().isHasNextPage()) {
                            getView().stopLoadMore(true);
                        } else {
                            getView().stopLoadMoreWithNoMore();
                        }
                        getView().loadMoreCashCardList(httpResult.getData().getResultList());
                    }

                    @Override
                    protected void onFailed(HttpResult<BankCardList> httpResult) {
                        // Every failure branch reports false to stopLoadMore and appends nothing,
                        // so the list keeps the items it already shows.
                        getView().stopLoadMore(false);
                        ToastUtils.showShort(httpResult.getInfo());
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
     * 解绑银行卡
     */
    public void requestUnBindBankCard(String id) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).deleteBankCard(id),
                new HttpCallback<Object>(activity) {
                    @Override
                    public void onSuccess(HttpResult<Object> httpResult) {
                        // On success the card is removed from the view by the same id, without
                        // fetching the list again.
                        getView().removeBankCard(id);
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());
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
