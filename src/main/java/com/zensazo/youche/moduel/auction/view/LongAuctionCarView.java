package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.LongLooperBean;

/**
 * Callbacks for a long auction car screen, on top of StatusView. Unlike AuctionCarView,
 * auctionLooper takes a LongLooperBean, there is a single addPriceIsSuccess taking a message, and
 * setCarTaxis, addQuotePriceIsSuccess and both own-quote methods are absent.
 */
public interface LongAuctionCarView extends StatusView {
    void refreshCarDetail(AuctionCarDetailBean carDetail);

    void refreshDetectReport(CarDetectBean detectInfo);

    void finishView();

    void auctionLooper(LongLooperBean data);

    void updateCarSourceFollowState(String carSourceId, boolean isFollowed);

    void addPriceIsSuccess(String message);

    void cautionMoneyIsFull(boolean success);

    void showQuoteCarToast(String info);

    void auctionResult(AuctionOverBean data);
}
