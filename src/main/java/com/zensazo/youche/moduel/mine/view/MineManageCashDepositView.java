/*
 * StatusView contract taking one DepositCashMsg object plus three separate string amounts: total,
 * frozen and available.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;

public interface MineManageCashDepositView extends StatusView {
    void updateDepositCashMsg(DepositCashMsg depositCashMsg);

    void showTotalMoney(String value);

    void showFrozenMoney(String value);

    void showAvailableMoney(String value);
}
