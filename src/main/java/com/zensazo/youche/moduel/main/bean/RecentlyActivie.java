package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * One page of activity messages: resultList holds the rows and hasNextPage tells whether another
 * page can be loaded.
 */
public class RecentlyActivie {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One activity message; url is the page opened for it.
     */
    public static class ResultListBean {

        private String messageImg;
        private String messageTitle;
        private String messageText;
        private String messageTime;
        private String url;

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

        public String getUrl() {
            return url;
        }
    }
}
