/*
 * Runs the auction car list screen: a paged list for one of three auction types (long, real-time,
 * VIP), with popups for sort, car type, price and extra picker filters, plus brand, city and
 * search pages opened for a result. Every filter writes into one shared SearchCarRequestBean,
 * searchRequest, clears its cursor keys and calls searchCars, which hands the request to
 * AuctionPresenter; results come back through the AuctionView callbacks, mainly refreshCarList.
 * Load-more is cursor based: fields of the last shown car are copied into the request's last*
 * keys, picked by lastSortType. onResume, onHiddenChanged, onActivityResult and applySearchRequest
 * share a group of boolean flags so that each return or pending search leads to one reload, not
 * several. EventBus events for location, follow state and login also trigger updates between
 * createContentView and onDestroyView.
 */
package com.zensazo.youche.Fragment.auction;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.barlibrary.ImmersionBar;
import com.zensazo.youche.R;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.SelectBrandActivity;
import com.zensazo.youche.activities.SelectBusinessCityActivity;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
import com.zensazo.youche.activities.home.HomeCarSearchActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.AuctionSearchAdapter;
import com.zensazo.youche.adapter.CarListAdapter;
import com.zensazo.youche.adapter.base.BaseListAdapter;
import com.zensazo.youche.adapter.bean.PriceOption;
import com.zensazo.youche.adapter.bean.PriceSelectAdapterBean;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.moduel.auction.bean.AuctionListBean;
import com.zensazo.youche.moduel.auction.bean.CarBean;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.auction.presenter.AuctionPresenter;
import com.zensazo.youche.moduel.auction.view.AuctionView;
import com.zensazo.youche.moduel.main.bean.CarFollowUpdate;
import com.zensazo.youche.moduel.main.bean.HomeLocation;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.utils.DensityUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.view.BasePopupWindow;
import com.zensazo.youche.view.PickerPop;
import com.zensazo.youche.view.PricePop;
import com.zensazo.youche.view.TaxisPop;
import com.zensazo.youche.view.TypePop;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞拍-首页
 *
 */
public class AuctionFragment1 extends BaseTitleFragment implements AuctionView {

    /**
     * Tab for long auctions; its selected state is what onViewClicked checks to ignore a tap on
     * the tab that is already active.
     */
    @BindView(R.id.tv_long_auction)
    TextView tv_long_auction;
    /**
     * Rows currently shown: refreshCarList replaces it on a fresh load and appends to it on
     * load-more, and the load-more listener reads its last element to build cursor keys. It is
     * null until the first result arrives.
     */
    private List<CarBean> carList;

    /**
     * switchAuctionType keeps exactly one of the three tabs selected.
     */
    @BindView(R.id.tv_real_auction)
    TextView tv_real_auction;
    @BindView(R.id.tv_vip_auction)
    TextView tv_vip_auction;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ll_auction_rule)
    LinearLayout ll_auction_rule;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_address)
    TextView tv_address;
    /**
     * Vertical car list backed by carListAdapter, whose display mode switchAuctionType changes per
     * auction type.
     */
    @BindView(R.id.auction_recycler)
    RecyclerView auction_recycler;
    /**
     * Horizontal list of search chips, backed by auctionSearchAdapter.
     */
    @BindView(R.id.search_recycler)
    RecyclerView search_recycler;
    @BindView(R.id.tv_reset_search)
    TextView tv_reset_search;
    @BindView(R.id.ll_taxis)
    LinearLayout ll_taxis;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_picker)
    LinearLayout ll_picker;
    /**
     * The selected state of these filter labels marks a filter as active; the popup callbacks set
     * it from the chosen values and resetFilterPops clears it.
     */
    @BindView(R.id.tv_taxis)
    TextView tvTaxis;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_picker)
    TextView tvPicker;
    @BindView(R.id.rl_auction_head)
    RelativeLayout rlAuctionHead;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;
    @BindView(R.id.fl_title_view)
    FrameLayout flTitleView;
    @BindView(R.id.v_divide_line)
    View v_divide_line;
    /**
     * Filter bar, shown for long and real-time auctions and hidden for VIP auctions, which take no
     * filters.
     */
    @BindView(R.id.ll_select_content)
    LinearLayout ll_select_content;

    private Unbinder unbinder;
    /**
     * searchRequest is the single request reused for every load and changed in place by every
     * filter. pendingSearch holds a request handed in by applySearchRequest; once applied,
     * searchRequest points at that same object.
     */
    private SearchCarRequestBean searchRequest, pendingSearch;
    private CarListAdapter carListAdapter;
    private AuctionSearchAdapter auctionSearchAdapter;
    /**
     * Row whose follow button was tapped last.
     */
    private int clickedPosition;
    /**
     * Both are captured from the refresh and load-more callbacks, so they stay null until the user
     * first pulls or scrolls; every use checks for null except loadMoreFailed.
     */
    private RefreshLayout refreshLayout, loadMoreLayout;
    /**
     * The popups are built in initFilterPops, which initViews calls; resetFilterPops dereferences
     * all five, so it needs initViews to have run first. pickerPop serves real-time auctions and
     * pickerPopSecond long auctions.
     */
    private BasePopupWindow taxisPop;
    private BasePopupWindow typePop;
    private BasePopupWindow pricePop;
    private BasePopupWindow pickerPop;
    private BasePopupWindow pickerPopSecond; //第二套
    private HomeLocation homeLocation;

    /**
     * Set on every searchCars call and read when a result arrives; as these are single fields, the
     * most recent request decides how any arriving result is merged.
     */
    private boolean loadingMore;
    private boolean refreshing;
    /**
     * Sort type that the cursor keys follow: "1" pages by start price, "2" by release date, and
     * any other value by auction start time and batch.
     */
    private String lastSortType;

    private int auctionType = AUCTION_TYPE_REAL;

    /**
     * Request codes passed to the pages started from here and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_BRAND = 5;
    private static final int REQUEST_CODE_CITY = 4;
    private static final int REQUEST_CODE_SEARCH = 3;
    private static final int REQUEST_CODE_HOME_SEARCH = 10;

    /**
     * Total reported by the last result; 0 makes the load-more callback mark the list as having no
     * more data.
     */
    private int totalCount;
    /**
     * Auction types; searchRequest.actionType carries them as the strings "1", "2" and "3", and
     * returned requests are parsed back with Integer.parseInt.
     */
    private static final int AUCTION_TYPE_LONG = 1;
    private static final int AUCTION_TYPE_REAL = 2;
    private static final int AUCTION_TYPE_VIP = 3;
    /**
     * startPageNo and pageSize are written into each request. nextPageNo counts pages received:
     * searchCars resets it to 1 for a non-load-more request and refreshCarList adds 1 for each
     * appended page.
     */
    private int startPageNo = 1;
    private int pageSize = 15;
    private int nextPageNo = 1;
    /**
     * Keyword from the last search page result; switchAuctionType puts it back into the request
     * after cleanData while returnedFromSearch is set.
     */
    private String fuzzyTitle;
    /**
     * True from applySearchRequest until loadInitialData or onHiddenChanged consumes it; while
     * true, switchAuctionType keeps the applied filters instead of clearing them on a type change.
     */
    private boolean fromSearch;
    private boolean resumedBefore;   // set once on the first onResume
    private boolean justResumed; // true only while handling the first onResume
    private boolean pendingResume; // set when onHiddenChanged consumed a pending search; onResume then skips the reload
    private boolean returnedFromSearch; // set true in onActivityResult(3); skip onResume redundant load
    private boolean returnedFromBrand;  // set true when the brand page is opened; skip onResume redundant load
    private boolean returnedFromCity;   // set true in onActivityResult(4); skip onResume redundant load

    /**
     * Read from the session in loadInitialData and sent with follow requests; null until the first
     * loadInitialData.
     */
    private String userId;
    /**
     * switchAuctionType compares these to clear filters only on a real type change. previousType
     * starts at 0, so the first switch to long or real-time counts as a change.
     */
    private int previousType;     // auction type of the previous switch
    private int currentType;        // auction type of the current switch

    /**
     * Delegates to newPresenter, which a subclass can override to supply another AuctionPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }


    /**
     * Views are bound before the EventBus registration and initViews, because both the subscribers
     * and initViews use bound views; the registration is undone in onDestroyView.
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fr_auction, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initViews(view);
        return view;
    }

    /**
     * Passes this fragment to the presenter as its AuctionView, which is how results come back to
     * refreshCarList and the other callbacks.
     */
    protected AuctionPresenter newPresenter() {
        return new AuctionPresenter(this);
    }

    /**
     * This runs only after the view is bound, because tv_address is null before that. A province
     * of type 1 filters by id; any other type filters by area code. Each event clears the cursor
     * keys and reloads from the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeLocation(HomeLocation homeLocation) {
        // The location is kept even when the view is not bound yet; only the reload depends on
        // tv_address.
        this.homeLocation = homeLocation;
        if (tv_address != null) {
            tv_address.setText(homeLocation.getSelectedProvince().getName());

            if (homeLocation.getSelectedProvince().getType() == 1) {
                searchRequest.carRegion = homeLocation.getSelectedProvince().getId();
            } else {
                searchRequest.carRegion = homeLocation.getSelectedProvince().getAreaCode();

            }

            // The cursor keys are cleared so the new region starts from its first page rather than
            // from a key left over from the previous region.
            resetLastKeys();
            searchCars(searchRequest, false, true);
        }
    }

    /**
     * Scans every row and updates all rows with the event's car id. An event with no car id
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarSourceFollow(CarFollowUpdate article) {
        if (carListAdapter != null) {
            for (int i = 0; i < carListAdapter.getData().size(); i++) {
                if (article != null && !TextUtils.isEmpty(article.getCarId())) {
                    if (article.getCarId().equals(carListAdapter.getData().get(i).getCarId())) {
                        // Only the exact string "1" counts as followed; any other value marks the
                        // row unfollowed. In this class isDel "1" means followed, as in
                        // updateCarSourceFollowState.
                        boolean followed = article.getIsForm().equals("1") ? true : false;
                        carListAdapter.getData().get(i).setIsDel(followed ? "1" : "0");
                        carListAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Acts only while the VIP tab is active: the switch re-runs the VIP membership check, which
     * may show the dialog or fall back to real-time, and the list is then reloaded for the new
     * login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVIP(LoginResult result) {
        if (auctionType == AUCTION_TYPE_VIP) {
            switchAuctionType(AUCTION_TYPE_VIP);
            searchCars(searchRequest, false, true);

        }
    }


    /**
     * Unregisters the EventBus pairing with createContentView; ButterKnife bindings are released
     * separately in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);


    }

    /**
     * Load initial car list data from server.
     * Called in onResume().
     */
    private void loadInitialData() {
        LogUtils.debug("onresume====initData");
        // The user id is read again on every load, so a login or logout between visits takes
        // effect in later requests.
        userId = UserSession.getInstance().getLoginResult().usrId;

        // searchRequest is created lazily on the first load; later loads reuse it, so the filters
        // survive across resumes.
        if (searchRequest == null) {
            searchRequest = new SearchCarRequestBean();
        }

        // Applies a request handed in by applySearchRequest, using the same steps as that method's
        // immediate path: the popups are reset first so old choices do not linger, and then set
        // from the pending type list and price.
        if (pendingSearch != null && fromSearch == true) {
            resetFilterPops();
            pendingSearch.pageNo = (startPageNo);
            pendingSearch.pageSize = (pageSize);
            searchRequest = pendingSearch;

            if (pendingSearch.carType != null && pendingSearch.carType.size() > 0) {
                ((TypePop) typePop).setSelectedTypes(pendingSearch.carType);
            }
            if (pendingSearch.price != null) {
                ((PricePop) pricePop).selectPrice(pendingSearch.price);
            }

            // Nothing is loaded when actionType is empty. Any value other than 2 selects long
            // auctions, so "3" also shows the long tab; a non-numeric value makes Integer.parseInt
            // throw.
            if (!TextUtils.isEmpty(pendingSearch.actionType)) {
                if (AUCTION_TYPE_REAL == Integer.parseInt(pendingSearch.actionType)) {
                    switchAuctionType(AUCTION_TYPE_REAL);
                    searchCars(searchRequest, false, true);
                } else {
                    switchAuctionType(AUCTION_TYPE_LONG);
                    searchCars(searchRequest, false, true);
                }
            }
            // Clearing the flag makes the next load take the normal branch instead of applying the
            // pending request again.
            fromSearch = false;
        } else {
            // Normal path: cursors cleared, user and paging filled in, the current type applied
            // again (which clears filters only if it differs from previousType), then the first
            // page is requested.
            resetLastKeys();
            searchRequest.userId = (userId);
            searchRequest.pageNo = (startPageNo);
            searchRequest.pageSize = (pageSize);
            switchAuctionType(auctionType);
            searchCars(searchRequest, false, true);
        }
        ((AuctionPresenter) presenter).requestActiveModels();
    }

    /**
     * Single entry point for car list search requests.
     * Flags loadingMore and refreshing to distinguish result handling in refreshCarList().
     *
     * @param searchRequest searchCarRequest
     * @param loadingMore   true for scroll-down pagination (append results), false otherwise
     * @param refreshing    true to replace the current results
     */
    private void searchCars(SearchCarRequestBean searchRequest, boolean loadingMore, boolean refreshing) {
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        // Example: a fresh load sends page 1; the first load-more sends 2, its result raises
        // nextPageNo to 2, and the next load-more sends 3.
        if (!loadingMore) {
            nextPageNo = 1;
        }
        // For a null request nothing is sent, but the flags above and nextPageNo are still
        // updated.
        if (searchRequest != null) {
            // Drops cursor keys that do not match the current sort; with lastSortType "2",
            // lastCarStartPrice is nulled and lastReleaseDate is kept.
            if (!"1".equals(lastSortType)) {
                searchRequest.lastCarStartPrice = (null);
            }
            if (!"2".equals(lastSortType)) {
                searchRequest.lastReleaseDate = (null);
            }
            // The page number only tells the presenter how to show an error: 1 for a fresh load,
            // 2 or more for a load-more.
            ((AuctionPresenter) presenter).searchAuctionCarInfoListByCondition(searchRequest, loadingMore ? nextPageNo + 1 : nextPageNo);
        }
    }

    /**
     * Casts the host to MainActivity to read the selected sell city, so this fragment has to be
     * hosted by MainActivity; a fixed label is shown when no city is set.
     */
    private void initViews(View view) {
        SellCityBean addressBean = ((MainActivity) getActivity()).getSellCity();
        if (addressBean != null) {
            tv_address.setText(addressBean.getName());
        } else {
            tv_address.setText("全国");
        }
        setToolbarVisible(false);
        carListAdapter = new CarListAdapter(getActivity());
        resetRefreshState();
        auctionSearchAdapter = new AuctionSearchAdapter(getActivity());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        search_recycler.setLayoutManager(linearLayoutManager);
        search_recycler.setAdapter(auctionSearchAdapter);
        // The close callback only reloads and redraws; it changes no field of searchRequest
        // itself.
        auctionSearchAdapter.setCloseClickListener(new AuctionSearchAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view, int position) {

                searchCars(searchRequest, false, true);
                auctionSearchAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        auction_recycler.setLayoutManager(layoutManager);
        //1-长时拍 2-实时拍 3-VIP拍
        carListAdapter.setMode(CarListAdapter.TYPE_BIDDING);
        auction_recycler.setAdapter(carListAdapter);

        // Long and real-time rows open the login page when logged out; VIP rows open without a
        // login check here. The size check only protects against an empty list.
        carListAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (auctionType) {
                    case AUCTION_TYPE_LONG://长时拍
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.startWithSource(getActivity(), "实时拍列表");
                        } else {
                            if (carListAdapter.getData().size() > 0)
                                LongAuctionCarActivity.startWithSource(getActivity(), carListAdapter.getData().get(position).getCarId(), carListAdapter.getData().get(position).getActionId(),"竞拍列表页");

                        }
                        break;
                    case AUCTION_TYPE_REAL://实时拍
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.startWithSource(getActivity(), "实时拍列表");
                        } else {
                            if (carListAdapter.getData().size() > 0)
                                AuctionCarActivity.startWithSource(getActivity(), carListAdapter.getData().get(position).getCarId(), carListAdapter.getData().get(position).getActionId(), false,"竞拍列表页");

                        }
                        break;
                    case AUCTION_TYPE_VIP://vip拍
                        if (carListAdapter.getData().size() > 0)
                            VipAuctionCarActivity.start(getActivity(), carListAdapter.getData().get(position).getActionId(), carListAdapter.getData().get(position).getCombinationId());
                        break;
                    default:
                        break;
                }
            }
        });
        // Sends the opposite of the row's current state: a row with isDel "1" is sent "0". The
        // result comes back in updateCarSourceFollowState.
        carListAdapter.setFollowClickListener(new CarListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, int position) {
                clickedPosition = position;
                ((AuctionPresenter) presenter).requestUpdateCarFollowState("1".equals(carListAdapter.getData().get(position).getIsDel()) ? "0" : "1",
                        carListAdapter.getData().get(position).getCarId(), carListAdapter.getData().get(position).getActionId(), userId);
            }
        });

        // Stores the layout so refreshCarList can finish the refresh animation.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //刷新
                AuctionFragment1.this.refreshLayout = refreshLayout;
                refreshFirstPage();
                nextPageNo = 1;
            }
        });

        // Stores the layout for refreshCarList and loadMoreFailed before the request goes out.
        smartLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override //加载
            public void onLoadMore(RefreshLayout refreshLayout) {
                AuctionFragment1.this.loadMoreLayout = refreshLayout;
                // A zero total marks the list as having no more data; the code still goes on to
                // send the request below.
                if (totalCount == 0) {
                    loadMoreLayout.finishLoadMoreWithNoMoreData();
                }
                // Builds the cursor from the last shown car. By default the auction start time and
                // batch are used; sort "1" switches to car id plus start price and sort "2" to car
                // id plus release date, with the unused keys nulled. Example: with sort "1" and a
                // last start price of 12, lastCarStartPrice becomes "12" and the start time and
                // batch keys are null.
                if (carList != null && carList.size() > 0) {
                    searchRequest.lastAuctionStartTime = ("" + carList.get(carList.size() - 1).getAuctionStartTime());
                    searchRequest.lastCarBatch = (carList.get(carList.size() - 1).getCarSort());
                    if ("1".equals(lastSortType)) {
                        searchRequest.lastCarId = (carList.get(carList.size() - 1).getCarId());
                        searchRequest.lastCarStartPrice = ("" + carList.get(carList.size() - 1).getStartPrice());
                        searchRequest.lastReleaseDate = (null);
                        searchRequest.lastAuctionStartTime = (null);
                        searchRequest.lastCarBatch = (null);
                    } else if ("2".equals(lastSortType)) {
                        searchRequest.lastCarId = (carList.get(carList.size() - 1).getCarId());
                        searchRequest.lastCarStartPrice = (null);
                        searchRequest.lastReleaseDate = (carList.get(carList.size() - 1).getReleaseDate());
                        searchRequest.lastAuctionStartTime = (null);
                        searchRequest.lastCarBatch = (null);
                    } else {
                        searchRequest.lastCarId = (null);
                        searchRequest.lastCarStartPrice = (null);
                        searchRequest.lastReleaseDate = (null);
                    }
                }
                // VIP lists also page by the last action id; this key is cleared only by
                // resetLastKeys.
                if (auctionType == AUCTION_TYPE_VIP) {
                    if (carList != null && carList.size() > 0) {
                        searchRequest.lastAuctionId = (carList.get(carList.size() - 1).getActionId());
                    }
                }
                // Both flags are true here, and refreshCarList checks loadingMore first, so the
                // result is appended.
                searchCars(searchRequest, true, true);
            }
        });
        initFilterPops();

    }

    /**
     * Reset search params and reload page 1.
     * Called for pull-to-refresh.
     */
    private void refreshFirstPage() {
        // lastSortType follows the current sort, so later load-more requests send the matching
        // cursor keys. searchRequest.sortType itself is not changed here.
        resetLastKeys();
        // Copies the current auction type into the request, so a refresh asks for the tab that is
        // shown.
        lastSortType = searchRequest.sortType;
        searchRequest.pageNo = (startPageNo);
        searchRequest.actionType = ("" + auctionType);
        searchCars(searchRequest, false, true);
        // Re-enables load-more in case an earlier load marked the list as having no more data.
        if (loadMoreLayout != null) {
            loadMoreLayout.resetNoMoreData();
        }
    }

    /**
     * Clear pagination keys.
     */
    private void resetLastKeys() {
        // Needs searchRequest to be non-null. Every filter change calls this first so the next
        // request starts from the first page; it also clears the VIP-only lastAuctionId.
        searchRequest.lastAuctionStartTime = (null);
        searchRequest.lastCarBatch = (null);
        searchRequest.lastCarStartPrice = (null);
        searchRequest.lastCarId = (null);
        searchRequest.lastReleaseDate = (null);
        searchRequest.lastAuctionId = (null);
    }

    /**
     * Result of the follow request sent from the follow button.
     */
    @Override
    public void updateCarSourceFollowState(String carId, boolean state) {
        // This updates every row whose car id matches carId.
        for (int i = 0; i < carListAdapter.getData().size(); i++) {
            if (carId != null && carId.equals(carListAdapter.getData().get(i).getCarId())) {
                carListAdapter.getData().get(i)
                        .setIsDel(state ? "1" : "0");
                carListAdapter.notifyItemChanged(i);
            }
        }
        // The toast is shown even when no row matched carId.
        ToastUtils.showShortMessage(state ? "关注成功" : "取消关注");

    }

    /**
     * Only a load-more request sets loadingMore to true, and that path stores loadMoreLayout
     * first, so it is set whenever this branch runs.
     */
    @Override
    public void loadMoreFailed() {
        if (loadingMore) {
            loadMoreLayout.finishLoadMore(false);
        }
    }


    /**
     * Shows or hides the trading rules entry as the presenter reports.
     */
    @Override
    public void showRule(boolean status) {
        ll_auction_rule.setVisibility(status ? View.VISIBLE : View.GONE);
    }


    /**
     * Switches the list to the given auction type and updates the tabs and filters.
     * Loading the data is left to the caller.
     */
    private void switchAuctionType(int type) {
        // currentType is set here and previousType at the end, so each call compares against the
        // type set by the call before.
        auctionType = type;
        currentType = type;
        switch (type) {
            case AUCTION_TYPE_LONG: //长时拍
                carListAdapter.setMode(CarListAdapter.TYPE_AUCTION);
                tv_real_auction.setSelected(false);
                tv_long_auction.setSelected(true);
                tv_vip_auction.setSelected(false);
                ll_select_content.setVisibility(View.VISIBLE);
                // Example: switching from long to real-time clears all filters, while switching to
                // the same type again, as onResume does, keeps them. An applied external search
                // keeps its filters too.
                if (!fromSearch && previousType != currentType) {
                    searchRequest.cleanData();
                    resetFilterPops();
                    tvBrand.setSelected(false);
                }
                if (returnedFromSearch) {
                    searchRequest.fuzzyCarTitle = (fuzzyTitle);
                }
                searchRequest.actionType = ("1");
                break;

            case AUCTION_TYPE_REAL://实时拍
                carListAdapter.setMode(CarListAdapter.TYPE_BIDDING);
                tv_real_auction.setSelected(true);
                tv_long_auction.setSelected(false);
                tv_vip_auction.setSelected(false);
                ll_select_content.setVisibility(View.VISIBLE);
                if (!fromSearch && previousType != currentType) {
                    searchRequest.cleanData();
                    resetFilterPops();
                    tvBrand.setSelected(false);
                }
                if (returnedFromSearch) {
                    searchRequest.fuzzyCarTitle = (fuzzyTitle);
                }
                searchRequest.actionType = ("2");
                break;
            case AUCTION_TYPE_VIP://Vip拍
                // VIP mode always clears the filters and cursors and hides the filter bar,
                // whatever the previous type was.
                carListAdapter.setMode(CarListAdapter.TYPE_ADDRESS);
                tv_real_auction.setSelected(false);
                tv_long_auction.setSelected(false);
                tv_vip_auction.setSelected(true);
                ll_select_content.setVisibility(View.GONE);
                //VIP拍不用搜索条件，清掉之前搜索过的查询条件
                searchRequest.cleanData();
                resetFilterPops();
                resetLastKeys();
                tvBrand.setSelected(false);
                searchRequest.actionType = ("3");
                // The login page is opened, but the method continues and still runs the membership
                // check below.
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.startWithSource(getActivity(), "VIP拍卖切换按钮");
                }
                // A non-member gets a dialog; both its button and cancelling it fall back to
                // real-time auctions and reload.
                if ("0".equals(UserSession.getInstance().getLoginResult().isVip)) {
                    AlertDialog dialog;
                    View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.vip_dialog, null);
                    TextView tv_not_vip = (TextView) inflate.findViewById(R.id.tv_not_vip);
                    dialog = new AlertDialog.Builder(getActivity()).setView(inflate).create();
                    tv_not_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                            switchAuctionType(AUCTION_TYPE_REAL);
                            searchCars(searchRequest, false, true);
                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            switchAuctionType(AUCTION_TYPE_REAL);
                            searchCars(searchRequest, false, true);
                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                    // The window size is set after show(), to 232 by 292 dp converted to pixels.
                    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                    params.width = DensityUtils.dpToPx(232.0F);
                    params.height = DensityUtils.dpToPx(292.0F);
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.vip);
                }

                break;
            default:
                break;
        }
        // Recorded last, so the comparisons above used the type from the previous call.
        previousType = type;
    }


    /**
     * Creates the sort, type, price and picker popups and their listeners.
     */
    private void initFilterPops() {
        // taxis
        taxisPop = new TaxisPop(getContext()) {

            // Highlights the sort label for sort types "1" and "2", and clears it for "0" and any
            // other value.
            @Override
            public void initView() {
                if ("0".equals(searchRequest.sortType)) {
                    tvTaxis.setSelected(false);
                } else if ("1".equals(searchRequest.sortType)) {
                    tvTaxis.setSelected(true);
                } else if ("2".equals(searchRequest.sortType)) {
                    tvTaxis.setSelected(true);
                } else {
                    tvTaxis.setSelected(false);
                }
            }
        };
        ((TaxisPop) taxisPop).setListener(new TaxisPop.OnTaxisSelectListener() {
            // Sets sortType and lastSortType together so the next load-more builds cursor keys for
            // this sort.
            @Override
            public void onSelected(String type) {
                resetLastKeys();
                searchRequest.sortType = (type);
                lastSortType = type;
                searchCars(searchRequest, false, true);
                if ("0".equals(type)) {
                    tvTaxis.setSelected(false);
                } else {
                    tvTaxis.setSelected(true);
                }
            }
        });

        // car type
        typePop = new TypePop(getContext()) {

            // Highlights the type label when at least one type is selected.
            @Override
            public void initView() {
                if (searchRequest.carType == null || searchRequest.carType.size() == 0) {
                    tvType.setSelected(false);
                } else if (searchRequest.carType != null && searchRequest.carType.size() > 0) {
                    tvType.setSelected(true);
                }
            }
        };
        ((TypePop) typePop).setListener(new TypePop.OnTypeSelectListener() {
            // Stores each option's label as a string; a null selection removes the type filter,
            // while an empty list stores an empty filter but clears the highlight.
            @Override
            public void onSelected(List<PriceOption> selectedList) {
                resetLastKeys();
                if (selectedList != null) {
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < selectedList.size(); i++) {
                        list.add("" + selectedList.get(i).label);
                    }
                    searchRequest.carType = (list);
                } else {
                    searchRequest.carType = (null);
                }
                searchCars(searchRequest, false, true);
                if (selectedList == null || (selectedList != null && selectedList.size() == 0)) {
                    tvType.setSelected(false);
                } else {
                    tvType.setSelected(true);
                }
            }
        });

        // price
        pricePop = new PricePop(getContext()) {

            // Highlights the price label whenever a price object is set.
            @Override
            public void initView() {
                if (searchRequest.price == null) {
                    tvPrice.setSelected(false);
                } else {
                    tvPrice.setSelected(true);
                }
            }
        };
        ((PricePop) pricePop).setOnPriceSelectListener(new PricePop.OnPriceSelectListener() {
            // Stores the chosen price, or clears it when null, and reloads from the first page.
            @Override
            public void onPriceSelected(PriceSelectAdapterBean price) {
                resetLastKeys();
                if (price != null) {
                    searchRequest.price = (price);
                } else {
                    searchRequest.price = (null);
                }
                searchCars(searchRequest, false, true);
                if (price == null) {
                    tvPrice.setSelected(false);
                } else if (price.code.equals("0") && TextUtils.isEmpty(price.value)) {
                    tvPrice.setSelected(false);
                } else {
                    tvPrice.setSelected(true);
                }
            }
        });

        // picker for real-time auctions
        pickerPop = new PickerPop(getContext(), 1) {

            // Because && binds tighter than ||, the third test is "start time neither "0" nor
            // empty". Example: empty lists, start "0" and end "" leave the label unhighlighted.
            @Override
            public void initView() {
                if ((searchRequest.carEmissions != null && !searchRequest.carEmissions.isEmpty())
                        || (searchRequest.actionStatus != null && !searchRequest.actionStatus.isEmpty())
                        || !"0".equals(searchRequest.releaseStartTime) && !TextUtils.isEmpty(searchRequest.releaseStartTime)
                        || !TextUtils.isEmpty(searchRequest.releaseEndTime)) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }
            }
        };
        ((PickerPop) pickerPop).setOnSelectListener(new PickerPop.OnPickerSelectListener() {
            // Null lists leave the earlier emission and status filters in place, while both times
            // are always overwritten, even with null.
            @Override
            public void onSelected(List<String> emissionsList, String startTime, String endTime, List<String> statusList) {
                resetLastKeys();
                if (emissionsList != null) {
                    searchRequest.carEmissions = (emissionsList);
                }
                searchRequest.releaseStartTime = (startTime);
                searchRequest.releaseEndTime = (endTime);
                if (statusList != null) {
                    searchRequest.actionStatus = (statusList);
                }
                searchCars(searchRequest, false, true);
                // Uses the same rules as initView: a start time of "0" or empty counts as unset.
                if ((emissionsList == null || emissionsList.isEmpty())
                        && (statusList == null || statusList.isEmpty())
                        && ("0".equals(startTime) || TextUtils.isEmpty(startTime))
                        && TextUtils.isEmpty(endTime)) {
                    tvPicker.setSelected(false);
                } else {
                    tvPicker.setSelected(true);
                }
            }
        });

        // picker for long auctions
        pickerPopSecond = new PickerPop(getContext(), 2) {

            // Same highlight rule as the real-time picker; both pickers read and write the same
            // request fields.
            @Override
            public void initView() {
                if ((searchRequest.carEmissions != null && !searchRequest.carEmissions.isEmpty())
                        || (searchRequest.actionStatus != null && !searchRequest.actionStatus.isEmpty())
                        || !"0".equals(searchRequest.releaseStartTime) && !TextUtils.isEmpty(searchRequest.releaseStartTime)
                        || !TextUtils.isEmpty(searchRequest.releaseEndTime)) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }
            }
        };
        ((PickerPop) pickerPopSecond).setOnSelectListener(new PickerPop.OnPickerSelectListener() {
            // Same update as the real-time picker, so a choice made in either picker is sent with
            // later requests for both types.
            @Override
            public void onSelected(List<String> emissionsList, String startTime, String endTime, List<String> statusList) {
                resetLastKeys();
                if (emissionsList != null) {
                    searchRequest.carEmissions = (emissionsList);
                }
                searchRequest.releaseStartTime = (startTime);
                searchRequest.releaseEndTime = (endTime);
                if (statusList != null) {
                    searchRequest.actionStatus = (statusList);
                }
                searchCars(searchRequest, false, true);
                if ((emissionsList == null || emissionsList.isEmpty())
                        && (statusList == null || statusList.isEmpty())
                        && ("0".equals(startTime) || TextUtils.isEmpty(startTime))
                        && TextUtils.isEmpty(endTime)) {
                    tvPicker.setSelected(false);
                } else {
                    tvPicker.setSelected(true);
                }
            }
        });
    }


    /**
     * Resets all five popups and clears four highlights; the brand label is not touched here, so
     * callers clear tvBrand themselves.
     */
    private void resetFilterPops() {
        taxisPop.initData();
        typePop.initData();
        pricePop.initData();
        pickerPop.initData();
        pickerPopSecond.initData();
        tvTaxis.setSelected(false);
        tvType.setSelected(false);
        tvPrice.setSelected(false);
        tvPicker.setSelected(false);
    }

    /**
     * Only hides the toolbar.
     */
    private void resetRefreshState() {
        setToolbarVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.debug("onresume====onHiddenChanged");
        // Runs only when the fragment becomes visible; hiding it changes nothing.
        if (!hidden) {
            // Clear pagination keys when the tab becomes visible.
            resetLastKeys();
            // Track the tab switch only when no search request is pending.
            if (!fromSearch) {
                try {
                    GrowingIO growingIO = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("CarListSourse", "底部Tab切换按钮");
                    // The tracked type label comes from the request's actionType; for any other
                    // value no type is added.
                    if ("1".equals(this.searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "长时拍");
                    } else if ("2".equals(this.searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "实时拍");
                    } else if ("3".equals(this.searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "VIP拍");
                    }
                    growingIO.track(ServiceCodes.SERVICE_CODE00121_AUCTION_CAR_LIST_VIEW_PAGE, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A pending search request was already applied; skip the reload.
            if (fromSearch) {
                fromSearch = false;
                // Makes a following onResume return without reloading. Example: applySearchRequest
                // sets fromSearch, the tab is shown and this branch runs, then a later onResume
                // sees pendingResume and skips.
                pendingResume = true;
                return;
            }
            pendingResume = false;
            // Reloads the first page with the unchanged filters whenever the tab is shown without
            // a pending search.
            searchCars(searchRequest, false, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("onresume====onResume");
        // After these steps justResumed is true for the first onResume, and the second onResume
        // clears it before anything else runs.
        if (justResumed) {
            justResumed = false;
        }
        if (!resumedBefore) {
            resumedBefore = true;
            justResumed = true;    // first onResume
        }
        // The VIP path always reloads, falls back to real-time when logged out, and does not read
        // the return flags, so they stay set until a later non-VIP resume.
        if (auctionType == AUCTION_TYPE_VIP) {
            if (!UserSession.getInstance().isLoggedIn())
                switchAuctionType(AUCTION_TYPE_REAL);
            else{
                switchAuctionType(auctionType);
            }
            searchCars(searchRequest, false, true);
        } else {
            // onActivityResult(3/4/5) already reloaded data; skip redundant onResume reload.
            if (returnedFromSearch) {
                // Only one flag is consumed per resume; if both returnedFromSearch and
                // returnedFromCity are set, the city flag survives and skips the next resume as
                // well.
                returnedFromSearch = false;
                return;
            }
            if (returnedFromBrand) {
                returnedFromBrand = false;
                return;
            }
            if (returnedFromCity) {
                returnedFromCity = false;
                return;
            }
            if (justResumed) {
                // On the first resume a pending external search is applied through
                // loadInitialData.
                if (fromSearch) {
                    loadInitialData();
                    return;
                }
                // No search in progress -- fall through to load data normally.
            } else {
                // pendingResume is not cleared here; it stays true, skipping every later resume,
                // until onHiddenChanged runs without a pending search.
                if (pendingResume) {
                    // onHiddenChanged(false) consumed a pending search; nothing to reload.
                    return;
                }
            }
            // Reached on the first resume without a pending search and on later resumes without
            // pendingResume.
            loadInitialData();
        }
    }

    @Override
    public void initImmersionBar() {
        // Called by the base fragment's status bar setup.
        setupStatusBar();
    }

    /**
     * Makes the status bar transparent, with flTitleView set as the title bar, and enables
     * keyboard handling.
     */
    public void setupStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(flTitleView)
                .keyboardEnable(true)
                .init();
    }

    @OnClick({R.id.tv_real_auction, R.id.tv_long_auction, R.id.tv_vip_auction, R.id.tv_address, R.id.iv_search,
            R.id.tv_reset_search, R.id.ll_taxis, R.id.ll_type, R.id.ll_brand, R.id.ll_price, R.id.ll_picker,
            R.id.ll_auction_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the search page with the current type and a source label; the chosen request
            // comes back under REQUEST_CODE_SEARCH.
            case R.id.iv_search:
                if (auctionType == AUCTION_TYPE_REAL)
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), REQUEST_CODE_SEARCH, auctionType, "实时拍列表页"); //2代表竞拍实时拍
                else if (auctionType == AUCTION_TYPE_LONG)
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), REQUEST_CODE_SEARCH, auctionType, "长时拍列表页");
                else if (auctionType == AUCTION_TYPE_VIP)
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), REQUEST_CODE_SEARCH, auctionType, "VIP拍列表页"); //3代表VIP拍
                break;
            case R.id.ll_auction_rule:
                // A failed put is ignored and the event is tracked anyway.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TransactionRulesSource", "竞拍列表");
                } catch (Exception e) {
                }
                Analytics.EventTracker.track(ServiceCodes.SERVICE_CODE00156_TRANSACTION_RULES_CLICK_BUTTON, jsonObject);
                String host = AppConfig.ServerUrl;
                // Built from the configured server address plus a fixed page path.
                String url = host + "/youche-web/trading-rules.html?isNative=1";
                CommonWebViewActivity.start(getActivity(), "", url, CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.tv_address:
                // The city result comes back under REQUEST_CODE_CITY.
                SelectBusinessCityActivity.startForResult(getActivity(), 1, REQUEST_CODE_CITY);
                break;
            case R.id.tv_long_auction://长时拍
                // Tapping the active tab does nothing; otherwise the type is switched, the first
                // page is loaded and load-more is enabled again.
                if (!tv_long_auction.isSelected()) {
                    switchAuctionType(AUCTION_TYPE_LONG);
                    searchCars(searchRequest, false, true);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_real_auction://实时拍
                if (!tv_real_auction.isSelected()) {
                    switchAuctionType(AUCTION_TYPE_REAL);
                    searchCars(searchRequest, false, true);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_vip_auction://VIP拍
                if (!tv_vip_auction.isSelected()) {
                    switchAuctionType(AUCTION_TYPE_VIP);
                    searchCars(searchRequest, false, true);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_reset_search:
                // Only hides the chip bar; searchRequest is not changed.
                rl_search.setVisibility(View.GONE);

                auctionSearchAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_taxis:
                // The popups open below the divider line, and the label is highlighted on opening;
                // the popup's selection listener later sets it from the chosen value.
                taxisPop.toggle(v_divide_line);
                tvTaxis.setSelected(true);
                break;
            case R.id.ll_type:
                typePop.toggle(v_divide_line);
                tvType.setSelected(true);
                break;
            case R.id.ll_price:
                pricePop.toggle(v_divide_line);
                tvPrice.setSelected(true);
                break;
            case R.id.ll_brand:
                // returnedFromBrand is set when the page is opened, not in onActivityResult, so
                // the next non-VIP onResume skips its reload whatever the brand page returns.
                SelectBrandActivity.startForResultWithStatus(getActivity(), SelectBrandActivity.TYPE_AUCTION, auctionType,REQUEST_CODE_BRAND);
                returnedFromBrand = true;
                break;
            case R.id.ll_picker:
                // VIP auctions have no picker popup, though the label is still highlighted.
                if (auctionType == AUCTION_TYPE_REAL)
                    pickerPop.toggle(v_divide_line);
                else if (auctionType == AUCTION_TYPE_LONG)
                    pickerPopSecond.toggle(v_divide_line);
                tvPicker.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the result of every car list load:
     * loadingMore -> append results
     * refreshing -> replace all data
     * (default) -> replace list
     *
     * @param auctionListBean auction List Bean
     */
    @Override
    public void refreshCarList(AuctionListBean auctionListBean) {
        // refreshCarList reads loadingMore and refreshing from the most recent searchCars call.
        totalCount = auctionListBean.getTotalCount();
        // Example: after the first page nextPageNo is 1; an appended page makes it 2, so the next
        // load-more asks for page 3.
        if (loadingMore) {
            nextPageNo += 1;
            carList.addAll(auctionListBean.getResultList());
        } else if (refreshing) {
            // The old list is emptied before carList is pointed at the new result.
            if (carList != null && carList.size() > 0) {
                carList.clear();
            }
            carList = auctionListBean.getResultList();
        } else {
            carList = auctionListBean.getResultList();
        }
        carListAdapter.setData(carList);
        // Both animations are finished on every result, whichever gesture started the load.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreLayout != null) {
            loadMoreLayout.finishLoadMore(true);
        }

        // Any non-zero total enables load-more again, undoing a no-more-data mark set by the
        // load-more listener.
        if (loadMoreLayout != null && totalCount != 0) {
            loadMoreLayout.resetNoMoreData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in createContentView.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch chooses by request code and reads its extras from data.
        switch (requestCode) {
            case REQUEST_CODE_HOME_SEARCH:
                // Only the keyword is taken, and only when the returned type equals the current
                // type; otherwise only the cursors are cleared.
                SearchCarRequestBean homeSearchRequest = data.getParcelableExtra("searchRequest");
                resetLastKeys();
                if (auctionType == Integer.parseInt(homeSearchRequest.actionType)) {
                    searchRequest.fuzzyCarTitle = (homeSearchRequest.fuzzyCarTitle);
                    searchCars(searchRequest, false, true);
                }
                break;
            case REQUEST_CODE_SEARCH:
                SearchCarRequestBean returnedRequest = data.getParcelableExtra("searchRequest");
                // All filters are cleared before the keyword is applied, so a search result
                // replaces the earlier filters instead of adding to them.
                searchRequest.cleanData();
                resetLastKeys();
                resetFilterPops();
                tvBrand.setSelected(false);
                // returnedFromSearch and fuzzyTitle have to be set before switchAuctionType, which
                // clears the request and then restores the keyword from fuzzyTitle. Example: on
                // real-time (2) with a returned "1", the list switches to long and keeps the
                // keyword.
                returnedFromSearch = true;
                fuzzyTitle = returnedRequest.fuzzyCarTitle;

                if (auctionType == Integer.parseInt(returnedRequest.actionType)) {
                    auctionType = (Integer.parseInt(returnedRequest.actionType));
                    searchRequest.fuzzyCarTitle = (returnedRequest.fuzzyCarTitle);
                    searchRequest.actionType = ("" + auctionType);
                    searchCars(searchRequest, false, true);
                } else {
                    auctionType = (Integer.parseInt(returnedRequest.actionType));
                    searchRequest.fuzzyCarTitle = (returnedRequest.fuzzyCarTitle);
                    switchAuctionType(auctionType);
                    searchCars(searchRequest, false, true);
                }
                break;


            case REQUEST_CODE_CITY:
                // The flag makes the onResume after this return skip its own reload.
                returnedFromCity = true;
                SellCityBean sellCityBean = (SellCityBean) data.getSerializableExtra("businessCity");
                tv_address.setText(sellCityBean.getName());
                resetLastKeys();
                // A city of type 1 filters by id and any other type by area code, as in
                // updateHomeLocation.
                if (sellCityBean.getType() == 1) {
                    searchRequest.carRegion = (sellCityBean.getId());
                } else {
                    searchRequest.carRegion = (sellCityBean.getAreaCode());
                }
                searchCars(searchRequest, false, true);
                break;
            case REQUEST_CODE_BRAND:
                // Both ids are cleared first so a part not chosen this time does not keep an old
                // value.
                searchRequest.brandId = (null);
                searchRequest.modelId = (null);
                CarBrandBean brandBean = (CarBrandBean) data.getSerializableExtra("brand");
                CarSeriesListBean seriesBean = (CarSeriesListBean) data.getSerializableExtra("selectedBrandSecond");
                resetLastKeys();
                if (brandBean != null) {
                    searchRequest.brandId = (brandBean.getMakeId());

                }
                if (seriesBean != null) {
                    searchRequest.modelId = (seriesBean.getModelId());
                }
                searchCars(searchRequest, false, true);
                // The label is cleared only when a brand came back with an empty make id; a
                // missing brand object still highlights it.
                if (brandBean != null && TextUtils.isEmpty(brandBean.getMakeId())) {
                    tvBrand.setSelected(false);
                } else {
                    tvBrand.setSelected(true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Applies a search request from another page.
     * Sets the fromSearch flag, tracks the source, and searches right away when the presenter exists.
     */
    public void applySearchRequest(SearchCarRequestBean requestBean, String CarListSourse) {
        LogUtils.debug("onresume====search");
        // Stored so loadInitialData can apply the request later if the presenter does not exist
        // yet.
        pendingSearch = requestBean;
        fromSearch = true;
        try {
            GrowingIO growingIO = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CarListSourse", CarListSourse);
            if ("1".equals(this.pendingSearch.actionType)){
                jsonObject.put("AuctionType", "长时拍");
            }else if ("2".equals(this.pendingSearch.actionType)){
                jsonObject.put("AuctionType", "实时拍");
            }else if ("3".equals(this.pendingSearch.actionType)){
                jsonObject.put("AuctionType", "VIP拍");
            }
            growingIO.track(ServiceCodes.SERVICE_CODE00121_AUCTION_CAR_LIST_VIEW_PAGE, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With a presenter the request is applied at once, but fromSearch stays true, so the next
        // onHiddenChanged consumes it without a reload, or a first onResume applies it again
        // through loadInitialData.
        if (presenter != null) {
            resetFilterPops();
            pendingSearch.pageNo = (startPageNo);
            pendingSearch.pageSize = (pageSize);
            searchRequest = pendingSearch;

            if (pendingSearch.carType != null && pendingSearch.carType.size() > 0) {
                ((TypePop) typePop).setSelectedTypes(pendingSearch.carType);
            }
            if (pendingSearch.price != null) {
                ((PricePop) pricePop).selectPrice(pendingSearch.price);
            }

            if (!TextUtils.isEmpty(pendingSearch.actionType)) {
                // Any type other than 2 selects long auctions, so "3" shows the long tab; nothing
                // loads when actionType is empty.
                if (AUCTION_TYPE_REAL == Integer.parseInt(pendingSearch.actionType)) {
                    switchAuctionType(AUCTION_TYPE_REAL);
                } else {
                    switchAuctionType(AUCTION_TYPE_LONG);
                }
                // requestBean is now the same object as searchRequest, so later filter changes
                // modify the request that was passed in.
                searchCars(requestBean, false, true);
            }
        }
    }

    @Override
    protected void onRetry() {
        // Reloads the first page with the current filters; there is nothing to retry before
        // loadInitialData has created the request.
        if (searchRequest != null) {
            searchCars(searchRequest, false, true);
        }
    }
}
