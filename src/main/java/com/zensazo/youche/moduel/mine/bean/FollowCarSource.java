package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of followed cars: resultList holds the rows and hasNextPage tells whether another page
 * can be loaded.
 */
public class FollowCarSource {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One followed car; price is the current top bid, startPrice the starting price, both in yuan.
     */
    public static class ResultListBean {

        private String carId;
        private String auctionId;
        private String state;
        private int price;
        private int startPrice;
        private String mil;
        private long licDt;
        private String cityName;
        private String styleName;
        private String thumbnail;

        public String getCarId() {
            return carId;
        }

        public String getAuctionId() {
            return auctionId;
        }

        public String getState() {
            return state;
        }

        public int getPrice() {
            return price;
        }

        public int getStartPrice() {
            return startPrice;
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

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
