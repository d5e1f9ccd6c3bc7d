/*
 * Groups two lists of CarAssessData.MarketRecordBean.PriceTrendBean entries, feture and history,
 * which are set together by the constructor and can each be replaced later through its setter.
 */
package com.zensazo.youche.moduel.main.bean;

import java.util.List;

public class PriceTrend {
    /**
     * //未来预测，新车价格
     */
    private List<CarAssessData.MarketRecordBean.PriceTrendBean> feture;

    /**
     * //历史成交，价格走势
     */
    private List<CarAssessData.MarketRecordBean.PriceTrendBean> history;

    /**
     * The given list references are stored directly, so null arguments make the getters return
     * null, and later changes to the passed lists show through this object.
     */
    public PriceTrend(List<CarAssessData.MarketRecordBean.PriceTrendBean> pFeture,
            List<CarAssessData.MarketRecordBean.PriceTrendBean> pHistory) {
        this.feture = pFeture;
        this.history = pHistory;
    }

    public List<CarAssessData.MarketRecordBean.PriceTrendBean> getFeture() {
        return feture;
    }

    public void setFeture(List<CarAssessData.MarketRecordBean.PriceTrendBean> feture) {
        this.feture = feture;
    }

    public List<CarAssessData.MarketRecordBean.PriceTrendBean> getHistory() {
        return history;
    }

    public void setHistory(List<CarAssessData.MarketRecordBean.PriceTrendBean> history) {
        this.history = history;
    }
}
