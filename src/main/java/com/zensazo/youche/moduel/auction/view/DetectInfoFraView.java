package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;

/**
 * Adds nothing to StatusView; implementers need only its methods.
 */
public interface DetectInfoFraView extends StatusView {
}
