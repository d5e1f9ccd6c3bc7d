/*
 * Lets the user pick a business city from a list the presenter supplies, sorted and indexed by
 * pinyin, with two header rows above it: the device's located city and a nationwide entry.
 * onCreate builds the list and asks the presenter for cities. The presenter answers through
 * getProvinceList, which fills the list and starts a Baidu location request. The request's city
 * code goes back to the presenter, whose answer arrives in getBaiduLoactionCity to label the
 * location row. Choosing a usable row ends the screen with result code 5 and the chosen
 * SellCityBean under "businessCity", and a launch with fromHome also posts a HomeLocation event.
 * Selection flags live on the beans themselves, so each click resets the flags in both the header
 * and city lists before the adapter is refreshed.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.LocationClient;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.IndexCityAdapter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.location.AddressLocationListener;
import com.zensazo.youche.location.LocationHelper;
import com.zensazo.youche.moduel.main.bean.HomeLocation;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.CityHeaderBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.presenter.SelectBusinessCityPresenter;
import com.zensazo.youche.moduel.sell.view.SelectBusinessCityView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectBusinessCityActivity extends BaseTitleActivity implements SelectBusinessCityView {
    /**
     * Null until getProvinceList runs; afterwards it is also provinceAdapter's data and the tail
     * of indexItems.
     */
    private List<SellCityBean> cityList;
    /**
     * Header rows in display order: index 0 is the located city and index 1 is nationwide; the
     * bind and click code rely on these fixed positions.
     */
    private List<CityHeaderBean> headerList;
    private LinearLayoutManager layoutManager;
    private IndexCityAdapter provinceAdapter;
    /**
     * Wraps provinceAdapter and places headerList's rows before the cities, so adapter positions 0
     * and 1 are the headers.
     */
    private HeaderRecyclerAndFooterWrapperAdapter cityAdapter;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    /**
     * Header beans followed by the sorted cities; the floating section titles read this whole
     * list, while the side index bar gets it without its first entry.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItems;
    private SellCityBean selectedCity;
    /**
     * Read from the launching intent; only fromHome changes behavior in this class.
     */
    private int fromTag;
    /**
     * Launch origins passed as the fromTag extra; fromDefault equals the 0 that onCreate falls
     * back to when the extra is absent.
     */
    public static int fromDefault = 0;
    public static int fromHome = 1;
    public static int fromLoan = 2;
    public static int fromOther = 3;
    /**
     * Built from the presenter's reverse lookup; null until the first location result arrives.
     */
    private SellCityBean locatedCity;
    private String baiduCode;
    /**
     * True only when the located city's code equals the area code of a listed city; it gates
     * whether the location row can be chosen and greys that row out otherwise.
     */
    private boolean cityMatched;
    /**
     * Every client started by locateCity, including ones from repeated taps on the reset control,
     * so onDestroy can hand all of them to LocationHelper.stopAll.
     */
    private final List<LocationClient> locationClients = new ArrayList<>();

    @Override
    protected void onDestroy() {
        LocationHelper.stopAll(locationClients);
        super.onDestroy();
    }

    public static void start(Context context) {
        start(context, fromDefault);
    }

    public static void start(Context context, int fromTag) {
        Intent intent = new Intent(context, SelectBusinessCityActivity.class);
        intent.putExtra("fromTag", fromTag);
        context.startActivity(intent);
    }

    /**
     * The request code is passed to startActivityForResult and also stored as an extra; every
     * selection path sets result code 5 whatever the request code is.
     */
    public static void startForResult(Activity context, int fromTag, int requestCode) {
        Intent intent = new Intent(context, SelectBusinessCityActivity.class);
        intent.putExtra("fromTag", fromTag);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        // A missing extra falls back to 0, the value of fromDefault.
        fromTag = getIntent().getIntExtra("fromTag", 0);
        initView();
        loadAuctionCityList();
    }

    /**
     * Runs before any city data exists, so provinceAdapter starts with a null list that
     * setCityList replaces later.
     */
    private void initView() {
        setTitle("选择城市");
        layoutManager = new LinearLayoutManager(this);
        rvProvince.setLayoutManager(layoutManager);

        indexItems = new ArrayList<>();
        headerList = new ArrayList<>();

        // Both header beans start with an empty SellCityBean; the location bean is swapped in
        // getBaiduLoactionCity and the nationwide bean is named in setCityList.
        headerList.add(new CityHeaderBean(new SellCityBean(), "当前定位", "定"));
        headerList.add(new CityHeaderBean(new SellCityBean(), "全国", "全"));

        // Headers go first so that indexItems lines up with adapter positions: header beans first,
        // then cities.
        indexItems.addAll(headerList);

        provinceAdapter = new IndexCityAdapter(this, R.layout.item_select_city, cityList);
        cityAdapter = new HeaderRecyclerAndFooterWrapperAdapter(provinceAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, final int position, int type, Object item) {
                // Only header rows are bound here; city rows are bound by provinceAdapter.
                if (type == R.layout.item_city_header) {
                    CityHeaderBean cityBean = (CityHeaderBean) item;
                    holder.setText(R.id.tvCurrent, cityBean.getCity().getName());

                    // Orange marks the selected row and dark grey the others.
                    if (cityBean.getCity().isSelected()) {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#FF9812"));
                    } else {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
                    }

                    // The reset control, which starts another location request, is shown only on
                    // the location row.
                    if (position != 0) {
                        holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.GONE);
                    } else {
                        holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.VISIBLE);
                        holder.itemView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                locateCity();
                            }
                        });

                        // On the location row the match state sets the color and replaces the one
                        // set above: dark when the city is supported, light grey when it is not.
                        if (cityMatched) {
                            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
                        } else {
                            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#999999"));
                        }
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Location row: selectedCity takes the located city with type 1 even
                            // when it is unmatched, but an unmatched city returns here without
                            // closing the screen or moving the highlight.
                            if (position == 0) {
                                if (locatedCity != null) {
                                    selectedCity = locatedCity;
                                    selectedCity.setType(1);
                                }
                                if (!cityMatched)
                                    return;
                                // Only a launch from home also broadcasts the choice as a
                                // HomeLocation event.
                                if (fromTag == fromHome)
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new HomeLocation(selectedCity));
                                Intent intent = new Intent();
                                intent.putExtra("businessCity", selectedCity);
                                // Result code 5 with the bean under businessCity is what every
                                // selection path in this screen returns.
                                setResult(5, intent);
                                finish();

                            } else if (position == 1) {
                                // Nationwide row: the returned bean is the header's own
                                // placeholder, which setCityList names.
                                selectedCity = headerList.get(1).getCity();
                                if (fromTag == fromHome)
                                    org.greenrobot.eventbus.EventBus.getDefault().post(new HomeLocation(selectedCity));
                                Intent intent = new Intent();
                                intent.putExtra("businessCity", selectedCity);
                                setResult(5, intent);
                                finish();
                            }
                            // finish() does not end this method, so the highlight still moves to
                            // the clicked header and is cleared from every city before the
                            // refresh.
                            if (headerList.size() > 0) {
                                for (int i = 0; i < headerList.size(); i++) {
                                    if (i == position) {
                                        headerList.get(i).getCity().setSelected(true);
                                    } else {
                                        headerList.get(i).getCity().setSelected(false);
                                    }
                                }

                                // cityList is still null if a header is tapped before cities
                                // arrive, hence the null check in the loop condition.
                                for (int i = 0; cityList != null && i < cityList.size(); i++) {
                                    cityList.get(i).setSelected(false);
                                }
                                cityAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        };
        // Clicking a city uses position directly as an index into cityList, marks only that bean
        // selected, clears every header flag, then returns the bean and closes the screen.
        provinceAdapter.setOnItemClickListener(new com.mcxtzhang.indexlib.utils.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

                //选择叶子item，关闭本页面
                for (int i = 0; i < cityList.size(); i++) {
                    if (position == i) {
                        cityList.get(i).setSelected(true);
                    } else {
                        cityList.get(i).setSelected(false);
                    }
                }

                for (int i = 0; i < headerList.size(); i++) {
                    headerList.get(i).getCity().setSelected(false);
                }

                // The clicked bean itself is returned, with its selected flag already set to true.
                selectedCity = cityList.get(position);
                cityAdapter.notifyDataSetChanged();

                if (fromTag == fromHome)
                    org.greenrobot.eventbus.EventBus.getDefault().post(new HomeLocation(selectedCity));
                Intent intent = new Intent();
                intent.putExtra("businessCity", selectedCity);
                setResult(5, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Each header is registered by index with the shared header layout; its bean is handed
        // back as item in onBindHeaderHolder and cast there.
        cityAdapter.setHeaderView(0, R.layout.item_city_header, headerList.get(0));
        cityAdapter.setHeaderView(1, R.layout.item_city_header, headerList.get(1));

        rvProvince.setAdapter(cityAdapter);

        // The decoration's data already holds the header beans, so they are subtracted from the
        // wrapper's count to get the rows it treats as plain headers; the 30dp title height and
        // 13sp font are converted to pixels.
        rvProvince.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()))
                .setHeaderViewCount(cityAdapter.getItemCount() - headerList.size()));

        // The index bar's data leaves out the location header, so one more leading row than the
        // decoration counts as a header.
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(cityAdapter.getItemCount() - headerList.size() + 1);
    }

    @Override
    protected SelectBusinessCityPresenter createPresenter() {
        return new SelectBusinessCityPresenter(this);
    }

    @Override
    public void getProvinceList(List<SellCityBean> result) {
        setCityList(result);
    }

    @Override
    public void getBaiduLoactionCity(BaiduCityCodeBean result) {
        locatedCity = new SellCityBean();
        locatedCity.setId(result.getSqId());

        // 定位到已开城市
        for (int i = 0; i < cityList.size(); i++) {
            // The loop stops at the first listed city whose area code equals sqNon, and each
            // non-matching city before it sets the unsupported suffix. For a list [A, B] where B
            // matches, the name carries the suffix after A and is the plain city name after B. An
            // empty list skips the loop, leaving cityMatched unchanged and the new bean unnamed.
            if (cityList.get(i).getAreaCode().equals(result.getSqNon())) {
                cityMatched = true;
                locatedCity.setName(result.getCityName());
                break;
            }
            cityMatched = false;
            locatedCity.setName(result.getCityName() + "(暂不支持该城市）");
        }

        // Only adapter position 0, the location row, is redrawn.
        headerList.get(0).setCity(locatedCity);
        cityAdapter.notifyItemRangeChanged(0, 1);
    }

    /**
     * Sorting runs before the list reaches the adapter and indexItems, so the rows, section titles
     * and index letters follow one order.
     */
    private void setCityList(List<SellCityBean> result) {
        cityList = result;
        mIndexBar.getDataHelper().sortSourceDatas(cityList);
        provinceAdapter.setDatas(cityList);
        cityAdapter.notifyDataSetChanged();

        // Cities are appended after the header beans added in initView.
        indexItems.addAll(cityList);
        List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItemss = new ArrayList<>();
        for (int i = 0; i < indexItems.size(); i++) {
            // Drops index 0, the location header, so for [location, nationwide, cities...] the bar
            // gets [nationwide, cities...].
            if (i != 0)
                indexItemss.add(indexItems.get(i));
        }

        mIndexBar.setmSourceDatas(indexItemss).invalidate();
        indexDecoration.setmDatas(indexItems);

        // Location starts only once cities exist, because getBaiduLoactionCity matches the result
        // against cityList.
        locateCity();
        // Names the nationwide placeholder, then redraws both header rows.
        headerList.get(1).getCity().setName("全国");
        cityAdapter.notifyItemRangeChanged(0, 2);

    }

    /**
     * 获取定位城市信息
     */
    private void locateCity() {
        // Each call makes a new client and records it so onDestroy can stop it.
        LocationClient locationClient = new LocationClient(getApplicationContext());
        locationClients.add(locationClient);
        LocationHelper.startAddressLocation(locationClient, new AddressLocationListener() {
            @Override
            public void onAddressLocated(int locType, String addStr, String country, String province, String city, String district, String street) {
                // Stops the client after its first address result.
                if (locationClient != null && locationClient.isStarted()) {
                    locationClient.stop();
                }
            }

            @Override
            public void onCityCodes(String adCode, String cityCode, String cityCode2) {
                // The city code is kept and sent to the presenter, whose answer returns through
                // getBaiduLoactionCity.
                baiduCode = cityCode;
                ((SelectBusinessCityPresenter) presenter).getByBDNon(baiduCode);
            }
        });
    }

    /**
     * The presenter replies through getProvinceList.
     */
    private void loadAuctionCityList() {
        ((SelectBusinessCityPresenter) presenter).getAuctionCityList();
    }
}
