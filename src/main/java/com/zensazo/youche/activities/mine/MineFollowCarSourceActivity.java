/*
 * Lists the car sources the logged-in user follows, with pull-to-refresh, paged load-more, and a
 * tap that opens the auction page for a car. Views and the adapter are set up in onCreate, but the
 * first page is requested from onStart, so the list reloads from page 1 each time the screen
 * becomes visible again. The presenter answers through the view callbacks, which replace or extend
 * the adapter, close the spinners, or drop an unfollowed car. The activity stays registered on the
 * default EventBus from onCreate until onDestroy.
 */
package com.zensazo.youche.activities.mine;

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
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.adapter.FollowCarSourceAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;
import com.zensazo.youche.moduel.mine.presenter.MineFollowCarSourcePresenter;
import com.zensazo.youche.moduel.mine.view.MineFollowCarSourceView;
import com.zensazo.youche.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFollowCarSourceActivity extends BaseTitleActivity implements MineFollowCarSourceView{

    Unbinder unbinder;

    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;

    /**
     * The 1-based page counter, shared by the load-more listener, stopLoadMore and loadData.
     */
    int pageIndex;
    int pageSize;
    LinearLayoutManager layoutManager;
    FollowCarSourceAdapter adapter;

    /**
     * Refresh resets paging to page 1 and re-enables load-more. Load-more increments first, so
     * after a first page of 10 the next request is for page 2.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            ((MineFollowCarSourcePresenter) presenter).refreshFollowCarSource();
            srlRefreshLoad.setNoMoreData(false);
            pageIndex = 1;
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            pageIndex++;
            ((MineFollowCarSourcePresenter) presenter).loadMoreFollowCarSource(pageIndex, pageSize);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            // Clicks on items of any other data type are ignored. A followed car opens its auction
            // page with its car id, its auction id and this screen's label as the source.
            if (data instanceof FollowCarSource.ResultListBean) {
                // 拍卖
                FollowCarSource.ResultListBean car = (FollowCarSource.ResultListBean) data;
                AuctionCarActivity.startWithSource(MineFollowCarSourceActivity.this, car.getCarId(), car.getAuctionId(), false, "我的关注车源");
            }
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_follow_car_source);
        unbinder = ButterKnife.bind(this);
        // EventBus rejects a subscriber that has no @Subscribe method, and refreshData is the one
        // such method in this class.
        EventBus.getDefault().register(this);

        initData();
        initView();
    }

    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        adapter = new FollowCarSourceAdapter(this, null, R.layout.item_car);
        adapter.setItemClickListener(itemClickListener);
    }

    public void initView() {
        setTitle("我的关注车源");

        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        // Hides the right-hand control of the title bar on this screen.
        setRightVisible(false);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    /**
     * Loading here rather than in onCreate picks up follows that changed on other screens when the
     * user comes back.
     */
    @Override
    protected void onStart() {
        super.onStart();
        loadData();
    }

    /**
     * Resets paging and the no-more-data flag before requesting, so a reload behaves like a
     * refresh. The null check covers a call made while the views are not bound.
     */
    public void loadData() {
        pageIndex = 1;
        if (srlRefreshLoad != null) srlRefreshLoad.setNoMoreData(false);
        ((MineFollowCarSourcePresenter) presenter).requestFollowCarSource();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    /**
     * Unregisters from EventBus and releases the view bindings. After this srlRefreshLoad is null,
     * which is what the null checks in the callbacks guard against.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    protected MineFollowCarSourcePresenter newPresenter() {
        return new MineFollowCarSourcePresenter(this);
    }

    public static void start(Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "我的关注车源");
            return;
        }
        Intent intent = new Intent(context, MineFollowCarSourceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void stopRefresh(boolean success) {
        if (srlRefreshLoad != null) {
            srlRefreshLoad.finishRefresh(success);
        }
    }

    @Override
    public void stopLoadMore(boolean success) {
        // Undoes the onLoadMore increment on failure so the same page is retried. A failed request
        // for page 2 leaves pageIndex at 1.
        if (!success && pageIndex > 1) {
            pageIndex--;
        }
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
    public void updateData(List<FollowCarSource.ResultListBean> followCarSources) {
        if (adapter != null) {
            adapter.setItems(followCarSources);
        }
    }

    @Override
    public void loadMoreData(List<FollowCarSource.ResultListBean> followCarSources) {
        if (adapter != null) {
            adapter.addItems(followCarSources);
        }
    }

    /**
     * Removes the item that matches both ids. When that empties the list, the empty-state message
     * from resources is shown in its place.
     */
    @Override
    public void cancelFollowCarSource(String carId, String auctionId) {
        if (adapter != null) {
            adapter.removeFollowItem(carId, auctionId);
            if (adapter.getItems().size() == 0) {
                showEmpty(AppUtils.getContext().getResources().getString(R.string.no_follow_car_source));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(CarFollowUpdate carFollowUpdate) {

    }
}
