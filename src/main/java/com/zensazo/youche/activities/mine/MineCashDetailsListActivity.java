/*
 * Shows a paged list of wallet cash records that the user can filter by category, and acts as the
 * view side of MineCashDetailListPresenter. The presenter reads getId (the wallet id from the user
 * session) and getType, then calls back updateList, loadMoreList, the stop methods and the show
 * methods. The activity itself keeps page and pageSize for paging. Tapping the title toggles the
 * filter popup flPop, and the title's arrow icon follows the popup's visibility. Picking a
 * category resets paging to page 1 and reloads the list.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.CashDetailAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.mine.bean.CashDetailList;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;
import com.zensazo.youche.moduel.mine.presenter.MineCashDetailListPresenter;
import com.zensazo.youche.moduel.mine.view.MineCashDetailListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.json.JSONObject;

public class MineCashDetailsListActivity extends BaseTitleActivity implements MineCashDetailListView {

    //这个值由上一个页面带过来的
    DepositCashMsg depositCashMsg;
    /**
     * Handle returned by ButterKnife.bind in onCreate; onDestroy releases the bound views through
     * it.
     */
    Unbinder unbinder;

    LinearLayoutManager layoutManager;

    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    @BindView(R.id.rv_cash_detail)
    RecyclerView rvCashDetail;
    @BindView(R.id.fl_pop)
    FrameLayout flPop;

    CashDetailAdapter adapter;
    /**
     * Current page, 1-based. onLoadMore increments it before requesting, and stopLoadMore rolls it
     * back on failure, so a later load-more asks for the same page again.
     */
    int page;
    /**
     * Set to 10 in initData and passed only to loadMoreCashDetailList.
     */
    int pageSize;

    @BindView(R.id.base_loading_indicator_image_views)
    ImageView baseLoadingIndicatorImageView;
    @BindView(R.id.base_loading_failed_text_views)
    TextView baseLoadingFailedTextView;
    @BindView(R.id.base_loading_empty_text_views)
    TextView baseLoadingEmptyTextView;
    @BindView(R.id.base_loading_no_net_text_views)
    TextView baseLoadingNoNetTextView;
    @BindView(R.id.base_loading_container_layouts)
    FrameLayout baseLoadingContainerLayout;
    @BindView(R.id.base_content_containers)
    LinearLayout baseContentContainer;
    @BindView(R.id.fl_category_all)
    FrameLayout flCategoryAll;
    @BindView(R.id.fl_category_recharge)
    FrameLayout flCategoryRecharge;
    @BindView(R.id.fl_category_withdraw)
    FrameLayout flCategoryWithdraw;

    /**
     * Category filter that the presenter reads through getType. It is null until a category is
     * picked, so the first load runs with null. After that it is "" for all records, "1" or "2"
     * otherwise.
     */
    String type;   //1 充值  2 提现

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, whose return type keeps the casts of presenter to
        // MineCashDetailListPresenter in this class valid.
        return newPresenter();
    }

    /**
     * The three category rows share one pattern: set type, reset page to 1, retitle, hide the
     * popup, clear the no-more-data flag so load-more works again, log the choice as analytics
     * event 00142, and reload.
     */
    @OnClick({R.id.fl_category_all, R.id.fl_category_recharge, R.id.fl_category_withdraw, R.id.base_loading_container_layouts, R.id.fl_pop})
    public void onViewClicked(View view) {
        JSONObject object = new JSONObject();
        switch (view.getId()) {
            case R.id.fl_category_all:
                type = "";
                page = 1;
                setTitle(R.string.cash_details);
                flPop.setVisibility(View.GONE);
                updateTitleIcon();
                srlRefreshLoad.setNoMoreData(false);
                // A JSON error is swallowed, and the event is still tracked, possibly with an
                // empty object.
                try {
                    object.put("DetailedFunds", "全部");
                } catch (Exception e) {
                }
                EventTracker.track(ServiceCodes.ServiceCode00142, object);
                ((MineCashDetailListPresenter) presenter).requestCashDetailList();
                break;
            case R.id.fl_category_recharge:
                type = "1";
                page = 1;
                setTitle(R.string.recharge);
                flPop.setVisibility(View.GONE);
                updateTitleIcon();
                srlRefreshLoad.setNoMoreData(false);
                try {
                    object.put("DetailedFunds", "充值");
                } catch (Exception e) {
                }
                EventTracker.track(ServiceCodes.ServiceCode00142, object);
                ((MineCashDetailListPresenter) presenter).requestCashDetailList();
                break;
            case R.id.fl_category_withdraw:
                type = "2";
                page = 1;
                setTitle(R.string.withdraw_cash);
                flPop.setVisibility(View.GONE);
                updateTitleIcon();
                srlRefreshLoad.setNoMoreData(false);
                try {
                    object.put("DetailedFunds", "提现");
                } catch (Exception e) {
                }
                EventTracker.track(ServiceCodes.ServiceCode00142, object);
                ((MineCashDetailListPresenter) presenter).requestCashDetailList();
                break;
            // A tap on the failed, empty or no-net overlay repeats the list request with the
            // current type.
            case R.id.base_loading_container_layouts:
                onRetry();
                break;
            // A tap on the popup backdrop only closes it; type, page and the list stay as they
            // are.
            case R.id.fl_pop:
                flPop.setVisibility(View.GONE);
                updateTitleIcon();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_cash_list_details);
        // Must run before initView, which configures the bound refresh layout and recycler view.
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        requestData();
    }

    public void initData() {
        // Null when the intent lacks the extra; start always puts it under this same key.
        depositCashMsg = getIntent().getParcelableExtra("depositCashMsg");
        page = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        // The adapter starts with null data; updateList supplies the rows once the presenter
        // responds.
        adapter = new CashDetailAdapter(this, null, R.layout.item_mine_cash_details_list);
        adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Opens the detail screen with the record id as a string. The cast requires every
                // row object to be a CashDetailList.ResultListBean.
                MineCashDetailActivity.start(MineCashDetailsListActivity.this, "" + ((CashDetailList.ResultListBean) data).getId());
            }
        });
    }

    public void initView() {
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        setTitle("资金明细");
        updateTitleIcon();
        // Adds 5dp between the title text and the arrow drawable set by updateTitleIcon.
        titleView.setCompoundDrawablePadding(com.superluo.textbannerlibrary.utils.DisplayUtils.dip2px(this, 5.0F));
        titleView.setOnClickListener(titleClickListener);
        rvCashDetail.setLayoutManager(layoutManager);
        rvCashDetail.setAdapter(adapter);
    }

    /**
     * Neither this method nor onRetry touches page or type, so a retry reuses the current filter.
     */
    public void requestData() {
        ((MineCashDetailListPresenter) presenter).requestCashDetailList();
    }

    @Override
    protected void onRetry() {
        requestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    protected MineCashDetailListPresenter newPresenter() {
        return new MineCashDetailListPresenter(this);
    }

    /**
     * Call after every change to flPop's visibility: it shows an up arrow while the popup is
     * visible and a down arrow otherwise.
     */
    public void updateTitleIcon() {
        //设置title旁边的图标
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                getResources().getDrawable(flPop.getVisibility() == View.VISIBLE ? R.drawable.icon_arrow_up_small : R.drawable.icon_arrow_down_small), null);
    }

    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // Reports the click to the GrowingIO agent before toggling the popup.
            VdsAgent.onClick(this, v);
            flPop.setVisibility(flPop.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            updateTitleIcon();
        }
    };

    // 启动本页面，并传入押金信息
    public static void start(Context context, DepositCashMsg depositCashMsg) {
        Intent intent = new Intent(context, MineCashDetailsListActivity.class);
        // The key must match the one read in initData.
        intent.putExtra("depositCashMsg", depositCashMsg);
        context.startActivity(intent);
    }

    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // Increments before the request. For example, from page 1 this asks for page 2 with 10
            // rows; if stopLoadMore(false) follows, page returns to 1.
            page++;
            ((MineCashDetailListPresenter) presenter).loadMoreCashDetailList(page, pageSize);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            ((MineCashDetailListPresenter) presenter).refreshCashDetailList();
            // refreshCashDetailList takes no page argument, so resetting page after the call does
            // not change that request.
            page = 1;
            // Clears the no-more-data state that stopLoadMoreWithNoMore may have set, so scrolling
            // can load again.
            srlRefreshLoad.setNoMoreData(false);
        }
    };

    /**
     * Wallet id of the logged-in user. getLoginResult must be non-null here, or the getWalletId
     * call throws.
     */
    @Override
    public String getId() {
        //钱包ID
        return UserSession.getInstance().getLoginResult().getWalletId();
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // The null checks cover callbacks that arrive after onDestroy, when unbind has already
        // cleared the bound views.
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishRefresh(isSuccess);
        }
    }

    @Override
    public void stopLoadMore(boolean isSuccess) {
        // Undoes the increment from onLoadMore on failure. The page > 1 check keeps page from
        // dropping below 1.
        if (!isSuccess && page > 1) {
            page--;
        }
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishLoadMore(isSuccess);
        }

    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (null != srlRefreshLoad) {
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void updateList(List<CashDetailList.ResultListBean> resultList) {
        if (null != adapter) {
            // Replaces the whole list for a first page or a refresh; loadMoreList appends instead.
            adapter.setData(resultList);
        }
    }

    @Override
    public void loadMoreList(List<CashDetailList.ResultListBean> resultList) {
        if (null != adapter) {
            adapter.addData(resultList);
        }
    }

    @Override
    public void showContent() {
        // showContent and the three show methods below switch between the content and the loading
        // overlay. In each failure state exactly one message view inside the overlay is visible.
        baseContentContainer.setVisibility(View.VISIBLE);
        baseLoadingContainerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFailed(String msgText) {
        baseContentContainer.setVisibility(View.GONE);
        baseLoadingContainerLayout.setVisibility(View.VISIBLE);
        baseLoadingIndicatorImageView.setVisibility(View.GONE);
        baseLoadingFailedTextView.setVisibility(View.VISIBLE);
        baseLoadingEmptyTextView.setVisibility(View.GONE);
        baseLoadingNoNetTextView.setVisibility(View.GONE);
        // A null or empty message keeps the text already in the view.
        if (!TextUtils.isEmpty(msgText)) {
            baseLoadingFailedTextView.setText(msgText);
        }
    }

    @Override
    public void showNoNet(String msgText) {
        baseContentContainer.setVisibility(View.GONE);
        baseLoadingContainerLayout.setVisibility(View.VISIBLE);
        baseLoadingIndicatorImageView.setVisibility(View.GONE);
        baseLoadingFailedTextView.setVisibility(View.GONE);
        baseLoadingEmptyTextView.setVisibility(View.GONE);
        baseLoadingNoNetTextView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(msgText)) {
            baseLoadingNoNetTextView.setText(msgText);
        }
    }

    @Override
    public void showEmpty(String msgText) {
        baseContentContainer.setVisibility(View.GONE);
        baseLoadingContainerLayout.setVisibility(View.VISIBLE);
        baseLoadingIndicatorImageView.setVisibility(View.GONE);
        baseLoadingFailedTextView.setVisibility(View.GONE);
        baseLoadingEmptyTextView.setVisibility(View.VISIBLE);
        baseLoadingNoNetTextView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(msgText)) {
            baseLoadingEmptyTextView.setText(msgText);
        }
    }
}
