/*
 * Loads and acts on the current user's car auction orders for a tabbed list screen, sending each
 * request through the shared RxRequestHelper and routing the replies to MineCarAuctionView. Each
 * status tab has three calls that reuse one endpoint with different paging: a first load of page
 * "1" with size "10", a pull-to-refresh of that same page, and a load-more with a caller-given
 * page and size. The first load and refresh pick the success or empty view from the reply, while
 * load-more only appends or stops. Three more actions post a dispute or change an order, then ask
 * the view to update a row or reload a tab. Every request reads the user id from UserSession when
 * it is made, so a login result must be present before any method here is called.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;
import com.zensazo.youche.moduel.mine.view.MineCarAuctionView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

/**
 * Presenter bound to MineCarAuctionView through BasePresenter; getView() in every callback below
 * refers to that view, and the errorShow and noNetworkShow overrides at the end give the shared
 * full-page failure handling.
 */
public class MineCarAuctionPresenter extends BasePresenter<MineCarAuctionView> {

    /**
     * Screen passed in at construction; it is needed to build subModel and is given to the
     * callbacks of first loads and of the dispute and inspection actions.
     */
    BaseTitleActivity activity;
    /**
     * Request helper that every method here subscribes through; it stays null until createSubModel
     * runs, so no request method may be called before that.
     */
    RxRequestHelper subModel;
    /**
     * 待验证
     */
    public static String ORDER_FORM_STATUS_WAIT_IDENTIFY = "1";
    /**
     * 待支付
     */
    public static String ORDER_FORM_STATUS_WAIT_PAY = "2";
    /**
     * 待交车
     */
    public static String ORDER_FORM_STATUS_WAIT_SWAP = "3";
    /**
     * 业务完成
     */
    public static String ORDER_FORM_STATUS_BUSINESS_COMPLETE = "5";
    /**
     * 业务失败
     */
    public static String ORDER_FORM_STATUS_BUSINESS_FAIL = "7";


    /**
     * Stores the activity only; subModel is built later in createSubModel, not here.
     */
    public MineCarAuctionPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    /**
     * Creates the request helper from the activity stored by the constructor, so the constructor
     * must have set activity before this override is invoked.
     */
    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * 请求 数据
     */
    public void requestCarAuctionAll() {
        // First load of the unfiltered list: page "1", size "10", and no status constant in the
        // last argument. Unlike refresh and load-more, this callback is built with the activity.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ""),
                new HttpCallback<CarAuctionList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        // The success view is shown only when data, its result list and at least
                        // one item are all present; a null data block, a null list or a list of
                        // size 0 each fall through to the empty view.
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }

                        // The list is handed over even after the empty view is chosen. It is null
                        // when data is null, and otherwise whatever the server sent, which may
                        // itself be null or empty.
                        getView().updateCarAuctionAll(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // A reply the server marks as failed only shows its info text; the page
                        // view is not switched, unlike the error and no-network paths.
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        // Transport errors use the shared handler at the end of the class, which
                        // toasts and switches to the fail view.
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        noNetworkShow();
                    }
                });
    }

    /**
     * Pull-to-refresh of the unfiltered list; it resends the first page "1" with size "10" and
     * feeds the view's refresh method instead of its update method.
     */
    public void refreshCarAuctionAll() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ""),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }

                        // On success no stopRefresh call is made here, so ending the refresh
                        // indicator on this path depends on the view's refresh method.
                        getView().refreshCarAuctionAll(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // Every failure path of refresh calls stopRefresh before reporting, so the
                        // indicator is cleared whether the server refused the call, the request
                        // errored or there was no network.
                        getView().stopRefresh();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopRefresh();
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopRefresh();
                        noNetworkShow();
                    }
                });
    }

    /**
     * Loads a further page of the unfiltered list; page and pageSize are sent as decimal strings,
     * so loadMoreCarAuctionAll(2, 10) asks for page "2" of size "10". The caller tracks which page
     * comes next.
     */
    public void loadMoreCarAuctionAll(int page, int pageSize) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", ""),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        // A reply with no data block ends the load-more state and passes nothing
                        // to the view, so the rows already on screen stay as they are.
                        if (result.getData() == null) {
                            getView().stopLoadMore();
                            return;
                        }
                        // The page's items and the server's has-next-page flag go to the view
                        // together; the list itself is not null-checked here and may reach the
                        // view as null.
                        getView().loadMoreCarAuctionAll(result.getData().getResultList(), result.getData().isHasNextPage());
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        getView().stopLoadMore();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore();
                        // Load-more errors only toast and never call showFailView, so a failed
                        // extra page does not replace the list already shown.
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore();
                        // Same as the error path but with the no-network text; stopLoadMore runs
                        // first so the footer stops spinning before the toast.
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }


    /**
     * 待验证
     */
    public void requestCarAuctionWaitIdentify() {
        // First load of the wait-identify tab: page "1", size "10", filtered by
        // ORDER_FORM_STATUS_WAIT_IDENTIFY, with the same success-or-empty rule as the unfiltered
        // list.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_IDENTIFY),
                new HttpCallback<CarAuctionList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }
                        // Null data becomes a null list for the view; any other result list is
                        // passed as received.
                        getView().updateCarAuctionWaitIdentify(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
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
     * Refresh for the wait-identify tab; same request as the first load but the callback is built
     * without the activity and results go to the view's refresh method.
     */
    public void refreshCarAuctionWaitIdentify() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_IDENTIFY),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }
                        getView().refreshCarAuctionWaitIdentify(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // stopRefresh comes before the toast so the refresh indicator ends even
                        // when only the server's message is shown.
                        getView().stopRefresh();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopRefresh();
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopRefresh();
                        noNetworkShow();
                    }
                });
    }

    /**
     * Load-more for the wait-identify tab; page and pageSize are turned into strings and the
     * status filter stays ORDER_FORM_STATUS_WAIT_IDENTIFY.
     */
    public void loadMoreCarAuctionWaitIdentify(int page, int pageSize) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", ORDER_FORM_STATUS_WAIT_IDENTIFY),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        // Without a data block there is neither a list nor a has-next flag to
                        // report, so the view is only told to stop loading.
                        if (result.getData() == null) {
                            getView().stopLoadMore();
                            return;
                        }
                        // The has-next flag comes from this reply, so the view learns from each
                        // page whether another request is worthwhile.
                        getView().loadMoreCarAuctionWaitIdentify(result.getData().getResultList(), result.getData().isHasNextPage());
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        getView().stopLoadMore();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 待支付
     */

    public void requestCarAuctionWaitPay() {
        // First load of the wait-pay tab, filtered by ORDER_FORM_STATUS_WAIT_PAY, page "1" of size
        // "10"; failures route to the same handlers as the other first loads.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_PAY),
                new HttpCallback<CarAuctionList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }
                        // As in the other tabs, the list (or null when data is missing) is
                        // delivered after the success or empty view has been chosen.
                        getView().updateCarAuctionWaitPay(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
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
     * Refresh for the wait-pay tab, resending page "1" with size "10" and the same status filter.
     */
    public void refreshCarAuctionWaitPay() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_PAY),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }

                        getView().refreshCarAuctionWaitPay(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // Clearing the refresh state first keeps the pull indicator from staying
                        // visible after a refused request.
                        getView().stopRefresh();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopRefresh();
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopRefresh();
                        noNetworkShow();
                    }
                });
    }

    /**
     * Load-more for the wait-pay tab with the caller's page and size, e.g. page 3 and size 10 send
     * "3" and "10".
     */
    public void loadMoreCarAuctionWaitPay(int page, int pageSize) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", ORDER_FORM_STATUS_WAIT_PAY),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {

                        // Missing data ends load-more and returns early, so the next line never
                        // reads from a null data block.
                        if (result.getData() == null) {
                            getView().stopLoadMore();
                            return;
                        }
                        // Appending and deciding whether to offer another page are left to the
                        // view, using the list and has-next flag from this reply.
                        getView().loadMoreCarAuctionWaitPay(result.getData().getResultList(), result.getData().isHasNextPage());
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        getView().stopLoadMore();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**------------------------------------待交车    Start --------------------------------------------**/

    public void requestCarAuctionWaitSwap() {
        // First load of the wait-swap tab, filtered by ORDER_FORM_STATUS_WAIT_SWAP with page "1"
        // and size "10".
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_SWAP),
                new HttpCallback<CarAuctionList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }
                        // The list goes to the wait-swap update method; it is null when the reply
                        // had no data.
                        getView().updateCarAuctionWaitSwap(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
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
     * Refresh of the wait-swap tab; the view's reloadCarAuctionWaitSwap, called after a successful
     * swap below, is a separate path this presenter does not trace.
     */
    public void refreshCarAuctionWaitSwap() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_WAIT_SWAP),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }

                        getView().refreshCarAuctionWaitSwap(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // Ends the refresh before the toast, matching every other refresh failure
                        // path.
                        getView().stopRefresh();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopRefresh();
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopRefresh();
                        noNetworkShow();
                    }
                });
    }

    /**
     * Load-more for the wait-swap tab using the caller's page and size with the
     * ORDER_FORM_STATUS_WAIT_SWAP filter.
     */
    public void loadMoreCarAuctionWaitSwap(int page, int pageSize) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", ORDER_FORM_STATUS_WAIT_SWAP),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {

                        // An empty data block ends load-more here and the method returns, leaving
                        // the list unchanged.
                        if (result.getData() == null) {
                            getView().stopLoadMore();
                            return;
                        }
                        // Passes this page's items and has-next flag to the wait-swap load-more
                        // method of the view.
                        getView().loadMoreCarAuctionWaitSwap(result.getData().getResultList(), result.getData().isHasNextPage());
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        getView().stopLoadMore();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**------------------------------------待交车    End --------------------------------------------**/



    /**------------------------------------业务完成    Start --------------------------------------------**/

    public void requestCarAuctionSuccess() {
        // First load of the completed tab, filtered by ORDER_FORM_STATUS_BUSINESS_COMPLETE with
        // page "1" and size "10".
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_BUSINESS_COMPLETE),
                new HttpCallback<CarAuctionList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }
                        // The completed-tab update receives the list, or null when data was
                        // missing, after the view state is set.
                        getView().updateCarAuctionSuccess(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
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
     * Refresh of the completed tab, same request as its first load, with results going to the
     * refresh method.
     */
    public void refreshCarAuctionSuccess() {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), "1", "10", ORDER_FORM_STATUS_BUSINESS_COMPLETE),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {
                        if (result.getData() != null && result.getData().getResultList() != null && result.getData().getResultList().size() > 0) {
                            getView().showSuccessView();
                        } else {
                            getView().showEmptyView();
                        }

                        getView().refreshCarAuctionSuccess(result.getData() != null ? result.getData().getResultList() : null);
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        // The refresh indicator is cleared on each failure path before the
                        // server's message is shown.
                        getView().stopRefresh();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopRefresh();
                        errorShow();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopRefresh();
                        noNetworkShow();
                    }
                });
    }

    /**
     * Load-more for the completed tab; page and pageSize are sent as strings with the
     * ORDER_FORM_STATUS_BUSINESS_COMPLETE filter.
     */
    public void loadMoreCarAuctionSuccess(int page, int pageSize) {
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getCarAuctionList(UserSession.getInstance().getLoginResult().getUsrId(), page + "", pageSize + "", ORDER_FORM_STATUS_BUSINESS_COMPLETE),
                new HttpCallback<CarAuctionList>() {
                    @Override
                    public void onSuccess(HttpResult<CarAuctionList> result) {

                        // Same early exit as the other tabs: no data means stop loading and report
                        // nothing.
                        if (result.getData() == null) {
                            getView().stopLoadMore();
                            return;
                        }
                        getView().loadMoreCarAuctionSuccess(result.getData().getResultList(), result.getData().isHasNextPage());
                    }

                    @Override
                    protected void onFailed(HttpResult<CarAuctionList> result) {
                        getView().stopLoadMore();
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        getView().stopLoadMore();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 申请维权
     */

    public void requestApplyArbitrate(String ordId,String reason) {
        // Files a dispute for one order, sending the user id, the order id and the reason text;
        // the reply body is not read.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).addDisputeInfo(UserSession.getInstance().getLoginResult().getUsrId(),ordId,reason),
                new HttpCallback<String>(activity) {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        // On success the view is told which order changed by the ordId parameter
                        // captured by the callback, not by anything in the reply.
                        ToastUtils.showShort("申请成功");
                        getView().updateDisputeState(ordId);
                    }

                    @Override
                    protected void onFailed(HttpResult<String> result) {
                        ToastUtils.showShort(result.getInfo());
                    }

                    // Errors of this action only toast; showFailView is not called, so the list on
                    // screen stays as it was.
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

    /**
     * 验车成功
     */
    public void requestIdentifyAuctionCarSuccess(String ordId) {
        // Sends the order id, the user id and the fixed argument "1" to modifyOrderForApp; the
        // reply body is ignored and only success or failure matters.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).modifyOrderForApp(ordId, UserSession.getInstance().getLoginResult().getUsrId(), "1"),
                new HttpCallback<Object>(activity) {
                    @Override
                    public void onSuccess(HttpResult<Object> result) {
                        ToastUtils.showShort("验车成功");
                        // After a confirmed inspection the wait-identify tab is reloaded by the
                        // view, rather than one row being patched as the dispute action does.
                        getView().reloadCarAuctionWaitIdentify();
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> result) {
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        // Like the dispute action, failures here only toast and do not switch the
                        // page to the fail view.
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    /**
     * 交车成功
     */
    public void requestSwapAuctionCarSuccess(String ordId) {
        // Same endpoint as the inspection action with the fixed argument "3"; unlike that action,
        // its callback is built without the activity.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).modifyOrderForApp(ordId, UserSession.getInstance().getLoginResult().getUsrId(), "3"),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(HttpResult<Object> result) {
                        ToastUtils.showShort("交车成功");
                        // A successful handover makes the view reload the wait-swap tab so the
                        // changed order is requested again.
                        getView().reloadCarAuctionWaitSwap();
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

    /**
     * Shared handler for transport errors in first loads and refreshes: it shows the fail text and
     * switches the whole page to the fail view, which the load-more and action callbacks avoid.
     */
    @Override
    public void errorShow() {
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
        getView().showFailView();
    }

    /**
     * Shared no-network handler for first loads and refreshes; it toasts the no-connection text,
     * then shows the no-network view in place of the list.
     */
    @Override
    public void noNetworkShow() {
        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
        getView().showNoNetworkView();
    }


}
