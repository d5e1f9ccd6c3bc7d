/*
 * A message-menu row: the kind of message, its latest text and time, and its total and unread
 * counts.
 */
package com.zensazo.youche.moduel.main.bean;

/**
 * One message menu row: messageType is the kind of message (1 system announcements ...).
 */
public class MessageNotify {

    private int messageType;
    private String typeName;
    private String messageText;
    /**
     * The time is kept as a String, so the display uses it as received.
     */
    private String newestTime;
    private int messageCount;
    /**
     * Unread messages of this kind, apart from messageCount, which counts all of them.
     */
    private int unreadCount;

    public int getMessageType() {
        return messageType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getNewestTime() {
        return newestTime;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
