package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of auctions the user bid in: resultList holds the rows and hasNextPage tells whether
 * another page can be loaded.
 */
public class OfferPrice {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One auction the user bid in; myBid is the highest own bid in yuan.
     */
    public static class ResultListBean {

        private String auctionType;
        private String carId;
        private String actionId;
        private String combinatorialId;
        private String styleName;
        private String img;
        private String carAreaAddress;
        private String mil;
        private long licDate;
        private String isVipAuction;
        private double myBid;

        public String getAuctionType() {
            return auctionType;
        }

        public String getCarId() {
            return carId;
        }

        public String getActionId() {
            return actionId;
        }

        public String getCombinatorialId() {
            return combinatorialId;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getImg() {
            return img;
        }

        public String getCarAreaAddress() {
            return carAreaAddress;
        }

        public String getMil() {
            return mil;
        }

        public long getLicDate() {
            return licDate;
        }

        public String getIsVipAuction() {
            return isVipAuction;
        }

        public double getMyBid() {
            return myBid;
        }
    }
}
