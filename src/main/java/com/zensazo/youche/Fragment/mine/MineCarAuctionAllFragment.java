/*
 * Shows all of the user's own auctions as a paged list with pull-to-refresh and load-more, and
 * loads lazily once the view is created and the page is visible. Requests go to the presenter of
 * the hosting MineCarAuctionActivity. Each entry point returns quietly if the activity or
 * presenter is missing. The first page is requested again on a retry, or when a RefreshCarAuction
 * event is posted on EventBus while the view exists. Results, errors and completion arrive through
 * the public methods. A failed load-more rolls pageIndex back so that the same page is asked for
 * again.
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
import com.zensazo.youche.moduel.mine.bean.RefreshCarAuction;
import com.zensazo.youche.moduel.mine.presenter.MineCarAuctionPresenter;
import com.zensazo.youche.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的拍卖（全部）
 */

public class MineCarAuctionAllFragment extends BaseFragment {
    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;
    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;
    Unbinder unbinder;
    LinearLayoutManager layoutManager;//布局管理器
    MineCarAuctionAdapter adapter;//recycler adapter
    boolean isViewCreated = false;//view是否被创建
    boolean isVisibleToUser = false;//view是否可见。判断view对用户可见且已被创建，则请求数据
    int pageIndex;//请求数据时，页数页码
    int pageSize;//请求数据时，单次请求条数

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so each created view registers once.
        // EventBus throws when the same subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //view创建完成，标记isViewCreated为true
        isViewCreated = true;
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
        // The adapter starts with a null list and uses the item_car_auction row layout.
        adapter = new MineCarAuctionAdapter(getActivity(), null, R.layout.item_car_auction);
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
        // Returns before touching paging if there is no activity or presenter. Otherwise it resets
        // paging, so loads from lazyLoad, onRetry or an event all start again at page 1 with
        // load-more enabled.
        if (getActivity() == null||((MineCarAuctionActivity) getActivity()).presenter==null)return;
        ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter)
                .requestCarAuctionAll();
        //重新请求首页后需要重置请求页数页码
        pageIndex = 1;
        if (srlCarSource != null) srlCarSource.setNoMoreData(false);
    }

    @Override
    protected void onRetry() {
        // A retry reloads from the first page.
        requestData();
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if (getActivity() == null||((MineCarAuctionActivity) getActivity()).presenter==null)return;
            ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter)
                    .refreshCarAuctionAll();
            //重新刷新后需要重置请求页数页码
            pageIndex = 1;
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The guard comes before ++pageIndex, so a skipped load-more leaves the page number
            // unchanged.
            if (getActivity() == null||((MineCarAuctionActivity) getActivity()).presenter==null)return;
            ++pageIndex;
            ((MineCarAuctionPresenter) ((MineCarAuctionActivity) getActivity()).presenter)
                    .loadMoreCarAuctionAll(pageIndex, pageSize);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            if(data instanceof CarAuctionList.ResultListBean){
                if(data instanceof CarAuctionList.ResultListBean){
                    // Type "1" opens the long auction screen. "2" and "3" both open
                    // AuctionCarActivity and differ only in the boolean flag, false or true.
                    // carId+"" turns the id into a string. Any other type, null included, shows a
                    // toast that the auction is closed.
                    CarAuctionList.ResultListBean carAuctionData= (CarAuctionList.ResultListBean) data;
                    //跳转到详情
                    if("1".equals(carAuctionData.getAuctionType())){
                        LongAuctionCarActivity.startWithOrder(getActivity(), carAuctionData.getCarId()+"", carAuctionData.getAuctionId()
                                , "我的竞拍", 1, carAuctionData.getId());
                    }else if("2".equals(carAuctionData.getAuctionType())){
                        AuctionCarActivity.startWithDetail(getActivity(), carAuctionData.getCarId()+"",carAuctionData.getAuctionId()
                                ,false, "我的竞拍", 1, carAuctionData.getId());
                    }
                    else if("3".equals(carAuctionData.getAuctionType())){
                        AuctionCarActivity.startWithDetail(getActivity(),carAuctionData.getCarId()+"",carAuctionData.getAuctionId(),
                                true, "我的竞拍", 1, carAuctionData.getId());
                    }else{
                        ToastUtils.showShort("该拍卖活动已关闭");
                    }
                }
            }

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
     * Requires both flags. When the hint arrives before onActivityCreated, that later call does
     * the load. Clearing the flag stops further loads until the page is shown again.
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
        // Matches the register in createContentView; unbind then sets the bound views to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * 关闭下拉刷新动画
     */
    public void finishRefresh(boolean isSuccess) {
        if (srlCarSource == null) return;
        srlCarSource.finishRefresh(isSuccess);
    }

    /**
     * 关闭上拉加载动画
     */
    public void finishLoadMore(boolean isSuccess) {
        // Undoes the increment made in onLoadMore when the load fails. If page 3 fails, pageIndex
        // goes back to 2 and the next pull asks for 3 again. It never goes below 1 and is rolled
        // back even when the view is already unbound.
        if (!isSuccess && pageIndex > 1) pageIndex--;
        if (srlCarSource == null) return;
        srlCarSource.finishLoadMore(isSuccess);
    }

    /**
     * 没有更多数据了
     */
    public void finishLoadMoreWithNoMoreData() {
        if (srlCarSource == null) return;
        srlCarSource.finishLoadMoreWithNoMoreData();
    }


    /**
     * 重新刷新加载后展示数据
     */
    public void showRefreshedCarAuctions(List<CarAuctionList.ResultListBean> dataList) {
        if (adapter == null) return;
        adapter.setData(dataList);
    }

    /**
     * 分页加载后追加数据
     */
    public void appendCarAuctions(List<CarAuctionList.ResultListBean> dataList) {
        if (adapter == null) return;
        adapter.addData(dataList);
    }

    /**
     * showRefreshedData and appendData are aliases, and both still pass through the adapter null
     * check.
     */
    public void showRefreshedData(List<CarAuctionList.ResultListBean> dataList) {
        showRefreshedCarAuctions(dataList);
    }

    public void appendData(List<CarAuctionList.ResultListBean> dataList) {
        appendCarAuctions(dataList);
    }

    /**
     * 展示错误信息
     */
    public void showErrorMessage(String message) {
        // Hands the message to the adapter's markDisputed, and does nothing before initData has
        // created the adapter.
        if (adapter != null) {
            adapter.markDisputed(message);
        }
    }

    /**
     * Runs on the main thread whatever thread posts the event. Any RefreshCarAuction post reloads
     * the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reloadDatas(RefreshCarAuction refreshCarAuction) {
        requestData();
    }
}
