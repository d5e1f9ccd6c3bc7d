/*
 * StatusView contract for a paged list: getType and getId hand out two strings, updateList and
 * loadMoreList take CashDetailList.ResultListBean items, and the stop methods end refresh or
 * loading.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.CashDetailList;

import java.util.List;

public interface MineCashDetailListView extends StatusView {
    String getType();

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();

    void loadMoreList(List<CashDetailList.ResultListBean> resultList);

    void stopRefresh(boolean noMore);

    void updateList(List<CashDetailList.ResultListBean> resultList);

    String getId();
}
