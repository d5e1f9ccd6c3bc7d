/*
 * StatusView contract for paging: stopRefresh and stopLoadMore take a noMore flag, two methods
 * take BankCardList.ResultListBean lists, and removeBankCard takes an id string.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardList;

import java.util.List;

public interface MineBankCardView extends StatusView {
    void stopRefresh(boolean noMore);

    void stopLoadMore(boolean noMore);

    void updateCashCardList(List<BankCardList.ResultListBean> cashCardInfoList);

    void stopLoadMoreWithNoMore();

    void loadMoreCashCardList(List<BankCardList.ResultListBean> cashCardInfoList);

    void removeBankCard(String id);
}
