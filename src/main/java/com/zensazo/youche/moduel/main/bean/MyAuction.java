package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * One page of auction messages: resultList holds the rows and hasNextPage tells whether another
 * page can be loaded.
 */
public class MyAuction {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One auction message. actionType 1 is a long auction, 2 a live auction, 3 a VIP auction.
     */
    public static class ResultListBean {

        private int actionType;
        private String carId;
        private String actionId;
        private String combinatorialId;
        private String messageImg;
        private String messageTitle;
        private String messageText;
        private String messageTime;
        private String showText;

        public int getActionType() {
            return actionType;
        }

        public String getCarId() {
            return carId;
        }

        public String getActionId() {
            return actionId;
        }

        public String getCombinatorialId() {
            return combinatorialId;
        }

        public String getMessageImg() {
            return messageImg;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMessageText() {
            return messageText;
        }

        public String getMessageTime() {
            return messageTime;
        }

        public String getShowText() {
            return showText;
        }
    }
}
