/*
 * StatusView contract for two bidding lists, one plain and one Over, each with an update and a
 * loadMore method taking OfferPrice.ResultListBean items, plus refresh and load-more stops and
 * four screen states: empty, success, no network and fail.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;

import java.util.List;

public interface MineOfferPriceView extends StatusView {
    void updateBiddingPriceOverFragment(List<OfferPrice.ResultListBean> resultList);

    void stopRefresh(boolean b);

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();

    void showEmptyView();

    void showSuccessView();

    void showNoNetworkView();

    void loadMoreBiddingPriceFragment(List<OfferPrice.ResultListBean> resultList);

    void loadMoreBiddingPriceOverFragment(List<OfferPrice.ResultListBean> resultList);

    void updateBiddingPriceFragment(List<OfferPrice.ResultListBean> resultList);

    void showFailView();
}
