/*
 * Checks a finance application form on a HomeFinanceApplyView and submits it.
 * requestSubmitFinanceApply first validates the name, then the city, then the four car fields,
 * stopping at the first gap with a toast. It then builds a string map from the view and the
 * session's user id and sends it with saveLoanInfo through subModel, which createSubModel builds
 * from the activity. On success the form is cleared and the view moves to its result screen.
 * Failures toast either the server's info text or a string resource.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.view.HomeFinanceApplyView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 金融服务中提交申请
 */
public class HomeFinanceApplyPresenter extends BasePresenter<HomeFinanceApplyView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeFinanceApplyPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /****************提交申请*********************/
    public void requestSubmitFinanceApply() {

        // Each check returns before any request is made, so only one prompt shows at a time: with
        // an empty name and no city chosen, the user sees only the name prompt.
        if (CommonUtils.isNullOrEmpty(getView().getName())) {
            ToastUtils.showShort("请输入您的姓名");
            return;
        }
        if (CommonUtils.isNullOrEmpty(getView().getCityId())) {
            ToastUtils.showShort("请选择所在城市");
            return;
        }
        // All four car values must be non-empty, and a gap in any one of them gives the same brand
        // prompt. The province id is not checked and is sent as the view returns it.
        if (CommonUtils.isNullOrEmpty(getView().getCarBrandId()) || CommonUtils.isNullOrEmpty(getView().getCarCategoryId()) || CommonUtils.isNullOrEmpty(getView().getCarName()) || CommonUtils.isNullOrEmpty(getView().getCarStyleName())) {
            ToastUtils.showShort("请选择品牌车系");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", "");
        map.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        // Keys do not match getter names one to one: styleId is filled from getCarCategoryId and
        // makeName from getCarName. Changing either side means keeping this pairing intact.
        map.put("makeId", getView().getCarBrandId());
        map.put("styleId", getView().getCarCategoryId());
        map.put("makeName", getView().getCarName());
        map.put("styleName", getView().getCarStyleName());
        map.put("regStdProvCd", getView().getProvinceId());
        map.put("regStdCityCd", getView().getCityId());
        map.put("contacts", getView().getName());
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).saveLoanInfo(map), new HttpCallback<Object>(activity) {
            @Override
            public void onSuccess(HttpResult<Object> result) {
                // Runs only after a successful save, and the form is cleared before the view moves
                // to the result screen.
                getView().clearInput();
                getView().skipToResultActivity();

            }

            @Override
            protected void onFailed(HttpResult<Object> result) {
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
