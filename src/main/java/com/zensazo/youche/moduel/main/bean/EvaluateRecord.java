/*
 * One page of valuation records. The outer bean carries the paging flag, and each nested row holds
 * the car, the place, the mileage and four price bounds. Both classes have getters only, so their
 * values come from whatever deserializes the object.
 */
package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * One page of valuation records: resultList holds the rows and hasNextPage tells whether another
 * page can be loaded.
 */
public class EvaluateRecord {

    /**
     * When false, the list has reached its last page and no more should be requested.
     */
    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One valuation record. styleId holds digits only; licDt and clueDt are times in milliseconds;
     * the prices are in 万.
     */
    public static class ResultListBean {

        private String id;
        private String makeId;
        private String makeName;
        private String modelId;
        private String modelName;
        /**
         * Kept as a String here, while CarUserSeriesBean holds its styleId as a long.
         */
        private String styleId;
        private String styleName;
        private String purposeId;
        private String provinceCode;
        private String cityCode;
        private String cityName;
        /**
         * Mileage, kept as a String.
         */
        private String mil;
        private String emissionStandard;
        /**
         * Primitive long, so a missing date reads as 0, the epoch, and cannot be told apart from a
         * real date by type alone.
         */
        private long licDt;
        private long clueDt;
        /**
         * The min and max fields form two ranges, purchase and retail; for example, min 12.5 and
         * max 13.2 is a range of 12.5 to 13.2 万.
         */
        private double finePurchasePriceMin;
        private double finePurchasePriceMax;
        /**
         * Like the purchase pair, a missing bound reads as 0.0 because the fields are primitive
         * doubles.
         */
        private double fineRetailPriceMin;
        private double fineRetailPriceMax;

        public String getId() {
            return id;
        }

        public String getMakeId() {
            return makeId;
        }

        public String getMakeName() {
            return makeName;
        }

        public String getModelId() {
            return modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public String getStyleId() {
            return styleId;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getMil() {
            return mil;
        }

        public String getEmissionStandard() {
            return emissionStandard;
        }

        public long getLicDt() {
            return licDt;
        }

        public long getClueDt() {
            return clueDt;
        }

        public double getFinePurchasePriceMin() {
            return finePurchasePriceMin;
        }

        public double getFinePurchasePriceMax() {
            return finePurchasePriceMax;
        }

        public double getFineRetailPriceMin() {
            return fineRetailPriceMin;
        }

        public double getFineRetailPriceMax() {
            return fineRetailPriceMax;
        }
    }
}
