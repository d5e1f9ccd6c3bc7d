/*
 * StatusView contract taking a LoginResult for the top user area, an authentication status string,
 * a finance visibility flag and a message count.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.mine.bean.LoginResult;

public interface MineView extends StatusView {
    void updateTopUserMsg(LoginResult loginResult);

    void showAuthenticateStatus(String authenticateStatus);

    void showFinance(boolean show);

    void updateTopMsgNumber(int newCount);
}
