/*
 * Single callback that hands a car detail screen its list of CarDetailMsg entries.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.CarDetailMsg;

import java.util.List;

public interface HomeCarDetailsView extends StatusView {
    void updateCarDetailMsg(List<CarDetailMsg> bean);
}
