/*
 * StatusView contract for a paged list of FinanceOrderForm.ResultListBean items: updateData and
 * loadMoreData take the lists, and three stop methods end refresh or load-more.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.FinanceOrderForm;

import java.util.List;

public interface MineFinanceOrderFormView extends StatusView {
    void updateData(List<FinanceOrderForm.ResultListBean> resultList);

    void stopRefresh(boolean noMore);

    void stopLoadMore(boolean noMore);

    void stopLoadMoreWithNoMore();

    void loadMoreData(List<FinanceOrderForm.ResultListBean> resultList);
}
