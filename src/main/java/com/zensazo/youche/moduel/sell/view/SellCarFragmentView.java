/*
 * Single callback a screen implements when selling a car succeeds.
 */
package com.zensazo.youche.moduel.sell.view;

import com.zensazo.youche.base.StatusView;

public interface SellCarFragmentView extends StatusView {
    void showSellCarSuccess();
}
