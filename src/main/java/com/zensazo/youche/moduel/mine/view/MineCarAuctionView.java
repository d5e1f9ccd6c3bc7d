/*
 * StatusView contract over five parallel auction lists, All, WaitIdentify, WaitSwap, WaitPay and
 * Success. Each list has an update, a refresh and a loadMore method. The contract adds four
 * whole-screen states and a per-order dispute update.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;

import java.util.List;

public interface MineCarAuctionView extends StatusView {
    /**
     * Unlike several sibling contracts, stopRefresh and stopLoadMore here take no noMore flag.
     */
    void stopRefresh();

    void stopLoadMore();

    void updateCarAuctionAll(List<CarAuctionList.ResultListBean> carAuctionList);

    void updateCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> carAuctionList);

    void updateCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> carAuctionList);

    void updateCarAuctionWaitPay(List<CarAuctionList.ResultListBean> carAuctionList);

    void updateCarAuctionSuccess(List<CarAuctionList.ResultListBean> carAuctionList);

    void showEmptyView();

    void showSuccessView();

    void showNoNetworkView();

    /**
     * Only the loadMore variants carry a noMore flag; the update and refresh methods take just the
     * list.
     */
    void loadMoreCarAuctionAll(List<CarAuctionList.ResultListBean> carAuctionList, boolean noMore);

    void loadMoreCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> carAuctionList, boolean noMore);

    void loadMoreCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> carAuctionList, boolean noMore);

    void loadMoreCarAuctionWaitPay(List<CarAuctionList.ResultListBean> carAuctionList, boolean noMore);

    void loadMoreCarAuctionSuccess(List<CarAuctionList.ResultListBean> carAuctionList, boolean noMore);

    void refreshCarAuctionAll(List<CarAuctionList.ResultListBean> resultList);

    void refreshCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> resultList);

    void refreshCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> resultList);

    void refreshCarAuctionWaitPay(List<CarAuctionList.ResultListBean> resultList);

    void refreshCarAuctionSuccess(List<CarAuctionList.ResultListBean> resultList);

    /**
     * Reload exists for only two of the five lists and takes no data.
     */
    void reloadCarAuctionWaitIdentify();

    void reloadCarAuctionWaitSwap();

    /**
     * Takes just the order id, not a list item.
     */
    void updateDisputeState(String orderId);

    void showFailView();
}
