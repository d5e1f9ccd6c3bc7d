package com.zensazo.youche.moduel.main.bean;

import java.util.List;

/**
 * One page of system announcements: resultList holds the rows and hasNextPage tells whether another
 * page can be loaded.
 */
public class AnnouncementNotify {

    private boolean hasNextPage;
    private List<ResultListBean> resultList;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One announcement, also the answer of the announcement detail. readed is the read status, 0
     * for unread.
     */
    public static class ResultListBean {

        private String messageId;
        private String messageTitle;
        private String messageText;
        private String messageTime;
        private int readed;

        public String getMessageId() {
            return messageId;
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

        public int getReaded() {
            return readed;
        }

        public void setReaded(int readed) {
            this.readed = readed;
        }
    }
}
