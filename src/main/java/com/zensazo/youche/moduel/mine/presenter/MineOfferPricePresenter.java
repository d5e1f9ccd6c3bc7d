/*
 * Loads the signed-in user's paged list of participation records through getParticipateActionList
 * and drives a MineOfferPriceView from the replies, in two parallel sets that differ only in the
 * last query argument ("1" or "2") and the view methods they feed. Each set has three entry
 * points. An initial request and a pull-to-refresh fetch page 1 with 10 items and replace the
 * shown list. A load-more call fetches a caller-chosen page and appends it. Every call goes
 * through the RxRequestHelper built in createSubModel. The initial-load and refresh paths fall
 * back to full-screen fail or no-network views, while load-more failures only toast and stop the
 * footer.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;
import com.zensazo.youche.moduel.mine.view.MineOfferPriceView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineOfferPricePresenter extends BasePresenter<MineOfferPriceView> {

    /**
     * Assigned only in createSubModel, and every request method dereferences it, so createSubModel
     * must have run before any request method is called.
     */
    RxRequestHelper subModel;
    /**
     * Used by createSubModel and passed to the callbacks of the two initial-load methods; the
     * refresh and load-more callbacks are built with the no-argument HttpCallback constructor
     * instead.
     */
    BaseTitleActivity activity;

    public MineOfferPricePresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // Reads this.activity, so it relies on the constructor having stored the activity first.
        this.subModel = new RxRequestHelper(this.activity);
    }

    public void requestOfferPrice() {
        // The user id comes from the current session; if getLoginResult() returns null, this line
        // throws before any request is made.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", "1"), new HttpCallback<OfferPrice>(this.activity) {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                // The empty view is shown when data is null, the list is null, or the list has no
                // items; any non-empty list shows the success view.
                if (result.getData() == null || result.getData().getResultList() == null || result.getData().getResultList().size() <= 0) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showEmptyView();
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showSuccessView();
                }
                // Only a null data object stops here, so a data object with a null or zero-length
                // list is still passed on to the view's update method after the empty view is
                // shown.
                if (result.getData() == null) {
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).updateBiddingPriceFragment(result.getData().getResultList());
                // When hasNextPage is true, the load-more state is left as it is; only a false
                // value marks the list as complete.
                if (!result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                // A server-reported failure only toasts the returned info and leaves the current
                // screen state in place, unlike the error and no-network paths, which switch
                // views.
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                MineOfferPricePresenter.this.errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                MineOfferPricePresenter.this.noNetworkShow();
            }
        });
    }

    public void refreshOfferPrice() {
        // Same query as requestOfferPrice, always restarting at page 1 with 10 items, so a refresh
        // discards any pages appended by load-more once the view's update replaces the list.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", "1"), new HttpCallback<OfferPrice>() {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(true);
                if (result.getData() == null || result.getData().getResultList() == null || result.getData().getResultList().size() <= 0) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showEmptyView();
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showSuccessView();
                }
                if (result.getData() == null) {
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).updateBiddingPriceFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                MineOfferPricePresenter.this.errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                MineOfferPricePresenter.this.noNetworkShow();
            }
        });
    }

    public void loadMoreOfferPrice(int page, int pageSize) {
        // The page and size are turned into strings by concatenation. For example, page 3 with
        // pageSize 10 sends "3" and "10". The presenter keeps no page counter, so the caller must
        // track which page comes next.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", "1"), new HttpCallback<OfferPrice>() {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                // A null data object is treated as the end of the list rather than as an error.
                if (result.getData() == null) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).loadMoreBiddingPriceFragment(result.getData().getResultList());
                // A true hasNextPage ends this load with success and keeps load-more available;
                // otherwise the footer is switched to its no-more state.
                if (result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(true);
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                // The message is read from the application context's resources directly, giving
                // the same text as errorShow without switching to the fail view.
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }

    public void requestOfferPriceOver() {
        // Mirrors requestOfferPrice with "2" as the last argument, feeding
        // updateBiddingPriceOverFragment instead.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", "2"), new HttpCallback<OfferPrice>(this.activity) {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                if (result.getData() == null || result.getData().getResultList() == null || result.getData().getResultList().size() <= 0) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showEmptyView();
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showSuccessView();
                }
                if (result.getData() == null) {
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).updateBiddingPriceOverFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                MineOfferPricePresenter.this.errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                MineOfferPricePresenter.this.noNetworkShow();
            }
        });
    }

    public void refreshOfferPriceOver() {
        // Refresh counterpart of refreshOfferPrice for the "2" list, with the same indicator
        // handling on every outcome.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", "2"), new HttpCallback<OfferPrice>() {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(true);
                if (result.getData() == null || result.getData().getResultList() == null || result.getData().getResultList().size() <= 0) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showEmptyView();
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).showSuccessView();
                }
                if (result.getData() == null) {
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).updateBiddingPriceOverFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                MineOfferPricePresenter.this.errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopRefresh(false);
                MineOfferPricePresenter.this.noNetworkShow();
            }
        });
    }

    public void loadMoreOfferPriceOver(int page, int pageSize) {
        // Load-more counterpart of loadMoreOfferPrice for the "2" list; its results go to
        // loadMoreBiddingPriceOverFragment.
        this.subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getParticipateActionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", "2"), new HttpCallback<OfferPrice>() {

            @Override
            public void onSuccess(HttpResult<OfferPrice> result) {
                if (result.getData() == null) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                    return;
                }
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).loadMoreBiddingPriceOverFragment(result.getData().getResultList());
                if (result.getData().isHasNextPage()) {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(true);
                } else {
                    ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<OfferPrice> result) {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                ((MineOfferPriceView) MineOfferPricePresenter.this.getView()).stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }

    @Override
    public void errorShow() {
        // Shown after a request error on the initial-load and refresh paths: it toasts the generic
        // failure text, then replaces the content with the fail view.
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
        getView().showFailView();
    }

    @Override
    public void noNetworkShow() {
        // Shown when there is no network on the initial-load and refresh paths: it toasts the
        // no-connection text, then switches to the no-network view.
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
        getView().showNoNetworkView();
    }
}
