/*
 * Describes one page of auction orders plus a flag for more pages. Each row carries the order and
 * auction ids, state strings, amounts and the car summary that a list item shows. All row members
 * are getters except isDispute, which also has a setter, so a loaded row can be changed in place.
 */
package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of auction orders: resultList holds the rows and hasNextPage tells whether another page
 * can be loaded.
 */
public class CarAuctionList {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One auction order; id is the order id. isDispute is "1" once arbitration was applied for.
     * Amounts are in yuan.
     */
    public static class ResultListBean {

        private String id;
        private String auctionId;
        private String carId;
        private String auctionType;
        /**
         * Order and payment states are kept as raw strings; nothing here maps them to meanings or
         * checks them against each other.
         */
        private String ordState;
        private String payState;
        private String isDispute;
        /**
         * totalAmount and beatAmount arrive as numbers, but payAmount is kept as a string, so it
         * must be parsed before any arithmetic with them.
         */
        private double totalAmount;
        private double beatAmount;
        private String payAmount;
        private String mil;
        private long licDt;
        private String cityName;
        private String image;
        private String styleName;

        public String getId() {
            return id;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public String getCarId() {
            return carId;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public String getOrdState() {
            return ordState;
        }

        public String getPayState() {
            return payState;
        }

        public String getIsDispute() {
            return isDispute;
        }

        /**
         * This is the only setter in the row; every other field stays as loaded.
         */
        public void setIsDispute(String isDispute) {
            this.isDispute = isDispute;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getBeatAmount() {
            return beatAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMil() {
            return mil;
        }

        public long getLicDt() {
            return licDt;
        }

        public String getCityName() {
            return cityName;
        }

        public String getImage() {
            return image;
        }

        public String getStyleName() {
            return styleName;
        }
    }
}
