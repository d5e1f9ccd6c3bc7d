/*
 * Loads the valuation of one stored car and feeds it into a HomeCarAssessDetailView, and can also
 * fetch a price-trend curve on its own. Both request methods build a YoucheApiService call through
 * RetrofitClient and pass it, with an HttpCallback, to subModel. createSubModel sets subModel from
 * the activity given to the constructor, so a request made before createSubModel has run would
 * dereference a null subModel. The view receives the car's style name, its guide price, three
 * condition-tiered price ranges and one PriceTrend, which is handed over twice: once for the trend
 * display and once for the line chart.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CarAssessData;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.bean.PriceTrend;
import com.zensazo.youche.moduel.main.view.HomeCarAssessDetailView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

/**
 * <p>车报价评估的Presenter</p>
 */
public class HomeCarAssessDetailPresenter extends BasePresenter<HomeCarAssessDetailView> {

    /**
     * Assigned in createSubModel rather than in the constructor, and every request method goes
     * through it.
     */
    RxRequestHelper subModel;
    /**
     * Kept so createSubModel can build the request helper from it and the callback in
     * requestGuidePrice can be given it.
     */
    BaseTitleActivity activity;

    public HomeCarAssessDetailPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * 根据store_id 查询车的信息，获取详细信息
     */
    public void requestGuidePrice(String storeId) {

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).shareEstCarInfo(storeId), new HttpCallback<CarAssessData>(activity) {
            @Override
            public void onSuccess(HttpResult<CarAssessData> result) {
                // Every value is read through result.getData().getCarInfo(). The view gets the
                // style name and MSRP first, then three VehicleConditionListBean ranges whose
                // arguments are purchase max, purchase min, retail max and retail min. The leading
                // 3, 2 and 1 go with the normal, better and best ranges respectively.
                getView().updateCarStyleName(result.getData().getCarInfo().getStyleName());
                getView().updateGuidePrice(result.getData().getCarInfo().getStyleMsrp());

                //一般的价格范围
                getView().updateNormalPrice(new CarPriceAssess.VehicleConditionListBean(3, result.getData().getCarInfo().getCommonPurchasePriceMax(), result.getData().getCarInfo().getCommonPurchasePriceMin(),
                        result.getData().getCarInfo().getCommonRetailPriceMax(), result.getData().getCarInfo().getCommonRetailPriceMin()));

                //更好的价格范围
                getView().updateGoodPrice(new CarPriceAssess.VehicleConditionListBean(2, result.getData().getCarInfo().getFinePurchasePriceMax(), result.getData().getCarInfo().getFinePurchasePriceMin(),
                        result.getData().getCarInfo().getFineRetailPriceMax(), result.getData().getCarInfo().getFineRetailPriceMin()));

                //最好的价格范围
                getView().updateGreatPrice(new CarPriceAssess.VehicleConditionListBean(1, result.getData().getCarInfo().getExcellentPurchasePriceMax(), result.getData().getCarInfo().getExcellentPurchasePriceMin(),
                        result.getData().getCarInfo().getExcellentRetailPriceMax(), result.getData().getCarInfo().getExcellentRetailPriceMin()));

                // The market record's future and history series become a single PriceTrend. That
                // one object drives both the trend view and the chart, the same way
                // requestPriceTrend uses the PriceTrend the server returns.
                PriceTrend priceTrend = new PriceTrend(result.getData().getMarketRecord().getFeture(), result.getData().getMarketRecord().getHistory());
                getView().updatePriceTrend(priceTrend);
                getView().updatePriceChartLineChart(priceTrend);
            }

            @Override
            protected void onFailed(HttpResult<CarAssessData> result) {
                // A server-side failure shows the server's own info text, while the error and
                // no-network cases below show fixed string resources instead.
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });

    }

    /**
     * 获取价格的走势，曲线图
     *
     * @param cityId  城市id
     * @param styleId 款型ID
     */
    public void requestPriceTrend(String cityId, String styleId) {

        // Here the server returns a PriceTrend directly, so nothing is assembled. The callback
        // gets no activity and overrides no no-network handler, which leaves that case to whatever
        // HttpCallback itself does.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getPriceTrend(cityId, styleId), new HttpCallback<PriceTrend>() {

            @Override
            public void onSuccess(HttpResult<PriceTrend> result) {
                // Both updates receive the same object, in the same order as at the end of
                // requestGuidePrice.
                getView().updatePriceTrend(result.getData());
                getView().updatePriceChartLineChart(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<PriceTrend> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }
        });

    }
}
