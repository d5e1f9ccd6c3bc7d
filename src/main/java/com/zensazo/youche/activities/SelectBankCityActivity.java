/*
 * Lets the user pick a province and then a city for the organisation name passed in the intent,
 * and hands the choice back over EventBus. onCreate binds the views, wires two lists and asks the
 * presenter for that organisation's provinces. The presenter answers through getProvinceList,
 * which sorts the names and feeds the province list, the side index bar and the sticky group
 * titles. Tapping a province opens the right-hand drawer and requests its cities, which arrive in
 * getCityListByProvince and fill the drawer list. Tapping a city posts a BankCardMsg with the
 * organisation, selectedProvince and the city, then finishes the activity.
 */
package com.zensazo.youche.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.CitySelectAdapter;
import com.zensazo.youche.adapter.IndexCityAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.bean.BankCardMsg;
import com.zensazo.youche.moduel.sell.bean.CityHeaderBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.presenter.SelectBankCityPresenter;
import com.zensazo.youche.moduel.sell.view.SelectBankCityView;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectBankCityActivity extends BaseTitleActivity implements SelectBankCityView {

    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    //悬浮HintTextView
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    /**
     * provinceAdapter renders the provinces in the main list; cityAdapter fills the drawer list
     * and shows the chosen province in its header.
     */
    private IndexCityAdapter provinceAdapter;
    private CitySelectAdapter cityAdapter;

    /**
     * Wraps provinceAdapter so item_city_header rows can sit above the provinces. rvProvince shows
     * this wrapper, so selection changes must notify it.
     */
    private HeaderRecyclerAndFooterWrapperAdapter provinceWrapperAdapter;

    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
    /**
     * Holds the same province objects as provinces, for the sticky group decoration; it is filled
     * in addProvinces.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItems;
    private LinearLayoutManager provinceLayoutManager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * Header entries whose cities appear as header rows. Selecting a header clears every province
     * flag, and selecting a province clears every header flag, so only one item stays marked.
     */
    private List<CityHeaderBean> cityHeaders = new ArrayList<>();
    private List<SellCityBean> provinces = new ArrayList<>();
    /**
     * Read from the fstOrg extra; it is sent with both presenter requests and in the posted
     * BankCardMsg.
     */
    private String orgName;


    /**
     * Stores sfOrg under fstOrg, the key initData reads back.
     */
    public static void start(Context context, String sfOrg) {
        Intent intent = new Intent(context, SelectBankCityActivity.class);
        intent.putExtra("fstOrg", sfOrg);
        context.startActivity(intent);

    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must exist before ButterKnife.bind, and the views must be bound before
        // initViews uses them. initData runs last because the replies to its request touch the
        // adapters that initViews creates.
        setContentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initViews() {
        setTitle("选择城市");
        // Locked closed so it cannot be swiped open: only a province tap opens it and the city
        // footer closes it. The transparent scrim keeps the province list undimmed.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setScrimColor(Color.TRANSPARENT);

        provinceLayoutManager = new LinearLayoutManager(this);
        rvProvince.setLayoutManager(provinceLayoutManager);
        indexItems = new ArrayList<>();
        provinceAdapter = new IndexCityAdapter(this, R.layout.item_select_city, provinces);
        // Starts with no items; the cities arrive later through setItems.
        cityAdapter = new CitySelectAdapter(this, null, R.layout.item_second_city);
        //组装成带头部的包装Adapter
        provinceWrapperAdapter = new HeaderRecyclerAndFooterWrapperAdapter(provinceAdapter) {
            @Override
            protected void onBindHeaderHolder(final ViewHolder holder, final int pos, int layoutId, Object o) {
                // Only item_city_header rows are bound here; other header layouts are left as they
                // are.
                if (layoutId == R.layout.item_city_header) {
                    final CityHeaderBean header = (CityHeaderBean) o;
                    holder.setText(R.id.tvCurrent, header.getCity().getName());
                    // The reset view is shown only on the first header row, at pos 0, and is
                    // hidden on all others.
                    if (pos != 0) {
                        holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.GONE);
                    } else {
                        holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.VISIBLE);
                        holder.itemView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                            }
                        });
                    }
                    // The selected header city gets one text color, and every other header gets
                    // the other.
                    if (header.getCity().isSelected()) {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#FF9812"));
                    } else {
                        holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            // The tapped header's city becomes selectedProvince and the drawer
                            // header. The loops then mark only the header at pos and unmark every
                            // province; for example, tapping pos 1 of three headers leaves the
                            // flags false, true, false. The drawer is not opened on this path.
                            if (cityHeaders.size() > 0) {
                                selectedProvince = header.getCity();
                                cityAdapter.setHeaderData(0, selectedProvince);
                                for (int i = 0; i < cityHeaders.size(); i++) {
                                    if (i == pos) {
                                        cityHeaders.get(i).getCity().setSelected(true);
                                    } else {
                                        cityHeaders.get(i).getCity().setSelected(false);
                                    }
                                }

                                for (int i = 0; i < provinces.size(); i++) {
                                    provinces.get(i).setSelected(false);
                                }
                                // Notifies the wrapper rather than provinceAdapter, so the header
                                // rows rebind as well.
                                provinceWrapperAdapter.notifyDataSetChanged();

                            }
                        }
                    });
                }
            }
        };
        provinceAdapter.setOnItemClickListener(new com.mcxtzhang.indexlib.utils.OnItemClickListener() {
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int pos) {
                return false;
            }

            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int pos) {
                // Opens the drawer, shows the tapped province as the drawer header and requests
                // its cities under orgName; the answer comes back through getCityListByProvince.
                drawerLayout.openDrawer(Gravity.RIGHT);
                cityAdapter.setHeaderData(0, provinces.get(pos));
                ((SelectBankCityPresenter) presenter).getThdBankCity(orgName,provinces.get(pos).getName());
                // Marks only the tapped province, clears every header city, then keeps the
                // province as selectedProvince for the later BankCardMsg.
                for (int i = 0; i < provinces.size(); i++) {
                    if (pos == i) {
                        provinces.get(i).setSelected(true);
                    } else {
                        provinces.get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < cityHeaders.size(); i++) {
                    cityHeaders.get(i).getCity().setSelected(false);
                }
                selectedProvince = provinces.get(pos);
                provinceWrapperAdapter.notifyDataSetChanged();
            }
        });
        rvProvince.setAdapter(provinceWrapperAdapter);
        // 添加悬停分组标题
        rvProvince.addItemDecoration(indexDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems).setmTitleHeight((int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())).setTitleFontSize((int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics())));
        // The index bar shows its hint in mTvSideBarHint and drives provinceLayoutManager.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(provinceLayoutManager);


        // This header row displays the province passed to setHeaderData(0, ...).
        cityAdapter.addHeader(R.layout.item_second_city_header);
        cityAdapter.setFooterClickListener(new CitySelectAdapter.OnCloseListener() {
            @Override
            public void onClose() {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        cityAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Marks only the tapped city, then posts orgName, selectedProvince and that city
                // before finishing. selectedProvince is whatever the last province or header tap
                // set.
                for (int i = 0; i < cityAdapter.getItems().size(); i++) {
                    if (i == position) {
                        cityAdapter.getItems().get(i).setSelected(true);
                    } else {
                        cityAdapter.getItems().get(i).setSelected(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
                selectedCity = cityAdapter.getItems().get(position);
                org.greenrobot.eventbus.EventBus.getDefault().post(new BankCardMsg(orgName,selectedProvince, selectedCity));
                finish();
            }
        });
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter);
    }

    /**
     * Set by province and header taps and by a city tap; both values travel in the BankCardMsg.
     */
    private SellCityBean selectedProvince, selectedCity;
    protected SelectBankCityPresenter newPresenter() {
        return new SelectBankCityPresenter(this);
    }

    @Override
    public void getProvinceList(List<String> mProvinceList) {
        addProvinces(mProvinceList);

    }

    @Override
    public void getCityListByProvince(List<String> mCityList) {
        // Empties the old cities before the new list replaces them, and turns each name into an
        // unselected SellCityBean. An empty mCityList leaves the drawer list empty.
        if (cityAdapter.getItems() != null && cityAdapter.getItems().size() > 0) {
            cityAdapter.getItems().clear();
        }
        List<SellCityBean> cities = new ArrayList<>();
        for (int i = 0; i < mCityList.size(); i++) {
            SellCityBean cy = new SellCityBean();
            cy.setName(mCityList.get(i));
            cy.setSelected(false);
            cities.add(cy);
        }
        cityAdapter.setItems(cities);

    }

    /**
     * Appends each name to provinces as an unselected SellCityBean. The index bar's data helper
     * then sorts provinces before the adapter, the bar and the decoration see it, so the letter
     * groups match the row order.
     */
    private void addProvinces(List<String> items) {
        for (int i = 0; i < items.size(); i++) {
            SellCityBean cityBean = new SellCityBean();
            cityBean.setSelected(false);
            cityBean.setName(items.get(i));
            provinces.add(cityBean);
        }
        mIndexBar.getDataHelper().sortSourceDatas(provinces);
        provinceAdapter.setDatas(provinces);
        provinceWrapperAdapter.notifyDataSetChanged();
        // indexItems gets the same province objects, so the decoration's titles follow the adapter
        // rows.
        indexItems.addAll(provinces);
        mIndexBar.setmSourceDatas(provinces).invalidate();
        indexDecoration.setmDatas(indexItems);
    }

    private void initData() {
        // Reads the name that start stored, then asks the presenter for its provinces; the reply
        // arrives in getProvinceList.
        orgName = getIntent().getStringExtra("fstOrg");
        ((SelectBankCityPresenter) presenter).getSecBankProvince(orgName);

    }

}
