/*
 * Shows the auctions returned by the host presenter's WaitIdentify requests in a paged,
 * pull-to-refresh RecyclerView inside a MineCarAuctionActivity. The fragment asks the activity's
 * presenter for the first page, a refresh or the next page, and the presenter answers by calling
 * showRefreshedData, appendData and the finish methods back on this fragment. The first load runs
 * only after the activity is created and the fragment is marked visible, whichever of the two
 * happens last. pageIndex is shared state: the load-more listener advances it and
 * setLoadMoreEnabled steps it back on failure. Tapping a row opens a detail screen chosen by the
 * row's auction type.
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

public class MineCarAuctionWaitIdentifyFragment extends BaseFragment {

    @BindView(R.id.rv_car_source)
    RecyclerView rvCarSource;

    @BindView(R.id.srl_car_source)
    SmartRefreshLayout srlCarSource;

    LinearLayoutManager layoutManager;
    MineCarAuctionAdapter adapter;
    /**
     * pageIndex is 1-based. It is set to 1 by initList, by requestData and on refresh. pageSize stays 10.
     */
    int pageIndex, pageSize;

    /**
     * Set only in onActivityCreated, after the adapter and list are ready, so loadIfReady never
     * requests data into an unset adapter.
     */
    boolean isActivityCreated = false;
    /**
     * Set by a visible hint, and cleared by a hidden hint or once loadIfReady has fired, so each
     * visible hint triggers at most one load.
     */
    boolean isVisibleToUser = false;

    Unbinder unbinder;


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's layout params are not taken from the
        // container; binding right after fills rvCarSource and srlCarSource, which
        // setupRecyclerView needs.
        View view = inflater.inflate(R.layout.fr_mine_pay_order, null);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isActivityCreated = true;
        // initList must run before setupRecyclerView, which hands over the layout manager and
        // adapter that initList creates; loadIfReady comes last so a request finds the list fully
        // wired.
        initList();
        setupRecyclerView();
        loadIfReady();
    }

    public void initList(){
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(getActivity());
        // The adapter starts with no items; rows arrive later through showRefreshedData and
        // appendData.
        adapter = new MineCarAuctionAdapter(getActivity(),null, R.layout.item_car_auction);
        adapter.setItemClickListener(itemClickListener);
    }

    public void setupRecyclerView(){
        srlCarSource.setOnRefreshLoadMoreListener(refreshListener);
        rvCarSource.setLayoutManager(layoutManager);
        rvCarSource.setAdapter(adapter);
    }

    public void requestData(){
        // The host is cast to MineCarAuctionActivity, so the fragment must live in that activity;
        // with no activity or no presenter yet, nothing is requested and paging state stays
        // unchanged.
        if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
            ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).requestCarAuctionWaitIdentify();
            // Resetting paging means the next load-more asks for page 2, and clearing no-more-data
            // lets load-more work again after a list that had ended.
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
        // Whichever of onActivityCreated or a visible hint arrives second finds both flags set and
        // starts the load.
        if(isActivityCreated && isVisibleToUser) {
            requestData();
            // Clearing the flag means another load needs a fresh visible hint, not just another
            // call here.
            isVisibleToUser = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvCarSource and srlCarSource, which is why the methods the presenter
        // calls later check srlCarSource for null.
        unbinder.unbind();

    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).refreshCarAuctionWaitIdentify();
                pageIndex = 1;
                srlCarSource.setNoMoreData(false);
            }
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            if(getActivity() != null && ((MineCarAuctionActivity) getActivity()).presenter != null){
                // Incremented before the request: from pageIndex 1 the call asks for page 2 of
                // size 10, and if the presenter reports failure through finishLoadMore(false),
                // setLoadMoreEnabled steps it back to 1 so the next try asks for page 2 again.
                pageIndex ++ ;
                ((MineCarAuctionPresenter)((MineCarAuctionActivity) getActivity()).presenter).
                        loadMoreCarAuctionWaitIdentify(pageIndex,pageSize);
            }
        }
    };

    public void setRefreshEnabled(boolean enabled){
        if(srlCarSource == null){
            return;
        }

        // Despite the method name, this ends the running refresh and passes enabled to
        // SmartRefreshLayout as the success flag.
        srlCarSource.finishRefresh(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled){
        // A failed load-more undoes the increment from onLoadMore; the floor of 1 keeps the index
        // on or after the first page.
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

        // Marks the list as ended; this holds until requestData or onRefresh calls
        // setNoMoreData(false).
        srlCarSource.finishLoadMoreWithNoMoreData();
    }

    /**
     * These three methods only forward to the methods above, so the presenter can report results
     * with success-flag names.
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
        // Replaces all rows with the first page; does nothing if initList has not run yet.
        adapter.setItems(items);
    }

    public void appendData(List<CarAuctionList.ResultListBean> items){
        if(adapter == null){
            return;
        }

        adapter.addItems(items);
    }

    public void showError(String error){
        if(adapter != null){
            // Passes the error text to the adapter's markDisputed; nothing happens before the
            // adapter exists.
            adapter.markDisputed(error);
        }
    }

    public void refreshData(){
        requestData();
    }

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, Object object) {
            if(object instanceof CarAuctionList.ResultListBean && object instanceof CarAuctionList.ResultListBean){

                CarAuctionList.ResultListBean model = (CarAuctionList.ResultListBean) object;
                // Auction type "1" opens LongAuctionCarActivity, "2" and "3" open
                // AuctionCarActivity with false and true as its flag, and any other value, null
                // included because the literal is the receiver of equals, shows a toast; carId +
                // "" turns the id into a string.
                if ("1".equals(model.getAuctionType())) {
                    LongAuctionCarActivity.startWithOrder(getActivity(), model.getCarId() + "", model.getAuctionId(), "我的竞拍", 1, model.getId());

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
