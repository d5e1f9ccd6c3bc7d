/*
 * Shows a paged list of the user's recent activities with pull-to-refresh and load-more, following
 * the same scheme as the auction list. requestRecentlyActive loads the first page, a pull calls
 * refreshRecentlyActive, and load-more requests the next page of 10. The presenter answers through
 * updateData, loadMoreData and the stop methods. An UpdateMessage event resets paging and reloads,
 * and onResume records the shared category page event with its own "leixing" value.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.RecentlyActiveAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.main.bean.RecentlyActivie;
import com.zensazo.youche.moduel.main.bean.UpdateMessage;
import com.zensazo.youche.moduel.main.presenter.HomeRecentlyActivePresenter;
import com.zensazo.youche.moduel.main.view.HomeRecentlyActiveView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeRecentlyActiveActivity extends BaseTitleActivity implements HomeRecentlyActiveView {

    /**
     * 1-based number of the last page requested; it is reset to 1 on refresh and on UpdateMessage.
     */
    int page;
    /**
     * Rows per load-more request, fixed at 10 by initData.
     */
    int pageSize;
    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_recently_active)
    RecyclerView rvRecentlyActive;
    Unbinder unbinder;

    LinearLayoutManager layoutManager;
    RecentlyActiveAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recently_active);
        unbinder = ButterKnife.bind(this);
        // Registering before the first load lets an UpdateMessage posted during loading reach this
        // screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // initData must run before setupViews, because setupViews hands over the layoutManager and
        // adapter built here.
        initData();
        setupViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void initData() {
        page = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        adapter = new RecentlyActiveAdapter(this, null, R.layout.item_home_recently_active);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object data) {
                // The click data is cast to RecentlyActivie.ResultListBean, so the adapter must
                // pass rows of that type or the cast throws.
                RecentlyActivie.ResultListBean resultListBean = (RecentlyActivie.ResultListBean) data;
            }
        });
    }

    public void setupViews() {
        setTitle("最近活动");
        // The refresh listener is a field initializer, so it already exists when the activity
        // attaches it here.
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        rvRecentlyActive.setLayoutManager(layoutManager);
        rvRecentlyActive.setAdapter(adapter);

    }

    public void loadData() {
        ((HomeRecentlyActivePresenter) presenter).requestRecentlyActive();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shares MESSAGE_CATEGORY_PAGE with the auction screen; the "leixing" property set below
        // tells the two apart.
        Analytics.EventTracker.startPageEvent(ServiceCodes.MESSAGE_CATEGORY_PAGE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("leixing", "活动类");
        } catch (Exception e) {
        }
        Analytics.EventTracker.trackPageProperties(this, jsonObject);
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    protected HomeRecentlyActivePresenter newPresenter() {
        return new HomeRecentlyActivePresenter(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeRecentlyActiveActivity.class);
        context.startActivity(starter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMessage messageUpdate) {
        // Clearing the no-more-data flag lets load-more work again once the list has been reloaded
        // from page 1.
        page = 1;
        srlRefreshLoad.setNoMoreData(false);
        loadData();
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishRefresh(isSuccess);
    }

    @Override
    public void stopLoadMore(boolean isSuccess) {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishLoadMore(isSuccess);
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        // Stops further load-more until setNoMoreData(false) is called by onRefresh or update.
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void updateData(List<RecentlyActivie.ResultListBean> resultListBeans) {
        // Replaces all rows, which is used for the first load and for refresh.
        if (null != adapter) adapter.setItems(resultListBeans);
    }

    @Override
    public void loadMoreData(List<RecentlyActivie.ResultListBean> resultListBeans) {
        // Appends one page of rows to the end, which is used for load-more.
        if (null != adapter) adapter.addItems(resultListBeans);
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((HomeRecentlyActivePresenter) presenter).refreshRecentlyActive();
            // The refresh request carries no page, so page is reset after sending it without
            // changing the request.
            page = 1;
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The page is raised before the request. For example, page 1 becomes 2, and with
            // pageSize 10 the request asks for rows 11–20.
            page++;
            ((HomeRecentlyActivePresenter) presenter).loadMoreRecentlyActive(page, pageSize);
        }
    };
}
