/*
 * Callbacks for a paged announcement list: items arrive through updateData or loadMoreData, and
 * stopRefresh, stopLoadMore or stopLoadMoreWithNoMore end each request, flagging whether more
 * pages exist.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;

import java.util.List;

public interface HomeAnnouncementNotifyView extends StatusView {
    void stopRefresh(boolean hasMore);
    void stopLoadMore( boolean hasMore);
    void stopLoadMoreWithNoMore();
    void updateData(List<AnnouncementNotify.ResultListBean> data);
    void loadMoreData(List<AnnouncementNotify.ResultListBean> data);
}
