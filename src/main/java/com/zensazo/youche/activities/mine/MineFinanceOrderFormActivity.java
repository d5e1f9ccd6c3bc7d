/*
 * Shows the logged-in user's finance orders as a paged list with pull-to-refresh and load-more.
 * onCreate binds the views, sets the paging defaults and the adapter, then asks the presenter for
 * the first page. The presenter answers through the view callbacks below, which fill or extend the
 * adapter and close the refresh or load-more spinner. pageIndex is shared by the load-more
 * listener, which advances it before each request, and stopLoadMore, which steps it back on
 * failure. The static start methods let the screen open only when the user is logged in.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.FinanceOrderFormAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.FinanceOrderForm;
import com.zensazo.youche.moduel.mine.presenter.MineFinanceOrderFormPresenter;
import com.zensazo.youche.moduel.mine.view.MineFinanceOrderFormView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONObject;

public class MineFinanceOrderFormActivity extends BaseTitleActivity implements MineFinanceOrderFormView {

    Unbinder unbinder;

    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_finance_order_form)
    RecyclerView rvFinanceOrderForm;

    /**
     * The 1-based page counter, set to 1 on init and on refresh.
     */
    int pageIndex;
    int pageSize;
    LinearLayoutManager layoutManager;
    FinanceOrderFormAdapter adapter;

    /**
     * Refresh goes back to page 1 and clears the no-more-data flag, so load-more works again after
     * an earlier stopLoadMoreWithNoMore. Load-more advances the page before requesting, so with
     * pageSize 10 the first load-more asks for page 2.
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            ((MineFinanceOrderFormPresenter) presenter).refreshFinanceOrderForm();
            srlRefreshLoad.setNoMoreData(false);
            pageIndex = 1;
        }

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {

            pageIndex++;
            ((MineFinanceOrderFormPresenter) presenter).loadMoreFinanceOrderForm(pageIndex, pageSize);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_finance_order_form);
        unbinder = ButterKnife.bind(this);

        // initData must run before initView, because initView installs the layout manager and
        // adapter that initData creates. Both must run before loadData so that results have an
        // adapter to land in.
        initData();
        initView();
        loadData();
    }

    public void initData() {
        pageIndex = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        // The adapter starts with no items, and updateData fills it after the first response.
        adapter = new FinanceOrderFormAdapter(this, null, R.layout.item_mine_finance_order_form);
    }

    public void initView() {
        setTitle("我的金融订单");
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        rvFinanceOrderForm.setLayoutManager(layoutManager);
        rvFinanceOrderForm.setAdapter(adapter);
    }

    public void loadData() {
        ((MineFinanceOrderFormPresenter) presenter).requestFinanceOrderForm();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    /**
     * The casts to MineFinanceOrderFormPresenter in this class hold only while this method returns
     * that type or a subclass.
     */
    protected MineFinanceOrderFormPresenter newPresenter() {
        return new MineFinanceOrderFormPresenter(this);
    }

    /**
     * A user who is not logged in is sent to the login screen with this screen's title as the
     * source, and this screen is not opened.
     */
    public static void start(Context context) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "我的金融订单");
            return;
        }
        Intent intent = new Intent(context, MineFinanceOrderFormActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses the same login check as start. On the logged-in path it records an analytics event
     * carrying the caller's source label before opening the screen. The login screen gets the
     * fixed title label, not source.
     */
    public static void startWithSource(Context context, String source) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "我的金融订单");
            return;
        }
        // 上报进入金融订单的来源
        JSONObject properties = new JSONObject();
        try {
            properties.put("FinancialSource", source);
        } catch (Exception e) {
        }
        Analytics.EventTracker.track(ServiceCodes.FINANCE_ORDER_FORM, properties);
        Intent intent = new Intent(context, MineFinanceOrderFormActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void stopRefresh(boolean success) {
        if (srlRefreshLoad != null) {
            srlRefreshLoad.finishRefresh(success);
        }
    }

    @Override
    public void stopLoadMore(boolean success) {
        // A failed load-more undoes the increment from onLoadMore, so the next attempt requests
        // the same page. At page 3 a failure returns pageIndex to 2, and the next load-more asks
        // for 3 again. Page 1 is never stepped below.
        if (!success && pageIndex > 1) {
            pageIndex--;
        }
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

    /**
     * Replaces the whole list and serves the first load and refreshes, while loadMoreData below
     * appends instead.
     */
    @Override
    public void updateData(List<FinanceOrderForm.ResultListBean> financeOrderForms) {
        if (adapter != null) {
            adapter.setItems(financeOrderForms);
        }
    }

    @Override
    public void loadMoreData(List<FinanceOrderForm.ResultListBean> financeOrderForms) {
        if (adapter != null) {
            adapter.addItems(financeOrderForms);
        }
    }
}
