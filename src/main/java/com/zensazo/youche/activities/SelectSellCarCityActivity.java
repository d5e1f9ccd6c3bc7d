/*
 * Lets the user pick a province and then a city, or the city found by location, and returns the
 * choice two ways: as activity result 5 with selectedProvince and selectedCity extras, and as a
 * CarPriceAssessLocation EventBus event. onCreate binds views, builds the province list with
 * header rows and asks the presenter for provinces. The presenter answers through getProvinceList,
 * which sorts and indexes the list and then starts location. Tapping a province opens a drawer and
 * loads its cities through getCityListByProvince. Tapping a city there, or the location header,
 * ends the screen.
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
import com.zensazo.youche.adapter.CitySelectAdapter;
import com.zensazo.youche.adapter.IndexCityAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.location.AddressLocationListener;
import com.zensazo.youche.location.LocationHelper;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.sell.bean.BaiduCityCodeBean;
import com.zensazo.youche.moduel.sell.bean.CityHeaderBean;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.zensazo.youche.moduel.sell.presenter.SelectCityPresenter;
import com.zensazo.youche.moduel.sell.view.SelectCityView;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.utils.HeaderRecyclerAndFooterWrapperAdapter;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户获取可选城市列表
 */
public class SelectSellCarCityActivity extends BaseTitleActivity implements SelectCityView {


  @BindView(R.id.indexBar)
  IndexBar mIndexBar;
  @BindView(R.id.tvSideBarHint)
  TextView mTvSideBarHint;
  @BindView(R.id.rv_province)
  RecyclerView rvProvince;
  @BindView(R.id.rv_city)
  RecyclerView rvCity;
  @BindView(R.id.drawer_layout)
  DrawerLayout drawerLayout;

  /**
   * Also handed to the index bar so the bar works on the same province list.
   */
  private LinearLayoutManager layoutManager;
  /**
   * Null until the presenter delivers provinces; the click handlers index into it by position.
   */
  private List<SellCityBean> provinceList;
  /**
   * Fixed header rows: the location entry is always first, and types other than the two constants
   * also get an "all" entry.
   */
  private List<CityHeaderBean> headerList;
  private IndexCityAdapter cityAdapter;
  private CitySelectAdapter secondCityAdapter;
  private HeaderRecyclerAndFooterWrapperAdapter provinceAdapter;
  /**
   * Together with selectedProvince, this is the choice sent back on finish; both stay null until
   * something is picked.
   */
  private SellCityBean selectedCity;
  private SellCityBean selectedProvince;
  /**
   * Read from the "type" extra, which is 0 when absent. TYPE_FROM_DETAIL and TYPE_FROM_HOME drop
   * the "all" header and keep the location entry out of the index bar.
   */
  private int type;
  private com.mcxtzhang.indexlib.suspension.SuspensionDecoration indexDecoration;
  /**
   * Rows labelled by the sticky decoration: headers first, then the provinces that showProvinces
   * appends.
   */
  private List<BaseIndexPinyinBean> indexItems;
  private String locatedCityCode;
  /**
   * Filled by getBaiduLoactionCity; locatedProvince carries only an id, no name.
   */
  private SellCityBean locatedCity;
  private SellCityBean locatedProvince;
  /**
   * Every client started by locate() is kept here so onDestroy can stop any that are still
   * running.
   */
  private final List<LocationClient> locationClients = new ArrayList<>();

  @Override
  protected BasePresenter createPresenter() {
    // Goes through the overridable newPresenter. The casts to SelectCityPresenter in this class
    // need whatever it returns to still be one.
    return newPresenter();
  }

  public static final int TYPE_FROM_DETAIL = 1;
  public static final int TYPE_FROM_HOME = 2;
  /**
   * Gives no activity result to the caller; the choice reaches it only through the EventBus event.
   */
  public 		 static void start(Context context,int type) {
    Intent intent	= new Intent(context, SelectSellCarCityActivity.class);
    intent.putExtra("type",type);
    context.startActivity(intent);
  }
  public static void startForResult(Activity context,int type,int requestCode) {
    Intent intent	= new Intent(context, SelectSellCarCityActivity.class);
    intent.putExtra("type",type);
    context.startActivityForResult(intent,requestCode);
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ac_select_city);
    // Views must be bound before initView uses them. initView must run before loadProvinceList
    // because the province callback relies on the adapters and decoration that initView creates.
    ButterKnife.bind(this);
    initView();
    loadProvinceList();
  }

  private void initView() {
    setTitle("选择城市");
    type	= getIntent().getIntExtra("type",0);
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    drawerLayout.setScrimColor(Color.TRANSPARENT);
    rvProvince.setLayoutManager(layoutManager	= new LinearLayoutManager(this));
    indexItems	= new ArrayList<>();
    headerList	= new ArrayList<>();
    // Example: started without the extra, type is 0, so both the "当前定位" and "全部" headers are
    // added; with type 1 or 2 only the first is added.
    if(type != TYPE_FROM_DETAIL&&type != TYPE_FROM_HOME) {
      headerList.add(new CityHeaderBean(new SellCityBean(), "当前定位", ""));

      headerList.add(new CityHeaderBean(new SellCityBean(), "全部", "全"));
    } else {
      headerList.add(new CityHeaderBean(new SellCityBean(), "当前定位", ""));

    }
    // Headers go in before any province so that indexItems lines up with the adapter's row order.
    indexItems.addAll(headerList);
    // provinceList is still null here; the rows arrive later through setDatas in showProvinces.
    cityAdapter			= new IndexCityAdapter(this, R.layout.item_select_city, provinceList);
    secondCityAdapter	= new CitySelectAdapter(this, null, R.layout.item_second_city);
    provinceAdapter		= new HeaderRecyclerAndFooterWrapperAdapter(cityAdapter) {
      @Override
      protected void onBindHeaderHolder(ViewHolder holder, final int position, int type, Object item) {
        if (type == R.layout.item_city_header) {
          CityHeaderBean bean = (CityHeaderBean) item;
          holder.setText(R.id.tvCurrent, bean.getCity().getName());
          // Only the first header (location) shows the reset control, which runs location again.
          if (position != 0) {
            holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.GONE);
          } else {
            holder.itemView.findViewById(R.id.tv_reset).setVisibility(View.VISIBLE);
            holder.itemView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(View view) {
                VdsAgent.onClick(this, view);
                locate();
              }
            });
          }
          // The selected header's text is orange; the others are dark gray.
          if (bean.getCity().isSelected()) {
            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#FF9812"));
          } else {
            holder.setTextColor(R.id.tvCurrent, Color.parseColor("#333333"));
          }
          holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
              VdsAgent.onClick(this, v);
              // For the location header, the resolved located city and province are used when both
              // exist; otherwise the earlier selection is sent unchanged.
              if (position == 0) {

                //当前定位
                if (locatedCity != null && locatedProvince != null) {
                  selectedCity = locatedCity;
                  selectedProvince = locatedProvince;
                }

                EventBus.getDefault().post(new CarPriceAssessLocation(selectedProvince, selectedCity));
                Intent intent = new Intent();
                intent.putExtra("selectedProvince", selectedProvince);
                intent.putExtra("selectedCity", selectedCity);
                setResult(5, intent);
                finish();
              }
              // This loop still runs for position 0 after finish() has been called. For other
              // headers such as "全部" it is the only effect: mark that header, clear every province
              // and redraw.
              if (headerList.size() > 0) {
                for (int i = 0; i < headerList.size(); i++) {
                  if (i == position) {
                    headerList.get(i).getCity().setSelected(true);
                  } else {
                    headerList.get(i).getCity().setSelected(false);
                  }
                }
                for (int i = 0; provinceList != null && i < provinceList.size(); i++) {
                  provinceList.get(i).setSelected(false);
                }
                provinceAdapter.notifyDataSetChanged();
              }

            }
          });
        }
      }
    };
    cityAdapter.setOnItemClickListener(new com.mcxtzhang.indexlib.utils.OnItemClickListener() {
      @Override
      public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
        // Opens the city drawer in code; initView locked it closed, so the user cannot swipe it
        // open.
        drawerLayout.openDrawer(5);
        // The province becomes the drawer's header row; its cities arrive later in
        // getCityListByProvince.
        secondCityAdapter.setHeaderData(0, provinceList.get(position));
        ((SelectCityPresenter) presenter).getRegionListByProvince(provinceList.get(position).getId(), provinceList.get(position)
            .getName());
        for (int i = 0; i < provinceList.size(); i++) {
          if (position == i) {
            provinceList.get(i).setSelected(true);
          } else {
            provinceList.get(i).setSelected(false);
          }
        }
        for (int i = 0; i < headerList.size(); i++) {
          headerList.get(i).getCity().setSelected(false);
        }
        // Only the province is recorded here; selectedCity keeps its old value until a city is
        // tapped.
        selectedProvince = provinceList.get(position);
        provinceAdapter.notifyDataSetChanged();
      }

      @Override
      public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
        return false;
      }

    });
    // The header views mirror headerList: both rows for general use, only row 0 for
    // TYPE_FROM_DETAIL and TYPE_FROM_HOME.
    if (type != TYPE_FROM_DETAIL&&type != TYPE_FROM_HOME) {
      provinceAdapter.setHeaderView(0, R.layout.item_city_header, headerList.get(0));
      provinceAdapter.setHeaderView(1, R.layout.item_city_header, headerList.get(1));
    } else {
      provinceAdapter.setHeaderView(0, R.layout.item_city_header, headerList.get(0));

    }
    rvProvince.setAdapter(provinceAdapter);
    // The header count is the item count minus the header rows, measured before provinces load.
    // For example, two headers over an empty wrapped adapter give 2 - 2 = 0.
    rvProvince.addItemDecoration(indexDecoration	= new com.mcxtzhang.indexlib.suspension.SuspensionDecoration(this, indexItems).setmTitleHeight(
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()))
        .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics())).setHeaderViewCount(provinceAdapter
            .getItemCount() - headerList.size()));
    // The index bar is given one more than the decoration's header count, so 1 in the example
    // above.
    mIndexBar.setmPressedShowTextView(mTvSideBarHint)
        .setNeedRealIndex(true)
        .setmLayoutManager(layoutManager)
        .setHeaderViewCount(provinceAdapter.getItemCount() - headerList.size() + 1);
    secondCityAdapter.addHeader(R.layout.item_second_city_header);
    secondCityAdapter.setFooterClickListener(new CitySelectAdapter.OnCloseListener() {
      @Override public void onClose() {
        // Closing the footer only hides the drawer and leaves every selection as it was.
        drawerLayout.closeDrawer(5);
      }
    });
    secondCityAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position, Object o) {
        // Keeps exactly one city in the drawer marked as selected.
        for (int i = 0; i < secondCityAdapter.getItems().size(); i++) {
          if (i == position) {
            secondCityAdapter.getItems().get(i).setSelected(true);
          } else {
            secondCityAdapter.getItems().get(i).setSelected(false);
          }
        }
        secondCityAdapter.notifyDataSetChanged();

        selectedCity = secondCityAdapter.getItems().get(position);
        EventBus.getDefault().post(new CarPriceAssessLocation(selectedProvince, selectedCity));
        Intent intent = new Intent();
        intent.putExtra("selectedProvince", selectedProvince);
        intent.putExtra("selectedCity", selectedCity);
        // Uses the same result code and extras as the location header path, so callers handle both
        // the same way.
        setResult(5, intent);
        finish();
      }
    });
    rvCity.setLayoutManager(new LinearLayoutManager(this));
    rvCity.setAdapter(secondCityAdapter);
  }

  protected SelectCityPresenter newPresenter() {
    return new SelectCityPresenter(this);
  }

  @Override
  public void getProvinceList(List<SellCityBean> result) {
    showProvinces(result);
  }

  @Override
  public void getCityListByProvince(List<SellCityBean> result) {
    // The old items are cleared in place before the new province's cities are set.
    if (secondCityAdapter.getItems() != null && secondCityAdapter.getItems().size() > 0) {
      secondCityAdapter.getItems().clear();
    }
    secondCityAdapter.setItems(result);


  }

  @Override
  public void getBaiduLoactionCity(BaiduCityCodeBean result) {




    // The city gets an id and a name, the province only its id. That is enough for the location
    // header click to send both.
    locatedCity	= new SellCityBean();
    locatedCity.setId(result.getSqId());
    locatedCity.setName(result.getCityName());
    locatedProvince	= new SellCityBean();
    locatedProvince.setId(result.getSqPid());


  }


  private void showProvinces(List<SellCityBean> provinceses) {
    this.provinceList	= provinceses;
    // Sorting comes before setDatas and before filling indexItems, so the adapter rows, index
    // letters and sticky titles share one order.
    mIndexBar.getDataHelper().sortSourceDatas(provinceList);
    cityAdapter.setDatas(provinceList);
    provinceAdapter.notifyDataSetChanged();
    indexItems.addAll(provinceList);
    //刷新
    List<BaseIndexPinyinBean> list = new ArrayList<>();
    // Copies indexItems without index 0, the location header.
    for (int i = 0; i < indexItems.size(); i++) {
      if (i != 0) {
        list.add(indexItems.get(i));
      }
    }
    // For general use the index bar sees every header; for TYPE_FROM_DETAIL and TYPE_FROM_HOME the
    // location header is left out.
    if(type != TYPE_FROM_DETAIL&&type != TYPE_FROM_HOME) {
      mIndexBar.setmSourceDatas(indexItems).invalidate();
    }else {
      mIndexBar.setmSourceDatas(list).invalidate();
    }

    indexDecoration.setmDatas(indexItems);
    // Location starts only after the provinces are shown, so the header it renames is already on
    // screen.
    locate();
  }

  private void loadProvinceList() {
    ((SelectCityPresenter) presenter).getProvinceList();
  }

  @Override
  protected void onDestroy() {
    // Stops every client that locate() created, including those whose callbacks never fired.
    LocationHelper.stopAll(locationClients);
    super.onDestroy();
  }

  private void locate() {
    // A new client is made on each call (the first load and each reset tap), and each one is
    // tracked for onDestroy.
    final LocationClient locationClient = new LocationClient(getApplicationContext());
    locationClients.add(locationClient);
    LocationHelper.startAddressLocation(locationClient, new AddressLocationListener() {
      @Override
      public void onAddressLocated(int locType, String addStr, String country, String province, String city, String district,
          String street) {
        // Stops this client once an address arrives, so each locate() call gives a single fix.
        if (locationClient != null && locationClient.isStarted()) {
          locationClient.stop();
        }
        // Only the header text changes here; locatedCity itself is filled later from the city code
        // lookup.
        headerList.get(0).getCity().setName(city);
        provinceAdapter.notifyItemRangeChanged(0, 1);
      }


      @Override
      public void onCityCodes(String adCode, String cityCode, String cityCode2) {
        // Asks the presenter to resolve this city code; getBaiduLoactionCity is the view callback
        // that stores the located city and province.
        locatedCityCode		= cityCode;
        ((SelectCityPresenter) presenter).getByBDNon(locatedCityCode);
      }
    });
  }
}
