/*
 * Submits a car valuation request built from a HomeCarPriceAssessView's form and, on success,
 * moves the user to the result. requestCarPriceAssess reads twelve values from the view plus the
 * logged-in user's id from UserSession and puts them into a string map. It sends that map with
 * getCarPriceAssess through subModel, which createSubModel creates from the constructor's
 * activity. The returned CarPriceAssess and the result id go to skipToCarPriceAssessDetail, and
 * then the form is cleared.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CarPriceAssess;
import com.zensazo.youche.moduel.main.view.HomeCarPriceAssessView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 车报价评估
 */
public class HomeCarPriceAssessPresenter extends BasePresenter<HomeCarPriceAssessView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeCarPriceAssessPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestCarPriceAssess() {

        // No field is validated here, so whatever the view returns, empty or null strings
        // included, goes into the map unchanged. The keys are the request's parameter names, so
        // renaming one changes what is sent.
        Map<String, String> map = new HashMap<>();
        map.put("makeId", getView().getCarMakeId());
        map.put("makeName", getView().getCarMakeName());
        map.put("modelId", getView().getCarModelId());
        map.put("modelName", getView().getCarModelName());
        map.put("styleId", getView().getCarStyleId());
        map.put("styleName", getView().getCarStyleName());
        map.put("provinceId", getView().getLocateProvinceId());
        map.put("cityId", getView().getLocateCityId());
        map.put("mileage", getView().getCarMile());
        map.put("carLevel", getView().getCarLevel());
        map.put("purchaseDate", getView().getCarBirthDay());
        map.put("purposeId", getView().getPurposeId());
        // The user id comes from the session rather than the view, so this line calls
        // getLoginResult() and needs it to be non-null.
        map.put("userId", UserSession.getInstance().getLoginResult().getUsrId());


        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getCarPriceAssess(map), new HttpCallback<CarPriceAssess>(activity) {
            @Override
            public void onSuccess(HttpResult<CarPriceAssess> result) {
                // On success the server's message is shown first, then the detail screen is opened
                // with the data and result.getId(), and only after that is the input cleared.
                ToastUtils.showShort(result.getInfo());
                getView().skipToCarPriceAssessDetail(result.getData(), result.getId());
                getView().clearInput();
            }

            @Override
            protected void onFailed(HttpResult<CarPriceAssess> result) {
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
}
