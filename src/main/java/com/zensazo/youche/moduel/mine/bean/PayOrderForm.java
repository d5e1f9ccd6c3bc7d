/*
 * Models one page of payment orders plus a flag for more pages. Each row pairs the order id with
 * its order and payment state strings, the total and the car summary that a list item shows.
 */
package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of payment orders: resultList holds the rows and hasNextPage tells whether another page
 * can be loaded.
 */
public class PayOrderForm {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One payment order; id is the order id, totalAmount in yuan.
     */
    public static class ResultListBean {

        private String id;
        private String carId;
        /**
         * Order state and payment state are separate raw strings; nothing here checks them against
         * each other.
         */
        private String ordState;
        private String payState;
        /**
         * auctionType stays the raw string received, not an enum.
         */
        private String auctionType;
        /**
         * The total is parsed as a number, unlike mil, which stays a string.
         */
        private double totalAmount;
        private String mil;
        private long licDt;
        private String cityName;
        private String styleName;
        private String image;

        public String getId() {
            return id;
        }

        public String getCarId() {
            return carId;
        }

        public String getOrdState() {
            return ordState;
        }

        public String getPayState() {
            return payState;
        }

        public String getAuctionType() {
            return auctionType;
        }

        public double getTotalAmount() {
            return totalAmount;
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

        public String getStyleName() {
            return styleName;
        }

        public String getImage() {
            return image;
        }
    }
}
