/*
 * Loads the wallet of the logged-in user and shows it on a MineManageCashDepositView. The single
 * request uses the user id stored in UserSession, passes the whole DepositCashMsg to the view and
 * then shows the total, frozen and available amounts separately. Failures, errors and lost network
 * each show a toast and leave the view unchanged.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.DepositCashMsg;
import com.zensazo.youche.moduel.mine.view.MineManageCashDepositView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineManageCashDepositPresenter extends BasePresenter<MineManageCashDepositView> {
    RxRequestHelper subModel;
    BaseTitleActivity activity;

    String userId = "180524165010755";

    public MineManageCashDepositPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestDepositCashMsg() {
        // The user id is read from UserSession at call time, so a LoginResult must already be
        // stored there.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getWalletByUserId(UserSession.getInstance().getLoginResult().getUsrId()),
                new HttpCallback<DepositCashMsg>(activity) {
                    @Override
                    public void onSuccess(HttpResult<DepositCashMsg> t) {
                        // The full message is passed first, then the three amounts are shown one
                        // by one from the same object.
                        getView().updateDepositCashMsg(t.getData());
                        getView().showTotalMoney(t.getData().getTotalAmount());
                        getView().showFrozenMoney(t.getData().getFrozen());
                        getView().showAvailableMoney(t.getData().getAvailableBalance());
                    }

                    @Override
                    protected void onFailed(HttpResult<DepositCashMsg> t) {
                        ToastUtils.showShort(t.getInfo());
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
