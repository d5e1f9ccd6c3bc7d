/*
 * Shows the user's bids on two pages, bidding in progress and bidding ended, and keeps a
 * CommonTabLayout and a ViewPager pointing at the same page. onCreate binds the views, then
 * initTabs builds the titles, tab entities, both fragments and the adapter, then initListeners
 * attaches that adapter and the listeners; initListeners needs the adapter that initTabs creates,
 * so the order matters. The presenter reports back through the MineOfferPriceView callbacks. List
 * data goes to a fixed page by index, and status layouts go to whichever page is current. Every
 * callback returns early once unbind has nulled vpOfferPrice in onDestroy.
 */
package com.zensazo.youche.activities.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zensazo.youche.Fragment.mine.MineBiddingPriceFragment;
import com.zensazo.youche.Fragment.mine.MineBiddingPriceOverFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.SimpleFragmentPagerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.CarSourceTag;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;
import com.zensazo.youche.moduel.mine.presenter.MineOfferPricePresenter;
import com.zensazo.youche.moduel.mine.view.MineOfferPriceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的出价
 */
public class MineOfferPriceActivity extends BaseTitleActivity implements MineOfferPriceView {
    @BindView(R.id.ctl_tags)
    CommonTabLayout ctlTags;

    SimpleFragmentPagerAdapter tabPagerAdapter;

    /**
     * Index 0 holds the bidding-in-progress fragment and index 1 the bidding-ended fragment. This
     * order must match tabTitles and the fixed indexes used in the callbacks below.
     */
    List<Fragment> fragments;

    ArrayList<CustomTabEntity> tabEntities;

    String[] tabTitles;
    @BindView(R.id.vp_offer_price)
    ViewPager vpOfferPrice;
    Unbinder unbinder;

    @Override
    protected BasePresenter createPresenter() {
        return createOfferPricePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_offer_price);
        unbinder = ButterKnife.bind(this);
        initTabs();
        initListeners();

    }

    /**
     * createPresenter delegates to this protected factory, so a subclass can override it to supply
     * a different presenter.
     */
    protected MineOfferPricePresenter createOfferPricePresenter() {
        return new MineOfferPricePresenter(this);
    }

    /**
     * 初始化Tabs数据
     */
    public void initTabs() {
        tabTitles = new String[]{"竞价中", "竞价结束"};
        tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // One tab entity per title, so the tab strip has exactly two tabs, matching the two
            // fragments.
            tabEntities.add(new CarSourceTag(tabTitles[i], 0, 0));
        }
        ctlTags.setTabData(tabEntities);

        fragments = new ArrayList<>();
        fragments.add(new MineBiddingPriceFragment());
        fragments.add(new MineBiddingPriceOverFragment());

        // The adapter is only built here; initListeners attaches it to the pager.
        tabPagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments);
    }

    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int i) {
            // A tab tap moves the pager. The pager's onPageSelected then sets the same tab, so the
            // two widgets stay in step in either direction.
            vpOfferPrice.setCurrentItem(i);
        }

        @Override
        public void onTabReselect(int i) {

        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A swipe on the pager updates the highlighted tab.
            ctlTags.setCurrentTab(position);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 初始化监听器
     */
    public void initListeners() {
        setTitle("我的出价");
        ctlTags.setOnTabSelectListener(tabSelectListener);
        vpOfferPrice.setAdapter(tabPagerAdapter);
        vpOfferPrice.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets ctlTags and vpOfferPrice to null. The vpOfferPrice null checks in the
        // presenter callbacks rely on this to detect a destroyed screen.
        unbinder.unbind();
    }

    public static void launch(Context context) {
        // When the user is not logged in, this opens the login screen with this screen's title as
        // its source and does not start this activity.
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "我的出价");
        } else {
            context.startActivity(new Intent(context, MineOfferPriceActivity.class));
        }
    }

    @Override
    public void updateBiddingPriceFragment(List<OfferPrice.ResultListBean> offerPriceList) {
        // vpOfferPrice is null only after unbind, so a result that arrives after onDestroy is
        // dropped here.
        if (vpOfferPrice == null) return;
        // The result always goes to the bidding page, which is tab 0, whichever page is current.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).showRefreshedOfferPrices(offerPriceList);
        }
    }

    @Override
    public void loadMoreBiddingPriceFragment(List<OfferPrice.ResultListBean> offerPriceList) {
        if (vpOfferPrice == null) return;
        // New rows are appended to the bidding page, index 0, whichever page is showing.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).appendOfferPrices(offerPriceList);
        }
    }


    /**
     * 更新竞价结束Fragment
     */
    @Override
    public void updateBiddingPriceOverFragment(List<OfferPrice.ResultListBean> offerPriceList) {
        if (vpOfferPrice == null) return;
        // Refreshed rows go to the ended page at index 1, whichever page is showing.
        Fragment fragment = fragments.get(1);
        if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).showRefreshedOfferPrices(offerPriceList);
        }
    }


    /**
     * 追加竞价结束Fragment
     */
    @Override
    public void loadMoreBiddingPriceOverFragment(List<OfferPrice.ResultListBean> offerPriceList) {
        if (vpOfferPrice == null) return;
        Fragment fragment = fragments.get(1);
        if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).appendOfferPrices(offerPriceList);
        }
    }


    /**
     * 刷新结束
     */
    @Override
    public void stopRefresh(boolean success) {
        // The request may come from the page the user has since left, so both pages are finished;
        // a page that is not refreshing ignores it.
        if (vpOfferPrice == null) return;
        for (Fragment fragment : fragments) {
            // The two fragment types are handled through separate casts, and each page receives
            // the same success flag.
            if (fragment instanceof MineBiddingPriceFragment) {
                ((MineBiddingPriceFragment) fragment).finishRefresh(success);
            } else if (fragment instanceof MineBiddingPriceOverFragment) {
                ((MineBiddingPriceOverFragment) fragment).finishRefresh(success);
            }
        }
    }

    /**
     * 加载更多结束
     */
    @Override
    public void stopLoadMore(boolean success) {
        // As with stopRefresh, both pages are finished.
        if (vpOfferPrice == null) return;
        for (Fragment fragment : fragments) {
            if (fragment instanceof MineBiddingPriceFragment) {
                ((MineBiddingPriceFragment) fragment).finishLoadMore(success);
            } else if (fragment instanceof MineBiddingPriceOverFragment) {
                ((MineBiddingPriceOverFragment) fragment).finishLoadMore(success);
            }
        }
    }

    /**
     * 显示成功状态布局
     */
    @Override
    public void showSuccessView() {
        if (vpOfferPrice == null) return;
        // The page is chosen by getCurrentItem at the time of the call. With the pager on item 1,
        // the ended page shows content even if the bidding page is the one waiting.
        Fragment fragment = fragments.get(vpOfferPrice.getCurrentItem());
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).showContent();
        } else if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).showContent();
        }
    }


    /**
     * 显示空数据布局状态
     */
    @Override
    public void showEmptyView() {
        if (vpOfferPrice == null) return;
        // Both pages show the same no_offer_price text, and only the current page changes.
        Fragment fragment = fragments.get(vpOfferPrice.getCurrentItem());
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).showEmpty(getResources().getString(R.string.no_offer_price));
        } else if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).showEmpty(getResources().getString(R.string.no_offer_price));
        }
    }


    /**
     * 显示失败状态布局
     */
    @Override
    public void showFailView() {
        if (vpOfferPrice == null) return;
        // Only the current page switches to the failure layout with the fail_fuwuqi text.
        Fragment fragment = fragments.get(vpOfferPrice.getCurrentItem());
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        }
    }

    /**
     * 显示无网布局状态
     */
    @Override
    public void showNoNetworkView() {
        if (vpOfferPrice == null) return;
        // Only the current page switches to the no-network layout with the fail_net text.
        Fragment fragment = fragments.get(vpOfferPrice.getCurrentItem());
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        }
    }

    @Override
    public void stopLoadMoreWithNoMore() {
        if (vpOfferPrice == null) return;
        // Only the current page is marked as having no more data. Unlike stopLoadMore, the other
        // page is left unchanged.
        Fragment fragment = fragments.get(vpOfferPrice.getCurrentItem());
        if (fragment instanceof MineBiddingPriceFragment) {
            ((MineBiddingPriceFragment) fragment).finishLoadMoreWithNoMoreData();
        } else if (fragment instanceof MineBiddingPriceOverFragment) {
            ((MineBiddingPriceOverFragment) fragment).finishLoadMoreWithNoMoreData();
        }
    }
}
