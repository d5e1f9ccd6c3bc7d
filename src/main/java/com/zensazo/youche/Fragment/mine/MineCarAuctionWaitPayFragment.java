/*
 * Shows the auctions returned by the host presenter's WaitPay requests in a paged, pull-to-refresh
 * RecyclerView inside a MineCarAuctionActivity. The fragment asks the activity's presenter for the
 * first page, a refresh or the next page, and the presenter answers through showRefreshedData,
 * appendData and the finish methods. The first load waits until the activity is created and the
 * fragment is visible, whichever comes last, and a RefreshCarAuction event on EventBus reloads the
 * first page at any time. The load-more listener and setLoadMoreEnabled share pageIndex, one
 * advancing it and the other rolling it back on failure. Tapping a row opens a screen picked by
 * auction type.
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

public class MineCarAuctionWaitPayFragment extends BaseFragment {

    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;

    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;

    LinearLayoutManager layoutManager;
    MineCarAuctionAdapter adapter;
    /**
     * pageIndex is 1-based and reset to 1 by initList, requestData and refresh. pageSize is fixed at 10.
     */
    int pageIndex, pageSize;

    /**
     * Set only in onActivityCreated, once the adapter and list exist, so loadIfReady cannot
     * request into an unset adapter.
     */
    boolean isActivityCreated = false;
    /**
     * Set by a visible hint, and cleared by a hidden hint or once loadIfReady has run, so one
     * visible hint yields at most one load.
     */
    boolean isVisibleToUser = false;

    Unbinder unbinder;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // A null parent means the container's layout params are not applied to the root; the
        // binding fills the two view fields that setupRecyclerView uses.
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        unbinder = ButterKnife.bind(this,view);
        // Registration happens per view and is paired with unregister in onDestroyView, so each
        // view creation must be matched by one destruction before the next.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isActivityCreated = true;
        initList();
        // setupRecyclerView uses the layout manager and adapter made by initList, so the order
        // matters; loadIfReady runs last so any request finds the list wired.
        setupRecyclerView();
        loadIfReady();
    }

    public void initList(){
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // Starts empty; showRefreshedData and appendData supply the rows.
        adapter = new MineCarAuctionAdapter(getActivity(),null, R.layout.item_car_auction);
        adapter.setItemClickListener(itemClickListener);


    }

    public void setupRecyclerView(){
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestData(){
        // The host must be a MineCarAuctionActivity for this cast; with no activity or presenter,
        // nothing changes and no request goes out.
        if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
            // Paging is reset before the request, so the next load-more asks for page 2, and
            // setNoMoreData(false) reopens load-more after a list had ended.
            pageIndex = 1;
            if(srlCarSource != null) srlCarSource.setNoMoreData(false);
            ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).requestCarAuctionWaitPay();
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
        // Whichever of onActivityCreated or a visible hint comes second triggers the load.
        if(isActivityCreated && isVisibleToUser) {
            requestData();
            // Clearing the flag means the next load needs a new visible hint.
            isVisibleToUser = false;
        }
    }


    /**
     * Runs on the main thread, so requestData can touch srlCarSource here; any posted
     * RefreshCarAuction restarts from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//刷新数据
    public void reloadData(RefreshCarAuction event) {

        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops reloadData from running after the views are unbound.
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the view fields, hence the srlCarSource null checks in the methods the
        // presenter calls later.
        unbinder.unbind();

    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).refreshCarAuctionWaitPay();
                pageIndex = 1;
                srlCarSource.setNoMoreData(false);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                // Incremented before the request: from 1 the presenter is asked for page 2 of size
                // 10, and a reported failure through finishLoadMore(false) steps it back to 1 so a
                // retry asks for page 2 again.
                pageIndex ++ ;
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).
                        loadMoreCarAuctionWaitPay(pageIndex,pageSize);
            }
        }
    };

    public void setRefreshEnabled(boolean enabled){
        if(srlCarSource == null){
            return;
        }

        // Ends the running refresh, with enabled passed as the success flag despite the method
        // name.
        srlCarSource.finishRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled){
        // Undoes the onLoadMore increment after a failed page, never going below 1.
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

        // Shows the list as ended until requestData or onRefresh clears the no-more-data state.
        srlCarSource.finishLoadMoreWithNoMoreData();
    }

    /**
     * These three methods only forward, letting the presenter report outcomes by success flag.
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
        // Replaces every row with the first page; skipped before initList has made the adapter.
        adapter.setItems(items);
    }

    public void appendData(List<CarAuctionList.ResultListBean> items){
        if(adapter == null){
            return;
        }

        // Adds the next page after the rows already shown.
        adapter.addItems(items);
    }

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object object) {
            if(object instanceof CarAuctionList.ResultListBean ){
                CarAuctionList.ResultListBean bean = (CarAuctionList.ResultListBean) object;
                // Auction type "1" opens LongAuctionCarActivity, "2" and "3" open
                // AuctionCarActivity with false and true as its flag, and anything else, null
                // included since the literal is the receiver of equals, only shows a toast.
                if ("1".equals(bean.getAuctionType())) {
                    LongAuctionCarActivity.startWithOrder(getActivity(), bean.getCarId() + "", bean.getAuctionId(), "我的竞拍", 1, bean.getId());

                } else if ("2".equals(bean.getAuctionType())) {
                    AuctionCarActivity.startWithDetail(getActivity(), bean.getCarId() + "", bean.getAuctionId(),false,"我的竞拍",1,bean.getId());
                }else if ("3".equals(bean.getAuctionType())) {
                    AuctionCarActivity.startWithDetail(getActivity(), bean.getCarId() + "", bean.getAuctionId(),true,"我的竞拍",1,bean.getId());
                } else {
                    ToastUtils.showShort("该拍卖活动已关闭");
                }
            }
        }
    };

}
