/*
 * Holds the parameter answer in two groups of the same shape, baseInfo and carInfo, each a pair of
 * lists. There are getters only, so the values come from whatever deserializes the object.
 */
package com.zensazo.youche.moduel.auction.bean;

import java.util.List;

/**
 * All parameters of a car, as index-aligned name and value lists.
 */
public class AuctionCarParametersBean {

    private BaseInfoBean baseInfo;
    private CarInfoBean carInfo;

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public static class BaseInfoBean {

        /**
         * The entry at index i of name is the label for the entry at index i of value.
         */
        private List<String> name;
        private List<String> value;

        public List<String> getName() {
            return name;
        }

        public List<String> getValue() {
            return value;
        }
    }

    public static class CarInfoBean {

        private List<String> name;
        private List<String> value;

        public List<String> getName() {
            return name;
        }

        public List<String> getValue() {
            return value;
        }
    }
}
