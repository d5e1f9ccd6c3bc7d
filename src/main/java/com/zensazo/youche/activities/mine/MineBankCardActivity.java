/*
 * Lists the logged-in user's bank cards with pull-to-refresh and paged loading, handing requests
 * to MineBankCardPresenter and taking results back through the MineBankCardView callbacks.
 * onCreate binds the views, then initData registers with EventBus and builds the adapter, initView
 * attaches the list and refresh listener, and requestData fetches the list. That order matters
 * because initView needs the adapter and layout manager that initData creates. A sticky
 * UpdateBankCardList event triggers a fresh request, and onDestroy unregisters and unbinds.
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
import com.zensazo.youche.adapter.BankCardAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.UpdateBankCardList;
import com.zensazo.youche.moduel.mine.presenter.MineBankCardPresenter;
import com.zensazo.youche.moduel.mine.view.MineBankCardView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineBankCardActivity extends BaseTitleActivity implements MineBankCardView {


    @BindView(R.id.rv_bank_card_list)
    RecyclerView rvBankCardList;
    Unbinder unbinder;
    /**
     * Page of the last load-more request; reset to 1 on refresh and incremented before each
     * load-more.
     */
    int page;
    int pageSize;
    @BindView(R.id.srl_refresh_load)
    SmartRefreshLayout srlRefreshLoad;
    BankCardAdapter adapter;
    LinearLayoutManager layoutManager;


    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_bank_card);
        unbinder = ButterKnife.bind(this);
        initData();
        initView();
        requestData();
    }


    /**
     * Registering here means an UpdateBankCardList that was posted as sticky earlier is delivered
     * as soon as registration happens.
     */
    public void initData() {
        EventBus.getDefault().register(this);
        page = 1;
        pageSize = 10;
        layoutManager = new LinearLayoutManager(this);
        // The list starts with one blank bean, so the adapter has an item before any data arrives.
        List<BankCardList.ResultListBean> list = new ArrayList<>();
        BankCardList.ResultListBean bean = new BankCardList.ResultListBean();
        list.add(bean);
        adapter = new BankCardAdapter(this, list, R.layout.item_mine_bank_card);
    }

    public void initView() {
        setTitle("我的银行卡");
        srlRefreshLoad.setOnRefreshLoadMoreListener(refreshListener);
        rvBankCardList.setLayoutManager(layoutManager);
        rvBankCardList.setAdapter(adapter);
    }

    /**
     * The cast holds because createPresenter returns newPresenter(), whose return type is
     * MineBankCardPresenter.
     */
    public void requestData() {
        ((MineBankCardPresenter) presenter).requestBankCardList();
    }


    @Override
    protected void onRetry() {
        requestData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 退出界面,注销EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinding nulls the bound fields, which is why the stop callbacks below check
        // srlRefreshLoad for null.
        unbinder.unbind();
    }

    protected MineBankCardPresenter newPresenter() {
        return (new MineBankCardPresenter(this));
    }

    public static void start(Context context) {
        //判断当前用户是否已登录,未登录引导用户登录,已登录进入页面
        if (!UserSession.getInstance().isLoggedIn()){
            // When the user is not logged in, the login screen opens with this page's title as its
            // source and this page is not started.
            MineLoginActivity.startWithSource(context, "我的银行卡");
            return;
        }
        Intent intent = new Intent(context, MineBankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void stopRefresh(boolean isSuccess) {
        // The field is null after unbind, so a result that arrives after onDestroy is ignored
        // instead of throwing.
        if (srlRefreshLoad!=null){
            srlRefreshLoad.finishRefresh(isSuccess);
        }
    }

    @Override
    public void stopLoadMore(boolean isSuccess) {
        if (srlRefreshLoad!=null){
            srlRefreshLoad.finishLoadMore(isSuccess);
        }
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (srlRefreshLoad!=null){
            srlRefreshLoad.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void updateCashCardList(List<BankCardList.ResultListBean> resultListBeans) {
        // An empty result is replaced by one blank bean, matching the initial list, so the adapter
        // never holds zero items; the bean is added to the caller's list in place.
        if (resultListBeans.size() == 0) {
            BankCardList.ResultListBean bean = new BankCardList.ResultListBean();
            resultListBeans.add(bean);
        }
        if (adapter != null) {
            adapter.setItems(resultListBeans);
        }
    }

    @Override
    public void loadMoreCashCardList(List<BankCardList.ResultListBean> resultListBeans) {
        if (adapter != null) {
            // Appends the next page instead of replacing the items, unlike updateCashCardList.
            adapter.addItems(resultListBeans);
        }
    }

    /**
     * 刷新列表
     */
    OnRefreshLoadMoreListener refreshListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            ((MineBankCardPresenter) presenter).refreshBankCardList();
            // A refresh requests no page number, so page goes back to 1 and the no-more-data flag
            // is cleared so loading more works again.
            page = 1;
            srlRefreshLoad.setNoMoreData(false);
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Incremented before the request: after a refresh the first load-more asks for page 2
            // with pageSize 10, and the next one asks for page 3.
            page++;
            ((MineBankCardPresenter) presenter).loadMoreBankCardList(page, pageSize);
        }
    };

    @Override
    public void removeBankCard(String bankCardId) {
        if (adapter != null) {
            adapter.removeCard(bankCardId);
        }
    }

    /**
     * Because the subscription is sticky, the last posted UpdateBankCardList is also delivered on
     * registration; each delivery, on the main thread, reloads the whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateBankCard(UpdateBankCardList updateBankCardList) {
        requestData();
    }
}
