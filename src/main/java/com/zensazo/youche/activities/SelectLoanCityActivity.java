/*
 * Lets the user pick a loan city from a pinyin-sorted, indexed list the presenter loads, with a
 * single row above it showing the device's located city. onCreate builds the list and asks for the
 * region list. getProvinceList fills the list and starts a Baidu location request, and the
 * returned city code goes back to the presenter, whose answer arrives in getBaiduLoactionCity to
 * label the location row. A choice is reported only by posting a FinanceLocation event on EventBus
 * before the screen closes; no activity result is set. Selection flags live on the beans, so each
 * click resets them in both lists before refreshing.
 */
package com.zensazo.youche.activities;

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
import com.zensazo.youche.moduel.main.bean.FinanceLocation;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.CityHeaderBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.presenter.SelectLoanCityPresenter;
import com.zensazo.youche.moduel.sell.view.SelectLoanCityView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectLoanCityActivity extends BaseTitleActivity implements SelectLoanCityView {
    /**
     * Null until getProvinceList runs; afterwards it is also provinceAdapter's data and the tail
     * of indexItems.
     */
    private List<SellCityBean> cityList;
    /**
     * Holds one bean, the location row shown at adapter position 0.
     */
    private List<CityHeaderBean> headerList;
    private LinearLayoutManager layoutManager;
    private IndexCityAdapter provinceAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter cityAdapter;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    /**
     * The location header bean followed by the sorted cities; the section titles read all of it,
     * and the side bar reads all but the first entry.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItems;
    private SellCityBean selectedCity;

    /**
     * Opened without extras; the caller learns the choice from the FinanceLocation event rather
     * than from a result.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectLoanCityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        initView();
        loadRegionList();
    }

    @Override
    protected SelectLoanCityPresenter createPresenter() {
        return new SelectLoanCityPresenter(this);
    }

    /**
     * Runs before city data exists, so provinceAdapter starts with a null list that setCityList
     * replaces.
     */
    private void initView() {
        setTitle("选择城市");

        layoutManager = new LinearLayoutManager(this);
        rvProvince.setLayoutManager(layoutManager);

        indexItems = new ArrayList<>();
        headerList = new ArrayList<>();
        // The empty bean is swapped for the located city in getBaiduLoactionCity.
        headerList.add(new CityHeaderBean(new SellCityBean(), "当前定位", "定"));
        indexItems.addAll(headerList);

        provinceAdapter = new IndexCityAdapter(this, R.layout.item_select_city, cityList);
        cityAdapter = new HeaderRecyclerAndFooterWrapperAdapter(provinceAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, final int position, int type, Object item) {
                if (type == R.layout.item_city_header) {
                    CityHeaderBean cityBean = (CityHeaderBean) item;
                    holder.setText(R.id.tvCurrent, cityBean.getCity().getName());
                    if (cityBean.getCity().isSelected()) {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#FF9812"));
                    } else {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
                    }

                    // The reset control, which starts another location request, appears only on
                    // position 0.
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
                        // On the location row the match state overrides the selection color: dark
                        // for a supported city, light grey otherwise.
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
                            // An unmatched location returns early and leaves the screen open; a
                            // matched one posts the event and finishes.
                            if (position == 0) {
                                if (locatedCity != null) {
                                    selectedCity = locatedCity;
                                }
                                if (!cityMatched)
                                    return;
                                org.greenrobot.eventbus.EventBus.getDefault().post(new FinanceLocation(selectedCity));
                                cityAdapter.notifyDataSetChanged();
                                finish();
                            }
                            // finish() does not end this method, so the header and city flags are
                            // still updated after a matched choice.
                            if (headerList.size() > 0) {

                                for (int i = 0; i < headerList.size(); i++) {
                                    if (i == position) {
                                        headerList.get(i).getCity().setSelected(true);
                                    } else {
                                        headerList.get(i).getCity().setSelected(false);
                                    }
                                }

                                for (int i = 0; i < cityList.size(); i++) {
                                    cityList.get(i).setSelected(false);
                                }
                                cityAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        };
        provinceAdapter.setOnItemClickListener(new com.mcxtzhang.indexlib.utils.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // position indexes cityList directly; the clicked city becomes selected and every
                // other flag, the header's included, is cleared.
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
                selectedCity = cityList.get(position);
                // The chosen city is sent as a FinanceLocation event, then the list is refreshed
                // and the screen closes.
                org.greenrobot.eventbus.EventBus.getDefault().post(new FinanceLocation(selectedCity));
                cityAdapter.notifyDataSetChanged();
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // Registers the one header with the shared header layout and its bean.
        cityAdapter.setHeaderView(0, R.layout.item_city_header, headerList.get(0));

        rvProvince.setAdapter(cityAdapter);

        // indexItems already contains the header bean, so it is subtracted from the wrapper's
        // count; titles are 30dp tall with 13sp text, converted to pixels.
        rvProvince.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()))
                .setHeaderViewCount(cityAdapter.getItemCount() - headerList.size()));

        // The bar's data leaves out the location header, so one more leading row counts as a
        // header.
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(layoutManager)
                .setHeaderViewCount(cityAdapter.getItemCount() - headerList.size() + 1);
    }

    private String baiduCode;
    /**
     * Null until the first reverse lookup returns.
     */
    private SellCityBean locatedCity;

    @Override
    public void getProvinceList(List<SellCityBean> result) {
        setCityList(result);
    }

    /**
     * True only when the located city's code matches a listed area code; it gates choosing the
     * location row and its grey color.
     */
    private boolean cityMatched;
    /**
     * Every client from locateCity, including ones from repeated taps on reset, so onDestroy can
     * stop them all.
     */
    private final List<LocationClient> locationClients = new ArrayList<>();

    @Override
    protected void onDestroy() {
        LocationHelper.stopAll(locationClients);
        super.onDestroy();
    }

    @Override
    public void getBaiduLoactionCity(BaiduCityCodeBean result) {
        locatedCity = new SellCityBean();
        locatedCity.setId(result.getSqId());

        // 定位到已开城市
        for (int i = 0; i < cityList.size(); i++) {
            // Stops at the first city whose area code equals sqNon, and each non-matching city
            // before it sets the unsupported label, which a match then overwrites. If none match,
            // the label keeps the suffix and cityMatched is false. An empty list skips the loop,
            // leaving cityMatched unchanged and the new bean unnamed.
            if (cityList.get(i).getAreaCode().equals(result.getSqNon())) {
                cityMatched = true;
                locatedCity.setName(result.getCityName());
                break;
            }
            cityMatched = false;
            locatedCity.setName(result.getCityName() + "(暂不支持该城市）");
        }

        // Redraws only position 0, the location row.
        headerList.get(0).setCity(locatedCity);
        cityAdapter.notifyItemRangeChanged(0, 1);
    }

    private void setCityList(List<SellCityBean> result) {
        // Sorted before the adapter and indexItems get the list, so rows, titles and index letters
        // share one order.
        cityList = result;
        mIndexBar.getDataHelper().sortSourceDatas(cityList);
        provinceAdapter.setDatas(cityList);
        cityAdapter.notifyDataSetChanged();

        indexItems.addAll(cityList);
        List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItemss = new ArrayList<>();
        for (int i = 0; i < indexItems.size(); i++) {
            // Skips index 0, the location header, so the side bar lists only the city entries.
            if (i != 0)
                indexItemss.add(indexItems.get(i));
        }

        mIndexBar.setmSourceDatas(indexItemss).invalidate();
        indexDecoration.setmDatas(indexItems);

        // Location starts once cityList is set, because the match in getBaiduLoactionCity iterates
        // over it.
        locateCity();
        cityAdapter.notifyItemRangeChanged(0, 1);
    }

    /**
     * The presenter replies through getProvinceList.
     */
    private void loadRegionList() {
        ((SelectLoanCityPresenter) presenter).getRegionListByXml();
    }

    /**
     * 获取定位城市信息
     */
    private void locateCity() {
        // Each call makes a new client and records it for onDestroy.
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
                // The city code is stored and forwarded to the presenter; the reply arrives in
                // getBaiduLoactionCity.
                baiduCode = cityCode;
                ((SelectLoanCityPresenter) presenter).getByBDNon(baiduCode);
            }
        });
    }
}
