/*
 * Loads the signed-in user's pay orders from the server for four lists: all orders and three
 * status filters. Each page goes into the matching part of MinePayOrderFormView. Each list has
 * three entry points: a first request, a pull-to-refresh and a load-more. Each one builds a
 * getPayOrderList call from the user id, a status string, a page index and a page size, runs it
 * through the shared RxRequestHelper, and handles the answer in an anonymous HttpCallback.
 * Whole-screen failures go through errorShow and noNetworkShow, while load-more failures only
 * close the load-more state and toast.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;
import com.zensazo.youche.moduel.mine.view.MinePayOrderFormView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

/**
 * Every callback below calls getView() when the response arrives, not when the request is sent, so
 * the view methods it names must exist on MinePayOrderFormView.
 */
public class MinePayOrderFormPresenter extends BasePresenter<MinePayOrderFormView> {

  /**
   * Status filters sent as the second argument of getPayOrderList. The all-orders calls send
   * an empty string in the same slot instead.
   */
  private static final String WaitPay = "1";
  /**
   * WaitPay, PayFail and PaySuccess are each used by exactly three methods: the request, refresh
   * and load-more of one list.
   */
  private static final String PayFail = "2";
  private static final String PaySuccess = "3";

  /**
   * Assigned only in createSubModel and null before that. Every request method dereferences it
   * without a check, so createSubModel must have run before any of them.
   */
  RxRequestHelper subModel;
  /**
   * Used both to build subModel and as the argument of the first-load callbacks; the refresh and
   * load-more callbacks are built without it.
   */
  BaseTitleActivity activity;

  /**
   * Only stores the activity; no request helper exists until createSubModel runs.
   */
  public MinePayOrderFormPresenter(BaseTitleActivity activity) {
    this.activity = activity;
  }

  @Override
  protected void createSubModel() {
    // Each call replaces subModel with a new helper built from the same activity.
    subModel = new RxRequestHelper(activity);
  }

  /**
   * First load of the unfiltered list: always page "1" with size "10", and an empty string where
   * the other lists send a status.
   */
  public void requestAllPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), "", "1", "10"),
            new HttpCallback<PayOrderForm>(activity) {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                // Picks the page state from the response. If there is data and its list holds at
                // least one order, the success view shows. No data, a null list or an empty list
                // shows the empty view. Example: a list of 0 orders shows the empty view, yet that
                // list still reaches updateAllFragment below.
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                // Without data there is nothing to hand on, so the method stops after showing the
                // empty view.
                if (result.getData() == null) {
                  return;
                }
                // Uses the update call; the load-more path hands its pages to loadMoreAllFragment
                // instead.
                getView().updateAllFragment(result.getData().getResultList());
                // When the first page is also the last, load-more is switched off at once. When
                // more pages exist nothing happens here, and the load-more state is left as it
                // was.
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
                // A failure reported by the server only toasts its message; the page state is left
                // as it is.
                ToastUtils.showShort(result.getInfo());
              }

              @Override
              protected void onErrorShow() {
                // Request errors switch the whole page to the error view through errorShow.
                errorShow();
              }

              @Override
              protected void onNoNetWorkShow() {
                noNetworkShow();
              }
            });
  }

  /**
   * Same query and success handling as requestAllPayOrderForm, but it also ends the refresh
   * indicator on every outcome.
   */
  public void refreshAllPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), "", "1", "10"),
            new HttpCallback<PayOrderForm>() {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                // Ends the refresh as successful before the page state is chosen. The indicator
                // therefore stops even when data is null and the method returns early.
                getView().stopRefresh(true);
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                getView().updateAllFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
                // Each failure path first ends the refresh with false and then reports, so the
                // indicator does not keep running after a failed refresh.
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
   * Fetches a further page of the unfiltered list. The ints become strings by concatenation, so
   * pageIndex 2 and pageSize 10 are sent as "2" and "10".
   */
  public void loadMoreAllPayOrderForm(int pageIndex, int pageSize) {
    subModel.subscribeUntilDestroy(
        RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), "", pageIndex + "",
                pageSize + ""), new HttpCallback<PayOrderForm>() {
          @Override
          public void onSuccess(HttpResult<PayOrderForm> result) {
            // Passes the page to the load-more call without touching the success or empty views.
            getView().loadMoreAllFragment(result.getData().getResultList());
            // Closes the load-more state: stopLoadMore(true) when another page exists,
            // stopLoadMoreWithNoMore when this page was the last.
            if (!result.getData().isHasNextPage()) {
              getView().stopLoadMoreWithNoMore();
            } else {
              getView().stopLoadMore(true);
            }
          }

          @Override
          protected void onFailed(HttpResult<PayOrderForm> result) {
            // A failed page keeps the rows already shown; only the load-more state is closed with
            // false and the server message is toasted.
            getView().stopLoadMore(false);
            ToastUtils.showShort(result.getInfo());
          }

          @Override
          protected void onErrorShow() {
            getView().stopLoadMore(false);
            // Toasts the same fail text that errorShow uses but skips showErrorView, so the list
            // stays on screen.
            ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
          }

          @Override
          protected void onNoNetWorkShow() {
            getView().stopLoadMore(false);
            // Likewise toasts the no_network_connect text without calling showNoNetworkView.
            ToastUtils.showShort(
                AppUtils.getContext().getResources().getString(R.string.no_network_connect));
          }
        });
  }

  /**
   * First load of the wait-pay list: sends WaitPay as the status and fills updateWaitPayFragment,
   * with the same view-state rules as the all-orders first load.
   */
  public void requestWaitPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), WaitPay, "1", "10"),
            new HttpCallback<PayOrderForm>(activity) {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                // Only reached when data is present; a null or empty list still gets here after
                // the empty view was shown.
                getView().updateWaitPayFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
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
   * Refresh of the wait-pay list: page "1" of size "10" again, with the refresh indicator closed
   * on every outcome.
   */
  public void refreshWaitPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), WaitPay, "1", "10"),
            new HttpCallback<PayOrderForm>() {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                // The refresh is reported as finished before the data check, as in the all-orders
                // refresh.
                getView().stopRefresh(true);
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                getView().updateWaitPayFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
                // Failures end the refresh with false before the toast or before the error and
                // no-network views.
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
   * Next page of the wait-pay list for the given index and size, handed to
   * loadMoreWaitPayFragment.
   */
  public void loadMoreWaitPayOrderForm(int pageIndex, int pageSize) {
    subModel.subscribeUntilDestroy(
        RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), WaitPay, pageIndex + "",
                pageSize + ""), new HttpCallback<PayOrderForm>() {
          @Override
          public void onSuccess(HttpResult<PayOrderForm> result) {
            getView().loadMoreWaitPayFragment(result.getData().getResultList());
            // No next page turns load-more off for good; otherwise it is closed as successful so
            // another page can be asked for.
            if (!result.getData().isHasNextPage()) {
              getView().stopLoadMoreWithNoMore();
            } else {
              getView().stopLoadMore(true);
            }
          }

          @Override
          protected void onFailed(HttpResult<PayOrderForm> result) {
            // The failure paths below only close load-more with false and toast, leaving the shown
            // list in place.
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
            ToastUtils.showShort(
                AppUtils.getContext().getResources().getString(R.string.no_network_connect));
          }
        });
  }

  /**
   * First load of the failed-payment list: sends PayFail as the status and fills
   * updatePayFailFragment.
   */
  public void requestFailPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PayFail, "1", "10"),
            new HttpCallback<PayOrderForm>(activity) {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                // With no data the method returns before updatePayFailFragment, so that part keeps
                // whatever it showed before.
                if (result.getData() == null) {
                  return;
                }
                getView().updatePayFailFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              // Server failures only toast; errors and lost network switch the page through
              // errorShow and noNetworkShow.
              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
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
   * Refresh of the failed-payment list, again from page "1" with size "10".
   */
  public void refreshFailPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PayFail, "1", "10"),
            new HttpCallback<PayOrderForm>() {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                getView().stopRefresh(true);
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                getView().updatePayFailFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
                // Ends the refresh with false so the indicator stops before the message appears.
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
   * Next page of the failed-payment list, handed to loadMorePayFailFragment.
   */
  public void loadMoreFailPayOrderForm(int pageIndex, int pageSize) {
    subModel.subscribeUntilDestroy(
        RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PayFail, pageIndex + "",
                pageSize + ""), new HttpCallback<PayOrderForm>() {
          @Override
          public void onSuccess(HttpResult<PayOrderForm> result) {
            getView().loadMorePayFailFragment(result.getData().getResultList());
            // Closes load-more with no-more on the last page, or with true when more pages exist.
            if (!result.getData().isHasNextPage()) {
              getView().stopLoadMoreWithNoMore();
            } else {
              getView().stopLoadMore(true);
            }
          }

          @Override
          protected void onFailed(HttpResult<PayOrderForm> result) {
            getView().stopLoadMore(false);
            ToastUtils.showShort(result.getInfo());
          }

          @Override
          protected void onErrorShow() {
            // Load-more errors toast the fail text but keep the current list instead of showing
            // the error view.
            getView().stopLoadMore(false);
            ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
          }

          @Override
          protected void onNoNetWorkShow() {
            getView().stopLoadMore(false);
            ToastUtils.showShort(
                AppUtils.getContext().getResources().getString(R.string.no_network_connect));
          }
        });
  }

  /**
   * First load of the paid list: sends PaySuccess as the status and fills
   * updatePaySuccessFragment.
   */
  public void requestSuccessPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PaySuccess, "1", "10"),
            new HttpCallback<PayOrderForm>(activity) {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  // Reached for a missing response body as well as for an empty list.
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                getView().updatePaySuccessFragment(result.getData().getResultList());
                // Switches load-more off when the first page is already the last.
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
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
   * Refresh of the paid list; apart from the status and the update target, its steps match
   * refreshAllPayOrderForm.
   */
  public void refreshSuccessPayOrderForm() {
    subModel
        .subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PaySuccess, "1", "10"),
            new HttpCallback<PayOrderForm>() {
              @Override
              public void onSuccess(HttpResult<PayOrderForm> result) {
                getView().stopRefresh(true);
                if (result.getData() != null && result.getData().getResultList() != null
                    && result.getData().getResultList().size() > 0) {
                  getView().showSuccessView();
                } else {
                  getView().showEmptyView();
                }
                if (result.getData() == null) {
                  return;
                }
                getView().updatePaySuccessFragment(result.getData().getResultList());
                if (!result.getData().isHasNextPage()) {
                  getView().stopLoadMoreWithNoMore();
                }
              }

              @Override
              protected void onFailed(HttpResult<PayOrderForm> result) {
                // Every failure path stops the refresh with false before reporting.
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
   * Next page of the paid list, handed to loadMorePaySuccessFragment.
   */
  public void loadMoreSuccessPayOrderForm(int pageIndex, int pageSize) {
    subModel.subscribeUntilDestroy(
        RetrofitClient.createService(YoucheApiService.class)
            .getPayOrderList(UserSession.getInstance().getLoginResult().getUsrId(), PaySuccess, pageIndex + "",
                pageSize + ""), new HttpCallback<PayOrderForm>() {
          @Override
          public void onSuccess(HttpResult<PayOrderForm> result) {
            getView().loadMorePaySuccessFragment(result.getData().getResultList());
            // Closes load-more as no-more on the last page and as successful otherwise.
            if (!result.getData().isHasNextPage()) {
              getView().stopLoadMoreWithNoMore();
            } else {
              getView().stopLoadMore(true);
            }
          }

          @Override
          protected void onFailed(HttpResult<PayOrderForm> result) {
            getView().stopLoadMore(false);
            ToastUtils.showShort(result.getInfo());
          }

          @Override
          protected void onErrorShow() {
            // As in the other load-more paths, errors only close load-more and toast, so the rows
            // already loaded stay visible.
            getView().stopLoadMore(false);
            ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
          }

          @Override
          protected void onNoNetWorkShow() {
            getView().stopLoadMore(false);
            ToastUtils.showShort(
                AppUtils.getContext().getResources().getString(R.string.no_network_connect));
          }
        });
  }

  /**
   * Used by every first-load and refresh callback when the request fails with an error: it toasts
   * the fail text and switches the view to its error state.
   */
  @Override
  public void errorShow() {
    ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
    getView().showErrorView();
  }

  @Override
  public void noNetworkShow() {
    // Used by the same callbacks when there is no network: it toasts no_network_connect and then
    // shows the view's no-network state.
    ToastUtils.showShort(
        AppUtils.getContext().getResources().getString(R.string.no_network_connect));
    getView().showNoNetworkView();
  }
}
