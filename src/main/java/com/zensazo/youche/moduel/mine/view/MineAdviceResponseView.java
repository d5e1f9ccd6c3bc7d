/*
 * StatusView contract adding one String getter and one navigation callback.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineAdviceResponseView extends StatusView {
    void skipToResultActivity();

    String getAdviceResponse();
}
