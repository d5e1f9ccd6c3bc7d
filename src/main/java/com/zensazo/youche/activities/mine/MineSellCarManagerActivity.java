/*
 * Shows the logged-in user's sell-car list in a RecyclerView with pull-to-refresh and load-more.
 * onCreate binds the views, sets the paging defaults and the adapter, and then asks the presenter
 * for the first page. The presenter reports back through the MineSellCarManagerView callbacks,
 * which replace or append adapter items, or end the refresh and load-more animations. The page
 * counter is shared: the refresh listener resets it, the load-more listener advances it before
 * each request, and stopLoadMore rolls it back on failure.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.SellCarAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.SellCarManager;
import com.zensazo.youche.moduel.mine.presenter.MineSellCarManagerPresenter;
import com.zensazo.youche.moduel.mine.view.MineSellCarManagerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

//卖车管理
public class MineSellCarManagerActivity extends BaseTitleActivity implements MineSellCarManagerView {

    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_sell_car_manager)
    RecyclerView rvSellCarManager;

    int page;
    int pageSize;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;
    SellCarAdapter adapter;
    /**
     * Load-more increments page before calling the presenter, so page holds the number of the page
     * being fetched, and pageSize is passed alongside it.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            //下拉刷新
            ((MineSellCarManagerPresenter) presenter).refreshSellCarManager();
            // refreshSellCarManager takes no page argument, so the counter is reset here
            // afterwards, and the next load-more asks for page 2.
            page = 1;
            // Clears the no-more-data state that stopLoadMoreWithNoMore may have set, so load-more
            // works again after a refresh.
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            //上拉加载更多
            page++;
            ((MineSellCarManagerPresenter) presenter).loadMoreSellCarManager(page, pageSize);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        setContentView(R.layout.activity_mine_sell_car_manager);
        //注解
        unbinder = ButterKnife.bind(this);
        //初始化布局
        initData();
        initView();
        //请求并显示数据
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Must run before initView, which attaches layoutManager and adapter to the list. The adapter
     * is created with a null item list until updateData supplies items.
     */
    public void initData() {
        page = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        adapter = new SellCarAdapter(MineSellCarManagerActivity.this,null,R.layout.item_mine_sell_car_manager);

    }


    /**
     * 此方法初始化View组件
     */
    public void initView() {

        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        setTitle("卖车管理");
        rvSellCarManager.setLayoutManager(layoutManager);
        rvSellCarManager.setAdapter(adapter);

    }


    public void requestData() {
        ((MineSellCarManagerPresenter) presenter).requestSellCarManager();
    }

    @Override
    protected void onRetry() {
        requestData();
    }

    protected MineSellCarManagerPresenter newPresenter() {
        return new MineSellCarManagerPresenter(this);
    }

    /**
     * A user who is not logged in is sent to the login screen with this screen's title as the
     * source, instead of opening the list.
     */
    public static void start(Context fragmentContext) {
        //判断登录
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(fragmentContext,"卖车管理");
        } else {
            Intent intent = new Intent(fragmentContext, MineSellCarManagerActivity.class);
            fragmentContext.startActivity(intent);
        }

    }


    @Override
    public void stopRefresh(boolean success) {
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishRefresh(success);
        }
    }

    @Override
    public void stopLoadMore(boolean success) {
        // Example: load-more moves page from 2 to 3; if that fails, page returns to 2 so the next
        // load-more requests page 3 again. Page 1 is never decremented.
        if (!success && page > 1) {
            page--;
        }
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishLoadMore(success);
        }
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void updateData(List<SellCarManager.ResultListBean> list) {
        if (null != adapter) {
            adapter.setItems(list);
        }
    }

    @Override
    public void loadMoreData(List<SellCarManager.ResultListBean> list) {
        if (null != adapter) {
            adapter.addItems(list);
        }
    }

}
