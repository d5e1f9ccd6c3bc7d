/*
 * Two-way contract for a car price assessment form: a presenter reads each input as a string
 * through the getters, then may call skipToCarPriceAssessDetail with the returned CarPriceAssess
 * and purpose id, or clearInput to reset the form.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;

public interface HomeCarPriceAssessView extends StatusView {
    void skipToCarPriceAssessDetail(CarPriceAssess carPriceAssess, String purposeId);
    String getCarMile();
    String getCarCategory();
    String getCarLevel();
    String getCarMakeId();
    String getCarMakeName();
    String getCarModelId();
    String getCarModelName();
    String getCarStyleId();
    String getCarStyleName();
    String getCarBirthDay();
    String getLocateProvinceId();
    String getLocateCityId();
    String getLocateCity();
    String getPurposeId();
    void clearInput();
}
