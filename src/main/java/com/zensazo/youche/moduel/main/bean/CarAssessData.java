/*
 * Holds a car's assessment result in two parts: a MarketRecordBean with two lists of time/value
 * points, and a CarInfoBean with the car's identifiers, names, location codes and a set of price
 * bounds. Both parts only store and return values through getters and setters. Nothing is checked
 * or computed, so any order, range or consistency between fields is whatever the caller put in.
 * The nested types are static, so each can be built and filled without an outer CarAssessData
 * instance and then attached through setMarketRecord and setCarInfo.
 */
package com.zensazo.youche.moduel.main.bean;

import java.util.List;

public class CarAssessData {

    /**
     * Both object fields stay null until their setters run, so readers must check for null before
     * reaching into the nested data.
     */
    private MarketRecordBean marketRecord;
    private CarInfoBean carInfo;

    public MarketRecordBean getMarketRecord() {
        return marketRecord;
    }

    public void setMarketRecord(MarketRecordBean marketRecord) {
        this.marketRecord = marketRecord;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Groups two lists of PriceTrendBean points under the names history and feture; both lists
     * share one element type, so the same code can walk either one.
     */
    public static class MarketRecordBean {
        /**
         * Each getter returns the stored list itself, not a copy, so changes made through it show
         * up in this bean; both lists are null until set.
         */
        private List<PriceTrendBean> history;
        private List<PriceTrendBean> feture;

        public List<PriceTrendBean> getHistory() {
            return history;
        }

        public void setHistory(List<PriceTrendBean> history) {
            this.history = history;
        }

        public List<PriceTrendBean> getFeture() {
            return feture;
        }

        public void setFeture(List<PriceTrendBean> feture) {
            this.feture = feture;
        }

        /**
         * One point of a trend: a time kept as a String and a numeric value. The time is never
         * parsed here, so its format and the order of points in a list come from whoever fills it.
         */
        public static class PriceTrendBean {

            private String time;
            /**
             * A primitive double, so a point whose value was never set reads as 0.0 rather than
             * null.
             */
            private double value;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }
        }
    }

    /**
     * Flat record for one car. Text fields default to null and numeric fields to 0 when not set,
     * so this class alone cannot tell a zero price or date apart from a missing one.
     */
    public static class CarInfoBean {

        /**
         * Make, model and style each come as an id and name pair, and all six are Strings.
         */
        private String id;
        private String makeId;
        private String makeName;
        private String modelId;
        private String modelName;
        private String styleId;
        private String styleName;
        private String vehLevel;
        private String purposeId;
        /**
         * licDt and clueDt are longs; this class attaches no unit or time zone to them.
         */
        private long licDt;
        private String provinceCode;
        private String cityCode;
        /**
         * mil is stored as a String, so a caller must parse it before doing any arithmetic on it.
         */
        private String mil;
        private String cityName;
        private String emissionStandard;
        /**
         * These two prices are Strings while every bound below is a double, so code comparing them
         * with the bounds must convert first.
         */
        private String purchasingPrice;
        private String retailPrice;
        private long clueDt;
        /**
         * styleMsrp stands alone. The twelve fields after it form a grid of three tiers
         * (excellent, fine, common) by two kinds (purchase, retail) by two bounds (max, min).
         * Nothing here checks that each min is at most its max.
         */
        private double styleMsrp;
        private double excellentPurchasePriceMax;
        private double excellentPurchasePriceMin;
        private double excellentRetailPriceMax;
        private double excellentRetailPriceMin;
        private double finePurchasePriceMax;
        private double finePurchasePriceMin;
        private double fineRetailPriceMax;
        private double fineRetailPriceMin;
        private double commonPurchasePriceMax;
        private double commonPurchasePriceMin;
        private double commonRetailPriceMax;
        private double commonRetailPriceMin;

        /**
         * Every accessor below follows one pattern: it copies a single field in or out with no
         * conversion, rounding or null check.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMakeId() {
            return makeId;
        }

        public void setMakeId(String makeId) {
            this.makeId = makeId;
        }

        public String getMakeName() {
            return makeName;
        }

        public void setMakeName(String makeName) {
            this.makeName = makeName;
        }

        public String getModelId() {
            return modelId;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public String getStyleId() {
            return styleId;
        }

        public void setStyleId(String styleId) {
            this.styleId = styleId;
        }

        public String getStyleName() {
            return styleName;
        }

        public void setStyleName(String styleName) {
            this.styleName = styleName;
        }

        public String getVehLevel() {
            return vehLevel;
        }

        public void setVehLevel(String vehLevel) {
            this.vehLevel = vehLevel;
        }

        public String getPurposeId() {
            return purposeId;
        }

        public void setPurposeId(String purposeId) {
            this.purposeId = purposeId;
        }

        public long getLicDt() {
            return licDt;
        }

        public void setLicDt(long licDt) {
            this.licDt = licDt;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getMil() {
            return mil;
        }

        public void setMil(String mil) {
            this.mil = mil;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getEmissionStandard() {
            return emissionStandard;
        }

        public void setEmissionStandard(String emissionStandard) {
            this.emissionStandard = emissionStandard;
        }

        public String getPurchasingPrice() {
            return purchasingPrice;
        }

        public void setPurchasingPrice(String purchasingPrice) {
            this.purchasingPrice = purchasingPrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public long getClueDt() {
            return clueDt;
        }

        public void setClueDt(long clueDt) {
            this.clueDt = clueDt;
        }

        public double getStyleMsrp() {
            return styleMsrp;
        }

        public void setStyleMsrp(double styleMsrp) {
            this.styleMsrp = styleMsrp;
        }

        public double getExcellentPurchasePriceMax() {
            return excellentPurchasePriceMax;
        }

        public void setExcellentPurchasePriceMax(double excellentPurchasePriceMax) {
            this.excellentPurchasePriceMax = excellentPurchasePriceMax;
        }

        public double getExcellentPurchasePriceMin() {
            return excellentPurchasePriceMin;
        }

        public void setExcellentPurchasePriceMin(double excellentPurchasePriceMin) {
            this.excellentPurchasePriceMin = excellentPurchasePriceMin;
        }

        public double getExcellentRetailPriceMax() {
            return excellentRetailPriceMax;
        }

        public void setExcellentRetailPriceMax(double excellentRetailPriceMax) {
            this.excellentRetailPriceMax = excellentRetailPriceMax;
        }

        public double getExcellentRetailPriceMin() {
            return excellentRetailPriceMin;
        }

        public void setExcellentRetailPriceMin(double excellentRetailPriceMin) {
            this.excellentRetailPriceMin = excellentRetailPriceMin;
        }

        public double getFinePurchasePriceMax() {
            return finePurchasePriceMax;
        }

        public void setFinePurchasePriceMax(double finePurchasePriceMax) {
            this.finePurchasePriceMax = finePurchasePriceMax;
        }

        public double getFinePurchasePriceMin() {
            return finePurchasePriceMin;
        }

        public void setFinePurchasePriceMin(double finePurchasePriceMin) {
            this.finePurchasePriceMin = finePurchasePriceMin;
        }

        public double getFineRetailPriceMax() {
            return fineRetailPriceMax;
        }

        public void setFineRetailPriceMax(double fineRetailPriceMax) {
            this.fineRetailPriceMax = fineRetailPriceMax;
        }

        public double getFineRetailPriceMin() {
            return fineRetailPriceMin;
        }

        public void setFineRetailPriceMin(double fineRetailPriceMin) {
            this.fineRetailPriceMin = fineRetailPriceMin;
        }

        public double getCommonPurchasePriceMax() {
            return commonPurchasePriceMax;
        }

        public void setCommonPurchasePriceMax(double commonPurchasePriceMax) {
            this.commonPurchasePriceMax = commonPurchasePriceMax;
        }

        public double getCommonPurchasePriceMin() {
            return commonPurchasePriceMin;
        }

        public void setCommonPurchasePriceMin(double commonPurchasePriceMin) {
            this.commonPurchasePriceMin = commonPurchasePriceMin;
        }

        public double getCommonRetailPriceMax() {
            return commonRetailPriceMax;
        }

        public void setCommonRetailPriceMax(double commonRetailPriceMax) {
            this.commonRetailPriceMax = commonRetailPriceMax;
        }

        public double getCommonRetailPriceMin() {
            return commonRetailPriceMin;
        }

        public void setCommonRetailPriceMin(double commonRetailPriceMin) {
            this.commonRetailPriceMin = commonRetailPriceMin;
        }
    }
}
