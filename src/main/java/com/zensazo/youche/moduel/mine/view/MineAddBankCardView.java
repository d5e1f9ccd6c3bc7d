/*
 * Contract on top of StatusView: six String getters plus getBankCardMsg hand values out, and four
 * void methods take updates such as a card id with its name.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.BankCardMsg;

public interface MineAddBankCardView extends StatusView {
    String getBankCardName();

    String getBankCardNumber();

    String getBankCardCity();

    String getPhoneNumber();

    String getIdentifyCode();

    BankCardMsg getBankCardMsg();

    void updateBankCardName(String bankCardId, String bankCardName);

    void goSelectBankCardCity(String cardId);

    void updateGetTvIdentifyCode(String msg);

    void goBack();

    String getUserName();
}
