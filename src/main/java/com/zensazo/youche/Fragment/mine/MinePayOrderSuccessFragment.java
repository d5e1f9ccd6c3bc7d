/*
 * Shows the successful pay orders as a paged, pull-to-refresh list inside
 * MinePayOrderFormActivity. The activity's presenter makes every request, and this fragment only
 * tracks the page number and draws the rows. The first load waits until the view is wired in
 * onActivityCreated and the page has been reported visible, in whichever order those two arrive.
 * The public finish and data methods are how results come back in, and each one checks for cleared
 * views or a missing adapter first.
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

public class MinePayOrderSuccessFragment extends BaseFragment {
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;
    Unbinder unbinder;

    /**
     * One-based number of the last page asked for. A refresh or a fresh request resets it to 1,
     * each load-more raises it first, and a failed load-more lowers it again.
     */
    int pageIndex;
    int pageSize;

    LinearLayoutManager layoutManager;
    PayOrderAdapter adapter;
    boolean viewCreated = false;
    boolean userVisible = false;

    /**
     * 控制刷新
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            //刷新
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            // The host activity must be MinePayOrderFormActivity, or the cast throws. A refresh
            // goes back to page 1 and clears the no-more-data state so load-more works again.
            presenter.refreshSuccessPayOrderForm();
            pageIndex = 1;
            srlCarSource.setNoMoreData(false);
        }

        // The page number goes up before the request, for example from 1 to 2 with a page size of
        // 10, and finishLoadMore undoes the step if that load fails.
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            //加载更多
            pageIndex++;
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            presenter.loadMoreSuccessPayOrderForm(pageIndex, pageSize);
        }
    };

    /**
     * item点击监听
     */
    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            if (data instanceof PayOrderForm.ResultListBean) {
                // Opens the detail screen with the row's id, its car id turned into a string and a
                // fixed source label. Clicks on rows of any other type do nothing.
                MineCarAuctionDetailActivity.startFromSource(getActivity(), ((PayOrderForm.ResultListBean) data).getId(), "" + ((PayOrderForm.ResultListBean) data).getCarId(),"我的支付订单");
            }
        }
    };

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        initData();
        setupRecyclerView();
        loadIfReady();
    }

    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        //初始化布局
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new PayOrderAdapter(getActivity(), null, R.layout.item_car);
        adapter.setItemClickListener(itemClickListener);
    }

    public void setupRecyclerView() {
        //设置刷新相关
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        //列表项
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    /**
     * 请求数据
     */
    public void requestData() {
        // Asks for the first page and resets the paging state. The null check covers a call made
        // after onDestroyView, once unbind has set the view fields to null.
        MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
        presenter.requestSuccessPayOrderForm();
        pageIndex = 1;
        if (srlCarSource != null)
            srlCarSource.setNoMoreData(false);
    }

    @Override
    protected void onRetry() {
        //重新加载
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visible hint can arrive before the view exists, so the flag is kept for
        // onActivityCreated to act on. Hiding the page cancels a load that is still waiting.
        if(isVisibleToUser){
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    private void loadIfReady() {
        if (viewCreated && userVisible) {
            requestData();
            //重置清空可见标记
            userVisible = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null, so later result callbacks skip their UI work through their
        // null checks.
        unbinder.unbind();
    }

    /**
     * 完成刷新
     */
    public void finishRefresh(boolean success) {
        if (srlCarSource != null)
            srlCarSource.finishRefresh(success);
    }

    /**
     * 完成加载
     */
    public void finishLoadMore(boolean success) {
        // Example: a load-more raised pageIndex from 2 to 3 and failed, so it drops back to 2 and
        // the next load-more asks for page 3 again. A value of 1 is never lowered.
        if (!success && pageIndex > 1)
            pageIndex--;
        if (srlCarSource != null)
            srlCarSource.finishLoadMore(success);
    }

    /**
     * 完成加载
     */
    public void completeLoadMore() {
        // Marks the list as exhausted until a refresh or a new request calls setNoMoreData(false).
        if (srlCarSource != null)
            srlCarSource.finishLoadMoreWithNoMoreData();
    }

    /**
     * 设置订单数据
     */
    public void setData(List<PayOrderForm.ResultListBean> datas) {
        if (adapter != null)
            adapter.setItems(datas);
    }

    /**
     * 追加订单数据
     */
    public void appendData(List<PayOrderForm.ResultListBean> datas) {
        if (adapter != null)
            adapter.addItems(datas);
    }
}
