/*
 * StatusView contract whose amount, send-tip, send-time, verify-code, input-window and result
 * methods match the view calls made in the withdraw presenter. It adds bank card list selection,
 * an EditText setter, a card pay result and goALiPay taking a unique id.
 */
package com.zensazo.youche.moduel.mine.view;

import android.widget.EditText;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardList;

import java.util.List;

public interface MineRechargeCashView extends StatusView {

    String getInputMoneyNum();

    void updateSendTip(String tip);

    void updateSendTime(String tip);

    void clearVerifyCode();

    void hideIdentifyCodeInputWindow();

    void skipToResult();

    void updateBankCardList(List<BankCardList.ResultListBean> resultList);

    void setInputMoneyEditText(EditText et_input);

    BankCardList.ResultListBean getCurrentSelect();

    void setCurrentSelect(BankCardList.ResultListBean resultListBean);

    void bankCardPayResult();

    void goALiPay(String uniqueId);
}
