/*
 * Fetches the parameter list of a car for a HomeCarDetailsView and passes it on unchanged.
 * requestCarDetailMsg sends carId and paramType to getDetailParameter via subModel, which
 * createSubModel builds from the constructor's activity and which must exist before the request is
 * made. On success the whole List<CarDetailMsg> goes to updateCarDetailMsg. Server failures toast
 * the server's info text, while errors and lost connections toast fixed string resources.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CarDetailMsg;
import com.zensazo.youche.moduel.main.view.HomeCarDetailsView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.List;

/**
 * <p>车详情的Presenter</p>
 */
public class HomeCarDetailPresenter extends BasePresenter<HomeCarDetailsView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeCarDetailPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    //获取车系的款型信息
    public void requestCarDetailMsg(String carId, String paramType) {

        // paramType is forwarded exactly as given, so the server decides which parameters come
        // back, and the list is neither checked nor filtered before it reaches the view.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getDetailParameter(carId, paramType), new HttpCallback<List<CarDetailMsg>>(activity) {
            @Override
            public void onSuccess(HttpResult<List<CarDetailMsg>> result) {
                getView().updateCarDetailMsg(result.getData());
            }

            @Override
            protected void onFailed(HttpResult<List<CarDetailMsg>> result) {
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
