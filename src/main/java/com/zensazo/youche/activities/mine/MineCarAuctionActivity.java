/*
 * Hosts a five-page auction list in which a tab strip and a ViewPager pick one status page at a
 * time, and it routes the presenter's list results and load states to whichever page is current.
 * onCreate binds the views, builds the tab titles and the fragment list in matching order, then
 * sets up the adapter, the starting index and the two listeners that keep tab and page in step.
 * Each view callback looks up fragments.get(vpCarAuction.getCurrentItem()) and acts on that
 * fragment according to its type, so a result can only reach the page on screen. After onDestroy
 * unbinds, vpCarAuction is null, and the result and state callbacks test for that before touching
 * any fragment.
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
import com.zensazo.youche.Fragment.mine.MineCarAuctionAllFragment;
import com.zensazo.youche.Fragment.mine.MineCarAuctionWaitIdentifyFragment;
import com.zensazo.youche.Fragment.mine.MineCarAuctionWaitPayFragment;
import com.zensazo.youche.Fragment.mine.MineCarAuctionWaitSuccessFragment;
import com.zensazo.youche.Fragment.mine.MineCarAuctionWaitSwapFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.FragmentListAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.CarAuctionList;
import com.zensazo.youche.moduel.mine.bean.CarSourceTag;
import com.zensazo.youche.moduel.mine.bean.RefreshCarAuction;
import com.zensazo.youche.moduel.mine.presenter.MineCarAuctionPresenter;
import com.zensazo.youche.moduel.mine.view.MineCarAuctionView;

import java.util.ArrayList;
import java.util.List;

public class MineCarAuctionActivity extends BaseTitleActivity implements MineCarAuctionView {

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy; unbinding sets ctlTags and
     * vpCarAuction back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.ctl_tags)
    CommonTabLayout ctlTags;
    @BindView(R.id.vp_car_auction)
    ViewPager vpCarAuction;
    /**
     * One tab entry per title, built in the same order, so tab i shows titles[i].
     */
    ArrayList<CustomTabEntity> tabEntities;
    String[] titles;
    FragmentListAdapter pagerAdapter;
    /**
     * Pages in the same order as titles. Index i here must be the page for tab i, because both
     * listeners and every callback translate positions by index alone.
     */
    List<Fragment> fragments;

    /**
     * Tab tap to pager: moves the pager to the same index with a smooth scroll. Tapping the tab
     * that is already selected does nothing.
     */
    OnTabSelectListener tabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            vpCarAuction.setCurrentItem(position, true);
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    /**
     * Pager to tab: when a page becomes selected, by swipe or by setCurrentItem, the tab with the
     * same index is highlighted. Together with tabSelectListener this keeps the tab index and the
     * page index equal.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            ctlTags.setCurrentTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Delegates to the protected factory below, which a subclass can override to supply a
     * different presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createMineCarAuctionPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_car_auction);
        // Binding must come first because initFragments calls ctlTags.setTabData. initView then
        // needs the fragments list and pagerAdapter that initFragments creates, so the order of
        // these three calls matters.
        unbinder = ButterKnife.bind(this);
        initFragments();
        initView();
    }

    public void initFragments() {
        // Five titles, one per status page. Their count and order must match the five fragments
        // added below, or tab and page indices drift apart.
        titles = new String[]{"全部", "待验车", "待支付", "待交车", "交易完成"};
        tabEntities = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new CarSourceTag(titles[i], 0, 0));
        }
        ctlTags.setTabData(tabEntities);

        fragments = new ArrayList<>();
        fragments.add(new MineCarAuctionAllFragment());
        fragments.add(new MineCarAuctionWaitIdentifyFragment());
        fragments.add(new MineCarAuctionWaitPayFragment());
        fragments.add(new MineCarAuctionWaitSwapFragment());
        fragments.add(new MineCarAuctionWaitSuccessFragment());
        // The callbacks below read fragments.get(currentItem) directly, which relies on this
        // adapter presenting the list in the order given.
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
    }


    public void initView() {
        setTitle("我的竞拍");
        // A limit equal to the page count (5) keeps every page alive off screen, so a list already
        // loaded on one tab survives swiping to the others and back.
        vpCarAuction.setOffscreenPageLimit(fragments.size());
        vpCarAuction.setAdapter(pagerAdapter);
        // showIndex comes from start() and picks the first page shown, defaulting to 0, the first
        // tab, when absent. The tab is set to the same index by hand because the listeners are not
        // attached yet.
        vpCarAuction.setCurrentItem(getIntent().getIntExtra("showIndex", 0));
        ctlTags.setCurrentTab(getIntent().getIntExtra("showIndex", 0));
        // Listeners are registered only after the initial page and tab are set, so those two calls
        // above do not trigger each other.
        ctlTags.setOnTabSelectListener(tabSelectListener);
        vpCarAuction.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound views, so any callback that runs after this sees vpCarAuction ==
        // null and returns early.
        unbinder.unbind();
    }

    /**
     * Hands this activity to the presenter as its view.
     */
    protected MineCarAuctionPresenter createMineCarAuctionPresenter(){
      return new MineCarAuctionPresenter(this);
    }

    // Sends the user to the login screen first when nobody is logged in
    public static void start(Context context, int index) {
        if (!UserSession.getInstance().isLoggedIn()) {
            MineLoginActivity.startWithSource(context, "我的竞拍");
            return;
        }
        // The index travels as the showIndex extra and is read back in initView; for example
        // start(context, 2) opens on the third tab.
        Intent intent = new Intent(context, MineCarAuctionActivity.class);
        intent.putExtra("showIndex", index);
        context.startActivity(intent);
    }

    /**
     * Replaces the all-status page's list with fresh data, but only when that page is current and
     * visible. Example: with the pager on index 2, fragments.get(2) is the wait-pay page, the
     * instanceof test fails and the list is dropped.
     */
    @Override
    public void updateCarAuctionAll(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment && fragment.isVisible()) {
            MineCarAuctionAllFragment auctionAllFragment = (MineCarAuctionAllFragment) fragment;
            auctionAllFragment.showRefreshedData(resultList);
        }
    }

    /**
     * Successful pull-to-refresh: the refresh indicator is ended as successful before the list is
     * replaced, under the same current-and-visible test as updateCarAuctionAll.
     */
    @Override
    public void refreshCarAuctionAll(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment && fragment.isVisible()) {
            MineCarAuctionAllFragment auctionAllFragment = (MineCarAuctionAllFragment) fragment;
            auctionAllFragment.finishRefresh(true);
            auctionAllFragment.showRefreshedData(resultList);
        }
    }

    /**
     * Successful page load: when hasMoreData is true the load-more indicator ends normally,
     * otherwise it is marked as having no more data. In both cases resultList is appended, so the
     * final page is still shown.
     */
    @Override
    public void loadMoreCarAuctionAll(List<CarAuctionList.ResultListBean> resultList, boolean hasMoreData) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment && fragment.isVisible()) {
            MineCarAuctionAllFragment auctionAllFragment = (MineCarAuctionAllFragment) fragment;
            if (hasMoreData)
                auctionAllFragment.finishLoadMore(true);
            else
                auctionAllFragment.finishLoadMoreWithNoMoreData();
            auctionAllFragment.appendData(resultList);
        }
    }

    /**
     * The update, refresh and load-more trio repeats for each status page. Each copy differs only
     * in the fragment type it accepts, so it acts only while the tab for that status is the
     * current page.
     */
    @Override
    public void updateCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitIdentifyFragment && fragment.isVisible()) {
            MineCarAuctionWaitIdentifyFragment waitIdentifyFragment = (MineCarAuctionWaitIdentifyFragment) fragment;
            waitIdentifyFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void refreshCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitIdentifyFragment && fragment.isVisible()) {
            MineCarAuctionWaitIdentifyFragment waitIdentifyFragment = (MineCarAuctionWaitIdentifyFragment) fragment;
            waitIdentifyFragment.finishRefresh(true);
            waitIdentifyFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void loadMoreCarAuctionWaitIdentify(List<CarAuctionList.ResultListBean> resultList, boolean hasMoreData) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitIdentifyFragment && fragment.isVisible()) {
            MineCarAuctionWaitIdentifyFragment waitIdentifyFragment = (MineCarAuctionWaitIdentifyFragment) fragment;
            if (hasMoreData)
                waitIdentifyFragment.finishLoadMore(true);
            else
                waitIdentifyFragment.finishLoadMoreWithNoMoreData();
            waitIdentifyFragment.appendData(resultList);
        }
    }

    /**
     * Wait-pay copy of the trio, matching the page at index 2.
     */
    @Override
    public void updateCarAuctionWaitPay(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitPayFragment && fragment.isVisible()) {
            MineCarAuctionWaitPayFragment waitPayFragment = (MineCarAuctionWaitPayFragment) fragment;
            waitPayFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void refreshCarAuctionWaitPay(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitPayFragment && fragment.isVisible()) {
            MineCarAuctionWaitPayFragment waitPayFragment = (MineCarAuctionWaitPayFragment) fragment;
            waitPayFragment.finishRefresh(true);
            waitPayFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void loadMoreCarAuctionWaitPay(List<CarAuctionList.ResultListBean> resultList, boolean hasMoreData) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitPayFragment && fragment.isVisible()) {
            MineCarAuctionWaitPayFragment waitPayFragment = (MineCarAuctionWaitPayFragment) fragment;
            if (hasMoreData)
                waitPayFragment.finishLoadMore(true);
            else
                waitPayFragment.finishLoadMoreWithNoMoreData();
            waitPayFragment.appendData(resultList);
        }
    }

    /**
     * Wait-swap copy of the trio, matching the page at index 3.
     */
    @Override
    public void updateCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSwapFragment && fragment.isVisible()) {
            MineCarAuctionWaitSwapFragment waitSwapFragment = (MineCarAuctionWaitSwapFragment) fragment;
            waitSwapFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void refreshCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSwapFragment && fragment.isVisible()) {
            MineCarAuctionWaitSwapFragment waitSwapFragment = (MineCarAuctionWaitSwapFragment) fragment;
            waitSwapFragment.finishRefresh(true);
            waitSwapFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void loadMoreCarAuctionWaitSwap(List<CarAuctionList.ResultListBean> resultList, boolean hasMoreData) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSwapFragment && fragment.isVisible()) {
            MineCarAuctionWaitSwapFragment waitSwapFragment = (MineCarAuctionWaitSwapFragment) fragment;
            if (hasMoreData)
                waitSwapFragment.finishLoadMore(true);
            else
                waitSwapFragment.finishLoadMoreWithNoMoreData();
            waitSwapFragment.appendData(resultList);
        }
    }

    /**
     * The success trio targets MineCarAuctionWaitSuccessFragment, the last page at index 4.
     */
    @Override
    public void updateCarAuctionSuccess(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSuccessFragment && fragment.isVisible()) {
            MineCarAuctionWaitSuccessFragment waitSuccessFragment = (MineCarAuctionWaitSuccessFragment) fragment;
            waitSuccessFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void refreshCarAuctionSuccess(List<CarAuctionList.ResultListBean> resultList) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSuccessFragment && fragment.isVisible()) {
            MineCarAuctionWaitSuccessFragment waitSuccessFragment = (MineCarAuctionWaitSuccessFragment) fragment;
            waitSuccessFragment.finishRefresh(true);
            waitSuccessFragment.showRefreshedData(resultList);
        }
    }

    @Override
    public void loadMoreCarAuctionSuccess(List<CarAuctionList.ResultListBean> resultList, boolean hasMoreData) {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionWaitSuccessFragment && fragment.isVisible()) {
            MineCarAuctionWaitSuccessFragment waitSuccessFragment = (MineCarAuctionWaitSuccessFragment) fragment;
            if (hasMoreData)
                waitSuccessFragment.finishLoadMore(true);
            else
                waitSuccessFragment.finishLoadMoreWithNoMoreData();
            waitSuccessFragment.appendData(resultList);
        }
    }

    /**
     * Failed pull-to-refresh: ends the refresh as unsuccessful on whatever page is current. There
     * is no isVisible test here, and because every entry in fragments is one of the five tested
     * types, one branch matches for any current index.
     */
    @Override
    public void stopRefresh() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).finishRefresh(false);
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).finishRefresh(false);
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).finishRefresh(false);
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).finishRefresh(false);
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).finishRefresh(false);
        }
    }

    /**
     * Failed page load: the same type dispatch, ending load-more as unsuccessful on the current
     * page.
     */
    @Override
    public void stopLoadMore() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).finishLoadMore(false);
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).finishLoadMore(false);
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).finishLoadMore(false);
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).finishLoadMore(false);
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).finishLoadMore(false);
        }
    }

    /**
     * Switches the current page to its content view, whichever of the five statuses it shows.
     */
    @Override
    public void showSuccessView() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).showContent();
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).showContent();
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).showContent();
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).showContent();
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).showContent();
        }
    }

    /**
     * Every page shows the same no_auction_message text when its list comes back empty.
     */
    @Override
    public void showEmptyView() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).showEmpty(getResources().getString(R.string.no_auction_message));
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).showEmpty(getResources().getString(R.string.no_auction_message));
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).showEmpty(getResources().getString(R.string.no_auction_message));
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).showEmpty(getResources().getString(R.string.no_auction_message));
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).showEmpty(getResources().getString(R.string.no_auction_message));
        }
    }

    /**
     * Server failure: the current page shows the fail_fuwuqi text in its failed state.
     */
    @Override
    public void showFailView() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).showFailed(getResources().getString(R.string.fail_fuwuqi));
        }

    }

    /**
     * No connection: the current page shows the fail_net text in its no-network state.
     */
    @Override
    public void showNoNetworkView() {
        if (vpCarAuction == null) return;
        Fragment fragment = fragments.get(vpCarAuction.getCurrentItem());
        if (fragment instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MineCarAuctionWaitPayFragment) {
            ((MineCarAuctionWaitPayFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        } else if (fragment instanceof MineCarAuctionWaitSuccessFragment) {
            ((MineCarAuctionWaitSuccessFragment) fragment).showNoNet(getResources().getString(R.string.fail_net));
        }

    }

    /**
     * Only two page types react. The wait-identify page shows the message through showError and
     * the all-status page through showErrorMessage. On the other three tabs the message is not
     * shown.
     */
    @Override
    public void updateDisputeState(String errorMessage) {
        if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragments.get(vpCarAuction.getCurrentItem())).showError(errorMessage);
        } else if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragments.get(vpCarAuction.getCurrentItem())).showErrorMessage(errorMessage);
        }
    }

    /**
     * Re-fetches the current list: the wait-identify page calls its own refreshData, while the
     * all-status page, which lists every status, reloads by receiving a new RefreshCarAuction
     * object. The other tabs are left unchanged.
     */
    @Override
    public void reloadCarAuctionWaitIdentify() {
        if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionWaitIdentifyFragment) {
            ((MineCarAuctionWaitIdentifyFragment) fragments.get(vpCarAuction.getCurrentItem())).refreshData();
        } else if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragments.get(vpCarAuction.getCurrentItem())).reloadDatas(new RefreshCarAuction());
        }

    }

    /**
     * Same pattern for wait-swap: that page refreshes itself, the all-status page reloads with a
     * new RefreshCarAuction, and other tabs are untouched.
     */
    @Override
    public void reloadCarAuctionWaitSwap() {
        if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionWaitSwapFragment) {
            ((MineCarAuctionWaitSwapFragment) fragments.get(vpCarAuction.getCurrentItem())).refreshData();
        } else if (fragments.get(vpCarAuction.getCurrentItem()) instanceof MineCarAuctionAllFragment) {
            ((MineCarAuctionAllFragment) fragments.get(vpCarAuction.getCurrentItem())).reloadDatas(new RefreshCarAuction());
        }
    }
}
