/*
 * Main screen that hosts four tab fragments (home, auction, sell car, mine) in one container,
 * creating each lazily and then only hiding or showing it. selectTab is the single entry point for
 * a switch. It records the tab id, swaps the visible fragment through switchFragment, and moves
 * the "selected" icon state and the removed click listener to the new tab. The activity listens on
 * EventBus from initData until onDestroy for page-skip and update events. It routes activity
 * results to the auction or sell-car fragment by request code. The selected tab is saved across
 * recreation, and pressing back twice within 2 seconds exits the app.
 */
package com.zensazo.youche.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.Fragment.auction.AuctionFragment1;
import com.zensazo.youche.Fragment.home.HomeFragment;
import com.zensazo.youche.Fragment.mine.MineFragment;
import com.zensazo.youche.Fragment.sell.SellCarFragment;
import com.zensazo.youche.R;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.base.BaseActivity;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.HomeUpdateVersion;
import com.zensazo.youche.moduel.main.bean.PageSkip;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.utils.ActivityStack;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.view.TabIconView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Distinct ids compared in selectTab and switchFragment, and saved under "tab" in the instance
     * state.
     */
    public static final int TAB_HOME = 10001;
    public static final int TAB_AUCTION = 10002;
    public static final int TAB_MINE = 10003;
    public static final int TAB_SELL_CAR = 10004;

    /**
     * Request codes matched in onActivityResult: 1 and 2 are forwarded to the sell-car fragment, 3
     * to 5 to the auction fragment.
     */
    private static final int REQUEST_CODE_SELL_CAR_BRAND = 1;
    private static final int REQUEST_CODE_SELL_CAR_CITY = 2;
    private static final int REQUEST_CODE_AUCTION_SEARCH = 3;
    private static final int REQUEST_CODE_AUCTION_CITY = 4;
    private static final int REQUEST_CODE_AUCTION_BRAND = 5;
    /**
     * Paired with result code 30 in onActivityResult to start an auction search.
     */
    private static final int REQUEST_CODE_SEARCH = 10;
    /**
     * Assigned by MainActivity_ViewBinding; the four tab views are null until that binding has
     * run.
     */
    @BindView(R.id.ac_main_tab_home)
    TabIconView mTabHome;
    @BindView(R.id.ac_main_tab_auction)
    TabIconView mTabAuction;
    @BindView(R.id.ac_main_tab_sell_car)
    TabIconView mTabSellCar;
    @BindView(R.id.ac_main_tab_mine)
    TabIconView mTabMine;


    private HomeFragment homeFragment;
    private AuctionFragment1 auctionFragment;
    private SellCarFragment sellCarFragment;
    private MineFragment mineFragment;

    private FragmentManager fragmentManager;
    /**
     * Holds the add/show transaction that switchFragment is building; it is replaced on every
     * switch.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The tab whose click listener is currently removed; it stays null until the first selectTab.
     */
    private TabIconView currentTab;
    /**
     * The fragment that the next switchFragment hides before showing another.
     */
    private Fragment currentFragment;

    /**
     * Saved in onSaveInstanceState so that a recreated activity reopens the same tab.
     */
    private int currentTabId;
    /**
     * Only stored and returned through the getter and setter below.
     */
    private SellCityBean sellCity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Order matters. initListeners gives every tab a listener first, then the selectTab
        // reached from initFragments removes the listener from the selected tab. The reverse order
        // would leave the selected tab clickable.
        EventBus.getDefault().register(this);
        initListeners();
        initFragments(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in initFragments, with TAB_HOME as the default.
        outState.putInt("tab", currentTabId);
    }

    private void initListeners() {
        mTabHome.setOnClickListener(this);
        mTabAuction.setOnClickListener(this);
        mTabSellCar.setOnClickListener(this);
        mTabMine.setOnClickListener(this);
    }

    private void initFragments(Bundle savedInstanceState) {

        fragmentManager = getSupportFragmentManager();

        // With no saved state nothing is attached yet, so the home tab is created and shown.
        if (savedInstanceState == null) {
            selectTab(TAB_HOME);
        } else {
            // The fragment manager has already put back the tabs' fragments. They are taken into
            // the fields so that switchFragment shows and hides them instead of adding copies.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                } else if (fragment instanceof AuctionFragment1) {
                    auctionFragment = (AuctionFragment1) fragment;
                } else if (fragment instanceof SellCarFragment) {
                    sellCarFragment = (SellCarFragment) fragment;
                } else if (fragment instanceof MineFragment) {
                    mineFragment = (MineFragment) fragment;
                }
            }
            // onSaveInstanceState stores one of the TAB_ constants under "tab".
            selectTab(savedInstanceState.getInt("tab", TAB_HOME));
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // The selected tab has no listener, so clicking it again never reaches this switch.
        switch (v.getId()) {
            case R.id.ac_main_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.ac_main_tab_auction:
                selectTab(TAB_AUCTION);
                break;
            case R.id.ac_main_tab_sell_car:
                // A user who is not logged in is sent to the login screen with "卖车" as the source.
                // The tab does not change and no tracking event is sent.
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.startWithSource(this, "卖车");
                    return;
                }
                selectTab(TAB_SELL_CAR);
                // The tracking event is sent only after the sell-car tab is shown. A JSONException
                // from put is printed and otherwise ignored.
                try {
                    GrowingIO instance = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("SellingCarsSource", "App底部Tab");
                    instance.track(ServiceCodes.ServiceCode00106, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ac_main_tab_mine:
                selectTab(TAB_MINE);
                break;
        }
    }


    /**
     * The fragment is swapped first. Then the previous tab gets its listener back with icon status
     * 1, and the new tab loses its listener and gets status 0. For example, going from home to
     * auction re-enables home and marks auction with status 0.
     */
    private void selectTab(int tab) {
        currentTabId = tab;
        switchFragment(tab);

        if (currentTab != null) {
            currentTab.setOnClickListener(this);
            currentTab.setIconStatus(1);
        }

        switch (tab) {
            case TAB_HOME:
                currentTab = mTabHome;
                currentTab.setOnClickListener(null);
                mTabHome.setIconStatus(0);
                break;
            case TAB_AUCTION:
                currentTab = mTabAuction;
                currentTab.setOnClickListener(null);
                mTabAuction.setIconStatus(0);
                break;
            case TAB_MINE:
                currentTab = mTabMine;
                currentTab.setOnClickListener(null);
                mTabMine.setIconStatus(0);
                break;
            case TAB_SELL_CAR:
                currentTab = mTabSellCar;
                currentTab.setOnClickListener(null);
                mTabSellCar.setIconStatus(0);
                break;
        }
    }

    private void switchFragment(int tab) {

        currentTabId = tab;
        // The old fragment is hidden in its own transaction, committed before the add/show
        // transaction. When the same tab is selected again, for example searchAuction while
        // auction is showing, the fragment is hidden and then shown again.
        if (currentFragment != null) {
            // commitAllowingStateLoss lets the switch run even after the state is saved. The cost
            // is that such a change may be lost if the activity is recreated.
            fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
        }
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (tab) {
            case TAB_HOME:
                // The first selection adds the fragment to ac_main_content_fly; later selections
                // only show it. The add or show call runs as an argument to the VdsAgent call, so
                // it happens before VdsAgent receives its result.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.ac_main_content_fly, homeFragment, fragmentTransaction.add(R.id.ac_main_content_fly, homeFragment));
                } else {
                    VdsAgent.onFragmentShow(fragmentTransaction, homeFragment, fragmentTransaction.show(homeFragment));
                }
                currentFragment = homeFragment;
                break;
            case TAB_MINE:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.ac_main_content_fly, mineFragment, fragmentTransaction.add(R.id.ac_main_content_fly, mineFragment));
                } else {
                    VdsAgent.onFragmentShow(fragmentTransaction, mineFragment, fragmentTransaction.show(mineFragment));
                }

                currentFragment = mineFragment;
                break;
            case TAB_AUCTION:
                if (auctionFragment == null) {
                    auctionFragment = new AuctionFragment1();
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.ac_main_content_fly, auctionFragment, fragmentTransaction.add(R.id.ac_main_content_fly, auctionFragment));
                } else {
                    VdsAgent.onFragmentShow(fragmentTransaction, auctionFragment, fragmentTransaction.show(auctionFragment));
                }
                currentFragment = auctionFragment;
                break;
            case TAB_SELL_CAR:
                if (sellCarFragment == null) {
                    sellCarFragment = new SellCarFragment();
                    VdsAgent.onFragmentTransactionAdd(fragmentTransaction, R.id.ac_main_content_fly, sellCarFragment, fragmentTransaction.add(R.id.ac_main_content_fly, sellCarFragment));
                } else {
                    VdsAgent.onFragmentShow(fragmentTransaction, sellCarFragment, fragmentTransaction.show(sellCarFragment));
                }
                currentFragment = sellCarFragment;
                break;
        }
        // Commits the add or show that was built above.
        fragmentTransaction.commitAllowingStateLoss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 30 from the search request starts an auction search. The source label gets
        // "-搜索" appended, so a "fromSource" of X becomes "X-搜索". The sell-car fragment, if it
        // exists, also receives the result.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 30) {

            searchAuction((SearchCarRequestBean) data.getParcelableExtra("searchRequest"), data.getStringExtra("fromSource") + "-搜索");
            if (sellCarFragment != null) {
                sellCarFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Runs after the search check. REQUEST_CODE_SEARCH matches no case here, so it is handled
        // only above.
        switch (requestCode) {
            case REQUEST_CODE_SELL_CAR_BRAND:

                // The result is passed on only when it carries data and the target fragment is
                // visible at the time it returns.
                if (data != null && sellCarFragment.isVisible()) {
                    sellCarFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_SELL_CAR_CITY:

                if (data != null && sellCarFragment.isVisible()) {
                    sellCarFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_AUCTION_SEARCH:

                if (data != null && auctionFragment.isVisible()) {
                    auctionFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_AUCTION_CITY:

                if (data != null && auctionFragment.isVisible()) {
                    auctionFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case REQUEST_CODE_AUCTION_BRAND:

                if (data != null && auctionFragment.isVisible()) {
                    auctionFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    /**
     * selectTab runs first because switchFragment creates auctionFragment on demand. This
     * guarantees the field is set before applySearchRequest. The source is an empty string.
     */
    public void searchAuction(SearchCarRequestBean searchCarRequest) {
        selectTab(TAB_AUCTION);
        auctionFragment.applySearchRequest(searchCarRequest, "");
    }

    public void searchAuction(SearchCarRequestBean searchCarRequest, String fromSource) {
        selectTab(TAB_AUCTION);
        auctionFragment.applySearchRequest(searchCarRequest, fromSource);
    }

    /**
     * Delivered on the main thread because it changes fragments. Page type 1 opens the auction tab
     * with actionType "1", type 2 fills the sell-car form, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePageSkip(PageSkip pageSkip) {

        switch (pageSkip.getPageType()) {
            case 1:
                SearchCarRequestBean searchRequest = new SearchCarRequestBean();
                searchRequest.actionType = "1";
                searchAuction(searchRequest, "估值页面去买车按钮");
                break;
            case 2:
                fillSellCarPrice(pageSkip.getCarPriceAssessBrand(), pageSkip.getCarPriceAssessLocation());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVersion(HomeUpdateVersion homeUpdateVersion) {
        // Runs on the main thread and asks the home fragment to check for a newer version.
        homeFragment.checkUpdateVersion();
    }

    public void showSellCarTab() {
        selectTab(MainActivity.TAB_SELL_CAR);
    }

    /**
     * Selecting the tab first creates sellCarFragment if needed. The brand, second-level brand,
     * province and city are then passed to it.
     */
    public void fillSellCarPrice(CarPriceAssessBrand price, CarPriceAssessLocation location) {
        selectTab(MainActivity.TAB_SELL_CAR);
        sellCarFragment.setSelectedCar(price.getSelectedBrand(), price.getSelectedBrandSecond(), location.getSellProvinceBean(), location.getSellCityBean());
    }

    /**
     * Starts at 0, so the first press always has a gap over 2000 ms and shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Presses at t and t+1500 ms exit the app. Presses at t and t+2500 ms show the toast again
        // and restart the 2-second window.
        if (now - lastBackPressTime > 2000) {
            showToast("再按一次退出程序");
            lastBackPressTime = now;
        } else {
            ActivityStack.getInstance().exitApp((Context) this);
        }
    }

    public SellCityBean getSellCity() {
        return sellCity;
    }

    public void setSellCity(SellCityBean sellCity) {
        this.sellCity = sellCity;
    }
}
