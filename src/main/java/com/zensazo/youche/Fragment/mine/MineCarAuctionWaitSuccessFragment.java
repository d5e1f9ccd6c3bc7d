/*
 * Shows the auctions returned by the host presenter's Success requests in a paged, pull-to-refresh
 * RecyclerView inside a MineCarAuctionActivity. Data flows one way through the activity's
 * presenter: the fragment asks for the first page, a refresh or the next page, and the presenter
 * pushes rows back through showRefreshedData and appendData and ends the spinners through the
 * finish methods. The first load starts once both onActivityCreated and a visible hint have
 * happened, in either order. pageIndex is advanced by load-more and rolled back by
 * setLoadMoreEnabled on failure. A tapped row opens a screen chosen by auction type.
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

public class MineCarAuctionWaitSuccessFragment extends BaseFragment {

    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;

    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;

    LinearLayoutManager layoutManager;
    MineCarAuctionAdapter adapter;
    /**
     * pageIndex is 1-based, reset to 1 by initList, requestData and refresh; pageSize is set to 10
     * in initList and not changed after.
     */
    int pageIndex, pageSize;

    /**
     * Set only in onActivityCreated, after the adapter exists, so loadIfReady never requests into
     * an unset adapter.
     */
    boolean isActivityCreated = false;
    /**
     * Raised by a visible hint and cleared by a hidden one or after loadIfReady fires, limiting
     * each visible hint to one load.
     */
    boolean isVisibleToUser = false;

    Unbinder unbinder;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent the container's layout params are not applied; binding fills the view
        // fields that setupRecyclerView reads.
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isActivityCreated = true;
        initList();
        // setupRecyclerView needs the manager and adapter from initList, and loadIfReady comes
        // last so any request finds the list ready.
        setupRecyclerView();
        loadIfReady();
    }

    public void initList(){
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        adapter = new MineCarAuctionAdapter(getActivity(),null, R.layout.item_car_auction);
        adapter.setItemClickListener(itemClickListener);


    }

    public void setupRecyclerView(){
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestData(){
        // The cast requires MineCarAuctionActivity as host; without an activity or presenter
        // nothing is requested and paging stays put.
        if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
            ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).requestCarAuctionSuccess();
            // After the reset, the next load-more asks for page 2, and setNoMoreData(false)
            // reopens load-more if the list had ended.
            pageIndex = 1;
            if(srlCarSource != null) srlCarSource.setNoMoreData(false);
        }
    }

    @Override
    protected void onRetry() {
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            this.isVisibleToUser = true;
            loadIfReady();
        }else{
            this.isVisibleToUser = false;
        }
    }

    private void loadIfReady(){
        // Runs when the later of onActivityCreated and a visible hint arrives.
        if(isActivityCreated && isVisibleToUser) {
            requestData();
            // Another load needs a fresh visible hint once this is cleared.
            isVisibleToUser = false;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, hence the srlCarSource null checks in the methods the
        // presenter calls later.
        unbinder.unbind();

    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).refreshCarAuctionSuccess();
                pageIndex = 1;
                srlCarSource.setNoMoreData(false);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                // From pageIndex 1 this asks for page 2 of size 10; if the presenter reports
                // failure via finishLoadMore(false), the index returns to 1 so a retry asks for
                // page 2 again.
                pageIndex ++ ;
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).
                        loadMoreCarAuctionSuccess(pageIndex,pageSize);
            }
        }
    };

    public void setRefreshEnabled(boolean enabled){
        if(srlCarSource == null){
            return;
        }

        // Ends the running refresh, passing enabled as the success flag.
        srlCarSource.finishRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled){
        // Rolls back the load-more increment on failure, stopping at 1.
        if(!enabled && pageIndex > 1){
            pageIndex--;
        }
        if(srlCarSource == null){
            return;
        }

        srlCarSource.finishLoadMore(enabled);
    }

    public void finishLoadMore(){
        if(srlCarSource == null){
            return;
        }

        // Keeps the list marked as ended until requestData or onRefresh clears it.
        srlCarSource.finishLoadMoreWithNoMoreData();
    }

    /**
     * These three methods just forward, giving the presenter success-flag entry points.
     */
    public void finishRefresh(boolean isSuccess){
        setRefreshEnabled(isSuccess);
    }

    public void finishLoadMore(boolean isSuccess){
        setLoadMoreEnabled(isSuccess);
    }

    public void finishLoadMoreWithNoMoreData(){
        finishLoadMore();
    }

    public void showRefreshedData(List<CarAuctionList.ResultListBean> items){
        if(adapter == null){
            return;
        }
        // Swaps in the first page; a no-op before initList.
        adapter.setItems(items);
    }

    public void appendData(List<CarAuctionList.ResultListBean> items){
        if(adapter == null){
            return;
        }

        adapter.addItems(items);
    }

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object object) {
            if(object instanceof CarAuctionList.ResultListBean && object instanceof CarAuctionList.ResultListBean){

                CarAuctionList.ResultListBean model = (CarAuctionList.ResultListBean) object;
                // Auction type "1" opens LongAuctionCarActivity, "2" and "3" open
                // AuctionCarActivity with false and true as its flag, and any other value, null
                // included, shows a toast.
                if ("1".equals(model.getAuctionType())) {
                    LongAuctionCarActivity.startWithOrder(getActivity(), model.getCarId() + "", model.getAuctionId(), "我的竞拍",1,model.getId());

                } else if ("2".equals(model.getAuctionType())) {
                    AuctionCarActivity.startWithDetail(getActivity(), model.getCarId() + "", model.getAuctionId(),false,"我的竞拍",1,model.getId());
                }else if ("3".equals(model.getAuctionType())) {
                    AuctionCarActivity.startWithDetail(getActivity(), model.getCarId() + "", model.getAuctionId(),true,"我的竞拍",1,model.getId());
                } else {
                    ToastUtils.showShort("该拍卖活动已关闭");
                }
            }
        }
    };
}
