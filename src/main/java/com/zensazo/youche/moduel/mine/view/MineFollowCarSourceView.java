/*
 * StatusView contract for a paged FollowCarSource list with the same update, loadMore and stop
 * hooks, plus cancelFollowCarSource, which needs both a car id and a follow id.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;

import java.util.List;

public interface MineFollowCarSourceView extends StatusView {
    void updateData(List<FollowCarSource.ResultListBean> resultList);

    void stopRefresh(boolean noMore);

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();

    void loadMoreData(List<FollowCarSource.ResultListBean> resultList);

    void cancelFollowCarSource(String carId, String followId);
}
