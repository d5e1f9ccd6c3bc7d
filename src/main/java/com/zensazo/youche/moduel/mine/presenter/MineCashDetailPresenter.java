/*
 * Loads one cash transaction by its clue id and sends its fields to a MineCashDetailView as
 * display strings. requestCashDetail sends the request through the RxRequestHelper built in
 * createSubModel, so createSubModel must run first. On success the raw type code becomes a title
 * via getTitleTypeStr and a status via getTypeStr. Every failure path shows only a short toast.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.CashDetail;
import com.zensazo.youche.moduel.mine.view.MineCashDetailView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.DateUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineCashDetailPresenter extends BasePresenter<MineCashDetailView>{

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineCashDetailPresenter(BaseTitleActivity activity){
        this.activity=activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    public void requestCashDetail(String clueId){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getCashDetailById(clueId),new HttpCallback<CashDetail>(activity) {
            @Override
            public void onSuccess(HttpResult<CashDetail> result) {
                // The same type code drives both the title and the status line. For type "3" the
                // title is the label shared with "1" and "2", while the status is the label only
                // "3" gets.
                getView().updateTitle(getTitleTypeStr(result.getData().getType()));
                getView().updateStatus(getTypeStr(result.getData().getType()),getTitleTypeStr(result.getData().getType()));
                // The amount is joined to the currency unit suffix, so a money value of 100 is
                // shown as 100 followed by that unit. The serial number is turned into text the
                // same way on the next lines.
                getView().updateMoneyNumber(result.getData().getMoney()+"元");
                getView().updatePayWay(result.getData().getTransactionType());
                getView().updateSerialNumber(result.getData().getSerialNumber()+"");
                getView().updateTime(DateUtils.formatDate(result.getData().getClueDt()));
            }

            @Override
            protected void onFailed(HttpResult<CashDetail> result) {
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
     * Groups the type codes into two title labels: "0", "9" and "10" share one, and "1", "2" and
     * "3" share the other. Any other code gives the unknown label. Because equals is called on
     * typeStr itself, a non-null code is expected here, unlike in getTypeStr.
     */
    public String getTitleTypeStr(String typeStr){
        if(typeStr.equals("0")){
            return "充值";
        }else if(typeStr.equals("1")) {
            return "提现";
        }else if(typeStr.equals("2")) {
            return "提现";
        }else if(typeStr.equals("3")) {
            return "提现";
        }else if(typeStr.equals("9")) {
            return "充值";
        }else if(typeStr.equals("10")) {
            return "充值";
        }
        return "未知";

    }

    /**
     * Gives each of the six known codes its own status label and returns the unknown label for
     * anything else. The constant is the receiver of equals, so a null code also falls through to
     * the unknown label.
     */
    public String getTypeStr(String typeStr) {
        if("0".equals(typeStr)){
            return "充值成功";
        }else if("1".equals(typeStr)) {
            return "申请提现";
        }else if("2".equals(typeStr)) {
            return "提现成功";
        }else if("3".equals(typeStr)) {
            return "提现失败";
        }else if("9".equals(typeStr)) {
            return "充值中";
        }else if("10".equals(typeStr)) {
            return "充值失败";
        }
        return "未知";
    }
}
