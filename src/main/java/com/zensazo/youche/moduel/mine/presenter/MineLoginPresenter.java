/*
 * Runs the verification-code login flow for a MineLoginView and keeps the logged-in user in
 * UserSession. requestIdentifyCode checks the phone, asks the server to send a code and starts a
 * 60-second countdown on the get-code button. requestValPhoneIsRegister checks the phone with the
 * server and then calls requestLogin, which sends the encrypted phone and code. On success,
 * requestLoginUserMsg, requestIsApprove and, if certified, requestLoginUserApproveMsg run one
 * after another, each adding fields to the stored LoginResult. The loading view shown at the start
 * of a flow stays up until that chain ends in loginSuccess or loginFail.
 */
package com.zensazo.youche.moduel.mine.presenter;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.zensazo.youche.R;
import com.zensazo.youche.core.community.ModuleStarter;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.DesCipher;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.LoginResult;
import com.zensazo.youche.moduel.mine.bean.RealNameApproveResult;
import com.zensazo.youche.moduel.mine.bean.UserMsg;
import com.zensazo.youche.moduel.mine.view.MineLoginView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.util.NetworkUtils;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.push.UmengPushHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.LogUtils;
import com.zensazo.youche.utils.SpHelper;
import com.zensazo.youche.utils.ToastUtils;
import com.zensazo.youche.network.util.ResultCode;
import com.ut.device.UTDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MineLoginPresenter  extends BasePresenter<MineLoginView>{
    private static volatile MineLoginPresenter instance;

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    String cachePhone="";

    /**
     * Holds the running countdown so that a new code request can stop the old timer before
     * starting another.
     */
    private Disposable countDownDisposable;

    public MineLoginPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        // subModel is only assigned here, so every request method depends on this having run
        // first.
        subModel = new RxRequestHelper(activity);
    }

    public String getCachePhone(){
        return cachePhone;
    }

    /**
     * 获取验证码
     */
    @SuppressLint("CheckResult")
    public void requestIdentifyCode() {
        if(getView()==null){
            return;
        }
        // The loading view is shown before validation, so each early exit below must hide it
        // again.
        showDialog();
        if (!CommonUtils.isPhoneNumber(getView().getInputPhone())) {
            hideDialog();
            ToastUtils.showShort("手机号错误");
            return;
        }
        getView().hideInputPhoneError();
        // Called on a valid phone only. Each branch of the observer hides the loading view,
        // because the request can end in onNext, onError or onComplete.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).sendVerifyCode(getView().getInputPhone(), "1", "11"), new Observer<HttpResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HttpResult<Object> toResult) {
                if (toResult.getSuccess() == ResultCode.RESULT_OK) {
                    hideDialog();
                    // Disposing the previous timer keeps two countdowns from writing to the same
                    // button when the code is requested again.
                    if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
                        countDownDisposable.dispose();
                    }
                    // interval emits 0, 1, 2 and so on each second, and the map turns that into
                    // 60, 59, 58. take(61) stops after the value 0. The button therefore reads
                    // 重新获取(60s) down to 重新获取(1s) and then returns to 获取验证码.
                    countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                            .map(new Function<Long, Long>() {
                                @Override
                                public Long apply(@io.reactivex.annotations.NonNull Long aLong)
                                        throws Exception {
                                    return 60 - aLong;//总时间减去已运行的时间
                                }
                            })
                            .take(60 + 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long count) throws Exception {
                                    // If the view is gone the timer disposes itself instead of
                                    // running on with nothing to update.
                                    if(getView()!=null){
                                        getView().updateTvGetIdentifyCode((count > 0) ? ("重新获取(" + count + "s)") : "获取验证码");
                                    } else if (countDownDisposable != null) {
                                        countDownDisposable.dispose();
                                    }
                                }
                            });
                    ToastUtils.showShort("验证码发送成功");
                } else {
                    hideDialog();
                    ToastUtils.showShort(toResult.getInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {
                hideDialog();
                // onComplete also fires after a successful onNext, so the no-network toast only
                // shows when connectivity has dropped by then.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtils.showShort("网络异常，验证码发送失败");
                }
            }
        });

    }

    /**
     * 登录事务
     */
    public void requestValPhoneIsRegister() {

        showDialog();
        // Only a successful check goes on to requestLogin. That call keeps the loading view open,
        // so the login chain is responsible for hiding it.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).validatePhone(getView().getInputPhone(), "2")
                , new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(HttpResult<Object> t) {
                        requestLogin();
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> t) {
                        hideDialog();
                        ToastUtils.showShort(t.getInfo());
                        getView().loginFail();
                    }

                    @Override
                    protected void onErrorShow() {
                        hideDialog();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        getView().loginFail();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        hideDialog();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                    }
                });
    }

    public void requestLogin() {
        if(getView()==null){
            return;
        }
        if (!CommonUtils.isPhoneNumber(getView().getInputPhone())) {
            ToastUtils.showShort("手机号错误");
            return;
        }
        String phone = "";
        String password = "";
        try {
            DesCipher mDesCipher=new DesCipher();
            // Phone and code go through the same DesCipher and are sent as hex. If encryption
            // throws, the error is only logged and both fields stay empty strings, so the request
            // is still sent.
            phone = mDesCipher.encryptToHex(getView().getInputPhone());
            password = mDesCipher.encryptToHex(getView().getInputIdentifyCode());
        } catch (Exception e) {
            Log.e("jiami",""+e);
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", "");
        map.put("sign", "");
        map.put("usrNm", phone);
        map.put("usrPwd", password);
        map.put("en", UTDevice.getUtdid(activity));
        map.put("verId", AppUtils.getCurrentVersionCode() + "");
        map.put("verNo", AppUtils.getCurrentVersionName());
        map.put("opTypCd", "2");
        map.put("sysCd", "11008");
        // Uses the in-memory push token when it is set, otherwise the value saved under pushToken
        // in the push preferences, otherwise an empty string.
        map.put("pushId", CommonUtils.isNullOrEmpty(UmengPushHelper.pushToken) ?
                (new SpHelper("push").getString("pushToken", "")) : UmengPushHelper.pushToken);
        map.put("sellerId", "");
        map.put("timestamp", getTime());
        map.put("loginType", "2");
        map.put("acpUsrId", "");
        map.put("splNm", "");
        map.put("empNo", UTDevice.getUtdid(activity));

        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).login(map),
                new HttpCallback<LoginResult>() {
                    @Override
                    public void onSuccess(HttpResult<LoginResult> t) {
                        // A success reply counts as a login only when it carries a non-empty user
                        // id. Without one, the reply is handled like a failure.
                        if (CommonUtils.isNotNullOrEmpty(t.getData().getUsrId())) {
                            ToastUtils.showShort(t.getInfo());
                            //登录数据保存
                            UserSession.getInstance().setLoginResult(t.getData());
                            // The result is stored both in memory and on disk before any follow-up
                            // request, because requestLoginUserMsg and requestLoginUserApproveMsg
                            // read it back from UserSession and change it.
                            UserSession.getInstance().saveLoginResult(AppUtils.getContext(), t.getData());
                            //社区登录
                            ModuleStarter.getInstance(AppUtils.getContext()).login(t.getData().getUsrName());
                            //埋点用户ID
                            EventTracker.setUserId(UserSession.getInstance().getLoginResult().getUsrName());
                            //登录成功获取用户信息
                            requestLoginUserMsg(t.getData().getUsrId());
                            //绑定服务号
                            bindServiceNum();
                        } else {
                            hideDialog();
                            ToastUtils.showShort("登录异常，请联系管理员");
                            getView().loginFail();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<LoginResult> t) {
                        hideDialog();
                        ToastUtils.showShort(t.getInfo());
                        getView().loginFail();
                    }

                    @Override
                    protected void onErrorShow() {
                        hideDialog();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
                        getView().loginFail();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        super.onNoNetWorkShow();
                        hideDialog();
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
                        getView().loginFail();
                    }
                });
    }

    /**
     * 绑定服务号
     */
    public void bindServiceNum() {
        // Sends the phone and staff number currently typed in the view. Every reply is only
        // logged, and network errors are ignored.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).addCustomerStaff(getView().getInputPhone(), getView().getStaffNum()),
                new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(HttpResult<Object> t) {
                        LogUtils.print(t.getInfo());
                    }

                    @Override
                    protected void onFailed(HttpResult<Object> t) {
                        LogUtils.print(t.getInfo());
                    }

                    @Override
                    protected void onErrorShow() {

                    }
                });
    }

    /**
     * 登录成功获取用户信息
     */
    public void requestLoginUserMsg(String loginUserId) {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getAccBaseInfo(loginUserId),
                new HttpCallback<UserMsg>() {
                    @Override
                    public void onSuccess(HttpResult<UserMsg> t) {
                        // Copies phone, certification, VIP flag, name and wallet id onto the
                        // LoginResult saved by requestLogin, then stores it again in memory and on
                        // disk.
                        LoginResult mLoginResult = UserSession.getInstance().getLoginResult();
                        mLoginResult.setPhone(t.getData().getPhone());
                        mLoginResult.setIsCertification(t.getData().getIsCertification());
                        mLoginResult.setIsVip(t.getData().getIsVip());
                        mLoginResult.setName(t.getData().getName());
                        mLoginResult.setWalletId(t.getData().getWalletId());
                        UserSession.getInstance().setLoginResult(mLoginResult);
                        UserSession.getInstance().saveLoginResult(AppUtils.getContext(), mLoginResult);

                        // The certification check is started before the EventBus post, so
                        // subscribers get the updated LoginResult while that request is still
                        // running.
                        requestIsApprove(loginUserId);
                        //EventBus发送是否实名认证
                        EventBus.getDefault().post(mLoginResult);
                    }

                    @Override
                    protected void onFailed(HttpResult<UserMsg> t) {
                        // A failed user-info fetch does not block the login. The chain still moves
                        // on to the certification check.
                        requestIsApprove(loginUserId);
                    }

                    @Override
                    protected void onErrorShow() {
                        requestIsApprove(loginUserId);
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        onErrorShow();
                    }
                });
    }

    /**
     * 成功获取用户信息时，请求后台获取是否有实名认证状态
     */
    public void requestIsApprove(String loginUserId){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).isCertification(loginUserId),
                new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(HttpResult<Boolean> t) {
                        // The Boolean data is unboxed here. When it is true the certificate
                        // details are fetched, and when it is false the login finishes right away.
                        if(t.getData()){
                            requestLoginUserApproveMsg(loginUserId);
                        }else{
                            hideDialog();
                            getView().loginSuccess();
                        }
                    }

                    @Override
                    protected void onFailed(HttpResult<Boolean> t) {
                        // Certification lookup failures still end in loginSuccess, because the
                        // account itself is already logged in and stored.
                        hideDialog();
                        getView().loginSuccess();
                    }

                    @Override
                    protected void onErrorShow() {
                        hideDialog();
                        getView().loginSuccess();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        onErrorShow();
                    }
                });
    }

    /**
     * 成功获取用户信息时，请求后台获取是否有实名认证信息
     */
    public void requestLoginUserApproveMsg(String loginUserId){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getRealNameAuthInfo(loginUserId),
                new HttpCallback<RealNameApproveResult>() {
                    @Override
                    public void onSuccess(HttpResult<RealNameApproveResult> t) {
                        hideDialog();
                        LoginResult mLoginResult = UserSession.getInstance().getLoginResult();
                        // Only the card number is taken from the real-name record, stored as
                        // certNo, and saved again before the login is reported as successful.
                        mLoginResult.setCertNo(t.getData().getCardNum());
                        UserSession.getInstance().setLoginResult(mLoginResult);
                        UserSession.getInstance().saveLoginResult(AppUtils.getContext(), mLoginResult);
                        getView().loginSuccess();
                    }

                    @Override
                    protected void onFailed(HttpResult<RealNameApproveResult> t) {
                        hideDialog();
                        getView().loginSuccess();
                    }

                    @Override
                    protected void onErrorShow() {
                        hideDialog();
                        getView().loginSuccess();
                    }

                    @Override
                    protected void onNoNetWorkShow() {
                        onErrorShow();
                    }
                });
    }

    public String getTime(){
        // Returns the current time in whole seconds. For example, 1700000000123 ms becomes
        // "1700000000".
        return String.valueOf((System.currentTimeMillis()/1000));
    }

    /**
     * Both dialog helpers do nothing when the view has detached, so callbacks that finish late do
     * not touch a destroyed view.
     */
    public void showDialog(){
        if(getView()!=null){
            getView().showLoadView();
        }
    }

    public void hideDialog(){
        if(getView()!=null){
            getView().hideLoadView();
        }
    }
}
