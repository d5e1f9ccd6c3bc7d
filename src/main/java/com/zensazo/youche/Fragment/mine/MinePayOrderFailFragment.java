/*
 * Shows failed pay orders in a pull-to-refresh list. Data comes from the presenter of the host
 * MinePayOrderFormActivity, which calls back into the finish, setNoMoreData and list methods here.
 * The first request goes out only once the view is set up and the fragment has been reported
 * visible, whichever happens last, and each visibility report triggers no more than one request.
 * The page number is kept locally: it rises before each load-more request and falls back after a
 * failed one.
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
import com.zensazo.youche.activities.mine.MineCarAuctionDetailActivity;
import com.zensazo.youche.activities.mine.MinePayOrderFormActivity;
import com.zensazo.youche.adapter.PayOrderAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BaseFragment;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;
import com.zensazo.youche.moduel.mine.presenter.MinePayOrderFormPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 功能描述：我的-失败订单fragment。
 */

public class MinePayOrderFailFragment extends BaseFragment {

    /**
     * Assigned in createContentView and released in onDestroyView, so that order of calls is
     * required.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;

    // 页码
    int pageIndex;
    /**
     * Rows per load-more request, set to 10 in initAdapter. It is not sent with first-page
     * requests or refreshes.
     */
    int pageSize;
    // 是否视图已经被创建
    boolean viewCreated = false;
    // 是否可见
    boolean visibleToUser = false;

    /**
     * Null until onActivityCreated, so list updates that arrive earlier are dropped.
     */
    PayOrderAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * 创建视图
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(
                R.layout.fr_mine_pay_order, null);
        // Fills rvCarSource and srlCarSource, which initRecyclerView uses afterwards.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marking the view as ready first lets a visibility hint that arrived earlier start the
        // first request.
        viewCreated = true;
        // Order matters: initRecyclerView hands over the layout manager and adapter that
        // initAdapter creates.
        initAdapter();
        initRecyclerView();
        loadDataIfReady();
    }

    public void initAdapter() {
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts empty and is filled later by setOrderList.
        adapter = new PayOrderAdapter(getActivity(), null, R.layout.item_car);
        adapter.setItemClickListener(itemClickListener);
    }

    public void initRecyclerView() {
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestFailPayOrders(){
        // The cast requires a MinePayOrderFormActivity host and fails for any other activity.
        MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
        presenter.requestFailPayOrderForm( );
        // The new first page restarts paging, so load-more is turned back on. srlCarSource may
        // already be null if this runs after onDestroyView.
        pageIndex = 1;
        if (srlCarSource != null) srlCarSource.setNoMoreData(false);
    }

    @Override
    protected void onRetry() {
        requestFailPayOrders();
    }

    /**
     * 设置对用户是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            loadDataIfReady();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * 加载数据
     */
    private void loadDataIfReady() {
        // Both flags must be true. Clearing visibleToUser afterwards means the next request waits
        // for another setUserVisibleHint(true).
        if (viewCreated && visibleToUser) {
            requestFailPayOrders();
            visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so srlCarSource can be null when presenter callbacks arrive
        // late.
        unbinder.unbind();
    }

    /******************一下操作RecyclerView刷新******************/
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            presenter.refreshFailPayOrderForm( );
            pageIndex = 1;
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Advanced before asking, so the first load-more after page 1 requests page 2 with 10
            // rows.
            pageIndex++;
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            presenter.loadMoreFailPayOrderForm( pageIndex,pageSize);
        }
    };

    public void finishRefresh(boolean success) {
        if (srlCarSource != null) {
            srlCarSource.finishRefresh(success);
        }
    }

    public void finishLoadMore(boolean success) {
        // After a failure, the page number goes back so the same page is asked for next time; for
        // example, a failed request for page 2 returns pageIndex to 1, and the next load-more asks
        // for page 2 again. The value never drops below 1.
        if (!success && pageIndex > 1) {
            pageIndex--;
        }
        if (srlCarSource != null) {
            srlCarSource.finishLoadMore(success);
        }
    }

    public void setNoMoreData() {
        if (srlCarSource != null) {
            // Shows the list as exhausted until a refresh or a first-page request calls
            // setNoMoreData(false) again.
            srlCarSource.finishLoadMoreWithNoMoreData();
        }
    }
    /******************以上上操作RecyclerView刷新******************/

    public void setOrderList(List<PayOrderForm.ResultListBean> list) {
        // Replaces the whole list; appendOrderList below adds rows after the existing ones.
        if (adapter != null) {
            adapter.setItems(list);
        }
    }

    public void appendOrderList(List<PayOrderForm.ResultListBean> list) {
        if (adapter != null) {
            adapter.addItems(list);
        }
    }

    /**
     * item子条目点击事件
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            // Only order rows navigate; other data is ignored. The car id is sent as a string,
            // together with the order id and the same fixed source label string used by the
            // pay-order list.
            if (data instanceof PayOrderForm.ResultListBean) {
                PayOrderForm.ResultListBean orderFormItem = (PayOrderForm.ResultListBean) data;
                // 跳转到车辆详情界面
                MineCarAuctionDetailActivity.startFromSource(getActivity(), orderFormItem.getId(), orderFormItem.getCarId() + "", "我的支付订单");
            }
        }
    };

}
