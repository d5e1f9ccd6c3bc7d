/*
 * Drives the add-bank-card screen: it validates what the view reports, requests verification codes
 * by text and by voice, looks up the bank for a card number, and submits the new card. Every
 * request goes through the RxRequestHelper built in createSubModel. Each request's callback shows
 * the server's own info text when the server reports failure, and a string resource on error or no
 * network. A successful text-code request starts a 60-second countdown that rewrites the code
 * button's label. A successful save posts an UpdateBankCardList event and then closes the screen
 * through the view.
 */
package com.zensazo.youche.moduel.mine.presenter;

import android.annotation.SuppressLint;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.BankCardCode;
import com.zensazo.youche.moduel.mine.bean.UpdateBankCardList;
import com.zensazo.youche.moduel.mine.view.MineAddBankCardView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MineAddBankCardPresenter extends BasePresenter<MineAddBankCardView> {

    /**
     * Request helper built from the activity in createSubModel; every request method here calls
     * subscribeUntilDestroy on it, so it must be set before any of them runs.
     */
    RxRequestHelper subModel;
    /**
     * Screen passed to the constructor; it is used to build the request helper and is handed to
     * each HttpCallback.
     */
    BaseTitleActivity activity;

    /**
     * Handle for the resend countdown, kept so the tick handler can stop the timer once the view
     * is gone; each successful text-code request replaces it.
     */
    private Disposable countDownDisposable;

    public MineAddBankCardPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        this.subModel = new RxRequestHelper(activity);
    }

    /**
     * 获取验证码
     */
    public void getIdentifyCode() {
        // Both checks read the phone number from the view. An empty number shows one toast, and a
        // number that fails CommonUtils.isPhoneNumber shows another; in either case no request is
        // sent.
        if (CommonUtils.isNullOrEmpty(getView().getPhoneNumber())) {
            ToastUtils.showShort("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!CommonUtils.isPhoneNumber(getView().getPhoneNumber())) {
            ToastUtils.showShort("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }
        // Asks for a text code through fetchVerifyCode with "1", where the voice request uses
        // fetchVerifyText with "2"; both pass "12".
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).fetchVerifyCode(getView().getPhoneNumber(), "1", "12"),
                new HttpCallback<String>(activity) {

                    @SuppressLint("CheckResult")
                    @Override
                    public void onSuccess(HttpResult<String> httpResult) {
                        // Toast first, then the countdown: interval ticks on the io scheduler and
                        // observeOn delivers each value on the main thread, where the view can be
                        // touched.
                        ToastUtils.showShort("\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f");
                        // 60秒倒计时
                        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // Turns the tick count into seconds left: ticks 0, 1, 2
                                        // become 60, 59, 58. take(61) stops after the tick that
                                        // yields 0, so 61 values arrive over about a minute, the
                                        // first at once because interval starts with no delay.
                                        return 60L - aLong;
                                    }
                                })
                                .take(61L)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // While the view is attached, values above 0 show a label
                                        // with the remaining seconds and 0 puts back the plain
                                        // label; once the view has detached, the timer is disposed
                                        // instead.
                                        if (getView() != null) {
                                            getView().updateGetTvIdentifyCode(aLong > 0 ? "\u91cd\u65b0\u83b7\u53d6(" + aLong + "s)" : "\u83b7\u53d6\u9a8c\u8bc1\u7801");
                                        } else if (countDownDisposable != null) {
                                            countDownDisposable.dispose();
                                        }

                                    }
                                });

                    }

                    @Override
                    protected void onFailed(HttpResult<String> httpResult) {
                        // A response the server marks as failed shows its info text; the two hooks
                        // below cover request errors and lack of network with fixed string
                        // resources.
                        ToastUtils.showShort(httpResult.getInfo());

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
     * 获取语音验证码
     */
    public void getVoiceIdentifyCode() {
        // Same phone checks as getIdentifyCode, but success only shows a toast and no countdown
        // starts.
        if (CommonUtils.isNullOrEmpty(getView().getPhoneNumber())) {
            ToastUtils.showShort("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (!CommonUtils.isPhoneNumber(getView().getPhoneNumber())) {
            ToastUtils.showShort("\u8bf7\u8f93\u516511\u4f4d\u624b\u673a\u53f7");
            return;
        }
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).fetchVerifyText(getView().getPhoneNumber(), "2", "12"),
                new HttpCallback<String>(activity) {
                    @Override
                    public void onSuccess(HttpResult<String> httpResult) {
                        ToastUtils.showShort("\u83b7\u53d6\u8bed\u97f3\u9a8c\u8bc1\u7801\u6210\u529f\uff0c\u8bf7\u7a0d\u540e");
                    }

                    @Override
                    protected void onFailed(HttpResult<String> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());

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
     * 获取银行卡归属银行编码
     */
    public void getBankCardCode(String bankCardNumber) {
        // No input check here: the card number goes to the server as given, and the returned code
        // and name (getBkCd, getBkNm) are pushed into the view.
        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).getFirstBankAbbreviation(bankCardNumber),
                new HttpCallback<BankCardCode>(activity) {
                    @Override
                    public void onSuccess(HttpResult<BankCardCode> httpResult) {
                        getView().updateBankCardName(httpResult.getData().getBkCd(), httpResult.getData().getBkNm());
                    }

                    @Override
                    protected void onFailed(HttpResult<BankCardCode> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());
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
     * 添加银行卡
     */
    public void addBankCard(String cerNo, String fstOrg, String secOrg, String thdOrg) {
        // Checks run in this order and stop at the first failure with a toast: holder name, card
        // number, bank name, city text, the selected province and city, phone number, then code.
        // The phone number is only checked for emptiness here, not for format as in the code
        // requests.
        if (CommonUtils.isNullOrEmpty(getView().getUserName())) {
            ToastUtils.showShort("\u6301\u5361\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (CommonUtils.isNullOrEmpty(getView().getBankCardNumber())) {
            ToastUtils.showShort("\u94f6\u884c\u5361\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (CommonUtils.isNullOrEmpty(getView().getBankCardName())) {
            ToastUtils.showShort("\u94f6\u884c\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        if (CommonUtils.isNullOrEmpty(getView().getBankCardCity())) {
            ToastUtils.showShort("\u5f00\u6237\u57ce\u5e02\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }
        // City text alone is not enough: the view's card message must also carry a selected
        // province and city, otherwise the user is asked to choose again.
        if (getView().getBankCardMsg() == null || getView().getBankCardMsg().getSelectedProvince() == null || getView().getBankCardMsg().getSelectedCity() == null) {
            ToastUtils.showShort("\u5f00\u6237\u57ce\u5e02\u6709\u8bef\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }
        if (CommonUtils.isNullOrEmpty(getView().getPhoneNumber())) {
            ToastUtils.showShort("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        if (CommonUtils.isNullOrEmpty(getView().getIdentifyCode())) {
            ToastUtils.showShort("\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
            return;
        }

        // Form for saveBankCard. The user id comes from the logged-in session, and cerNo and the
        // three org values come from the caller unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserSession.getInstance().getLoginResult().getUsrId());
        map.put("name", getView().getUserName());
        // Card number, bank name, phone and code have every space removed, so "6222 0200 1234"
        // becomes "622202001234"; the holder name is sent as entered.
        map.put("cardNum", getView().getBankCardNumber().trim().replace(" ", ""));
        map.put("bankName", getView().getBankCardName().trim().replace(" ", ""));
        map.put("phoneNum", getView().getPhoneNumber().trim().replace(" ", ""));
        map.put("verifiCode", getView().getIdentifyCode().trim().replace(" ", ""));
        map.put("cerNo", cerNo);
        map.put("fstOrg", fstOrg);
        map.put("secOrg", secOrg);
        map.put("thdOrg", thdOrg);

        subModel.subscribeUntilDestroy(
                RetrofitClient.createService(YoucheApiService.class).saveBankCard(map),
                new HttpCallback<String>(activity) {
                    @Override
                    public void onSuccess(HttpResult<String> httpResult) {
                        ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.add_success));
                        // Posts the list-update event before leaving so any subscriber can reload
                        // the card list; goBack then ends this screen through the view.
                        EventBus.getDefault().post(new UpdateBankCardList());
                        getView().goBack();
                    }

                    @Override
                    protected void onFailed(HttpResult<String> httpResult) {
                        ToastUtils.showShort(httpResult.getInfo());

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
