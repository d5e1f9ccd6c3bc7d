/*
 * StatusView contract for four PayOrderForm lists, All, WaitPay, PaySuccess and PayFail, each with
 * an update and a loadMore method. The list methods carry no noMore flag; the end of paging is
 * expressed only by the separate stop methods. Four whole-screen states are declared: empty,
 * success, no network and error.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;

import java.util.List;

public interface MinePayOrderFormView extends StatusView {
    void updateAllFragment(List<PayOrderForm.ResultListBean> resultList);

    void updateWaitPayFragment(List<PayOrderForm.ResultListBean> resultList);

    void updatePaySuccessFragment(List<PayOrderForm.ResultListBean> resultList);

    void updatePayFailFragment(List<PayOrderForm.ResultListBean> resultList);

    void showEmptyView();

    void showSuccessView();

    void showNoNetworkView();

    void showErrorView();

    void loadMoreAllFragment(List<PayOrderForm.ResultListBean> resultList);

    void loadMoreWaitPayFragment(List<PayOrderForm.ResultListBean> resultList);

    void loadMorePaySuccessFragment(List<PayOrderForm.ResultListBean> resultList);

    void loadMorePayFailFragment(List<PayOrderForm.ResultListBean> resultList);

    void stopRefresh(boolean b);

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();
}
