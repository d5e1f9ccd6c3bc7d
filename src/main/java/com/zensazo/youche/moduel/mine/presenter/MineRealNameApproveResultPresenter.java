package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.bean.RealNameApproveResult;
import com.zensazo.youche.moduel.mine.view.MineRealNameApproveResultView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineRealNameApproveResultPresenter extends BasePresenter<MineRealNameApproveResultView> {

    RxRequestHelper subModel;
    String imageHost = "http://10.20.7.115:80/";
    BaseTitleActivity activity;

    public MineRealNameApproveResultPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }


    public void requestRealNameApproveData() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getRealNameAuthInfo(UserSession.getInstance().getLoginResult().getUsrId()),
                new HttpCallback<RealNameApproveResult>(activity) {
                    @Override
                    public void onSuccess(HttpResult<RealNameApproveResult> result) {
                        getView().showRealName(result.getData().getRealName());
                        getView().showIdCardNumber(result.getData().getCardNum());
                        LoginResult loginResult = UserSession.getInstance().getLoginResult();
                        loginResult.setCertNo(result.getData().getCardNum());
                        UserSession.getInstance().setLoginResult(loginResult);
                        UserSession.getInstance().saveLoginResult(AppUtils.getContext(), loginResult);
                        getView().showIDCardFrontImg(result.getData().getCardPostive());
                        getView().showIDCardBehindImg(result.getData().getCardOpposite());
                    }

                    @Override
                    protected void onFailed(HttpResult<RealNameApproveResult> result) {
                        ToastUtils.showShort(result.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {
                        super.onErrorShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        super.onNoNetWorkShow();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }


}
