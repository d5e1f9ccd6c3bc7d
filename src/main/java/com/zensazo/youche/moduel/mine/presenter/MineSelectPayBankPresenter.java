/*
 * Loads the logged-in user's bank cards for the pay-bank selection screen and passes the list to
 * MineSelectPayBankView. It is the same page 1, 50-item card search the top-up screen uses, sent
 * through RxRequestHelper. createSubModel must run before requestBankCardList, because subModel is
 * null until then.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.view.MineSelectPayBankView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineSelectPayBankPresenter extends BasePresenter<MineSelectPayBankView> {

    BaseTitleActivity activity;
    String userId = "100000000000001";
    RxRequestHelper subModel;

    public MineSelectPayBankPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Only page 1 is fetched, so at most 50 cards reach the view; on any failure only a toast is
     * shown and the view is not called.
     */
    public void requestBankCardList(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).searchBankCardList(UserSession.getInstance().getLoginResult().getUsrId(),"1","50"),
                  new HttpCallback<BankCardList>(activity) {
                    @Override
                    public void onSuccess(HttpResult<BankCardList> result) {
                        // On success data is expected to be present; the result list goes to the
                        // view as is, an empty list included.
                        getView().updateBankCardList(result.getData().getResultList());
                    }

                    @Override
                    protected void onFailed(HttpResult<BankCardList> result) {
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
