/*
 * Callbacks for a message list: updateContent supplies MessageNotify items, and removeContent
 * takes the position of one to drop.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.MessageNotify;

import java.util.List;

public interface HomeMessageNotifyView extends StatusView {
    void updateContent(List<MessageNotify> content);
    void removeContent(int position);
}
