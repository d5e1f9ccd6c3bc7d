/*
 * Shows a paged list of the user's auctions with pull-to-refresh and load-more. The first load
 * calls requestMyAuction, a pull calls refreshMyAuction, and load-more moves page forward and
 * requests that page. The presenter answers through updateData (replace), loadMoreData (append)
 * and the stop methods, which end the refresh layout's animations. An UpdateMessage event resets
 * paging and reloads, and onResume records a page analytics event tagged with a category property.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.MyAuctionAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.main.bean.MyAuction;
import com.zensazo.youche.moduel.main.bean.UpdateMessage;
import com.zensazo.youche.moduel.main.presenter.HomeMyAuctionPresenter;
import com.zensazo.youche.moduel.main.view.HomeMyAuctionView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeMyAuctionActivity extends BaseTitleActivity implements HomeMyAuctionView {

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
    @BindView(R.id.rv_my_auction)
    RecyclerView rvMyAuction;
    Unbinder unbinder;


    LinearLayoutManager layoutManager;
    MyAuctionAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_my_auction);
        unbinder = ButterKnife.bind(this);
        // Registration is undone in onDestroy, so the bus never holds a destroyed instance.
        EventBus.getDefault().register(this);
        // initData must run before setupViews, which hands layoutManager and adapter to the
        // RecyclerView; in the other order both would still be null.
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
        adapter = new MyAuctionAdapter(this, null, R.layout.item_home_my_auction);
    }

    public void setupViews() {
        setTitle("我的竞拍");
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        rvMyAuction.setLayoutManager(layoutManager);
        rvMyAuction.setAdapter(adapter);
    }

    /**
     * The first load passes no page arguments; only load-more passes page and pageSize.
     */
    public void loadData() {
        ((HomeMyAuctionPresenter) presenter).requestMyAuction();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // HomeRecentlyActiveActivity sends the same page code, and only the "leixing" property
        // differs between the two.
        Analytics.EventTracker.startPageEvent(ServiceCodes.MESSAGE_CATEGORY_PAGE);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("leixing", "竞拍类");
        } catch (Exception e) {
        }
        Analytics.EventTracker.trackPageProperties(this, jsonObject);
    }

    protected HomeMyAuctionPresenter newPresenter() {
        return new HomeMyAuctionPresenter(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeMyAuctionActivity.class);
        context.startActivity(starter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdateMessage messageUpdate) {
        // The reload starts again from the first page, so the counter and the no-more-data flag
        // are reset; otherwise load-more would stay blocked after an earlier end of list.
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

    /**
     * After this call the layout refuses load-more until setNoMoreData(false) is called on refresh
     * or update.
     */
    @Override
    public void stopLoadMoreWithNoMore() {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void updateData(List<MyAuction.ResultListBean> resultListBeans) {
        if (null != adapter) adapter.setItems(resultListBeans);
    }

    @Override
    public void loadMoreData(List<MyAuction.ResultListBean> resultListBeans) {
        if (null != adapter) adapter.addItems(resultListBeans);
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((HomeMyAuctionPresenter) presenter).refreshMyAuction();
            page = 1;
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The page is raised before the request. For example, page 1 becomes 2, and with
            // pageSize 10 the request asks for rows 11–20.
            page++;
            ((HomeMyAuctionPresenter) presenter).loadMoreMyAuction(page, pageSize);
        }
    };
}
