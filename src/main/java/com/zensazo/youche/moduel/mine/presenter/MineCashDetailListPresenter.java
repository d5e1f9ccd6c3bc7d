/*
 * Loads a paged cash detail list for the id and type the view supplies, in three flows: first
 * load, pull-to-refresh and load-more. First load and refresh fetch page "1" with size "10",
 * switch between the empty and content states and replace the list. Load-more appends the page the
 * caller asks for. When data arrives, each flow tells the view if no more pages exist; refresh and
 * load-more also end their indicators with false on any failure.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.mine.bean.CashDetailList;
import com.zensazo.youche.moduel.mine.view.MineCashDetailListView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class MineCashDetailListPresenter extends BasePresenter<MineCashDetailListView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineCashDetailListPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * 首次加载列表
     */
    public void requestCashDetailList(){
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .getCashDetailList(getView().getId(),"1","10",getView().getType()), new HttpCallback<CashDetailList>(activity) {
            @Override
            public void onSuccess(HttpResult<CashDetailList> result) {

                // A null data object shows the empty state and stops here. A null or empty list
                // also shows the empty state but still falls through to updateList and the
                // next-page check.
                if (result.getData()==null||result.getData().getResultList()==null||result.getData().getResultList().size()<=0){
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_cash_detail));
                    if (result.getData()==null){
                        return;
                    }
                }else {
                    getView().showContent();
                }

                getView().updateList(result.getData().getResultList());

                // With no next page, load-more is switched off right after the first page.
                if (!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }

            }

            @Override
            protected void onFailed(HttpResult<CashDetailList> result) {
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                noNetworkShow();
            }
        });
    }

    /**
     * 刷新列表
     */

    public void refreshCashDetailList(){
        // Same request and empty handling as requestCashDetailList, but without the activity in
        // the callback, and it ends the refresh indicator first.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .getCashDetailList(getView().getId(),"1","10",getView().getType()), new HttpCallback<CashDetailList>() {
            @Override
            public void onSuccess(HttpResult<CashDetailList> result) {


                // The refresh ends as successful before the data checks, so a null payload that
                // returns early still stops the indicator.
                getView().stopRefresh(true);

                if (result.getData()==null||result.getData().getResultList()==null||result.getData().getResultList().size()<=0){
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_cash_detail));
                    if (result.getData()==null){
                        return;
                    }
                }else {
                    getView().showContent();
                }

                getView().updateList(result.getData().getResultList());

                if (!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }



            }

            @Override
            protected void onFailed(HttpResult<CashDetailList> result) {
                getView().stopRefresh(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                getView().stopRefresh(false);
                errorShow();
            }

            @Override
            protected void onNoNetWorkShow() {
                getView().stopRefresh(false);
                noNetworkShow();
            }
        });
    }


    /**
     * 加载更多
     * @param pageNum
     * @param pageSize
     */
    public void loadMoreCashDetailList(int pageNum,int pageSize){
        // pageNum and pageSize take the positions that the first load fills with "1" and "10"; the
        // caller advances the page number.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class)
                .getCashDetailList(getView().getId(),pageNum+"",pageSize+"",getView().getType()), new HttpCallback<CashDetailList>() {
            @Override
            public void onSuccess(HttpResult<CashDetailList> result) {


                getView().loadMoreList(result.getData().getResultList());
                // A further page keeps load-more active; otherwise it is switched off for good.
                if (result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else {
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<CashDetailList> result) {
                getView().stopLoadMore(false);
                ToastUtils.showShort(result.getInfo());
            }

            @Override
            protected void onErrorShow() {
                getView().stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.fail));
            }

            @Override
            protected void onNoNetWorkShow() {
                getView().stopLoadMore(false);
                ToastUtils.showShort(AppUtils.getContext().getResources().getString(R.string.no_network_connect));
            }
        });
    }
}
