/*
 * Lets the user pick a car brand and then a series, and hands the choice back in a way that
 * depends on the launch type. onCreate binds the views, reads the type, builds the brand list
 * (with an optional header row) and the series drawer, then asks the presenter for brands. The
 * presenter answers through brandList, and a brand tap asks it for series, which arrive through
 * carSeriesList. The click handlers share the beans' selection flags, selectedBrand and
 * selectedSeries, and these are read again when a third-level choice arrives over EventBus. A
 * choice leaves either as result code 2 followed by finish, or as an EventBus post followed by
 * finish.
 */
package com.zensazo.youche.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.CarBrandAdapter;
import com.zensazo.youche.adapter.CarSeriesAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;
import com.zensazo.youche.moduel.auction.presenter.SelectBrandPresenter;
import com.zensazo.youche.moduel.auction.view.SelectBrandView;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.FinanceBrand;
import com.zensazo.youche.moduel.sell.bean.BrandHeaderBean;
import com.zensazo.youche.moduel.sell.bean.ThirdBrandSelectBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.mcxtzhang.indexlib.utils.OnItemClickListener;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择汽车品牌
 */

public class SelectBrandActivity extends BaseTitleActivity implements SelectBrandView {

    /**
     * Launch types carried in the "type" extra. The type picks the analytics source label, decides
     * whether a header row is shown, and decides how a series tap is delivered.
     */
    public static final int TYPE_AUCTION = 7;
    public static final int TYPE_FINANCE = 8;
    public static final int TYPE_SELL = 9;
    public static final int TYPE_ESTIMATE = 10;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private LinearLayoutManager layoutManager;
    /**
     * Shared by the index bar and the sticky group titles. It holds the header beans first, then
     * the sorted brands that brandList appends.
     */
    private List<com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean> indexItems;
    private List<BrandHeaderBean> brandHeaders;
    private CarBrandAdapter brandAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter headerAdapter;
    /**
     * Starts empty and is replaced wholesale by brandList. The click handlers read the field when
     * tapped, so they see the loaded list.
     */
    private List<CarBrandBean> brands = new ArrayList<>();
    /**
     * Either the last brand row tapped or the header's brand bean. It is null until the user taps,
     * and it is put into every result and event.
     */
    private CarBrandBean selectedBrand;
    private CarSeriesAdapter seriesAdapter;
    /**
     * Set by a series tap before any result or third-level event is built from it.
     */
    private CarSeriesListBean selectedSeries;
    private int type;
    private com.mcxtzhang.indexlib.suspension.SuspensionDecoration suspensionDecoration;
    private String brandSource;
    /**
     * For the auction type, values 1 and 2 choose the analytics source label. It is 0 when the
     * extra is absent, which leaves brandSource null.
     */
    private int auctionStatus;//针对筛选的拍卖类型

    @Override
    protected BasePresenter createPresenter() {
        // newPresenter is protected and can be overridden. Code below casts presenter to
        // SelectBrandPresenter, so any override must return that type.
        return newPresenter();
    }

    protected SelectBrandPresenter newPresenter() {
        return new SelectBrandPresenter(this);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startForResult(Activity context, int type, int requestCode) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Like startForResult, but also passes the auction status that chooses the analytics source
     * label.
     */
    public static void startForResultWithStatus(Activity context, int type, int auctionStatus, int requestCode) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("auctionstatus", auctionStatus);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Passes no type, so initViews falls back to TYPE_AUCTION.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SelectBrandActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_city);
        ButterKnife.bind(this);
        // Registered here so the third-level selection event can reach this activity while another
        // picker is on top. It is paired with unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initViews();
        // Must come after initViews, because brandList, called back by the presenter, uses
        // brandAdapter, headerAdapter and suspensionDecoration created there.
        loadBrands();
    }


    private void initViews() {
        setTitle("选择品牌");
        indexItems = new ArrayList<>();
        brandHeaders = new ArrayList<>();
        type = getIntent().getIntExtra("type", TYPE_AUCTION);
        auctionStatus = getIntent().getIntExtra("auctionstatus", 0);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);//禁用手势
        drawerLayout.setScrimColor(Color.TRANSPARENT);//去蒙版

        layoutManager = new LinearLayoutManager(this);
        rvProvince.setLayoutManager(layoutManager);
        // Only the auction type adds a header bean. For the other types brandHeaders stays empty,
        // so no header view is set and the index data starts with brands only.
        switch (type) {
            case TYPE_AUCTION:
                if (auctionStatus == 1) {
                    brandSource = "长时拍";
                } else if (auctionStatus == 2) {
                    brandSource = "实时拍";
                }
                // Wraps an empty CarBrandBean whose display name is filled in by brandList after
                // loading.
                BrandHeaderBean headerBean = new BrandHeaderBean(new CarBrandBean(), "*", "全");
                brandHeaders.add(headerBean);
                break;
            case TYPE_FINANCE:
                brandSource = "金融";
                break;
            case TYPE_SELL:
                brandSource = "卖车";
                break;
            case TYPE_ESTIMATE:
                brandSource = "估值";
                break;
            default:
                break;
        }
        // Headers go into the index data first, so the index bar and the sticky titles line up
        // with the header row above the brands.
        indexItems.addAll(brandHeaders);//添加头部数据
        // Built on the current empty brands list; brandList later hands over the loaded list
        // through setData.
        brandAdapter = new CarBrandAdapter(this, R.layout.item_select_city, brands);

        seriesAdapter = new CarSeriesAdapter(this, null, R.layout.item_second_city);

        //代替 HeaderView
        headerAdapter = new HeaderRecyclerAndFooterWrapperAdapter(brandAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, final int position, int viewType, Object o) {
                switch (viewType) {
                    case R.layout.item_city_header:
                        final BrandHeaderBean header = (BrandHeaderBean) o;
                        holder.setText(R.id.tvCurrent, header.getBrandBean().getMakeName());
                        holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.GONE);
                        if (header.getBrandBean().isSelected()) {
                            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#FF9812"));
                        } else {
                            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点击header
                                if (brandHeaders.size() > 0) {
                                    selectedBrand = header.getBrandBean();
                                    seriesAdapter.setHeaderData(0, selectedBrand);
                                    for (int i = 0; i < brandHeaders.size(); i++) {
                                        BrandHeaderBean brandHeaderBean = brandHeaders.get(i);
                                        CarBrandBean brandBean = brandHeaderBean.getBrandBean();
                                        // Compares against the header's position, so this relies
                                        // on header positions matching their order in
                                        // brandHeaders. With one header at 0, only that bean is
                                        // selected.
                                        if (i == position) {
                                            brandBean.setSelected(true);
                                        } else {
                                            brandBean.setSelected(false);
                                        }
                                    }
                                    for (int i = 0; i < brands.size(); i++) {
                                        brands.get(i).setSelected(false);
                                    }
                                    headerAdapter.notifyDataSetChanged();
                                }
                                // Reports the chosen brand name and source label to GrowingIO. A
                                // JSON error is only printed and does not stop the selection.
                                try {
                                    GrowingIO instance = GrowingIO.getInstance();
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("ChooseBrand", selectedBrand.getMakeName());
                                    jsonObject.put("BrandSource", brandSource);
                                    instance.track(ServiceCodes.ServiceCode00115, jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // For auction, the header's brand is returned right away as result
                                // code 2, with no series.
                                if (type == TYPE_AUCTION) {//这里点击全会直接返回品牌
                                    Intent intent = new Intent();
                                    intent.putExtra("brand", selectedBrand);
                                    setResult(2, intent);
                                    finish();
                                }
                            }
                        });
                        break;
                }
            }
        };
        brandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The drawer is locked against gestures, so it is opened here in code. The
                // presenter answers the series request through carSeriesList.
                drawerLayout.openDrawer(Gravity.RIGHT);
                seriesAdapter.setHeaderData(0, brands.get(position));
                ((SelectBrandPresenter) presenter).getSeriesListByBrand(brands.get(position).getMakeId(), type);
                // Exactly one brand row stays selected and every header bean is cleared, so the
                // highlight moves from the header to the tapped row.
                for (int i = 0; i < brands.size(); i++) {
                    if (position == i) {
                        brands.get(i).setSelected(true);
                    } else {
                        brands.get(i).setSelected(false);
                    }
                }
                for (int i = 0; i < brandHeaders.size(); i++) {
                    BrandHeaderBean brandHeaderBean = brandHeaders.get(i);
                    CarBrandBean brandBean = brandHeaderBean.getBrandBean();
                    brandBean.setSelected(false);
                }
                selectedBrand = brands.get(position);
                headerAdapter.notifyDataSetChanged();
                try {
                    GrowingIO instance = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ChooseBrand", selectedBrand.getMakeName());
                    jsonObject.put("BrandSource", brandSource);
                    instance.track(ServiceCodes.ServiceCode00115, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // 设置头部布局
        if (brandHeaders.size() > 0) {
            headerAdapter.setHeaderView(0, R.layout.item_city_header, brandHeaders.get(0));
        }
        rvProvince.setAdapter(headerAdapter);
        // 悬停分组标题
        rvProvince.addItemDecoration(suspensionDecoration = new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems)
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()))
        );
        // The index bar shows the pressed letter in the hint view and scrolls through the shared
        // layout manager. Its source data arrives in brandList.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint).setNeedRealIndex(true).setmLayoutManager(layoutManager);

        // Replaces the instance created earlier before any tap can happen. The listeners read the
        // field when tapped, so they act on this one, which has the header layout and the close
        // listener.
        seriesAdapter = new CarSeriesAdapter(this, null, R.layout.item_second_city);
        seriesAdapter.addHeader(R.layout.item_second_city_header);
        seriesAdapter.setFooterClickListener(new CarSeriesAdapter.OnCloseListener() {
            @Override
            public void onClose() {
                drawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
        seriesAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Single selection: the tapped series is flagged and every other series is
                // cleared.
                for (int i = 0; i < seriesAdapter.getItems().size(); i++) {
                    if (i == position) {
                        seriesAdapter.getItems().get(i).setSelected(true);
                    } else {
                        seriesAdapter.getItems().get(i).setSelected(false);
                    }
                }
                seriesAdapter.notifyDataSetChanged();
                selectedSeries = seriesAdapter.getItems().get(position);
                // Finance delivers the brand and series as an EventBus event instead of an
                // activity result.
                if (type == TYPE_FINANCE) {
                    FinanceBrand financeBrand = new FinanceBrand(selectedBrand, selectedSeries);
                    org.greenrobot.eventbus.EventBus.getDefault().post(financeBrand);
                    finish();

                } else {
                    String seriesId = seriesAdapter.getItems().get(position).getModelId();
                    // Estimate with a series id opens the third-level picker; this activity stays
                    // open until updateSelectedBrandThird receives that choice. Any other type, or
                    // an empty id, returns brand and series directly.
                    if (!TextUtils.isEmpty(seriesId) && type == TYPE_ESTIMATE) {
                        Intent intent = new Intent(SelectBrandActivity.this, ThirdSelectBrandActivity.class);
                        intent.putExtra("seriesId", seriesId + "");
                        intent.putExtra("name", seriesAdapter.getItems().get(position).getModelName());
                        intent.putExtra("type", type);
                        startActivity(intent);
                    } else {
                        try {
                            GrowingIO instance = GrowingIO.getInstance();
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("Auid", selectedSeries.getModelName());
                            instance.track(ServiceCodes.ServiceCode00116, jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // These result keys match the ones written in updateSelectedBrandThird, so
                        // callers read both paths the same way.
                        Intent intent = new Intent();
                        intent.putExtra("brand", selectedBrand);
                        intent.putExtra("selectedBrandSecond", selectedSeries);
                        setResult(2, intent);
                        finish();
                    }
                }
            }
        });
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(seriesAdapter);
    }

    private void loadBrands() {
        ((SelectBrandPresenter) presenter).getBrandList(type);
    }

    @Override
    public void brandList(List<CarBrandBean> brandBeens) {
        // Replaces the list instead of copying into it, then sorts it in place with the index
        // bar's helper. Sorting before the adapter and the index data take the list keeps rows,
        // letters and sticky titles in one order.
        this.brands = brandBeens;
        mIndexBar.getDataHelper().sortSourceDatas(brands);
        brandAdapter.setData(brands);
        // Appended after the header beans that initViews added.
        indexItems.addAll(brands);

        mIndexBar.setmSourceDatas(indexItems).invalidate();
        suspensionDecoration.setmDatas(indexItems);
        // The header brand gets its display name only now. notifyItemRangeChanged(0, 1) then
        // redraws just the first row, the header.
        if (brandHeaders.size() > 0) {
            brandHeaders.get(0).getBrandBean().setMakeName("不限品牌");
        }
        headerAdapter.notifyItemRangeChanged(0, 1);
    }

    @Override
    public void carSeriesList(List<CarSeriesListBean> carSeriesLists) {
        // Clears the previous brand's series so they don't mix with the new ones.
        if (seriesAdapter.getItems() != null && seriesAdapter.getItems().size() > 0) {
            seriesAdapter.getItems().clear();
        }
        List<CarSeriesListBean> list = new ArrayList<>();
        // For auction, a placeholder row with only a name is put first. Tapping it returns a
        // series bean without a model id.
        if (type == TYPE_AUCTION) {
            CarSeriesListBean carSeriesListBean = new CarSeriesListBean();
            carSeriesListBean.setModelName("不限车系");
            list.add(carSeriesListBean);
        }
        for (int i = 0; i < carSeriesLists.size(); i++) {
            list.add(carSeriesLists.get(i));
        }
        seriesAdapter.setItems(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the destroyed activity receives no more events.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    // 估值--三级品牌筛选
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSelectedBrandThird(ThirdBrandSelectBean event) {
        // Runs on the main thread when the third-level picker posts its choice. Estimate wraps
        // brand, series and the third-level data in one event and finishes. Other types return
        // them as result code 2 along with the purpose flag.
        if (type == TYPE_ESTIMATE) {
            CarPriceAssessBrand carPriceAssess = new CarPriceAssessBrand(selectedBrand, selectedSeries, event.selectedData);
            org.greenrobot.eventbus.EventBus.getDefault().post(carPriceAssess);
            finish();
            return;
        }
        Intent i = new Intent();
        i.putExtra("brand", selectedBrand);
        i.putExtra("selectedBrandSecond", selectedSeries);
        i.putExtra("purpose", event.selectUsed);
        i.putExtra("thirdSelect", event.selectedData);
        setResult(2, i);
        finish();
    }
}
