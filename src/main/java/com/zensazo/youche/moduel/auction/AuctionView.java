/*
 * Screen contract that adds one callback to StatusView, which receives the car list to display.
 */
package com.zensazo.youche.moduel.auction;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.CarBean;

import java.util.List;

public interface AuctionView extends StatusView {

    /**
     * 刷新车辆列表
     *
     * @param carBeanList 车辆列表
     */
    void refreshCarList(List<CarBean> carBeanList);
}
