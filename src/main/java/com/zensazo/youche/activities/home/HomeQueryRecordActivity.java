/*
 * Shows a paged list of evaluation records with pull-to-refresh and load-more, and lets the
 * presenter remove single records. The first load calls requestEvaluateRecords, a pull calls
 * refreshEvaluateRecords, and load-more requests the next page of 10. The presenter answers
 * through updateData, loadMoreData, deleteEvaluateRecord and the stop methods. Any PageSkip event
 * on the default EventBus closes the screen, and the registration made in onCreate is undone in
 * onDestroy.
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
import com.zensazo.youche.adapter.EvaluateRecordAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.main.bean.EvaluateRecord;
import com.zensazo.youche.moduel.main.bean.PageSkip;
import com.zensazo.youche.moduel.main.presenter.HomeQueryRecordPresenter;
import com.zensazo.youche.moduel.main.view.HomeQueryRecordView;
import com.zensazo.youche.utils.AppUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeQueryRecordActivity extends BaseTitleActivity implements HomeQueryRecordView {

    /**
     * 1-based number of the last page requested, reset to 1 by onRefresh.
     */
    int page;
    int pageSize;
    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_query_record)
    RecyclerView rvQueryRecord;
    Unbinder unbinder;

    LinearLayoutManager layoutManager;
    EvaluateRecordAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_query_record);
        // Binding must come before initData, because initData already uses srlRefreshLoad.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        setupViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    public void initData() {
        page = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        adapter = new EvaluateRecordAdapter(this, null, R.layout.item_home_query_record);
        // itemClickListener is set by a field initializer, which runs when the object is built, so
        // it is non-null by the time onCreate runs.
        adapter.setItemClickListener(itemClickListener);
        // This screen attaches the refresh listener in initData rather than in setupViews, so it
        // depends on the binding done just before.
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
    }

    public void setupViews() {
        setTitle("查询记录");
        rvQueryRecord.setLayoutManager(layoutManager);
        rvQueryRecord.setAdapter(adapter);
    }

    public void loadData() {
        ((HomeQueryRecordPresenter) presenter).requestEvaluateRecords();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    protected HomeQueryRecordPresenter newPresenter() {
        return new HomeQueryRecordPresenter(this);
    }

    /**
     * Any PageSkip event finishes this screen, whatever the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePageSkip(PageSkip pageSkip) {
        finish();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeQueryRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishRefresh(isSuccess);
    }

    @Override
    public void stopLoadMore(boolean isSuccess) {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishLoadMore(isSuccess);
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (srlRefreshLoad != null)
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void updateData(List<EvaluateRecord.ResultListBean> resultListBeans) {
        if (null != adapter) adapter.setItems(resultListBeans);
    }

    @Override
    public void loadMoreData(List<EvaluateRecord.ResultListBean> resultListBeans) {
        if (null != adapter) adapter.addItems(resultListBeans);
    }

    @Override
    public void deleteEvaluateRecord(String reportId) {
        if (null != adapter) {
            adapter.removeRecord(reportId);

            if (adapter.getItems().size() == 0) {
                showEmpty(AppUtils.getContext().getResources().getString(R.string.no_query_record));
            } else {
                showContent();
            }
        }
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            ((HomeQueryRecordPresenter) presenter).refreshEvaluateRecords();
            page = 1;
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // For example, page 2 becomes 3, and with pageSize 10 the request asks for rows 21–30.
            page++;
            ((HomeQueryRecordPresenter) presenter).loadMoreEvaluateRecords(page, pageSize);
        }
    };

    BaseRecyclerAdapter.OnItemClickListener itemClickListener = new BaseRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position, Object data) {

        }
    };
}
