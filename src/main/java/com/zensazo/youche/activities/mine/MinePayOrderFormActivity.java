/*
 * Shows the user's deposit payment orders in four swipeable tabs and sends presenter results to
 * whichever tab is on screen. onCreate binds the views, builds the tab labels, the four page
 * fragments and their adapter, then wires the tab strip and pager so each follows the other's
 * position. The activity is the presenter's view: each callback looks up the fragment at the
 * pager's current index, checks its type and passes it the data or state change, so a result for
 * another tab is dropped. Views are bound in onCreate and released in onDestroy, after which the
 * callbacks return early.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.Fragment.mine.MinePayOrderAllFragment;
import com.zensazo.youche.Fragment.mine.MinePayOrderFailFragment;
import com.zensazo.youche.Fragment.mine.MinePayOrderSuccessFragment;
import com.zensazo.youche.Fragment.mine.MinePayOrderWaitFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.TabFragmentAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.CarSourceTag;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;
import com.zensazo.youche.moduel.mine.presenter.MinePayOrderFormPresenter;
import com.zensazo.youche.moduel.mine.view.MinePayOrderFormView;
import com.zensazo.youche.view.SupportClickFragmentViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab index and a page index are the same number throughout: index i of titles, tabEntities and
 * fragments describes one tab, and the listeners pass positions through without mapping.
 */
public class MinePayOrderFormActivity extends BaseTitleActivity implements MinePayOrderFormView {
    @BindView(R.id.ctl_tags)
    CommonTabLayout ctlTags;
    @BindView(R.id.vp_order_form)
    SupportClickFragmentViewPager vpOrderForm;

    /**
     * One CarSourceTag per title, in title order, handed to the tab strip as its tab data.
     */
    ArrayList<CustomTabEntity> tabEntities;
    /**
     * Holds four fragments, created once in initTabsAndFragments; the view callbacks index into it
     * with the pager's current item, so its order must match titles.
     */
    List<Fragment> fragments;
    TabFragmentAdapter pagerAdapter;
    /**
     * Set in onCreate and used in onDestroy; unbinding nulls ctlTags and vpOrderForm.
     */
    Unbinder unbinder;
    String[] titles;
    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, so a subclass can supply another presenter by overriding that
        // one method.
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_pay_order_form);
        // Binding has to come before the two init calls, since both use ctlTags and vpOrderForm.
        unbinder = ButterKnife.bind(this);

        // initViews reads fragments and pagerAdapter, so these must be built first.
        initTabsAndFragments();
        initViews();

    }

    /**
     * Builds the four tab labels (All, Awaiting payment, Payment successful, Order closed) and the
     * fragments in the same order, e.g. index 1 is both the awaiting-payment tab and
     * MinePayOrderWaitFragment. The adapter is created here but attached to the pager only in
     * initViews.
     */
    public void initTabsAndFragments() {

        //创建标签
        titles = new String[]{"全部", "待支付", "支付成功", "订单关闭"};
        tabEntities = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            // Each label becomes a tab entity at the same position as its title.
            tabEntities.add(new CarSourceTag(titles[i], 0, 0));
        }

        ctlTags.setTabData(tabEntities);

        fragments = new ArrayList<>();

        fragments.add(new MinePayOrderAllFragment());
        fragments.add(new MinePayOrderWaitFragment());
        fragments.add(new MinePayOrderSuccessFragment());
        fragments.add(new MinePayOrderFailFragment());

        // The adapter's page order is the order of the fragment list.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
    }

    public void initViews() {
        setTitle("定金支付订单");
        ctlTags.setOnTabSelectListener(tabSelectListener);
        // A limit equal to the page count (4) keeps every page alive once created, instead of
        // dropping pages that are not neighbours of the current one.
        vpOrderForm.setOffscreenPageLimit(fragments.size());
        vpOrderForm.setAdapter(pagerAdapter);
        // Together with tabSelectListener this keeps both controls in step: a tab tap moves the
        // pager and a swipe moves the tab indicator.
        vpOrderForm.addOnPageChangeListener(pageChangeListener);
        // The listener only forwards the click to the GrowingIO agent for tracking; it changes no
        // state.
        vpOrderForm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
    }

    // 标签选择监听
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        // Selecting tab i shows page i; the index is used unchanged because tabs and fragments
        // share one order.
        @Override
        public void onTabSelect(int position) {
            //跳到相应页面
            vpOrderForm.setCurrentItem(position);
        }

        // Tapping the tab that is already selected does nothing.
        @Override
        public void onTabReselect(int position) {

        }
    };

    // Tab页码监听
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {//当滑动到新的Pager时，设置tab的下划线的位置到该选项卡
            // Moves the tab indicator to the page reached by a swipe or by setCurrentItem, so
            // strip and pager agree after either kind of change.
            ctlTags.setCurrentTab(arg0);
        }

        // Scroll progress and scroll state are not used.
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; callbacks arriving later find vpOrderForm null and return
        // before touching any fragment.
        unbinder.unbind();
    }

    /**
     * Passes this activity as the presenter's view, which is how presenter results reach the
     * callbacks below.
     */
    protected MinePayOrderFormPresenter newPresenter() {
        return new MinePayOrderFormPresenter(this);
    }


    /**
     * Opens the screen: without a logged-in session the user goes to the login screen instead,
     * with this screen's source label; otherwise this activity is started from the given context.
     */
    public static void start(Context content) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(content, "支付订单");
        } else {
            content.startActivity(new Intent(content, MinePayOrderFormActivity.class));
        }
    }

    /**
     * Replaces the All tab's list only while the All page is current; if the user moved to another
     * tab before the result arrived, the list is discarded. E.g. with the pager on index 2,
     * fragments.get(2) is the success fragment, the instanceof check fails and nothing happens.
     */
    @Override
    public void updateAllFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).setOrderList(list);
        }
    }

    /**
     * Appends a further page of results to the All tab under the same current-page rule.
     */
    @Override
    public void loadMoreAllFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).appendOrderList(list);
        }
    }

    /**
     * Same rule for the awaiting-payment tab, which takes new data through setData rather than
     * setOrderList.
     */
    @Override
    public void updateWaitPayFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).setData(list);
        }
    }

    /**
     * Appends to the awaiting-payment tab through appendData, only while it is on screen.
     */
    @Override
    public void loadMoreWaitPayFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).appendData(list);
        }
    }

    /**
     * Replaces the list of the Order closed tab, held by MinePayOrderFailFragment at index 3, only
     * while that tab is on screen.
     */
    @Override
    public void updatePayFailFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).setOrderList(list);
        }
    }

    /**
     * Appends to the Order closed tab's list under the same rule.
     */
    @Override
    public void loadMorePayFailFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).appendOrderList(list);
        }
    }

    /**
     * Replaces the data of the Payment successful tab at index 2 through setData, only while it is
     * current.
     */
    @Override
    public void updatePaySuccessFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).setData(list);
        }
    }

    /**
     * Appends to the Payment successful tab through appendData under the same rule.
     */
    @Override
    public void loadMorePaySuccessFragment(List<PayOrderForm.ResultListBean> list) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).appendData(list);
        }
    }

    /**
     * Ends the pull-to-refresh of whichever of the four fragments is current, passing the flag on
     * unchanged; unlike the update methods, this reaches any tab.
     */
    @Override
    public void stopRefresh(boolean refresh) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).finishRefresh(refresh);
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).finishRefresh(refresh);
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).finishRefresh(refresh);
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).finishRefresh(refresh);
        }
    }

    /**
     * Same dispatch for ending a load-more; the flag is forwarded to finishLoadMore as is.
     */
    @Override
    public void stopLoadMore(boolean refresh) {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).finishLoadMore(refresh);
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).finishLoadMore(refresh);
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).finishLoadMore(refresh);
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).finishLoadMore(refresh);
        }
    }

    /**
     * Tells the current tab that no further pages exist: the All and Order closed tabs do this
     * through setNoMoreData, the awaiting and successful tabs through completeLoadMore.
     */
    @Override
    public void stopLoadMoreWithNoMore() {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).setNoMoreData();
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).completeLoadMore();
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).setNoMoreData();
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).completeLoadMore();
        }
    }

    /**
     * Switches the current tab to its content view.
     */
    @Override
    public void showSuccessView() {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).showContent();
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).showContent();
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).showContent();
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).showContent();
        }
    }

    /**
     * Shows the current tab's empty state, using the same no-orders string for all four tabs.
     */
    @Override
    public void showEmptyView() {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).showEmpty(getResources().getString(R.string.no_pay_order_form));
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).showEmpty(getResources().getString(R.string.no_pay_order_form));
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).showEmpty(getResources().getString(R.string.no_pay_order_form));
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).showEmpty(getResources().getString(R.string.no_pay_order_form));
        }
    }

    /**
     * Shows the current tab's failure state with the server-failure string resource.
     */
    @Override
    public void showErrorView() {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        }
    }

    /**
     * Shows the current tab's no-network state with the network-failure string resource.
     */
    @Override
    public void showNoNetworkView() {
        if (vpOrderForm == null) return;
        Fragment fragment = fragments.get(vpOrderForm.getCurrentItem());
        if (fragment instanceof MinePayOrderAllFragment) {
            ((MinePayOrderAllFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MinePayOrderWaitFragment) {
            ((MinePayOrderWaitFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MinePayOrderFailFragment) {
            ((MinePayOrderFailFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MinePayOrderSuccessFragment) {
            ((MinePayOrderSuccessFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        }
    }
}
