/*
 * Callbacks a screen implements to receive province names and one province's city names.
 */
package com.zensazo.youche.moduel.sell.view;

import com.zensazo.youche.base.StatusView;

import java.util.List;

public interface SelectBankCityView extends StatusView {
    void getProvinceList(List<String> list);

    void getCityListByProvince(List<String> list);
}
