/*
 * Pairs a chosen third-level vehicle type with a chosen purpose in two public fields.
 */
package com.zensazo.youche.moduel.sell.bean;

import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;

public class ThirdBrandSelectBean {
    public CarUserSeriesBean.TypeVOListBean selectedData;     // 选择的第三级数据
    public CarUserSeriesBean.PurposeVOBean selectUsed;      // 选择的用途
}
