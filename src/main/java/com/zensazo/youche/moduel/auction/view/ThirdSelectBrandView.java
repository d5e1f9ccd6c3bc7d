package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;

import java.util.List;

/**
 * A single callback taking the CarUserSeriesBean list that ThirdSelectBrandPresenter loads by
 * series id.
 */
public interface ThirdSelectBrandView extends StatusView {
    void thirdBrandList(List<CarUserSeriesBean> thirdBrandList);
}
