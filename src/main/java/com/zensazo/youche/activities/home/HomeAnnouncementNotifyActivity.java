/*
 * Lists announcements page by page in a pull-to-refresh list and opens the detail screen for a
 * tapped item. The first load in onCreate, retries, refresh and load-more gestures, and
 * UpdateMessage events all go to the presenter. The presenter answers through updateData,
 * loadMoreData and the stop methods. pageIndex and pageSize are shared by the listener and
 * loadData. Every path back to the first page resets pageIndex to 1 and clears the layout's
 * no-more-data flag.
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
import com.zensazo.youche.adapter.AnnouncementAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.moduel.main.bean.AnnouncementNotify;
import com.zensazo.youche.moduel.main.bean.UpdateMessage;
import com.zensazo.youche.moduel.main.presenter.HomeAnnouncementNotifyPresenter;
import com.zensazo.youche.moduel.main.view.HomeAnnouncementNotifyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 公告通知主页
 */
public class HomeAnnouncementNotifyActivity extends BaseTitleActivity implements HomeAnnouncementNotifyView {

    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_announcement_notify)
    RecyclerView rvAnnouncementNotify;

    LinearLayoutManager layoutManager;
    AnnouncementAdapter adapter;
    /**
     * pageIndex is the 1-based number of the last page asked for, and load-more increments it
     * before requesting; pageSize is fixed at 10 in initData.
     */
    int pageIndex, pageSize;

    Unbinder unbinder;

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            ((HomeAnnouncementNotifyPresenter) presenter).refreshAnnouncementNotify();
            // Reset after the call, so the refresh request itself takes no page number; the next
            // load-more then asks for page 2.
            pageIndex = 1;
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // With pageSize 10, the first load-more after a refresh asks for page 2 with size 10,
            // and the next one for page 3.
            pageIndex++;
            ((HomeAnnouncementNotifyPresenter) presenter).loadMoreAnnouncementNotify(pageIndex, pageSize);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_announcement_notify);
        unbinder = ButterKnife.bind(this);
        // initData must run before initViews, which attaches the layout manager and adapter that
        // initData creates. loadData comes last because it touches the bound refresh layout.
        initData();
        initViews();
        loadData();
    }

    public void initData() {
        // Registered here and unregistered in onDestroy, so update receives events only while the
        // activity exists.
        EventBus.getDefault().register(this);
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        // Starts with no rows; updateData supplies the first page.
        adapter = new AnnouncementAdapter(this, null, R.layout.item_home_announcement_notify);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Item data is cast to ResultListBean, the type that updateData and loadMoreData
                // put into the adapter.
                AnnouncementNotify.ResultListBean bean = (AnnouncementNotify.ResultListBean) data;
                HomeAnnouncementDetailActivity.start(HomeAnnouncementNotifyActivity.this, bean.getMessageId());
            }
        });
    }

    public void initViews() {
        setTitle("公告通知");

        // 给刷新和加载更多布局设置监听
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);

        // RecyclerView
        rvAnnouncementNotify.setLayoutManager(layoutManager);
        rvAnnouncementNotify.setAdapter(adapter);
    }

    public void loadData() {
        pageIndex = 1;
        srlRefreshLoad.setNoMoreData(false);
        ((HomeAnnouncementNotifyPresenter) presenter).requestAnnouncementNotify();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page code is set before onResume reports the page together with its parameters.
        Analytics.setPageCode(ServiceCodes.ServiceCode00157);
        JSONObject params = new JSONObject();
        try {
            params.put("leixing", "版本公告");
        } catch (Exception e) {
        }
        Analytics.onResume(this, params);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the view fields, which the stop callbacks check before use.
        unbinder.unbind();
    }

    protected HomeAnnouncementNotifyPresenter newPresenter() {
        return new HomeAnnouncementNotifyPresenter(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeAnnouncementNotifyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delivered on the main thread, so loadData may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMessage updateMessage) {
        loadData();
    }

    @Override
    public void stopRefresh(boolean success) {
        // Null after onDestroy's unbind, so a response that arrives later is ignored instead of
        // crashing.
        if (srlRefreshLoad != null) {
            srlRefreshLoad.finishRefresh(success);
        }
    }

    @Override
    public void stopLoadMore(boolean success) {
        if (srlRefreshLoad != null) {
            srlRefreshLoad.finishLoadMore(success);
        }
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (srlRefreshLoad != null) {
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void updateData(List<AnnouncementNotify.ResultListBean> list) {
        if (adapter != null) {
            // Replaces the whole list; loadMoreData appends instead.
            adapter.setData(list);
        }
    }

    @Override
    public void loadMoreData(List<AnnouncementNotify.ResultListBean> list) {
        if (adapter != null) {
            adapter.addData(list);
        }
    }
}
