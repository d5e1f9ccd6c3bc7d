/*
 * Lists the callbacks an auction car screen adds on top of StatusView. They cover refreshing the
 * car detail and detect report, loop updates, the car's order number, follow state, the outcome of
 * a bid or quote, the deposit check, the final result and the user's own quote.
 */
package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.AuctionCarDetailBean;
import com.zensazo.youche.moduel.auction.bean.AuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;
import com.zensazo.youche.moduel.auction.bean.CurrentCarNOBean;
import com.zensazo.youche.moduel.auction.bean.LooperBean;
import com.zensazo.youche.moduel.auction.bean.MyQuoteBean;

public interface AuctionCarView extends StatusView {
    void refreshCarDetail(AuctionCarDetailBean carDetail);

    void refreshDetectReport(CarDetectBean detectInfo);

    void finishView();

    void auctionLooper(LooperBean data);

    void setCarTaxis(CurrentCarNOBean data);

    /**
     * Pairs the car source id with its new follow flag.
     */
    void updateCarSourceFollowState(String carSourceId, boolean isFollowed);

    void addAuctionPriceIsSuccess(String message);

    void showQuoteCarToast(String info);

    void cautionMoneyIsFull(boolean success);

    void addQuotePriceIsSuccess(String message);

    void auctionResult(AuctionOverBean data);

    void getMyQuotePrice(String info);

    void showMyQuotePriceDialog(MyQuoteBean quotePrice);
}
