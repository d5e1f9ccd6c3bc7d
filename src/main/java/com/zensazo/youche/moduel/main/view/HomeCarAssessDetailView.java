/*
 * Callbacks that fill a car price assessment detail screen: the style name, three condition-graded
 * prices from CarPriceAssess.VehicleConditionListBean, a guide price as a double, and one
 * PriceTrend handed both to a trend section and to a line chart.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.PriceTrend;

public interface HomeCarAssessDetailView extends StatusView {
    void updateCarStyleName(String carStyleName);
    void updateGreatPrice(CarPriceAssess.VehicleConditionListBean greatPrice);
    void updateGoodPrice(CarPriceAssess.VehicleConditionListBean goodPrice);
    void updateNormalPrice(CarPriceAssess.VehicleConditionListBean normalPrice);
    void updateGuidePrice(double guidePrice);
    void updatePriceTrend(PriceTrend priceTrend);
    void updatePriceChartLineChart(PriceTrend priceTrend);
}
