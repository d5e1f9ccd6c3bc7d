/*
 * StatusView contract for a paged list of SellCarManager.ResultListBean items, with updateData and
 * loadMoreData for the lists and three stop methods ending refresh or load-more.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.SellCarManager;

import java.util.List;

public interface MineSellCarManagerView extends StatusView {
    void updateData(List<SellCarManager.ResultListBean> resultList);

    void stopRefresh(boolean noMore);

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();

    void loadMoreData(List<SellCarManager.ResultListBean> resultList);
}
