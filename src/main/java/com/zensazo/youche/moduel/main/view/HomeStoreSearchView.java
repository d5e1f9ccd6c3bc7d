/*
 * Paged list callbacks for StoreLocation.ResultListBean items: pages arrive through updateData and
 * loadMoreData, and the stop methods close each request with a more-pages flag.
 */
package com.zensazo.youche.moduel.main.view;

import com.zensazo.youche.base.StatusView;
import com.zensazo.youche.moduel.main.bean.StoreLocation;

import java.util.List;

public interface HomeStoreSearchView extends StatusView{
    void stopRefresh(boolean hasMore);
    void stopLoadMore( boolean hasMore);
    void stopLoadMoreWithNoMore();
    void updateData(List<StoreLocation.ResultListBean> data);
    void loadMoreData(List<StoreLocation.ResultListBean> data);

}
