/*
 * Finance application form contract: a presenter pulls province, city, name and car fields as
 * strings, then may call skipToResultActivity or clearInput.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;

public interface HomeFinanceApplyView extends StatusView {
    String getProvinceId();
    String getCityId();
    String getName();
    String getCarCategoryId();
    String getCarBrandId();
    String getCarName();
    String getCarStyleName();
    void skipToResultActivity();
    void clearInput();
}
