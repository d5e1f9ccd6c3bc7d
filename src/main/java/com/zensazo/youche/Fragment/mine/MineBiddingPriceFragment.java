/*
 * Shows the user's in-progress bids as a paged list with pull-to-refresh and load-more, and
 * requests the first page only once the view is created and the page is visible. The presenter of
 * the hosting MineOfferPriceActivity does the fetching. The fragment only asks for the first page,
 * a refresh or the next page, and keeps the page number itself. Results and the end of each
 * refresh or load come in through the public show, append and finish methods, which do nothing
 * once the view or adapter is gone. Tapping a row opens the auction screen for that row's auction
 * type.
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
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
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
 * 我的出价列表(进行中)
 */

public class MineBiddingPriceFragment extends BaseFragment {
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

    private static final String LONG_AUCTION_TYPE="1";//长时间活动
    private static final String VIP_AUCTION_TYPE="3";//vip活动

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The layout must contain rv_car_source and srl_car_source, because the binding fails
        // without them.
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        // Fills the two bound view fields; the Unbinder is kept so that onDestroyView can clear
        // them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //view创建完成，标记isViewCreated为true
        isViewCreated = true;
        // initData must run before initRecyclerView, which attaches the layout manager, adapter
        // and listener created there. lazyLoad runs last so that a visibility hint that arrived
        // before the view existed still starts the first request.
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
                .requestOfferPrice();
    }

    /**
     * Load-more advances pageIndex before requesting, so from the initial 1 the first pull asks
     * for page 2 of size 10. The host must be MineOfferPriceActivity, or the casts fail.
     */
    public OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((MineOfferPricePresenter) ((MineOfferPriceActivity) getActivity()).presenter)
                    .refreshOfferPrice();
            //重新刷新后需要重置请求页数页码
            pageIndex = 1;
            // Clears the state set by finishLoadMoreWithNoMoreData, so load-more works again after
            // a refresh.
            srlCarSource.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            ++pageIndex;
            ((MineOfferPricePresenter) ((MineOfferPriceActivity) getActivity()).presenter)
                    .loadMoreOfferPrice(pageIndex, pageSize);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object data) {
            // Auction type "2" opens the short auction screen and "1" the long one, both with a
            // fixed source label. "3" opens the VIP session by action and combination id. Any
            // other type does nothing.
            if (data instanceof OfferPrice.ResultListBean) {
                OfferPrice.ResultListBean listBean = (OfferPrice.ResultListBean) data;
                if (listBean.getAuctionType().equals("2")) {
                    //跳转到短时间竞拍
                    AuctionCarActivity.startWithSource(getActivity(), listBean.getCarId(), listBean.getActionId(), false,"我的出价");
                }else if(listBean.getAuctionType().equals("1")){
                    LongAuctionCarActivity.startWithSource(getActivity(),listBean.getCarId(),listBean.getActionId(),"我的出价");
                } else if(listBean.getAuctionType().equals(VIP_AUCTION_TYPE)){
                    //跳转到VIP场次
                    VipAuctionCarActivity.start(getActivity(),listBean.getActionId(),listBean.getCombinatorialId());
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
     * Loads once per showing. If the hint is true before onActivityCreated, only the flag is set,
     * and onActivityCreated then finds both flags and requests. Clearing the flag means the next
     * request needs the page to be shown again.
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
        // Sets the bound views to null, which is why the finish methods check srlCarSource first.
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
