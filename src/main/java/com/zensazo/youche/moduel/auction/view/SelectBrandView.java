package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;

import java.util.List;

/**
 * Delivers the brand list and the series list to a selection screen, one callback for each, on top
 * of StatusView.
 */
public interface SelectBrandView extends StatusView {
    void brandList(List<CarBrandBean> carBrandList);

    void carSeriesList(List<CarSeriesListBean> seriesList);
}
