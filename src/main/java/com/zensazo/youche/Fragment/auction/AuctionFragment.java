/*
 * Shows a paged list of auction cars in three tabs: long-running, real-time and VIP. The list can
 * be narrowed by sort, type, price, picker, brand, city and keyword filters. Every query goes
 * through AuctionPresenter, which answers through the AuctionView callbacks such as refreshCarList
 * and loadMoreFailed. A single SearchCarRequestBean, searchRequest, holds the filters plus the
 * "last..." anchor fields: filter changes, refreshes and tab switches clear the anchors and go
 * back to page 1, while load-more fills them from the last loaded car. A request handed in through
 * applySearchRequest waits in pendingRequest until switchAuctionType adopts it, and EventBus
 * events and results from other screens restart the query.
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 竞拍列表
 * 长时竞拍、实时竞拍、vip竞拍
 */
public class AuctionFragment extends BaseTitleFragment implements AuctionView {

    /**
     * currentPage is the page number sent with each query and decides in refreshCarList whether a
     * response replaces or extends the list; every restart sets it back to firstPageNo.
     */
    private int firstPageNo = 1;
    private int currentPage = 1;
    /**
     * Copied into each new or pending request, so every page asks for 15 rows.
     */
    private int pageSize = 15;//默认每页数据15条
    /**
     * Total reported by the last response; a value of 0 makes the next load-more mark the footer
     * as having no more data.
     */
    private int totalCount;

    //1长时竞拍  2实时竞拍  3VIP竞拍
    private static final int LONG_AUCTION_TYPE=1;
    /**
     * These numbers match the actionType strings "1", "2" and "3" that switchAuctionType writes
     * into the request and that onActivityResult parses back with Integer.parseInt.
     */
    private static final int REAL_AUCTION_TYPE=2;
    private static final int VIP_AUCTION_TYPE=3;
    /**
     * Current tab; it stays 0 until the first switchAuctionType call.
     */
    private int auctionType;
    /**
     * Read from the session in initData and used in new requests and follow calls.
     */
    private String userId;//用户id

    /**
     * The live request. The popups' initView methods also read it, so it must exist before any
     * popup is shown.
     */
    private SearchCarRequestBean searchRequest;
    /**
     * Request handed in from outside. switchAuctionType takes it over for the long or real-time
     * tab and sets this field to null; while it is set, refreshCarList replaces the list instead
     * of appending.
     */
    private SearchCarRequestBean pendingRequest;

    /**
     * Copy of searchRequest.sortType set by the sort popup; "1" and "2" decide which paging
     * anchors are kept.
     */
    private String sortType;
    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    @BindView(R.id.ll_taxis)
    LinearLayout ll_taxis;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    /**
     * Every filter popup is toggled below this divider.
     */
    @BindView(R.id.v_divide_line)
    View v_divide_line;
    @BindView(R.id.ll_picker)
    LinearLayout ll_picker;
    @BindView(R.id.tv_taxis)
    TextView tvTaxis;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_picker)
    TextView tvPicker;
    @BindView(R.id.tv_reset_search)
    TextView tv_reset_search;
    @BindView(R.id.ll_brand)
    LinearLayout ll_brand;
    /**
     * Filter bar; hidden on the VIP tab.
     */
    @BindView(R.id.ll_select_content)
    LinearLayout ll_select_content;
    /**
     * Horizontal row of search chips inside rl_search.
     */
    @BindView(R.id.search_recycler)
    RecyclerView search_recycler;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    /**
     * Region label; starts as the nationwide text and changes on city results and location events.
     */
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_auction_rule)
    LinearLayout ll_auction_rule;

    /**
     * The selected state marks the current tab, and onViewClicked ignores a tap on the tab that is
     * already selected.
     */
    @BindView(R.id.tv_real_auction)
    TextView tv_real_auction;
    @BindView(R.id.tv_long_auction)
    TextView tv_long_auction;
    @BindView(R.id.tv_vip_auction)
    TextView tv_vip_auction;
    /**
     * Set once initData has run its first query; onResume checks it to avoid an extra switch.
     */
    private boolean initialized;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createAuctionPresenter, so presenter is always the AuctionPresenter that
        // the rest of the fragment casts to.
        return createAuctionPresenter();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Order matters: views are bound before initViews uses them, and initViews creates the
        // adapter and popups that initData and switchAuctionType use.
        View view = inflater.inflate(R.layout.fr_auction, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the subscriber methods only run while
        // this view exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initViews(view);
        initData();
        return view;
    }

    protected AuctionPresenter createAuctionPresenter() {
        // The presenter gets this fragment as its view, so its results come back through the
        // AuctionView callbacks below.
        return new AuctionPresenter(this);
    }

    /**
     * Runs on the main thread. The location is always stored, but the label and query change only
     * while tv_address is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHomeLocation(HomeLocation homeLocation){
        this.homeLocation = homeLocation;
        if (tv_address != null) {
            tv_address.setText(homeLocation.getSelectedProvince().getName());
            // A province of type 1 sends its id as carRegion; any other type sends its area code,
            // the same rule REQUEST_CITY uses.
            if (homeLocation.getSelectedProvince().getType() == 1) {
                searchRequest.carRegion = homeLocation.getSelectedProvince().getId();
            } else {
                searchRequest.carRegion = homeLocation.getSelectedProvince().getAreaCode();
            }
            // Anchors are cleared and paging restarts so the new region is listed from the top.
            resetSearchParams();
            currentPage = firstPageNo;
            searchAuctionCars(searchRequest);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCarSourceFollow(CarFollowUpdate event) {
        if (carListAdapter != null) {
            for (int i = 0; i < carListAdapter.getData().size(); i++) {
                // A null event or an empty car id leaves every row unchanged.
                if (event != null && !TextUtils.isEmpty(event.getCarId())) {
                    if (event.getCarId().equals(carListAdapter.getData().get(i).getCarId())) {
                        boolean isFollowed = event.getIsForm().equals("1");
                        carListAdapter.getData().get(i).setIsDel(isFollowed ? "1" : "0");
                        carListAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVIP(LoginResult loginResult) {
        if (auctionType == VIP_AUCTION_TYPE) {
            switchAuctionType(VIP_AUCTION_TYPE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here, not in onDestroy, keeps registration tied to the view lifetime,
        // matching createContentView.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Sets up the first query. A parked pendingRequest wins and opens its own tab; otherwise a
     * fresh request opens the real-time tab. The presenter is then asked for the active models.
     */
    private void initData() {
        initialized = true;
        // Reads the user id from the session's login result; the id goes into fresh requests and
        // follow calls.
        userId = UserSession.getInstance().getLoginResult().usrId;
        // A request parked by applySearchRequest that was not applied yet takes the place of a
        // fresh one.
        if (pendingRequest != null) {
            // Popups are cleared first so that only the pending car types and price appear as
            // preselected.
            resetPopups();
            currentPage = firstPageNo;
            // The pending request is forced onto the first page with this fragment's page size.
            pendingRequest.pageNo = currentPage;
            pendingRequest.pageSize = pageSize;
            if (pendingRequest.carType != null && pendingRequest.carType.size() > 0) {
                ((TypePop) typePop).setSelectedTypes(pendingRequest.carType);
            }
            if (pendingRequest.price != null) {
                ((PricePop) pricePop).selectPrice(pendingRequest.price);
            }
            // "2" opens the real-time tab. Any other non-empty value opens the long tab, "3"
            // included, so a parked VIP request lands on the long tab. A non-numeric value makes
            // Integer.parseInt throw.
            if (!TextUtils.isEmpty(pendingRequest.actionType)) {
                if (REAL_AUCTION_TYPE == Integer.parseInt(pendingRequest.actionType)) {
                    switchAuctionType(REAL_AUCTION_TYPE);
                } else {
                    switchAuctionType(LONG_AUCTION_TYPE);
                }
            } else {
                // An empty type opens the default real-time tab.
                switchAuctionType(REAL_AUCTION_TYPE);
            }
        } else {
            // No pending request: a new request carries the user id and first-page paging, and the
            // real-time tab is the default.
            searchRequest = new SearchCarRequestBean();
            searchRequest.userId = userId;
            searchRequest.pageNo = firstPageNo;
            searchRequest.pageSize = pageSize;
            switchAuctionType(REAL_AUCTION_TYPE);
        }
        ((AuctionPresenter) presenter).requestActiveModels();
    }

    /**
     * Strips anchors that do not belong to the current sort, then hands the request and
     * currentPage to the presenter. For example, with sortType "2" lastCarStartPrice becomes null
     * and lastReleaseDate is kept. A null request sends nothing.
     */
    private void searchAuctionCars(SearchCarRequestBean requestBean) {
        if (requestBean != null) {
            // The start-price anchor is only kept under sort "1".
            if (!"1".equals(sortType)) {
                requestBean.lastCarStartPrice = null;
            }
            // The release-date anchor is only kept under sort "2".
            if (!"2".equals(sortType)) {
                requestBean.lastReleaseDate = null;
            }
            ((AuctionPresenter) presenter).searchAuctionCarInfoListByCondition(requestBean, currentPage);
        }
    }

    @BindView(R.id.auction_recycler)
    RecyclerView auction_recycler;

    /**
     * Cars shown so far. Page 1 replaces this list with the response list, and later pages are
     * appended to it. Load-more reads its last element for the anchors.
     */
    private List<CarBean> carList;
    /**
     * Its display mode changes per tab: TYPE_AUCTION for long, TYPE_BIDDING for real-time and
     * TYPE_ADDRESS for VIP.
     */
    private CarListAdapter carListAdapter;
    private AuctionSearchAdapter searchAdapter;
    @BindView(R.id.rl_auction_head)
    RelativeLayout rlAuctionHead;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartLayout;

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.fl_title_view)
    FrameLayout flTitleView;

    /**
     * Builds both recyclers and their listeners, the refresh and load-more handlers and the
     * popups. It runs before initData, which relies on all of them.
     */
    private void initViews(View view) {

        tv_address.setText("全国");

        setToolbarVisible(false);

        carListAdapter = new CarListAdapter(getActivity());

        // Hides the toolbar again through initDefaultState, which does only that.
        initDefaultState();

        searchAdapter = new AuctionSearchAdapter(getActivity());
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(getActivity());
        searchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        search_recycler.setLayoutManager(searchLayoutManager);
        search_recycler.setAdapter(searchAdapter);
        // Closing a chip re-sends the current request unchanged and redraws the chip row;
        // searchRequest is not edited here.
        searchAdapter.setCloseClickListener(new AuctionSearchAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(View view, int position) {
                searchAuctionCars(searchRequest);
                searchAdapter.notifyDataSetChanged();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        auction_recycler.setLayoutManager(layoutManager);

        // Starts in bidding mode to match the default real-time tab.
        carListAdapter.setMode(CarListAdapter.TYPE_BIDDING);
        auction_recycler.setAdapter(carListAdapter);
        //车列表
        carListAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opening a car depends on the tab. Long and real-time require login and otherwise
                // open the login screen; VIP opens without a check here, because switchAuctionType
                // handles login for that tab. An empty list ignores the tap.
                switch (auctionType) {
                    case LONG_AUCTION_TYPE:
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.start(getActivity());
                        } else {
                            if (carListAdapter.getData().size()>0) {
                                // Passes the car id, the auction id and a source label for the
                                // detail screen.
                                LongAuctionCarActivity.startWithSource(getActivity(), carListAdapter.getData().get(position).getCarId(),carListAdapter.getData().get(position).getActionId(),"竞拍列表页");
                            }
                        }
                        break;
                    case REAL_AUCTION_TYPE:
                        if (!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.start(getActivity());
                        } else {
                            if (carListAdapter.getData().size()>0) {
                                AuctionCarActivity.startWithSource(getActivity(), carListAdapter.getData().get(position).getCarId(), carListAdapter.getData().get(position).getActionId(), false,"竞拍列表页");
                            }
                        }
                        break;
                    case VIP_AUCTION_TYPE:
                        if (carListAdapter.getData().size()>0) {
                            // VIP details are keyed by auction id and combination id instead of
                            // car id.
                            VipAuctionCarActivity.start(getActivity(), carListAdapter.getData().get(position).getActionId(),carListAdapter.getData().get(position).getCombinationId());
                        }
                        break;
                }
            }
        });


        carListAdapter.setFollowClickListener(new CarListAdapter.OnFollowClickListener() {
            @Override
            public void onFollowClick(View view, int position) {
                // The position is remembered, and the request asks for the opposite of the row's
                // current flag: "1" sends "0" and anything else sends "1". The reply updates rows
                // by car id in updateCarSourceFollowState.
                clickedPosition = position;
                ((AuctionPresenter) presenter).requestUpdateCarFollowState("1".equals(carListAdapter.getData().get(position).getIsDel()) ? "0" : "1", carListAdapter.getData().get(position).getCarId(), carListAdapter.getData().get(position).getActionId(), userId);
            }
        });


        // Pull-to-refresh keeps its layout so refreshCarList can finish it, restarts at page 1
        // with no anchors, and re-enables load-more after an earlier no-more-data state.
        smartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                AuctionFragment.this.refreshLayout = refreshLayout;
                currentPage = firstPageNo;
                resetSearchParams();
                searchAuctionCars(searchRequest);
                if (loadMoreLayout != null) {
                    loadMoreLayout.resetNoMoreData();
                }
            }
        });
        // Keyset paging: instead of a page offset alone, the next request carries values taken
        // from the last loaded car. The layout is kept so refreshCarList or loadMoreFailed can
        // close the footer.
        smartLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                loadMoreLayout = layout;
                // Only marks the footer; the query below still runs.
                if (totalCount == 0) {
                    loadMoreLayout.finishLoadMoreWithNoMoreData();
                }
                // the last loaded car is the anchor for the next page
                if (carList != null && carList.size() > 0) {
                   // The default sort anchors on the last car's auction start time and batch value
                   // (getCarSort).
                   searchRequest.lastAuctionStartTime = "" + carList.get(carList.size() - 1).getAuctionStartTime();
                    searchRequest.lastCarBatch = carList.get(carList.size() - 1).getCarSort();

                    // Sort "1" anchors on car id plus start price only. For example, a last car
                    // priced 52000 sends lastCarStartPrice "52000" with the time and batch anchors
                    // set to null.
                    if ("1".equals(sortType)) {
                        searchRequest.lastCarId = carList.get(carList.size() - 1).getCarId();
                        searchRequest.lastCarStartPrice = "" + carList.get(carList.size() - 1).getStartPrice();
                        searchRequest.lastReleaseDate = null;
                        searchRequest.lastAuctionStartTime = null;
                        searchRequest.lastCarBatch = null;
                    }
                    // Sort "2" anchors on car id plus release date only.
                    if ("2".equals(sortType)) {
                        searchRequest.lastCarId = carList.get(carList.size() - 1).getCarId();
                        searchRequest.lastCarStartPrice = null;
                        searchRequest.lastReleaseDate = carList.get(carList.size() - 1).getReleaseDate();
                        searchRequest.lastAuctionStartTime = null;
                        searchRequest.lastCarBatch = null;
                    }
                }
                // On the VIP tab the last auction id is added to whichever anchors were set above.
                if (auctionType==VIP_AUCTION_TYPE&&carList != null && carList.size() > 0) {
                    searchRequest.lastAuctionId = carList.get(carList.size() - 1).getActionId();
                }
                // searchAuctionCars strips any anchors that do not match the sort again before
                // sending.
                searchAuctionCars(searchRequest);
            }
        });


        // Popups are built last; their initView overrides read searchRequest and set the filter
        // labels.
        initPopups();
    }

    /**
     * Clears all six paging anchors so the next query starts at the top. Filters are left as they
     * are, and searchRequest must already exist.
     */
    private void resetSearchParams(){
        searchRequest.lastAuctionStartTime = null;
        searchRequest.lastCarBatch = null;
        searchRequest.lastCarStartPrice = null;
        searchRequest.lastCarId = null;
        searchRequest.lastReleaseDate = null;
        searchRequest.lastAuctionId = null;
    }

    /**
     * Row index of the last follow tap.
     */
    private int clickedPosition;
    /**
     * Both are captured from the refresh and load-more callbacks and stay null until the first
     * pull or load-more, so every use checks them first.
     */
    private RefreshLayout refreshLayout;
    private RefreshLayout loadMoreLayout;

    /**
     * Every row whose car id matches the reply's carId is updated.
     */
    @Override
    public void updateCarSourceFollowState(String carId, boolean isFollowed) {
        // TextUtils.equals counts two nulls as equal, so a null carId also matches rows that have
        // no car id.
        for (int i = 0; i < carListAdapter.getData().size(); i++) {
            if (TextUtils.equals(carId, carListAdapter.getData().get(i).getCarId())) {
                carListAdapter.getData().get(i).setIsDel(isFollowed ? "1" : "0");
                carListAdapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void loadMoreFailed() {
        // currentPage only passes 1 after a successful response, so the failure is treated as a
        // load-more and the footer is closed as failed; first-page failures are left to the base
        // fragment.
        if (currentPage > 1) {
            loadMoreLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showRule(boolean showRule) {
        // The presenter decides whether the rules entry is shown.
        ll_auction_rule.setVisibility(showRule ? View.VISIBLE : View.GONE);
    }

    /**
     * REQUEST_SEARCH and REQUEST_CITY equal the literals 3 and 4 passed when the search and city
     * screens are started in onViewClicked.
     */
    private static final int REQUEST_SEARCH = 3;
    private static final int REQUEST_CITY = 4;
    private static final int REQUEST_BRAND = 5;
    private static final int REQUEST_LOGIN = 10;

    /**
     * Created once in initPopups; resetPopups clears all five together.
     */
    private BasePopupWindow taxisPop;
    private BasePopupWindow typePop;
    private BasePopupWindow pricePop;
    private BasePopupWindow realPickerPop;
    private BasePopupWindow longPickerPop;
    /**
     * Last location received from the location event.
     */
    private HomeLocation homeLocation;

    /**
     * Applies a tab: adapter mode, tab highlight and filter bar. Long and real-time either adopt
     * pendingRequest or clear all filters; VIP always clears filters and anchors, then checks
     * login and VIP status. Every branch empties the list and queries from page 1.
     */
    private void switchAuctionType(int i) {
        auctionType = i;
        switch (auctionType) {
            case LONG_AUCTION_TYPE:
                carListAdapter.setMode(CarListAdapter.TYPE_AUCTION);
                tv_real_auction.setSelected(false);
                tv_long_auction.setSelected(true);
                tv_vip_auction.setSelected(false);
                ll_select_content.setVisibility(View.VISIBLE);

                // An adopted pending request keeps its own filters. The other path empties the
                // request with cleanData and clears the popups to match.
                if (pendingRequest != null ) {
                    searchRequest = pendingRequest;
                    pendingRequest = null;
                } else {
                    searchRequest.cleanData();
                    resetPopups();
                    // useFuzzyTitle is only true during the tab change started from
                    // onActivityResult, so the searched keyword survives cleanData.
                    if (useFuzzyTitle) {
                        searchRequest.fuzzyCarTitle = fuzzyTitle;
                    }
                }
                currentPage = firstPageNo;
                // The type is written after the request is chosen, so an adopted pending request
                // also gets this tab's type.
                searchRequest.actionType = "1";

                // Old rows are dropped before the new query so rows from two tabs do not mix.
                if (carListAdapter.getData() != null) {
                    carListAdapter.getData().clear();
                }

                searchAuctionCars(searchRequest);

                break;
            case REAL_AUCTION_TYPE:
                carListAdapter.setMode(CarListAdapter.TYPE_BIDDING);
                tv_real_auction.setSelected(true);
                tv_long_auction.setSelected(false);
                tv_vip_auction.setSelected(false);
                ll_select_content.setVisibility(View.VISIBLE);
                if (pendingRequest != null ) {
                    searchRequest = pendingRequest;
                    pendingRequest = null;
                } else {
                    searchRequest.cleanData();
                    resetPopups();
                    if (useFuzzyTitle) {
                        searchRequest.fuzzyCarTitle = fuzzyTitle;
                    }
                }
                currentPage = firstPageNo;
                searchRequest.actionType = "2";

                if (carListAdapter.getData() != null) {
                    carListAdapter.getData().clear();
                }

                searchAuctionCars(searchRequest);

                break;
            case VIP_AUCTION_TYPE:
                // The filter bar is hidden on VIP, and a pending request is never adopted by this
                // branch.
                carListAdapter.setMode(CarListAdapter.TYPE_ADDRESS);
                tv_real_auction.setSelected(false);
                tv_long_auction.setSelected(false);
                tv_vip_auction.setSelected(true);
                ll_select_content.setVisibility(View.GONE);
                searchRequest.cleanData();
                resetPopups();
                resetSearchParams();
                currentPage = firstPageNo;
                searchRequest.actionType = "3";
                if (carListAdapter.getData() != null) {
                    carListAdapter.getData().clear();
                }
                // A logged-out user is sent to the login screen, but the branch carries on.
                if (!UserSession.getInstance().isLoggedIn()) {
                    MineLoginActivity.start(getActivity());
                }
                // isVip "0" shows the VIP dialog. Both its button and cancelling it switch back to
                // the real-time tab, so a non-VIP user ends on the real-time list after the VIP
                // query below has been sent.
                if ("0".equals(UserSession.getInstance().getLoginResult().isVip)) {
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View layout = inflater.inflate(R.layout.vip_dialog, null);
                    TextView tv_not_vip = layout.findViewById(R.id.tv_not_vip);
                    final AlertDialog dialog =new AlertDialog.Builder(getActivity()).setView(layout).create();
                    tv_not_vip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            dialog.dismiss();
                            switchAuctionType(REAL_AUCTION_TYPE);
                        }
                    });

                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            switchAuctionType(REAL_AUCTION_TYPE);
                        }
                    });
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                    // Size is set after show(): 232 by 292 dp, converted to pixels by
                    // DensityUtils.
                    WindowManager.LayoutParams params=dialog.getWindow().getAttributes();
                    params.width=  DensityUtils.dpToPx(232.0F);
                    params.height= DensityUtils.dpToPx(292.0F);
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.vip);
                }
                searchAuctionCars(searchRequest);
                break;
        }
    }

    /**
     * Each popup subclass overrides initView to set its label highlight from searchRequest. Each
     * listener writes the choice into searchRequest, clears the anchors, goes back to page 1 and
     * queries again.
     */
    private void initPopups() {
        taxisPop = new TaxisPop(getContext()) {
            @Override
            public void initView() {
                // Sorts "1" and "2" highlight the label; "0", null or any other value does not.
                if ("0".equals(AuctionFragment.this.searchRequest.sortType)) {
                    tvTaxis.setSelected(false);
                } else if ("1".equals(AuctionFragment.this.searchRequest.sortType)) {
                    tvTaxis.setSelected(true);
                } else if ("2".equals(AuctionFragment.this.searchRequest.sortType)) {
                    tvTaxis.setSelected(true);
                } else {
                    tvTaxis.setSelected(false);
                }
            }
        };
        ((TaxisPop) taxisPop).setListener(new TaxisPop.OnTaxisSelectListener() {
            @Override
            public void onSelected(String s) {
                // The sort is stored both in the request and in sortType; the field decides which
                // anchors load-more and searchAuctionCars keep.
                resetSearchParams();
                searchRequest.sortType = s;
                sortType = s;
                currentPage = 1;
                searchAuctionCars(searchRequest);
                if ("0".equals(s)) {
                    tvTaxis.setSelected(false);
                } else {
                    tvTaxis.setSelected(true);
                }
            }
        });


        typePop = new TypePop(getContext()) {
            @Override
            public void initView() {
                // A null or empty type list leaves the label plain.
                if (AuctionFragment.this.searchRequest.carType == null || AuctionFragment.this.searchRequest.carType.size() == 0) {
                    tvType.setSelected(false);
                } else {
                    if (AuctionFragment.this.searchRequest.carType != null && AuctionFragment.this.searchRequest.carType.size() > 0) {
                        tvType.setSelected(true);
                    }
                }
            }
        };
        ((TypePop) typePop).setListener(new TypePop.OnTypeSelectListener() {
            @Override
            public void onSelected(List<PriceOption> options) {

                resetSearchParams();
                // Each chosen option's label becomes a string in carType. A null choice removes
                // the filter; an empty list sends an empty carType.
                if (options != null) {
                    List<String> types = new ArrayList<>();
                    for (int i = 0; i < options.size(); i++) {
                        types.add("" + options.get(i).label);
                    }
                    searchRequest.carType = types;
                } else {
                    searchRequest.carType = null;
                }
                currentPage = 1;

                searchAuctionCars(searchRequest);

                if (options == null || (options != null && options.size() == 0)) {
                    tvType.setSelected(false);
                } else {
                    tvType.setSelected(true);
                }

            }
        });

        pricePop = new PricePop(getContext()) {
            @Override
            public void initView() {
                // Any non-null price counts as an active filter when the popup sets up its label.
                if (AuctionFragment.this.searchRequest.price == null) {
                    tvPrice.setSelected(false);
                } else {
                    tvPrice.setSelected(true);
                }
            }
        };

        ((PricePop) pricePop).setOnPriceSelectListener(new PricePop.OnPriceSelectListener() {
            @Override
            public void onPriceSelected(PriceSelectAdapterBean bean) {

                resetSearchParams();
                // A new price range starts again at page 1, so no start-price anchor is sent.
                if (bean != null) {
                    searchRequest.price = bean;
                    if (carList != null && carList.size() > 0) {
                        if (!TextUtils.isEmpty(bean.code) || !TextUtils.isEmpty(bean.value)) {
                            searchRequest.lastCarStartPrice = null;
                        }
                    }
                } else {
                    searchRequest.price = null;
                }

                currentPage = 1;
                searchAuctionCars(searchRequest);

                // Null, or code "0" with an empty value, counts as no price filter; any other
                // choice highlights the label.
                if (bean == null) {
                    tvPrice.setSelected(false);
                } else if (bean.code.equals("0") && TextUtils.isEmpty(bean.value)) {
                    tvPrice.setSelected(false);
                } else {
                    tvPrice.setSelected(true);
                }

            }
        });

        // Picker in mode 1 for the real-time tab; longPickerPop below uses mode 2 for the long
        // tab, and onViewClicked picks one by tab.
        realPickerPop = new PickerPop(getContext(), 1) {
            @Override
            public void initView() {
                // Highlighted when any emission or status is chosen, when the start time is
                // non-empty and not "0", or when the end time is non-empty.
                if ((AuctionFragment.this.searchRequest.carEmissions != null && !AuctionFragment.this.searchRequest.carEmissions.isEmpty())
                        || (AuctionFragment.this.searchRequest.actionStatus != null && !AuctionFragment.this.searchRequest.actionStatus.isEmpty())
                        || (!"0".equals(AuctionFragment.this.searchRequest.releaseStartTime) && !TextUtils.isEmpty(AuctionFragment.this.searchRequest.releaseStartTime))
                        || (!TextUtils.isEmpty(AuctionFragment.this.searchRequest.releaseEndTime))) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }
            }
        };
        ((PickerPop) realPickerPop).setOnSelectListener(new PickerPop.OnPickerSelectListener() {
            @Override
            public void onSelected(List<String> carEmissions, String releaseTimeStart, String releaseTimeEnd, List<String> actionStatuses) {

                resetSearchParams();
                // A null list keeps the previous emission or status filter, while both release
                // times are always overwritten, so null clears them.
                if (carEmissions != null) {
                    AuctionFragment.this.searchRequest.carEmissions = carEmissions;
                }

                AuctionFragment.this.searchRequest.releaseStartTime = releaseTimeStart;
                AuctionFragment.this.searchRequest.releaseEndTime = releaseTimeEnd;

                if (actionStatuses != null) {
                    AuctionFragment.this.searchRequest.actionStatus = actionStatuses;
                }
                currentPage = 1;
                searchAuctionCars(searchRequest);

                if ((carEmissions != null && !carEmissions.isEmpty()) || (actionStatuses != null && !actionStatuses.isEmpty()) || (!"0".equals(releaseTimeStart) && !TextUtils.isEmpty(releaseTimeStart)) || !TextUtils.isEmpty(releaseTimeEnd)) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }

            }
        });

        // Long-tab picker; it shares searchRequest and the highlight rule with the real-time
        // picker.
        longPickerPop = new PickerPop(getContext(), 2) {
            @Override
            public void initView() {
                if ((AuctionFragment.this.searchRequest.carEmissions != null && !AuctionFragment.this.searchRequest.carEmissions.isEmpty())
                        || (AuctionFragment.this.searchRequest.actionStatus != null && !AuctionFragment.this.searchRequest.actionStatus.isEmpty())
                        || (!"0".equals(AuctionFragment.this.searchRequest.releaseStartTime) && !TextUtils.isEmpty(AuctionFragment.this.searchRequest.releaseStartTime))
                        || (!TextUtils.isEmpty(AuctionFragment.this.searchRequest.releaseEndTime))) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }
            }
        };
        ((PickerPop) longPickerPop).setOnSelectListener(new PickerPop.OnPickerSelectListener() {
            @Override
            public void onSelected(List<String> carEmissions, String releaseTimeStart, String releaseTimeEnd, List<String> actionStatuses) {

                resetSearchParams();
                // Same rule as the real-time picker: null lists keep the old filter, while the
                // times are always replaced.
                if (carEmissions != null) {
                    AuctionFragment.this.searchRequest.carEmissions = carEmissions;
                }

                AuctionFragment.this.searchRequest.releaseStartTime = releaseTimeStart;
                AuctionFragment.this.searchRequest.releaseEndTime = releaseTimeEnd;

                if (actionStatuses != null) {
                    AuctionFragment.this.searchRequest.actionStatus = actionStatuses;
                }
                currentPage = 1;
                searchAuctionCars(searchRequest);

                if ((carEmissions != null && !carEmissions.isEmpty()) || (actionStatuses != null && !actionStatuses.isEmpty()) || (!"0".equals(releaseTimeStart) && !TextUtils.isEmpty(releaseTimeStart)) || !TextUtils.isEmpty(releaseTimeEnd)) {
                    tvPicker.setSelected(true);
                } else {
                    tvPicker.setSelected(false);
                }
            }
        });
    }

    /**
     * Resets the five popups' own selections and unhighlights the four filter labels; the brand
     * label is not touched.
     */
    private void resetPopups() {
        taxisPop.initData();
        typePop.initData();
        pricePop.initData();
        realPickerPop.initData();
        longPickerPop.initData();
        tvTaxis.setSelected(false);
        tvType.setSelected(false);
        tvPrice.setSelected(false);
        tvPicker.setSelected(false);
    }

    private void initDefaultState() {
        setToolbarVisible(false);
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Once applySearchRequest sets this, onHiddenChanged stops sending its own list-entry tracking
     * event.
     */
    private boolean searchTracked;

    /**
     * Each time the fragment is shown again, the current request is re-sent from page 1 with no
     * anchors.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            resetSearchParams();
            currentPage = firstPageNo;
            searchAuctionCars(searchRequest);
            if (!searchTracked) {
                try {
                    GrowingIO instance = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("CarListSourse", "底部Tab切换按钮");
                    // Maps actionType to the tracked auction type; any other value sends the event
                    // without AuctionType.
                    if ("1".equals(searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "长时拍");
                    } else if ("2".equals(searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "实时拍");
                    } else if ("3".equals(searchRequest.actionType)) {
                        jsonObject.put("AuctionType", "VIP拍");
                    }
                    instance.track(ServiceCodes.ServiceCode00121, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (auctionType == VIP_AUCTION_TYPE) {
            if (!UserSession.getInstance().isLoggedIn()) {
                switchAuctionType(REAL_AUCTION_TYPE);
            } else {
                switchAuctionType(auctionType);
            }

        } else if (!initialized) {
            switchAuctionType(auctionType);
        }
    }

    @Override
    public void initImmersionBar() {
        applyStatusBar();
    }

    /**
     * Transparent status bar, with the title view padded below it; keyboardEnable lets the window
     * adjust for the keyboard.
     */
    public void applyStatusBar() {
        ImmersionBar.with(this).transparentStatusBar().titleBar(this.flTitleView).keyboardEnable(true).init();
    }

    @OnClick({R.id.ll_taxis, R.id.tv_reset_search, R.id.iv_search, R.id.tv_address, R.id.ll_price, R.id.ll_picker, R.id.ll_type, R.id.ll_brand, R.id.tv_real_auction, R.id.tv_long_auction, R.id.tv_vip_auction, R.id.ll_auction_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_auction_rule:
                // A failure while building the properties is ignored, and the event is still
                // tracked with whatever was added.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("TransactionRulesSource", "竞拍列表");
                } catch (Exception e) {

                }
                Analytics.EventTracker.track(ServiceCodes.ServiceCode00156, jsonObject);
                // The rules page URL is built from the configured server base and opened in the
                // shared web view.
                String url = AppConfig.ServerUrl+"/youche-web/trading-rules.html?isNative=1";
                CommonWebViewActivity.start(getActivity(),"",url,CommonWebViewActivity.TYPE_URL);
                break;
            case R.id.iv_search:
                // Opens search with request code 3 and the current tab; only the source label
                // differs between tabs.
                if (auctionType == REAL_AUCTION_TYPE) {
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), 3, auctionType, "实时拍列表页");
                } else if (auctionType == LONG_AUCTION_TYPE) {
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), 3, auctionType, "长时拍列表页");
                } else if (auctionType == VIP_AUCTION_TYPE) {
                    HomeCarSearchActivity.startForResultWithTypeAndSource(getActivity(), 3, auctionType, "VIP拍列表页");
                }
                break;
            case R.id.tv_address:
                SelectBusinessCityActivity.startForResult(getActivity(), 1, 4);
                break;
            case R.id.tv_real_auction:
                // Switches only when the tab is not already selected, then lets load-more work
                // again after a no-more-data state.
                if (!tv_real_auction.isSelected()) {
                    switchAuctionType(REAL_AUCTION_TYPE);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_long_auction:
                if (!tv_long_auction.isSelected()) {
                    switchAuctionType(LONG_AUCTION_TYPE);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_vip_auction:
                if (!tv_vip_auction.isSelected()) {
                    switchAuctionType(VIP_AUCTION_TYPE);
                    if (loadMoreLayout != null) {
                        loadMoreLayout.resetNoMoreData();
                    }
                }
                break;
            case R.id.tv_reset_search:
                // Hides the chip row without changing searchRequest.
                rl_search.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_taxis:
                // Toggles the popup below the divider and highlights its label; the popup's own
                // listener sets the final highlight after a choice.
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
            case R.id.ll_picker:
                // The VIP tab has no picker (its filter bar is hidden), yet the label is still
                // highlighted.
                if (auctionType == REAL_AUCTION_TYPE) {
                    realPickerPop.toggle(v_divide_line);
                } else if (auctionType == LONG_AUCTION_TYPE) {
                    longPickerPop.toggle(v_divide_line);
                }
                tvPicker.setSelected(true);
                break;
            case R.id.ll_brand:
                // Brand choice comes back through onActivityResult with REQUEST_BRAND.
                SelectBrandActivity.startForResultWithStatus(getActivity(), SelectBrandActivity.TYPE_AUCTION, auctionType, REQUEST_BRAND);
                break;
        }
    }


    @Override
    public void refreshCarList(AuctionListBean auctionListBean) {
        totalCount = auctionListBean.getTotalCount();
        if (currentPage == 1) {
            if (carList != null && carList.size() > 0) {
                carList.clear();
            }
            carList = auctionListBean.getResultList();
        } else {
            carList.addAll(auctionListBean.getResultList());
        }

        // While a pending request is still parked, the response always replaces the list, even
        // past page 1.
        if (pendingRequest != null) {
            if (carList != null && carList.size() > 0) {
                carList.clear();
            }
            carList = auctionListBean.getResultList();
        }

        carListAdapter.setData(carList);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
        }
        if (loadMoreLayout != null) {
            loadMoreLayout.finishLoadMore(true);//传入false表示加载失败
        }

        // Advanced after every success, so the next load-more is sent as the following page.
        currentPage++;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy, after onDestroyView has already unregistered from
        // EventBus.
        unbinder.unbind();
    }

    /**
     * Keyword from the search screen; switchAuctionType copies it into the cleared request while
     * useFuzzyTitle is true.
     */
    private String fuzzyTitle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Branches on requestCode alone; resultCode is not read.
        switch (requestCode) {
            case REQUEST_SEARCH:
                // This local shadows the field, which is reached through this.searchRequest in
                // every case.
                SearchCarRequestBean searchRequest = data.getParcelableExtra("searchRequest");
                resetSearchParams();

                fuzzyTitle = searchRequest.fuzzyCarTitle;
                // If the result is for the current tab, only the keyword is applied and the query
                // re-sent. Otherwise the tab changes with useFuzzyTitle set, so the keyword
                // outlives cleanData.
                if (auctionType == Integer.parseInt(searchRequest.actionType)) {
                    auctionType = Integer.parseInt(searchRequest.actionType);
                    currentPage = firstPageNo;
                    this.searchRequest.fuzzyCarTitle = searchRequest.fuzzyCarTitle;
                    searchAuctionCars(this.searchRequest);
                } else {
                    auctionType = Integer.parseInt(searchRequest.actionType);
                    currentPage = firstPageNo;
                    this.searchRequest.fuzzyCarTitle = searchRequest.fuzzyCarTitle;
                    useFuzzyTitle = true;
                    switchAuctionType(auctionType);
                }
                // Cleared right after the switch so later tab changes start without the keyword.
                useFuzzyTitle = false;
                break;
            case REQUEST_BRAND:
                searchRequest = this.searchRequest;
                // Brand and model are cleared first, so a result without them removes that filter.
                this.searchRequest.brandId = null;
                this.searchRequest.modelId = null;
                final CarBrandBean carBrandBean1 = (CarBrandBean) data.getSerializableExtra("brand");
                CarSeriesListBean carSeriesListBean1 = (CarSeriesListBean) data.getSerializableExtra("selectedBrandSecond");
                currentPage = firstPageNo;
                resetSearchParams();
                if (carBrandBean1 != null) {
                    this.searchRequest.brandId = carBrandBean1.getMakeId();
                }

                if (carSeriesListBean1 != null) {
                    this.searchRequest.modelId = carSeriesListBean1.getModelId();
                }

                searchAuctionCars(this.searchRequest);
                // The label goes plain only when a brand with an empty make id comes back; a
                // missing brand still leaves it highlighted.
                if (carBrandBean1 != null &&TextUtils.isEmpty(carBrandBean1.getMakeId())) {
                    tvBrand.setSelected(false);
                }else {
                    tvBrand.setSelected(true);
                }

                break;
            case REQUEST_CITY:
                SellCityBean city = (SellCityBean) data.getSerializableExtra("businessCity");
                tv_address.setText(city.getName());
                resetSearchParams();
                currentPage = firstPageNo;
                // Type 1 sends the city id and any other type its area code, as in
                // updateHomeLocation.
                if (city.getType() == 1) {
                    this.searchRequest.carRegion = city.getId();
                } else {
                    this.searchRequest.carRegion = city.getAreaCode();
                }
                searchAuctionCars(this.searchRequest);
                break;
            case REQUEST_LOGIN:
                SearchCarRequestBean bean = data.getParcelableExtra("searchRequest");
                resetSearchParams();
                // After login the returned keyword is applied only if it belongs to the tab that
                // is open now.
                if (auctionType == Integer.parseInt(bean.actionType)) {
                    currentPage = firstPageNo;
                    this.searchRequest.fuzzyCarTitle = bean.fuzzyCarTitle;
                    searchAuctionCars(this.searchRequest);
                }
                break;
        }
    }
    /**
     * True only during the tab switch in the REQUEST_SEARCH case.
     */
    private boolean useFuzzyTitle;

    /**
     * Entry point for other screens to open the list with ready-made filters. The request is
     * parked, the entry source is tracked, and when the presenter exists it is applied at once, as
     * initData would do. Otherwise initData applies it later.
     */
    public void applySearchRequest(SearchCarRequestBean searchRequest, String from) {
        this.pendingRequest = searchRequest;
        searchTracked = true;
        try {
            GrowingIO instance = GrowingIO.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("CarListSourse", from);
            if ("1".equals(pendingRequest.actionType)) {
                jsonObject.put("AuctionType", "长时拍");
            } else if ("2".equals(pendingRequest.actionType)) {
                jsonObject.put("AuctionType", "实时拍");
            } else if ("3".equals(pendingRequest.actionType)) {
                jsonObject.put("AuctionType", "VIP拍");
            }
            instance.track(ServiceCodes.ServiceCode00121, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a presenter the request stays parked for initData.
        if (presenter != null) {
            resetPopups();
            currentPage = firstPageNo;
            pendingRequest.pageNo = currentPage;
            pendingRequest.pageSize = pageSize;
            if (pendingRequest.carType != null && pendingRequest.carType.size() > 0) {
                ((TypePop) typePop).setSelectedTypes(pendingRequest.carType);
            }
            if (pendingRequest.price != null) {
                ((PricePop) pricePop).selectPrice(pendingRequest.price);
            }
            // An empty actionType switches no tab here and leaves the request parked, while
            // initData in the same case opens the real-time tab.
            if (!TextUtils.isEmpty(pendingRequest.actionType)) {
                if (REAL_AUCTION_TYPE == Integer.parseInt(pendingRequest.actionType)) {
                    switchAuctionType(REAL_AUCTION_TYPE);
                } else {
                    switchAuctionType(LONG_AUCTION_TYPE);
                }
            }
        }
    }
    @Override
    protected void onRetry() {
        // Retries the current request at the current page and anchors; nothing is reset.
        if (this.searchRequest != null) {
            searchAuctionCars(searchRequest);
        }
    }

}
