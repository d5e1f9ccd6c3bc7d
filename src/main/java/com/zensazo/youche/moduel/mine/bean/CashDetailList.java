package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of wallet transactions: resultList holds the rows and hasNextPage tells whether another
 * page can be loaded.
 */
public class CashDetailList {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One wallet transaction; overallBalance is the balance after it.
     */
    public static class ResultListBean {

        private String id;
        private String type;
        private long clueDt;
        private String money;
        private String overallBalance;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public long getClueDt() {
            return clueDt;
        }

        public String getMoney() {
            return money;
        }

        public String getOverallBalance() {
            return overallBalance;
        }
    }
}
