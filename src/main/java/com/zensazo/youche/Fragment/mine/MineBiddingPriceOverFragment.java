/*
 * Shows the user's ended bids as a paged list with pull-to-refresh and load-more, and requests the
 * first page only when the view is created and the page is visible. The presenter of the hosting
 * MineOfferPriceActivity does the fetching through its Over methods. The fragment triggers the
 * first load, refreshes and next pages, and keeps the page number. Results and completion come in
 * through the public show, append and finish methods, which skip their work once the view or
 * adapter is gone.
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
import com.zensazo.youche.activities.mine.MineOfferPriceActivity;
import com.zensazo.youche.adapter.OfferPriceAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BaseFragment;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;
import com.zensazo.youche.moduel.mine.presenter.MineOfferPricePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的出价列表（已结束）
 */

public class MineBiddingPriceOverFragment extends BaseFragment {
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;//布局管理器
    OfferPriceAdapter adapter;//recycler adapter
    boolean isViewCreated = false;//view是否被创建
    boolean isVisibleToUser = false;//view是否可见。判断view对用户可见且已被创建，则请求数据
    int pageIndex;//请求数据时，页数页码
    int pageSize;//请求数据时，单次请求条数

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout must hold rv_car_source and srl_car_source for the binding to succeed.
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //view创建完成，标记isViewCreated为true
        isViewCreated = true;
        // Order matters: initRecyclerView attaches what initData creates. lazyLoad comes last so
        // that an earlier visibility hint still starts the first load.
        initData();
        initRecyclerView();
        lazyLoad();
    }

    /**
     * 初始化相关数据
     */
    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts with a null list; rows arrive later through showRefreshedOfferPrices
        // and appendOfferPrices.
        adapter = new OfferPriceAdapter(getActivity(), null, R.layout.item_car);
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * 初始化recyclerView，以及刷新组合布局
     */
    public void initRecyclerView() {
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    /**
     * 请求数据
     */
    public void requestData() {
        ((MineOfferPricePresenter) ((MineOfferPriceActivity) getActivity()).presenter)
                .requestOfferPriceOver();
    }

    /**
     * Refresh requests the first page again and resets pageIndex to 1. Load-more increments first,
     * so pages go 2, 3 and on, each of size 10. Both casts require the host to be
     * MineOfferPriceActivity.
     */
    public OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((MineOfferPricePresenter) ((MineOfferPriceActivity) getActivity()).presenter)
                    .refreshOfferPriceOver();
            //重新刷新后需要重置请求页数页码
            pageIndex = 1;
            // Re-enables load-more after finishLoadMoreWithNoMoreData ended it.
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            ++pageIndex;
            ((MineOfferPricePresenter) ((MineOfferPriceActivity) getActivity()).presenter)
                    .loadMoreOfferPriceOver(pageIndex, pageSize);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {

        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            lazyLoad();
        } else {
            this.isVisibleToUser = false;
        }
    }

    /**
     * Requires both flags. When the hint comes before onActivityCreated, that call performs the
     * load. Clearing the flag afterwards stops repeats until the page is shown again.
     */
    private void lazyLoad() {
        if (isViewCreated && isVisibleToUser) {
            requestData();
            //请求数据后，重新标记 isVisibleToUser 为false
            isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views become null here, hence the null checks in the finish methods.
        unbinder.unbind();
    }


    /**
     * 关闭下拉刷新动画
     */
    public void finishRefresh(boolean isSuccess) {
        if (srlCarSource != null) {
            srlCarSource.finishRefresh(isSuccess);
        }
    }

    /**
     * 关闭上拉加载动画
     */
    public void finishLoadMore(boolean isSuccess) {
        if (srlCarSource != null) {
            srlCarSource.finishLoadMore(isSuccess);
        }
    }

    /**
     * 没有更多数据了
     */
    public void finishLoadMoreWithNoMoreData() {
        if (srlCarSource != null) {
            srlCarSource.finishLoadMoreWithNoMoreData();
        }
    }


    /**
     * 重新刷新加载后展示数据
     */
    public void showRefreshedOfferPrices(List<OfferPrice.ResultListBean> dataList) {
        // setData replaces all rows, while appendOfferPrices adds to them through addData.
        if (adapter != null) {
            adapter.setData(dataList);
        }
    }

    /**
     * 分页加载后追加数据
     */
    public void appendOfferPrices(List<OfferPrice.ResultListBean> dataList) {
        if (adapter != null) {
            adapter.addData(dataList);
        }
    }
}
