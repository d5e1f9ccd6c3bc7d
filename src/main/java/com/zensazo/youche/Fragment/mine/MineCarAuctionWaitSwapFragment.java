/*
 * Lists the user's auction entries that are waiting for transfer in a pull-to-refresh
 * RecyclerView, using the presenter held by the host MineCarAuctionActivity. Loading is lazy:
 * onActivityCreated and setUserVisibleHint each set a flag and call tryLoadData, which requests
 * only once both are set and then clears the visibility flag, so each time the tab becomes visible
 * it loads once. Refresh and load-more gestures call the presenter, and the public callbacks below
 * feed results into the adapter and close the refresh layout. pageNum is shared between the
 * load-more listener and finishLoadMore, which rolls it back when a page comes back empty. Tapping
 * an item opens a detail screen chosen by its auction type.
 */
package com.zensazo.youche.Fragment.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.mine.MineCarAuctionActivity;
import com.zensazo.youche.adapter.MineCarAuctionAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BaseFragment;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;
import com.zensazo.youche.moduel.mine.presenter.MineCarAuctionPresenter;
import com.zensazo.youche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的竞拍，待过户Fragment类
 **/

public class MineCarAuctionWaitSwapFragment extends BaseFragment {
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    /**
     * Both bound views are set by the generated binding in createContentView and nulled by unbind
     * in onDestroyView, which is why the callbacks check srlCarSource for null first.
     */
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;
    MineCarAuctionAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * 1-based page counter: reset to 1 by the first request and by refresh, incremented before
     * each load-more request, and decremented by finishLoadMore when that page returned nothing.
     */
    int pageNum;
    /**
     * Fixed at 10 by initData and sent with pageNum on every load-more request.
     */
    int pageSize;
    Unbinder unbinder;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Lazy-load gates; tryLoadData requests only when both are true.
     */
    boolean activityCreated = false;
    boolean visibleToUser = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activityCreated = true;

        // initData must run before initView, or initView would attach a null layout manager and
        // adapter; tryLoadData runs last so the list is attached before any result arrives.
        initData();
        initView();
        tryLoadData();
    }

    public void initData() {
        pageNum = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // Starts with no data; setRefreshList and addMoreList fill it later.
        adapter = new MineCarAuctionAdapter(getActivity(), null, R.layout.item_car_auction);
        adapter.setItemClickListener(itemClickListener);
    }

    public void initView() {
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestData() {
        // The presenter lives on the host activity, so the cast assumes the host is a
        // MineCarAuctionActivity; if the fragment is detached or the presenter is not yet created,
        // the request is silently skipped.
        if (null == getActivity()
                || null == ((MineCarAuctionActivity) getActivity()).presenter)
            return;
        ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter).requestCarAuctionWaitSwap();
        // A fresh first page restarts paging and turns load-more back on after an earlier
        // no-more-data state.
        pageNum = 1;
        if (srlCarSource != null) srlCarSource.setNoMoreData(false);
    }

    @Override
    protected void onRetry() {
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onActivityCreated; tryLoadData then returns early and
        // onActivityCreated performs the load once the views exist.
        if (isVisibleToUser) {
            visibleToUser = true;
            tryLoadData();
        } else {
            visibleToUser = false;
        }
    }

    private void tryLoadData() {
        if (!activityCreated || !visibleToUser)
            return;
        requestData();
        //防止再次加载数据
        visibleToUser = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 完成刷新
     */
    public void finishRefresh(boolean hasData) {
        if (null == srlCarSource)
            return;
        srlCarSource.finishRefresh(hasData);
    }

    /**
     * 完成加载更多
     */
    public void finishLoadMore(boolean hasData) {
        // Example: load-more asks for page 3 and gets nothing, so pageNum falls back to 2 and the
        // next load-more asks for page 3 again; the pageNum > 1 guard keeps it at 1 or more.
        if (!hasData && pageNum > 1)
            pageNum--;
        if (null == srlCarSource)
            return;
        srlCarSource.finishLoadMore(hasData);
    }

    /**
     * 设置没有更多数据
     */
    public void setNoMoreData() {
        if (null == srlCarSource)
            return;
        srlCarSource.finishLoadMoreWithNoMoreData();
    }

    /**
     * 刷新车源列表
     */
    public void setRefreshList(List<CarAuctionList.ResultListBean> refreshCarAuctionSignUpList) {
        // The adapter is null until initData runs, so results that arrive earlier are dropped.
        if (null == adapter)
            return;
        adapter.setData(refreshCarAuctionSignUpList);
    }

    /**
     * 加载更多车源列表
     */
    public void addMoreList(List<CarAuctionList.ResultListBean> addList) {
        if (null == adapter)
            return;
        adapter.addData(addList);
    }

    /**
     * reload, showRefreshedData, appendData, finishLoadMoreWithNoMoreData and refreshData add no
     * logic; each forwards to requestData, setRefreshList, addMoreList or setNoMoreData.
     */
    public void reload() {
        requestData();
    }

    public void showRefreshedData(List<CarAuctionList.ResultListBean> refreshList) {
        setRefreshList(refreshList);
    }

    public void appendData(List<CarAuctionList.ResultListBean> addList) {
        addMoreList(addList);
    }

    public void finishLoadMoreWithNoMoreData() {
        setNoMoreData();
    }

    public void refreshData() {
        reload();
    }


    /**
     * Pull-to-refresh reloads from page 1; pull-up asks for the next page.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if (null == getActivity() || null == ((MineCarAuctionActivity) getActivity()).presenter)
                return;
            ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter).refreshCarAuctionWaitSwap();
            pageNum = 1;
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            if (null == getActivity() || null == ((MineCarAuctionActivity) getActivity()).presenter)
                return;
            // Incremented before the call, so after the first page the first load-more asks for
            // page 2 with size 10.
            pageNum++;
            ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter).loadMoreCarAuctionWaitSwap(pageNum, pageSize);
        }

    };
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int viewType, Object data) {
            //内部跳转传递进来的是跳转的数据
            if (data instanceof CarAuctionList.ResultListBean) {
                if (data instanceof CarAuctionList.ResultListBean) {
                    CarAuctionList.ResultListBean resultList = (CarAuctionList.ResultListBean) data;
                    // The auction type picks the screen: "1" opens
                    // LongAuctionCarActivity.startWithOrder, while "2" and "3" both open
                    // AuctionCarActivity.startWithDetail and differ only in the boolean passed.
                    // Any other value, including null (equals is called on the literal), shows a
                    // closed-auction toast. carId is turned into a String by concatenating it with
                    // "".
                    if ("1".equals(resultList.getAuctionType())) {
                        LongAuctionCarActivity.startWithOrder(getActivity(), resultList.getCarId()+"", resultList.getAuctionId(), "我的竞拍", 1, resultList.getId());
                    } else if ("2".equals(resultList.getAuctionType())) {
                        AuctionCarActivity.startWithDetail(getActivity(), resultList.getCarId()+"", resultList.getAuctionId(), false, "我的竞拍", 1, resultList.getId());
                    } else if ("3".equals(resultList.getAuctionType())) {
                        AuctionCarActivity.startWithDetail(getActivity(), resultList.getCarId()+"", resultList.getAuctionId(), true, "我的竞拍", 1, resultList.getId());
                    } else {
                        ToastUtils.showShort("该拍卖活动已关闭");
                    }
                }
            }
        }
    };
}
