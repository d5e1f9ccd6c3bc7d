/*
 * StatusView contract of four string setters: name and id number as values, and two ID card images
 * as urls.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineRealNameApproveResultView extends StatusView {
    void showRealName(String value);

    void showIdCardNumber(String value);

    void showIDCardFrontImg(String url);

    void showIDCardBehindImg(String url);
}
