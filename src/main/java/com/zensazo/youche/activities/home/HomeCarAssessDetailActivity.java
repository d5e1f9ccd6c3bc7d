/*
 * Shows a car valuation result screen. The screen holds vehicle details passed in the launching
 * Intent, a new-car guide price, three condition rows of suggested purchase and retail ranges, and
 * a price trend line chart that switches between future and history series. onCreate binds views,
 * reads the extras, styles the views and chart, then asks HomeCarAssessDetailPresenter for data by
 * assessment id. The presenter answers through the HomeCarAssessDetailView callbacks, which fill
 * text views and cache or draw the trend. The cached priceTrend field is shared by
 * updatePriceTrend, the radio group listener and the chart drawing. Buttons post PageSkip events
 * on EventBus, open other screens, or show a full-screen share popup that shares or copies a web
 * link and logs analytics events.
 */
package com.zensazo.youche.activities.home;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.AppConfig;
import com.zensazo.youche.core.DateAxisFormatter;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.share.SinglePlatformShare;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.main.bean.CarAssessData;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessBrand;
import com.zensazo.youche.moduel.main.bean.CarPriceAssessLocation;
import com.zensazo.youche.moduel.main.bean.PageSkip;
import com.zensazo.youche.moduel.main.bean.PriceTrend;
import com.zensazo.youche.moduel.main.presenter.HomeCarAssessDetailPresenter;
import com.zensazo.youche.moduel.main.view.HomeCarAssessDetailView;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 评估结果详情页
 * </pre>
 */
public class HomeCarAssessDetailActivity extends BaseTitleActivity implements HomeCarAssessDetailView {


    /**
     * Views bound by ButterKnife in onCreate. ButterKnife's unbind in onDestroy sets them back to
     * null, which is why the presenter callbacks null-check them before writing.
     */
    @BindView(R.id.tv_car_name)
    TextView tvCarName;//车辆名
    @BindView(R.id.tv_loc_city)
    TextView tvLocCity;//评估城市
    @BindView(R.id.tv_production_date)
    TextView tvProductionDate;//生产日期
    @BindView(R.id.tv_run_mileage)
    TextView tvRunMileage;//行驶里程

    @BindView(R.id.tv_let_standard)
    TextView tvLetStandard;//排放标准

    @BindView(R.id.lc_price_trend)
    LineChart lcPriceTrend;//价格走势图表
    /**
     * The checked state of this button alone decides which series updatePriceChartLineChart draws;
     * when it is not checked, for any reason, the history series is used.
     */
    @BindView(R.id.rb_future_trend)
    RadioButton rbFutureTrend;
    @BindView(R.id.rb_history_trend)
    RadioButton rbHistoryTrend;
    @BindView(R.id.rg_trend)
    RadioGroup rgTrend;

    @BindView(R.id.tv_new_car_guide_price)
    TextView tvNewCarGuidePrice;//新车指导价


    @BindView(R.id.tv_car_status_01)
    TextView tvCarStatus01;//车况
    @BindView(R.id.tv_buy_price_01)
    TextView tvBuyPrice01;//建议收购价格
    @BindView(R.id.tv_sell_price_01)
    TextView tvSellPrice01;//建议零售价格

    @BindView(R.id.tv_car_status_02)
    TextView tvCarStatus02;//车况
    @BindView(R.id.tv_buy_price_02)
    TextView tvBuyPrice02;//建议收购价格
    @BindView(R.id.tv_sell_price_02)
    TextView tvSellPrice02;//建议零售价格

    @BindView(R.id.tv_car_status_03)
    TextView tvCarStatus03;//车况
    @BindView(R.id.tv_buy_price_03)
    TextView tvBuyPrice03;//建议收购价格
    @BindView(R.id.tv_sell_price_03)
    TextView tvSellPrice03;//建议零售价格

    @BindView(R.id.fl_look_more)
    FrameLayout flLookMore;//查看更多

    @BindView(R.id.tv_price_trent_analyse)
    TextView tvPriceTrentAnalyse;//价格走势分析
    @BindView(R.id.ll_operate)
    LinearLayout llOperate;


    @BindView(R.id.tv_let_standard_title)
    TextView tvLetStandardTitle;//排放标准需求标题
    @BindView(R.id.tv_production_date_title)
    TextView tvProductionDateTitle;//生产日期需求标题
    @BindView(R.id.tv_run_mileage_title)
    TextView tvRunMileageTitle;//行驶里程需求标题
    @BindView(R.id.tv_loc_city_title)
    TextView tvLocCityTitle;//归属地需求标题


    @BindView(R.id.ll_car_assess_detail)
    LinearLayout llCarAssessDetail;

    Unbinder unbinder;

    /**
     * Raw "fromSource" extra; it is only sent as the ValuationSource analytics property in
     * initData.
     */
    String fromSource;//从哪里进入到那个评估

    /**
     * Replaced by a new PopupWindow on each share tap and kept so that onDestroy and the popup's
     * own buttons can dismiss the one currently shown.
     */
    PopupWindow sharePopupWindow;
    String carName;
    String locateCity;
    String productDate;
    String carMile;
    CarPriceAssess carPriceAssess;
    CarPriceAssessBrand carPriceAssessBrand;
    CarPriceAssessLocation carPriceAssessLocation;
    String assessId;
    /**
     * Set by updatePriceTrend and null until the presenter delivers a trend; while it is null, a
     * radio toggle re-runs the request instead of redrawing.
     */
    PriceTrend priceTrend;//暂存起来
    /**
     * Axis handles taken once from the chart in initData, then reused by initViews for styling and
     * by every chart redraw for scale and label formatting.
     */
    XAxis xAxis;
    YAxis axisLeft;


    /**
     * The base class builds its presenter through this hook; because it returns newPresenter(),
     * the cast to HomeCarAssessDetailPresenter in loadGuidePrice holds.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The order matters. Views must be bound before initData reads the chart axes, and initData
     * must fill the fields that initViews displays. The request is issued last so that presenter
     * callbacks find views that are already configured.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_car_assess_detail);

        unbinder = ButterKnife.bind(this);

        initData();

        initViews();

        loadGuidePrice();
    }

    /**
     * A PopupWindow still showing when its activity is destroyed leaks its window, so it is
     * dismissed first; views are unbound only after super.onDestroy().
     */
    @Override
    protected void onDestroy() {
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
        super.onDestroy();
        unbinder.unbind();
    }


    /**
     * Copies every extra written by start into fields, using the same keys. A launch that skips
     * start leaves them null, and a null carPriceAssess makes initViews throw when it reads the
     * emission standard name.
     */
    public void initData() {

        xAxis = lcPriceTrend.getXAxis();
        axisLeft = lcPriceTrend.getAxisLeft();


        fromSource = getIntent().getStringExtra("fromSource");

        carName = getIntent().getStringExtra("carName");
        locateCity = getIntent().getStringExtra("locateCity");
        productDate = getIntent().getStringExtra("productDate");
        carMile = getIntent().getStringExtra("carMile");
        carPriceAssess = getIntent().getParcelableExtra("carPriceAssess");
        carPriceAssessBrand = (CarPriceAssessBrand) getIntent().getSerializableExtra("carPriceAssessBrand");
        carPriceAssessLocation = (CarPriceAssessLocation) getIntent().getSerializableExtra("carPriceAssessLocation");
        assessId = getIntent().getStringExtra("id");
        priceTrend = null;

        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put throws only for a null key or a non-finite number, and neither can
            // happen here, so the empty catch just satisfies the checked JSONException. If
            // fromSource is null, put removes the key rather than storing it.
            jsonObject.put("ValuationSource", fromSource);
        } catch (Exception e) {
        }
        EventTracker.track(ServiceCodes.ServiceCode00109, jsonObject);
    }

    public void initViews() {

        // The "isShowFinance" flag in the "app" preferences controls the operations row; when the
        // flag was never stored, the default of true keeps the row visible.
        SpHelper spHelper = new SpHelper("app");

        llOperate.setVisibility(spHelper.getBoolean("isShowFinance", true) ? View.VISIBLE : View.GONE);

        //数据设置
        tvLocCity.setText(locateCity);//评估城市
        // Mileage appends the unit to the raw extra string, so a carMile of "3.5" shows as
        // "3.5万公里".
        tvProductionDate.setText(productDate);//生产日期
        tvRunMileage.setText(carMile + "万公里");//行驶里程
        tvLetStandard.setText(carPriceAssess.getEmissionStandardName());
        //点击事件设置
        rgTrend.setOnCheckedChangeListener(onCheckedChangeListener);

        //标题
        setTitle("评估详情");
        // The right-hand icon set up here is the share button; a tap on it reaches onRightClick.
        setRightVisible(true);
        setRightRightIconVisible(true);
        setRightRightIconResource(R.drawable.icon_share);

        //图表初始化
        lcPriceTrend.setNoDataText("暂无数据");//无数据显示
        // Dragging is allowed but scaling is off on both axes. Points are highlighted on tap only,
        // never while dragging.
        lcPriceTrend.setDescription(null);//右下角描述,变空
        lcPriceTrend.setDragEnabled(true);//滑动
        lcPriceTrend.setScaleYEnabled(false);// 取消Y轴缩放
        lcPriceTrend.setScaleXEnabled(false);// 取消X轴缩放
        lcPriceTrend.setPinchZoom(false); //设置为false，则X轴和Y轴可自由缩放
        lcPriceTrend.setHighlightPerDragEnabled(false);// 取消突显
        lcPriceTrend.setHighlightPerTapEnabled(true);//单击可助显点
        Legend legend = lcPriceTrend.getLegend();
        // The legend is disabled, so the text size, alignment and orientation settings that follow
        // only take effect if it is turned back on.
        legend.setEnabled(false);//不显示图例
        legend.setTextSize(20);//设置文字大小
        legend.setWordWrapEnabled(true);//系列文字换行,默认都在同一行,所以要设置true
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);//图例垂直位置 顶部
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//图例左右对齐
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);//有多种排列方式可供选择
        legend.setDrawInside(false);// 是否绘制在图表里面
        //右侧Y轴不显示
        YAxis rightYAxis = lcPriceTrend.getAxisRight();
        // Only the left Y axis is used for values; the right one is hidden entirely.
        rightYAxis.setEnabled(false);
        //设置x轴动画
        lcPriceTrend.animateX(3000);
        xAxis.setTextSize(10f);//设置字体大小
        xAxis.setAxisLineColor(getResources().getColor(R.color.black_trans_10));//设置x轴网格线
        xAxis.setTextColor(getResources().getColor(R.color.black_333333));//x轴文字颜色
        xAxis.setDrawGridLines(false);//设置是否显示x轴
        // X labels sit below the plot with no vertical grid lines. setSpaceMin(0.5f) leaves half
        // an x unit of margin before the first point, which is always drawn at index 0.
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴的位置
        xAxis.setSpaceMin(0.5f);//设置x轴线条宽度
        // The left axis keeps its grid lines but draws no labels. Its floor is fixed at 0, so the
        // filled area starts at the bottom, while its maximum is decided on each draw in
        // updatePriceChartLineChart.
        axisLeft.setDrawLabels(false);//设置不从0开始
        axisLeft.setAxisMinimum(0);//设置最小数
        axisLeft.setTextSize(10f);//字号10sp
        axisLeft.setAxisLineColor(getResources().getColor(R.color.black_trans_10));//横线颜色
        axisLeft.setTextColor(getResources().getColor(R.color.black_333333));//左侧字体颜色
        axisLeft.setGridColor(getResources().getColor(R.color.black_trans_10));//x轴区域颜色
        axisLeft.setSpaceMin(0.5f);//线宽

    }

    /**
     * The share link is the server base URL plus the web details page, with this assessment's id
     * as the query parameter. The title is a bracketed tag followed by the carName extra, the
     * description is a fixed invitation text, and the icon is the launcher mipmap.
     */
    @Override
    protected void onRightClick() {

        showSharePopup(HomeCarAssessDetailActivity.this, AppConfig.ServerUrl + "/youche-web/assessment_details.html?id=" + assessId, "【橙果车市】" + carName, "我在橙果车市评估了这辆车，邀请你一起来看看", R.mipmap.ic_launcher1);

    }


    /**
     * ButterKnife routes taps on these four views here, dispatched by view id.
     */
    @OnClick({R.id.tv_go_buy_car, R.id.fl_look_more, R.id.tv_go_sell_car, R.id.tv_finance_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_buy_car:
                // Posts a PageSkip built from 1 and the selected brand and location on the default
                // EventBus, for whatever subscriber handles it, then finishes this screen.
                EventBus.getDefault().post(new PageSkip(1, carPriceAssessBrand, carPriceAssessLocation));
                finish();
                break;
            case R.id.fl_look_more:

                // Style and purpose ids are turned into strings by concatenating them with "".
                // This branch needs carPriceAssessBrand and its selected third-level brand to be
                // non-null.
                HomeCarDetailsActivity.start(HomeCarAssessDetailActivity.this, carName, carPriceAssessBrand.getSelectedBrandThird().getStyleId() + "", carPriceAssessBrand.getSelectedBrandThird().getPurposeId() + "");

                break;
            case R.id.tv_go_sell_car:

                // Logs the sell-car button as the source, then posts a PageSkip built from 2 and
                // finishes, mirroring the buy branch.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SellingCarsSource", "估值详情页卖车按钮");
                } catch (Exception e) {
                }
                EventTracker.track(ServiceCodes.ServiceCode00106, jsonObject);
                EventBus.getDefault().post(new PageSkip(2, carPriceAssessBrand, carPriceAssessLocation));
                finish();
                break;
            case R.id.tv_finance_apply:

                // Opens the finance form with the same brand and location objects, leaving this
                // screen on the back stack.
                HomeFinanceApplyActivity.startFromAssess(HomeCarAssessDetailActivity.this, carPriceAssessBrand, carPriceAssessLocation);

                break;
        }
    }

    /**
     * 获取指导价
     */
    public void loadGuidePrice() {
        ((HomeCarAssessDetailPresenter) presenter).requestGuidePrice(assessId);
    }


    /**
     * The single place where the presenter type is chosen; the presenter receives this activity as
     * its HomeCarAssessDetailView.
     */
    protected HomeCarAssessDetailPresenter newPresenter() {
        return new HomeCarAssessDetailPresenter(this);
    }

    /**
     * Key names here must stay in step with initData. CarPriceAssess goes in through putExtra and
     * is read back with getParcelableExtra. Brand and location are read back with
     * getSerializableExtra and cast, so those types must keep implementing those interfaces.
     */
    public static void start(Context context, String carName, String locateCity, String productDate, String carMile, CarPriceAssess carPriceAssess, CarPriceAssessBrand carPriceAssessBrand, CarPriceAssessLocation carPriceAssessLocation, String id, String fromSource) {
        Intent intent = new Intent(context, HomeCarAssessDetailActivity.class);

        intent.putExtra("carName", carName);
        intent.putExtra("locateCity", locateCity);
        intent.putExtra("productDate", productDate);
        intent.putExtra("carMile", carMile);
        intent.putExtra("carPriceAssess", carPriceAssess);
        intent.putExtra("carPriceAssessBrand", carPriceAssessBrand);
        intent.putExtra("carPriceAssessLocation", carPriceAssessLocation);
        intent.putExtra("id", id);
        intent.putExtra("fromSource", fromSource);

        context.startActivity(intent);
    }


    /**
     * 更新车辆型号+推荐配置
     *
     * @param carStyleName
     */
    @Override
    public void updateCarStyleName(String carStyleName) {
        //车辆名，取车型名
        if (tvCarName != null) {
            // The title row shows the style name supplied by the presenter. The carName extra is
            // used only for sharing and for the more-details screen.
            tvCarName.setText(carStyleName);
        }
    }


    /**
     * 更新指导价
     *
     * @param guidePrice
     */
    @Override
    public void updateGuidePrice(double guidePrice) {
        //新车指导价
        if (tvNewCarGuidePrice != null) {
            // A positive value prints the double with a unit suffix, so 12.5 becomes "12.5万" and
            // 12 becomes "12.0万". Zero or a negative value shows "--".
            tvNewCarGuidePrice.setText(guidePrice > 0 ? (guidePrice + "万") : "--");
        }
    }


    /**
     * 正常预测价
     *
     * @param vehicleConditionListBean
     */
    @Override
    public void updateNormalPrice(CarPriceAssess.VehicleConditionListBean vehicleConditionListBean) {
        // Each row shows a condition label from getVehicleConditionName and two ranges built as
        // min + "-" + max; for example, a min of 5 and a max of 7 show "5-7". The three update
        // methods write the same bean fields into rows 01, 02 and 03 respectively.
        if (tvCarStatus01 != null) {
            tvCarStatus01.setText(getVehicleConditionName(vehicleConditionListBean.getVehicleCondition()));
        }
        if (tvBuyPrice01 != null) {
            tvBuyPrice01.setText(vehicleConditionListBean.getSuggestedPurchasePriceMin() + "-" + vehicleConditionListBean.getSuggestedPurchasePriceMax());
        }
        if (tvSellPrice01 != null) {
            tvSellPrice01.setText(vehicleConditionListBean.getSuggestRetailPriceMin() + "-" + vehicleConditionListBean.getSuggestRetailPriceMax());
        }
    }

    /**
     * 优秀车预测价
     *
     * @param vehicleConditionListBean
     */
    @Override
    public void updateGoodPrice(CarPriceAssess.VehicleConditionListBean vehicleConditionListBean) {
        // Same layout as updateNormalPrice, written into the second row's views.
        if (tvCarStatus02 != null) {
            tvCarStatus02.setText(getVehicleConditionName(vehicleConditionListBean.getVehicleCondition()));
        }
        if (tvBuyPrice02 != null) {
            tvBuyPrice02.setText(vehicleConditionListBean.getSuggestedPurchasePriceMin() + "-" + vehicleConditionListBean.getSuggestedPurchasePriceMax());
        }
        if (tvSellPrice02 != null) {
            tvSellPrice02.setText(vehicleConditionListBean.getSuggestRetailPriceMin() + "-" + vehicleConditionListBean.getSuggestRetailPriceMax());
        }
    }

    /**
     * 极品车预测价
     *
     * @param vehicleConditionListBean
     */
    @Override
    public void updateGreatPrice(CarPriceAssess.VehicleConditionListBean vehicleConditionListBean) {

        // Same layout as updateNormalPrice, written into the third row's views.
        if (tvCarStatus03 != null) {
            tvCarStatus03.setText(getVehicleConditionName(vehicleConditionListBean.getVehicleCondition()));
        }
        if (tvBuyPrice03 != null) {
            tvBuyPrice03.setText(vehicleConditionListBean.getSuggestedPurchasePriceMin() + "-" + vehicleConditionListBean.getSuggestedPurchasePriceMax());
        }
        if (tvSellPrice03 != null) {
            tvSellPrice03.setText(vehicleConditionListBean.getSuggestRetailPriceMin() + "-" + vehicleConditionListBean.getSuggestRetailPriceMax());
        }
    }


    /**
     * 保存价格走势
     *
     * @param priceTrend
     */
    @Override
    public void updatePriceTrend(PriceTrend priceTrend) {
        // This only caches the trend. Drawing happens when updatePriceChartLineChart is called, or
        // when the radio toggle fires while a cached trend exists.
        this.priceTrend = priceTrend;
    }

    /**
     * 更新图表(历史 VS 未来)
     *
     * @param priceTrend
     */
    @Override
    public void updatePriceChartLineChart(PriceTrend priceTrend) {

        // Copies the series chosen by the radio buttons into a new list, so the list handed to the
        // formatter and entries is separate from those held by priceTrend.
        List<CarAssessData.MarketRecordBean.PriceTrendBean> marketRecords = new ArrayList<>();
        if (rbFutureTrend.isChecked()) {
            marketRecords.addAll(priceTrend.getFeture());//未来
        } else {
            marketRecords.addAll(priceTrend.getHistory());//历史
        }
        // An empty series clears the chart, which then falls back to its configured no-data text.
        if(marketRecords.size() >0){
            if(axisLeft != null){
                // resetAxisMaximum undoes any fixed maximum left by a previous draw, so the
                // library sizes the axis again whenever the new series peaks at 6 or more. A
                // series whose peak is below 6 is pinned to 0..6 with exactly 6 labels. For
                // example, a peak of 4.1 gives a fixed range of 0 to 6, while a peak of 8.3 keeps
                // the automatic maximum with about 6 labels.
                axisLeft.setLabelCount(6,false);
            }
            if(axisLeft != null){
                axisLeft.resetAxisMaximum();
            }
            if(getMaxPrice(marketRecords) < 6){
                if(axisLeft != null){
                    axisLeft.setAxisMaximum(6);
                    axisLeft.setLabelCount(6,true);
                }
            }

            //设置X轴时间显示
            DateAxisFormatter dateAxisFormatter = new DateAxisFormatter<>(marketRecords);
            // The formatter receives the same list, in the same order, as the entries built below,
            // whose x values are list positions.
            if(xAxis != null){
                xAxis.setValueFormatter(dateAxisFormatter);
            }

            //要显示的数值
            List<Entry> entries = new ArrayList<Entry>();
            // Each record becomes an Entry with x set to its index and y set to its value cast to
            // float; for example, a third record worth 4.1 becomes (2, 4.1).
            for (int i = 0; i < marketRecords.size(); i++) {
                CarAssessData.MarketRecordBean.PriceTrendBean marketRecord = marketRecords.get(i);
                entries.add(new Entry(i, (float) marketRecord.getValue()));
            }
            // 每一个LineDataSet代表一条线
            LineDataSet lineDataSet = new LineDataSet(entries, "总更新量");
            // A single data set forms the whole line. Tapping highlights a point without drawing
            // indicator lines, values use WanValueFormatter, and the area under the line is filled
            // with a drawable.
            lineDataSet.setHighlightEnabled(true);
            lineDataSet.setDrawHighlightIndicators(false);//隐藏线段尖头
            lineDataSet.setValueFormatter(new com.zensazo.youche.core.WanValueFormatter());
            lineDataSet.setColor(getResources().getColor(R.color.orange_FF9812));//线的颜色
            lineDataSet.setLineWidth(3f);//线宽

            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setDrawCircles(false);//是否设置圆的颜色,为false,和线的颜色一致
            lineDataSet.setDrawValues(false);

            lineDataSet.setDrawFilled(true);//设置开启 填充
            lineDataSet.setFillDrawable(getResources().getDrawable(R.drawable.portals_websites_update_chart_fill));//填充为渐变色
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCubicIntensity(0.8f);//曲度 (0.05-1)
            lineDataSet.setDrawValues(true);

            lineDataSet.setValueTextSize(10f);//设置数值字体大小
            lineDataSet.setValueTextColor(getResources().getColor(R.color.black_333333));//数值字体颜色

            LineData lineData = new LineData(lineDataSet);
            if(lcPriceTrend != null){
                // After the data is set, notifyDataSetChanged and invalidate make the chart
                // recompute its ranges and redraw. Extra offsets of 10dp, converted to pixels, are
                // then added on the left and right.
                lcPriceTrend.setData(lineData);//设置数据
                lcPriceTrend.notifyDataSetChanged();
                lcPriceTrend.invalidate();
                lcPriceTrend.setExtraOffsets(com.superluo.textbannerlibrary.utils.DisplayUtils.dip2px(this,10),0,com.superluo.textbannerlibrary.utils.DisplayUtils.dip2px(this,10),0);
            }
        }else{
            if(lcPriceTrend != null){
                lcPriceTrend.clear();
            }
        }

    }

    /**
     * Scans for the largest value starting from 0, so an empty list or a list of non-positive
     * values returns 0. For example, 2.5, 4.1 and 3.0 give 4.1. The result only decides whether
     * the left axis is pinned to 6.
     */
    public double getMaxPrice(List<CarAssessData.MarketRecordBean.PriceTrendBean> priceTrendBeans) {
        double maxValue = 0;
        for (CarAssessData.MarketRecordBean.PriceTrendBean priceTrendBean : priceTrendBeans) {
            if (priceTrendBean.getValue() > maxValue) {
                maxValue = priceTrendBean.getValue();
            }
        }
        return maxValue;
    }


    /**
     * Created along with the activity and registered in initViews. A check change redraws from the
     * cached trend, or, if no trend has arrived yet, calls loadGuidePrice to request the data
     * again.
     */
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (priceTrend != null) {
                updatePriceChartLineChart(priceTrend);
            } else {
                loadGuidePrice();
            }
        }
    };

    /**
     * Inflates the share layout into a full-screen popup shown at the bottom of the page root.
     * Because the popup covers the whole screen, llBlank acts as the tap-outside area, and tapping
     * it dismisses the popup, as the cancel button does. Each share option also dismisses the
     * popup after it acts.
     */
    public void showSharePopup(Activity activity, String url, String title, String description, int iconRes) {
        android.view.View view = LayoutInflater.from(this).inflate(R.layout.layout_ument_share, null);

        LinearLayout llBlank = (LinearLayout) view.findViewById(R.id.ll_blank);
        LinearLayout llWxShare = (LinearLayout) view.findViewById(R.id.ll_wx_share);
        LinearLayout llShareCircle = (LinearLayout) view.findViewById(R.id.ll_share_circle);
        LinearLayout llShareCopy = (LinearLayout) view.findViewById(R.id.ll_share_copy);
        FrameLayout flShareCancel = (FrameLayout) view.findViewById(R.id.fl_share_cancel);

        sharePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sharePopupWindow.showAtLocation(llCarAssessDetail, Gravity.BOTTOM, 0, 0);

        llWxShare.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Shares the web link with the icon to SHARE_MEDIA.WEIXIN. Success logs
                // ServiceCode00162 with the sharing type and mode, cancel logs ServiceCode00163
                // with the type only, and an error only shows a toast. The popup is dismissed
                // right after share() is called, without waiting for the result.
                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN);
                singlePlatformShare.shareWeb(activity, url, title, description, new UMImage(activity, iconRes), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("SharingType", "估值页面");
                            jsonObject.put("SharingMode", "微信好友");
                        } catch (Exception e) {
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00162, jsonObject);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("SharingType", "估值页面");
                        } catch (Exception e) {
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00163, jsonObject);
                    }
                }).share();
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }

            }
        });
        llShareCircle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Same flow for SHARE_MEDIA.WEIXIN_CIRCLE; only the SharingMode value logged on
                // success differs.
                SinglePlatformShare singlePlatformShare = new SinglePlatformShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                singlePlatformShare.shareWeb(activity, url, title, description, new UMImage(activity, iconRes), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享成功");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("SharingType", "估值页面");
                            jsonObject.put("SharingMode", "朋友圈");
                        } catch (Exception e) {
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00162, jsonObject);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showShort("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showShort("分享取消");
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("SharingType", "估值页面");
                        } catch (Exception e) {
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00163, jsonObject);
                    }
                }).share();
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });
        llShareCopy.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                //复制
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Puts the share URL as plain text on the system clipboard, dismisses the popup,
                // and logs ServiceCode00162 with the copy mode, the same code used for a
                // successful share.
                ClipData clip = ClipData.newPlainText("text", url);
                cm.setPrimaryClip(clip);
                ToastUtils.showShort("链接已复制");

                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("SharingType", "估值页面");
                    jsonObject.put("SharingMode", "复制链接");
                } catch (Exception e) {
                }
                EventTracker.track(ServiceCodes.ServiceCode00162, jsonObject);
            }
        });
        flShareCancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The cancel button only closes the popup, without logging anything.
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });
        llBlank.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Maps condition codes 1, 2 and 3 to their labels; any other code returns an empty string,
     * which leaves that row's label blank.
     */
    public String getVehicleConditionName(int vehicleCondition) {
        String vehicleConditionName = "";
        switch (vehicleCondition) {
            case 1:
                vehicleConditionName = "车况优秀";
                break;
            case 2:
                vehicleConditionName = "车况良好";
                break;
            case 3:
                vehicleConditionName = "车况一般";
                break;
        }
        return vehicleConditionName;
    }
}
