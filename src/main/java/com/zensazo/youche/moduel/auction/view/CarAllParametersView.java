/*
 * A single callback, on top of StatusView, that hands over an AuctionCarParametersBean.
 */
package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.AuctionCarParametersBean;

public interface CarAllParametersView extends StatusView {
    void addParameterItems(AuctionCarParametersBean carParametersBean);
}
