/*
 * StatusView contract of thirteen methods: three String getters for phone, identify code and staff
 * number, plus loading, login-outcome, field-error, code-label and button-disabling hooks; only
 * the code error carries a message.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineLoginView extends StatusView {

    void showLoadView();

    void loginSuccess();

    void loginFail();

    void hideLoadView();

    void showInputPhoneError();

    void hideInputPhoneError();

    void showInputIdentifyCodeError(String errorMsg);

    void hideInputIdentifyCodeError();

    void updateTvGetIdentifyCode(String text);

    String getInputPhone();

    String getInputIdentifyCode();

    void unEnableBtLogin();

    String getStaffNum();
}
