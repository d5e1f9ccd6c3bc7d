/*
 * Declares no methods of its own, so only the StatusView contract applies.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;

public interface HomeCarSearchView extends StatusView {
}
