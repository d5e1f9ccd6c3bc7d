/*
 * Paged evaluation-record list callbacks with the same refresh and load-more hooks as the other
 * list views, plus deleteEvaluateRecord, which takes the id of one record.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.EvaluateRecord;

import java.util.List;

public interface HomeQueryRecordView extends StatusView {
    void stopRefresh(boolean hasMore);
    void stopLoadMore( boolean hasMore);
    void stopLoadMoreWithNoMore();
    void updateData(List<EvaluateRecord.ResultListBean> data);
    void loadMoreData(List<EvaluateRecord.ResultListBean> data);
    void deleteEvaluateRecord(String id);
}
