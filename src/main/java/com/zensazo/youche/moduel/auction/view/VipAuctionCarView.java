package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.VipAuctionDetailInfoBean;
import com.zensazo.youche.moduel.auction.bean.VipAuctionOverBean;
import com.zensazo.youche.moduel.auction.bean.VipQuoteBean;

/**
 * Callbacks that VipAuctionCarPresenter drives. Unlike the other car views, bid success arrives as
 * a boolean, and vipAuctionIsOver receives the over flag read from the reply.
 */
public interface VipAuctionCarView extends StatusView{
    void getVipDetailInfo(VipAuctionDetailInfoBean data);

    void showQuoteCarToast(String info);

    void cautionMoneyIsFull(boolean success);

    void auctionResult(VipAuctionOverBean data);

    void showMyQuotePriceDialog(VipQuoteBean quotePrice);

    void addPriceIsSuccess(boolean success);

    void vipAuctionIsOver(boolean over);
}
