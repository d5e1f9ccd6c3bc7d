package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * Recommended cars of the home page.
 */
public class CarRecommendList {

    private List<CarRecommend> resultList;

    public List<CarRecommend> getResultList() {
        return resultList;
    }
}
