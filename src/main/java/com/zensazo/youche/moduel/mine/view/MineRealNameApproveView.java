/*
 * StatusView contract with getter and setter pairs for two image urls, front and behind, getters
 * for name, id number and login user id, and show/hide pairs for the ID card error and both upload
 * tips.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineRealNameApproveView extends StatusView {
    String getRealName();

    String getIDCardNumber();

    void skipToApproveSuccess();

    String getPostImgUrl();

    void showIDCardError();

    void hideIDCardError();

    String getBehindImgUrl();

    void savePostImgUrl(String postImgUrl);

    void saveBehindImgUrl(String behindImgUrl);

    void hideFrontUploadTip();

    void showFrontUploadTip();

    void hideBackUploadTip();

    void showBackUploadTip();

    String getLoginUserId();
}
