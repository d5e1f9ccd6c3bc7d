/*
 * An empty class whose instances HomeAnnouncementDetailPresenter posts on the default EventBus
 * after a message detail loads.
 */
package com.zensazo.youche.moduel.main.bean;

public class MessageUpdate {}
