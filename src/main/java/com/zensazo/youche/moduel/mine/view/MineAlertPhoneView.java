/*
 * Marker contract: extends StatusView and declares no methods of its own.
 */
package com.zensazo.youche.moduel.mine.view;

import com.zensazo.youche.base.StatusView;

public interface MineAlertPhoneView extends StatusView {
}
