/*
 * Callbacks for an auction list screen: new list data, a follow change, a failed extra load and
 * the rule flag.
 */
package com.zensazo.youche.moduel.auction.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.auction.bean.AuctionListBean;

public interface AuctionView extends StatusView {
    void refreshCarList(AuctionListBean auctionList);

    void updateCarSourceFollowState(String carSourceId, boolean isFollowed);

    void loadMoreFailed();

    void showRule(boolean showRule);
}
