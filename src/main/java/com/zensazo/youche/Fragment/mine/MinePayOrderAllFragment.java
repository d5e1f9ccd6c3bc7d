/*
 * Shows a pageable list of pay orders inside a pull-to-refresh layout. Fetching is done by the
 * presenter of the host MinePayOrderFormActivity, which reports back through setOrderList,
 * appendOrderList, finishRefresh, finishLoadMore and setNoMoreData. The first request waits until
 * two things are true, in either order: the view has been set up in onActivityCreated, and the
 * fragment has been reported visible. Each visibility report causes at most one request. The
 * fragment keeps the page number itself: load-more advances it before asking, and a failed
 * load-more rolls it back.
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
 * 功能描述：我的-支付订单fragment。
 */

public class MinePayOrderAllFragment extends BaseFragment {

    /**
     * Set in createContentView and used in onDestroyView, which assumes createContentView has
     * already run.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;

    // 页码
    int pageIndex;
    /**
     * Rows per load-more request, fixed at 10 in initAdapter. First-page requests and refreshes
     * are sent without any paging values.
     */
    int pageSize;
    // 是否视图已经被创建
    boolean viewCreated = false;
    // 是否可见
    boolean visibleToUser = false;

    /**
     * Created in onActivityCreated. Until then, setOrderList and appendOrderList find it null and
     * silently drop their data.
     */
    PayOrderAdapter adapter;
    LinearLayoutManager layoutManager;

    /**
     * 创建视图
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Binding right after inflation fills rvCarSource and srlCarSource, which initRecyclerView
        // needs later.
        View rootView = inflater.inflate(
                R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loadDataIfReady runs, so a visibility hint that arrived earlier can now
        // trigger the first request.
        viewCreated = true;
        // initAdapter must run first, because initRecyclerView installs the layout manager and
        // adapter that it creates.
        initAdapter();
        initRecyclerView();
        loadDataIfReady();
    }

    public void initAdapter() {
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // Starts with no rows; the first page arrives later through setOrderList.
        adapter = new PayOrderAdapter(getActivity(), null, R.layout.item_car);
        adapter.setItemClickListener(itemClickListener);
    }

    public void initRecyclerView() {
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestAllPayOrders(){
        // Requires the host activity to be a MinePayOrderFormActivity; otherwise the cast throws.
        // The activity's presenter field is cast to the concrete presenter.
        MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
        presenter.requestAllPayOrderForm( );
        // Resets to page 1 and turns load-more back on, since a new first page replaces any
        // earlier paging state. The null check covers calls that arrive after onDestroyView has
        // cleared the bound views.
        pageIndex = 1;
        if (srlCarSource != null) srlCarSource.setNoMoreData(false);
    }

    @Override
    protected void onRetry() {
        requestAllPayOrders();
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
        // Clearing visibleToUser uses up the hint, so another request needs a fresh
        // setUserVisibleHint(true). Example: a hint of true that arrives before the view exists
        // only stores true; onActivityCreated then requests once and clears the flag.
        if (viewCreated && visibleToUser) {
            requestAllPayOrders();
            visibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases rvCarSource and srlCarSource, which is why the callbacks below check
        // srlCarSource for null when the presenter answers after the view is gone.
        unbinder.unbind();
    }

    /******************一下操作RecyclerView刷新******************/
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            presenter.refreshAllPayOrderForm( );
            pageIndex = 1;
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Incremented before the request. After the first page (pageIndex 1), the first
            // load-more asks for page 2 with 10 rows.
            pageIndex++;
            MinePayOrderFormPresenter presenter = (MinePayOrderFormPresenter) ((MinePayOrderFormActivity) getActivity()).presenter;
            presenter.loadMoreAllPayOrderForm( pageIndex,pageSize);
        }
    };

    public void finishRefresh(boolean success) {
        if (srlCarSource != null) {
            srlCarSource.finishRefresh(success);
        }
    }

    public void finishLoadMore(boolean success) {
        // Undoes the early increment so the next load-more asks for the same page again. Example:
        // a failed request for page 3 leaves pageIndex at 2, and the next attempt asks for 3. The
        // guard keeps the value at 1 or above.
        if (!success && pageIndex > 1) {
            pageIndex--;
        }
        if (srlCarSource != null) {
            srlCarSource.finishLoadMore(success);
        }
    }

    public void setNoMoreData() {
        if (srlCarSource != null) {
            // Ends the load-more spinner and marks the list as finished until a refresh or a
            // first-page request calls setNoMoreData(false).
            srlCarSource.finishLoadMoreWithNoMoreData();
        }
    }
    /******************以上上操作RecyclerView刷新******************/

    public void setOrderList(List<PayOrderForm.ResultListBean> list) {
        // Replaces every row, which is used for first-page results; appendOrderList below adds a
        // later page after the existing rows.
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
            // Only order rows open the detail screen; clicks with any other data are ignored. The
            // car id is turned into a string and sent with the order id and a fixed source label.
            if (data instanceof PayOrderForm.ResultListBean) {
                PayOrderForm.ResultListBean orderFormItem = (PayOrderForm.ResultListBean) data;
                // 跳转到车辆详情界面
                MineCarAuctionDetailActivity.startFromSource(getActivity(), orderFormItem.getId(), orderFormItem.getCarId() + "", "我的支付订单");
            }
        }
    };
}
