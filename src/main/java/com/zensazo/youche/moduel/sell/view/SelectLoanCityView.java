/*
 * Callbacks a screen implements to receive a province list of city beans and a location-based city
 * code bean, plus inherited status handling.
 */
package com.zensazo.youche.moduel.sell.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;

import java.util.List;

public interface SelectLoanCityView extends StatusView {
    void getProvinceList(List<SellCityBean> list);

    void getBaiduLoactionCity(BaiduCityCodeBean baiduCityCodeBean);
}
