/*
 * Single callback that delivers a list of CarLevel entries to a screen.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.CarLevel;

import java.util.List;

public interface HomeCarLevelView extends StatusView{
    void updateData(List<CarLevel> data);
}
