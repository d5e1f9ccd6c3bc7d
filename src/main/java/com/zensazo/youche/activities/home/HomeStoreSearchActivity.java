/*
 * Shows a paged list of stores in a pull-to-refresh list whose data comes from a
 * HomeStoreSearchPresenter. onCreate binds the views, registers with EventBus, builds the adapter
 * and layout manager, attaches them, and asks the presenter for the first load. The presenter
 * answers through the view callbacks, which replace or append adapter items and end the refresh or
 * load-more animation. A StoreSearchLocation posted on EventBus is kept, and its province name is
 * shown as the right title text.
 */
package com.zensazo.youche.activities.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.StoreLocationAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.bean.StoreLocation;
import com.zensazo.youche.moduel.main.bean.StoreSearchLocation;
import com.zensazo.youche.moduel.main.presenter.HomeStoreSearchPresenter;
import com.zensazo.youche.moduel.main.view.HomeStoreSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeStoreSearchActivity extends BaseTitleActivity
    implements HomeStoreSearchView {
  @BindView(R.id.srl_refresh_load)
  SmartRefreshLayout srlRefreshLoad;
  @BindView(R.id.rv_store_search)
  RecyclerView rvStoreSearch;

  Unbinder unbinder;

  LinearLayoutManager layoutManager;
  StoreLocationAdapter adapter;
  StoreSearchLocation searchLocation;
  /**
   * These hold the next page to request and its size; page starts at 1 and only the refresh
   * listener resets it.
   */
  int page;
  int pageSize;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_store_search);
    // Binding must come before initView, which uses srlRefreshLoad and rvStoreSearch without a
    // null check.
    unbinder = ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initData();
    initView();
    requestLocation();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Unbinding nulls the bound views, which is why the stop callbacks check srlRefreshLoad for
    // null.
    unbinder.unbind();
  }

  public void initData() {
    page = 1;
    pageSize = 10;
    layoutManager = new LinearLayoutManager(this);
    // The adapter starts with no items; rows arrive through updateData and loadMoreData.
    adapter = new StoreLocationAdapter(this, null, R.layout.item_home_store_search);
    adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position, Object item) {
      }
    });
  }

  public void initView() {
    setTitle("星河二手车门店");
    srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
    rvStoreSearch.setLayoutManager(layoutManager);
    rvStoreSearch.setAdapter(adapter);
  }

  /**
   * As a field initializer, this listener already exists before onCreate runs, so initView can
   * attach it.
   */
  OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
      ((HomeStoreSearchPresenter) presenter).refreshStoreLocation();
      // Refresh starts over from the first page and clears the no-more-data flag so load-more
      // works again. For example, after pages up to 3 have loaded, the next load-more asks for
      // page 2 of 10.
      page = 1;
      srlRefreshLoad.setNoMoreData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
      // The page is advanced before the request, so the first load-more after start asks for page
      // 2 with pageSize 10.
      page++;
      ((HomeStoreSearchPresenter) presenter).loadMoreStoreLocation(page, pageSize);
    }
  };

  /**
   * Requests the store list from the presenter; this is also the retry path through onRetry.
   */
  public void requestLocation() {
    if (searchLocation != null) {
      String areaCode = searchLocation.getSelectedProvince().getAreaCode();
    }
    ((HomeStoreSearchPresenter) presenter).requestStoreLocation();
  }

  @Override
  protected void onRetry() {
    requestLocation();
  }

  protected HomeStoreSearchPresenter newPresenter() {
    return new HomeStoreSearchPresenter(this);
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, HomeStoreSearchActivity.class);
    context.startActivity(intent);
  }

  @Override
  protected void onRightClick() {

  }

  @Override
  public void stopRefresh(boolean success) {
    // The check covers callbacks that arrive after unbind has nulled the view.
    if (srlRefreshLoad != null) {
      srlRefreshLoad.finishRefresh(success);
    }
  }

  @Override
  public void stopLoadMore(boolean success) {
    if (srlRefreshLoad != null) {
      srlRefreshLoad.finishLoadMore(success);
    }
  }

  @Override
  public void stopLoadMoreWithNoMore() {
    if (srlRefreshLoad != null) {
      srlRefreshLoad.finishLoadMoreWithNoMoreData();
    }
  }

  @Override
  public void updateData(List<StoreLocation.ResultListBean> resultListBeans) {
    if (adapter != null) {
      // A refresh result replaces the whole list, while loadMoreData appends to it.
      adapter.setItems(resultListBeans);
    }
  }

  @Override
  public void loadMoreData(List<StoreLocation.ResultListBean> resultListBeans) {
    if (adapter != null) {
      adapter.addItems(resultListBeans);
    }
  }

  /**
   * Delivered on the main thread while the activity is registered, between onCreate and onDestroy.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateSelectLocation(StoreSearchLocation location) {
    this.searchLocation = location;
    setRightText(location.getSelectedProvince().getName());
  }
}
