/*
 * Declares the calls a cash-withdrawal screen offers its presenter: hiding and clearing the
 * verification-code input, refreshing the code-send countdown and tip, showing the chosen bank
 * card or the add-card layout, updating the withdrawable amount, reading the typed amount and
 * moving on to the result page.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardList;

/**
 * 提现
 */

public interface MineWithdrawCashView extends StatusView {
    /**
     * 隐藏验证码框
     */
    void hideIdentifyCodeInputWindow();


    /**
     * 更新验证码发送时间
     *
     * @param time
     */
    void updateSendTime(String time);

    /**
     * Takes a finished tip string for the code-sending area, the counterpart of the time string
     * passed to updateSendTime.
     */
    void updateSendTip(String tip);

    /**
     * 根据的选择的银行卡更新显示数据
     *
     * @param bean
     */
    void updateSelectBankCard(BankCardList.ResultListBean bean);

    /**
     * 更新添加银行卡的布局
     */
    void updateAddBankCard();

    /**
     * 更新可提现的数量
     *
     * @param widthdrawCash
     */
    void updateWithDrawNumberLeft(double widthdrawCash);

    /**
     * 获取用户输入的金额
     */
    String getInputMoneyNum();

    /**
     * 清空验证码编辑框的数据
     */
    void clearVerifyCode();

    /**
     * 跳转到结果页
     */
    void skipToResult();
}
