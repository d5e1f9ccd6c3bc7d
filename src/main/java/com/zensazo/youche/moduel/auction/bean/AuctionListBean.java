package com.zensazo.youche.moduel.auction.bean;

import java.util.List;

/**
 * One page of auction cars and the count of all matching cars.
 */
public class AuctionListBean {

    private List<CarBean> resultList;
    private int totalCount;

    public List<CarBean> getResultList() {
        return resultList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
