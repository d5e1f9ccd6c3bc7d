/*
 * StatusView contract that takes a BankCardList.ResultListBean list and returns the current card
 * of that type.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardList;

import java.util.List;

public interface MineSelectPayBankView extends StatusView {
    void updateBankCardList(List<BankCardList.ResultListBean> resultList);

    BankCardList.ResultListBean getCurrentBankCard();
}
