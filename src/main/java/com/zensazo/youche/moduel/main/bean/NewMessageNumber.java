package com.zensazo.youche.moduel.main.bean;

/**
 * Number of unread messages.
 */
public class NewMessageNumber {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }
}
