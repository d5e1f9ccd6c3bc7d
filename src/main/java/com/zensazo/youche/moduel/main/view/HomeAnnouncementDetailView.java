/*
 * Callbacks that push an announcement's title and body text into its detail screen.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;

public interface HomeAnnouncementDetailView extends StatusView {
    void updateTitle(String title);
    void updateContent(String content);
}
