package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleFragment;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.CheckShowFinance;
import com.zensazo.youche.moduel.main.bean.NewMessageNumber;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.bean.UserMsg;
import com.zensazo.youche.moduel.mine.view.MineView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.SpHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心
 */
public class MinePresenter extends BasePresenter<MineView> {

    RxRequestHelper subModel;
    BaseTitleFragment fragment;

    public MinePresenter(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(fragment);
    }


    /**
     * 请求用户信息
     */
    public void requestUserMessage() {
        if (UserSession.getInstance().isLoggedIn()) {
            subModel.subscribeFragmentUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAccBaseInfo(UserSession.getInstance().getLoginResult().getUsrId()),
                    new HttpCallback<UserMsg>() {
                        @Override
                        public void onSuccess(HttpResult<UserMsg> result) {
                            LoginResult loginResult = UserSession.getInstance().getLoginResult();
                            loginResult.setPhone(result.getData().getPhone());
                            loginResult.setIsCertification(result.getData().getIsCertification());
                            loginResult.setIsVip(result.getData().getIsVip());
                            loginResult.setName(result.getData().getName());
                            loginResult.setWalletId(result.getData().getWalletId());
                            UserSession.getInstance().setLoginResult(loginResult);
                            UserSession.getInstance().saveLoginResult(AppUtils.getContext(), loginResult);
                            getView().updateTopUserMsg(loginResult);
                            //发布事件
                            EventBus.getDefault().post(loginResult);
                        }
                    });
        }
    }


    /**
     * 获取新消息条数
     */
    public void getNewMessageNumber() {
        if (!UserSession.getInstance().isLoggedIn())
            return;
        subModel.subscribeFragmentUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getUnreadCount(UserSession.getInstance().getLoginResult().getUsrId()),
                new HttpCallback<NewMessageNumber>() {
                    @Override
                    public void onSuccess(HttpResult<NewMessageNumber> result) {
                        int unreadCount = result.getData().getUnreadCount();
                        new SpHelper("message").putInt("msgNumber", unreadCount);
                        getView().updateTopMsgNumber(result.getData().getUnreadCount());
                    }

                    @Override
                    protected void onErrorShow() {

                    }

                    @Override
                    protected void onFailed(HttpResult<NewMessageNumber> result) {
                    }
                });
    }

    public void showFinance() {
        subModel.subscribeFragmentUntilDestroy(RetrofitClient.createService(YoucheApiService.class).checkShowFinance("Android",
                AppUtils.getCurrentVersionName()), new HttpCallback<CheckShowFinance>() {
            @Override
            public void onSuccess(HttpResult<CheckShowFinance> result) {
                if (result.getData().isSuccess()){
                    new SpHelper("app").putBoolean("isShowFinance", true);
                    getView().showFinance(true);
                }else {
                    new SpHelper("app").putBoolean("isShowFinance", false);
                    getView().showFinance(false);
                }
            }

            @Override
            protected void onFailed(HttpResult<CheckShowFinance> result) {
               SpHelper spHelper =  new SpHelper("app");
               getView().showFinance(spHelper.getBoolean("isShowFinance", true));
            }

            @Override
            protected void onErrorShow() {
                SpHelper spHelper =  new SpHelper("app");
                getView().showFinance(spHelper.getBoolean("isShowFinance", true));
            }

            @Override
            protected void onNoNetWorkShow() {
                SpHelper spHelper =  new SpHelper("app");
                getView().showFinance(spHelper.getBoolean("isShowFinance", true));
            }
        });
    }

}
