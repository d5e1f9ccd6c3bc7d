/*
 * Lets the user pick a vehicle purpose and then a vehicle type for one series, and hands the
 * choice back through EventBus. onCreate reads the intent extras and asks the presenter for the
 * series data. It then builds two lists: a four-column grid of purposes and a vertical list of
 * types. The presenter answers through thirdBrandList, which fills both lists and preselects the
 * first purpose. Tapping a purpose swaps the type list to that series' types. Tapping a type
 * tracks it, posts a ThirdBrandSelectBean and closes the screen.
 */
package com.zensazo.youche.activities;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.SelectAdapter;
import com.zensazo.youche.adapter.StyleAdapter;
import com.zensazo.youche.adapter.ThirdBrandUseAdapter;
import com.zensazo.youche.adapter.base.BaseListAdapter;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;
import com.zensazo.youche.moduel.auction.presenter.ThirdSelectBrandPresenter;
import com.zensazo.youche.moduel.auction.view.ThirdSelectBrandView;
import com.zensazo.youche.moduel.sell.bean.ThirdBrandSelectBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSelectBrandActivity extends BaseTitleActivity implements ThirdSelectBrandView {
    @BindView(R.id.use_recycler)
    RecyclerView useRecycler;
    @BindView(R.id.brand_recycler)
    RecyclerView brandRecycler;

    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    /**
     * Series from the presenter, kept in the same order as the purpose grid so that a grid
     * position indexes the matching series.
     */
    private List<CarUserSeriesBean> seriesList = new ArrayList<>();
    /**
     * One list object reused for the type adapter; it is cleared and refilled rather than
     * replaced.
     */
    private List<CarUserSeriesBean.TypeVOListBean> typeList = new ArrayList<>();
    private StyleAdapter brandAdapter;
    private BaseListAdapter useAdapter;

    /**
     * The type last tapped; it is set just before the result is posted.
     */
    private CarUserSeriesBean.TypeVOListBean selectedType;
    /**
     * Defaults to the first purpose once thirdBrandList runs, so a result always carries a purpose
     * even if the grid is never tapped.
     */
    private CarUserSeriesBean.PurposeVOBean selectedPurpose;

    //车型类型
    private int vehicleType;

    //竞拍
    public static final int TYPE_AUCTION = 7;
    //认证
    public static final int TYPE_CERTIFIED = 8;
    //出售
    public static final int TYPE_SALE = 9;
    //求购
    public static final int TYPE_PURCHASE = 10;

    //车系Id
    private String seriesId;

    private String headerName;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected ThirdSelectBrandPresenter newPresenter() {
        return new ThirdSelectBrandPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_third_select_brand);
        ButterKnife.bind(this);
        // Issues the presenter request before initViews creates the adapters; thirdBrandList uses
        // those adapters, so its callback must arrive after initViews.
        loadVehicleTypes();
        initViews();

    }

    //加载车型
    private void loadVehicleTypes() {
        //获取车系Id
        seriesId = getIntent().getStringExtra("seriesId");
        headerName = getIntent().getStringExtra("name");

        // A missing "type" extra gives 0, which matches no case below.
        vehicleType = getIntent().getIntExtra("type", 0);
        String purposeType = null;
        // Maps the caller's type to the purpose code sent to the server. Types 7, 8 and 9 give
        // "0", 10 gives "1", and any other value, such as 0, leaves it null.
        switch (vehicleType) {

            case TYPE_AUCTION:
            case TYPE_CERTIFIED:
            case TYPE_SALE:
                purposeType = "0";
                break;
            case TYPE_PURCHASE:
                purposeType = "1";
                break;
        }

        ((ThirdSelectBrandPresenter) presenter).getVehicleTypeListBySeries(seriesId, purposeType);
    }

    private void initViews() {

        setTitle("选择车型");
        //总布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        };
        useRecycler.setLayoutManager(gridLayoutManager);
        //适配器
        useAdapter = new ThirdBrandUseAdapter(this);
        SelectAdapter selectAdapter = new SelectAdapter(this);
        //设置Item的边距和拉伸
        SelectAdapter.GridSpacingItemDecoration decoration = selectAdapter.new GridSpacingItemDecoration(4, 30, false);
        useRecycler.addItemDecoration(decoration);
        useRecycler.setAdapter(useAdapter);

        tv_header_name.setText(headerName);

        brandRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no items; thirdBrandList supplies them.
        brandAdapter = new StyleAdapter(this, null, R.layout.item_third_brand_city);
        brandRecycler.setAdapter(brandAdapter);
        useAdapter.setItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks only the tapped purpose as selected, so the grid shows a single highlight.
                for (int i = 0; i < useAdapter.getData().size(); i++) {
                    if (i == position) {
                        ((CarUserSeriesBean.PurposeVOBean) useAdapter.getData().get(i)).setSelected(true);
                    } else {
                        ((CarUserSeriesBean.PurposeVOBean) useAdapter.getData().get(i)).setSelected(false);
                    }
                }
                useAdapter.notifyDataSetChanged();

                if (typeList.size() > 0) {
                    typeList.clear();
                }
                // Position in the grid equals position in seriesList because thirdBrandList adds
                // purposes in series order.
                typeList.addAll(seriesList.get(position).getTypeVOList());


                // Clears any highlight the new types carry, so no type looks chosen until the user
                // taps one.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelected(false);
                }

                selectedPurpose = (CarUserSeriesBean.PurposeVOBean) useAdapter.getData().get(position);

                brandAdapter.setItems(typeList);
            }
        });
        brandAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, Object item) {

                // Marks only the tapped type as selected.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == position) {
                        typeList.get(i).setSelected(true);
                    } else {
                        typeList.get(i).setSelected(false);
                    }
                }
                brandAdapter.notifyDataSetChanged();

                selectedType = typeList.get(position);

                // Sends the chosen style name to GrowingIO under ServiceCode00117. A JSON error is
                // only printed and does not stop the selection.
                try {
                    GrowingIO growingIO = GrowingIO.getInstance();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("MotorcycleType", selectedType.getStyleName());
                    growingIO.track(ServiceCodes.ServiceCode00117, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                ThirdBrandSelectBean thirdBrandSelectBean = new ThirdBrandSelectBean();
                thirdBrandSelectBean.selectedData = selectedType;
                thirdBrandSelectBean.selectUsed = selectedPurpose;
                // Any subscriber receives the chosen type and purpose; the activity then finishes
                // without returning an activity result.
                EventBus.getDefault().post(thirdBrandSelectBean);
                finish();
            }
        });
    }


    @Override
    public void thirdBrandList(List<CarUserSeriesBean> carUserSeriesBeanList) {
        // Expects at least one series, because index 0 is read below to preselect and fill the
        // type list.
        seriesList = carUserSeriesBeanList;
        List<CarUserSeriesBean.PurposeVOBean> purpodeList = new ArrayList<>();
        for (int i = 0; i < carUserSeriesBeanList.size(); i++) {

            // Only the first purpose is flagged selected, matching the default selectedPurpose set
            // below.
            if (i == 0) {
                carUserSeriesBeanList.get(i).getPurposeVO().setSelected(true);
                purpodeList.add(carUserSeriesBeanList.get(i).getPurposeVO());
            } else {
                purpodeList.add(carUserSeriesBeanList.get(i).getPurposeVO());
            }
        }
        useAdapter.setData(purpodeList);

        if (typeList.size() > 0) {
            typeList.clear();
        }
        typeList.addAll(seriesList.get(0).getTypeVOList());
        for (int i = 0; i < typeList.size(); i++) {
            typeList.get(i).setSelected(false);
        }
        selectedPurpose = (CarUserSeriesBean.PurposeVOBean) useAdapter.getData().get(0);

        brandAdapter.setItems(typeList);
    }

}
