/*
 * Paged list callbacks typed to MyAuction.ResultListBean: pages arrive through updateData and
 * loadMoreData, and the stop methods report whether more pages exist.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.MyAuction;

import java.util.List;

public interface HomeMyAuctionView extends StatusView {
    void stopRefresh(boolean hasMore);
    void stopLoadMore( boolean hasMore);
    void stopLoadMoreWithNoMore();
    void updateData(List<MyAuction.ResultListBean> data);
    void loadMoreData(List<MyAuction.ResultListBean> data);
}
