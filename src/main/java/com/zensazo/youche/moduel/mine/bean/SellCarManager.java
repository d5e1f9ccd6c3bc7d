package com.zensazo.youche.moduel.mine.bean;

import java.util.List;

/**
 * One page of sell-car applications: resultList holds the rows and hasNextPage tells whether
 * another page can be loaded.
 */
public class SellCarManager {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One sell-car application.
     */
    public static class ResultListBean {

        private String makeName;
        private String styleName;
        private String region;
        private String crtTm;
        private String saleNum;

        public String getMakeName() {
            return makeName;
        }

        public String getStyleName() {
            return styleName;
        }

        public String getRegion() {
            return region;
        }

        public String getCrtTm() {
            return crtTm;
        }

        public String getSaleNum() {
            return saleNum;
        }
    }
}
