/*
 * Callbacks a screen implements to receive provinces, the cities of a chosen province and a
 * location-based city code bean, each as bean objects.
 */
package com.zensazo.youche.moduel.sell.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;

import java.util.List;

public interface SelectCityView extends StatusView {
    void getProvinceList(List<SellCityBean> list);

    void getCityListByProvince(List<SellCityBean> list);

    void getBaiduLoactionCity(BaiduCityCodeBean baiduCityCodeBean);
}
