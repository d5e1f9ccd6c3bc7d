/*
 * Loads, refreshes, pages through and deletes the logged-in user's evaluation records, and pushes
 * each outcome into a HomeQueryRecordView. Each request is built from YoucheApiService through
 * RetrofitClient. It is handed to the RxRequestHelper in subModel together with an HttpCallback,
 * whose overrides decide what the view shows. The first load and the refresh both fetch page "1"
 * of size "10"; refresh also ends the pull-to-refresh state. Load-more sends the caller's page
 * numbers and appends the results. subModel is assigned only in createSubModel, so that hook must
 * have run before any request method is called.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.YoucheApiService;
import com.zensazo.youche.moduel.main.bean.EvaluateRecord;
import com.zensazo.youche.moduel.main.view.HomeQueryRecordView;
import com.zensazo.youche.network.callback.HttpCallback;
import com.zensazo.youche.network.client.RetrofitClient;
import com.zensazo.youche.network.entity.HttpResult;
import com.zensazo.youche.network.request.RxRequestHelper;
import com.zensazo.youche.utils.AppUtils;
import com.zensazo.youche.utils.ToastUtils;

public class HomeQueryRecordPresenter extends BasePresenter<HomeQueryRecordView> {

    /**
     * Request helper used by all four request methods; it stays null until createSubModel runs.
     */
    RxRequestHelper subModel;
    /**
     * Activity given to the request helper, and to the callbacks of the first-load and delete
     * requests.
     */
    BaseTitleActivity activity;

    public HomeQueryRecordPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

    /**
     * Initial load of a fixed first page of ten records for the current user's id; unlike refresh
     * and load-more, this callback is constructed with the activity.
     */
    public void requestEvaluateRecords() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getEvaluateHistoryList("1","10",UserSession.getInstance().getLoginResult().getUsrId()), new HttpCallback<EvaluateRecord>(activity) {

            @Override
            public void onSuccess(HttpResult<EvaluateRecord> result) {
                // A null or empty list selects the empty state with the no_query_record text, but
                // the list is still passed to updateData below in either case.
                if(result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_query_record));
                }
                getView().updateData(result.getData().getResultList());
                // When the server reports no next page for this first page, load-more is closed at
                // once with stopLoadMoreWithNoMore.
                if(!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<EvaluateRecord> result) {
                ToastUtils.showShort(result.getInfo());
                // A failed result still shows content if it carries a non-empty list, otherwise
                // the empty state; unlike success, the list itself is never handed to the view
                // here.
                if(result!=null && result.getData()!=null && result.getData().getResultList()!=null&& result.getData().getResultList().size()>0){
                    getView().showContent();
                }else{
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_query_record));
                }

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
     * Sends the same page-one request as the first load, and each outcome also ends the refresh:
     * stopRefresh(true) only on success, and stopRefresh(false) on failure, error or no network.
     */
    public void refreshEvaluateRecords() {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getEvaluateHistoryList("1","10",UserSession.getInstance().getLoginResult().getUsrId()), new HttpCallback<EvaluateRecord>() {

            @Override
            public void onSuccess(HttpResult<EvaluateRecord> result) {
                getView().stopRefresh(true);
                if(result.getData().getResultList()!=null && result.getData().getResultList().size()>0){
                    getView().showContent();
                }else {
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_query_record));
                }
                getView().updateData(result.getData().getResultList());
                if(!result.getData().isHasNextPage()){
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<EvaluateRecord> result) {
                getView().stopRefresh(false);
                ToastUtils.showShort(result.getInfo());
                if(result!=null && result.getData()!=null && result.getData().getResultList()!=null&& result.getData().getResultList().size()>0){
                    getView().showContent();
                }else{
                    getView().showEmpty(AppUtils.getContext().getResources().getString(R.string.no_query_record));
                }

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
     * Page and size are sent as strings, so page 2 with size 10 requests "2" and "10"; the results
     * are appended through loadMoreData rather than replacing the list.
     */
    public void loadMoreEvaluateRecords(int page, int pageSize) {
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).getEvaluateHistoryList(""+page,""+pageSize,UserSession.getInstance().getLoginResult().getUsrId()), new HttpCallback<EvaluateRecord>() {

            @Override
            public void onSuccess(HttpResult<EvaluateRecord> result) {
                getView().loadMoreData(result.getData().getResultList());
                // A further page keeps load-more open with stopLoadMore(true); otherwise it is
                // closed with stopLoadMoreWithNoMore.
                if(result.getData().isHasNextPage()){
                    getView().stopLoadMore(true);
                }else{
                    getView().stopLoadMoreWithNoMore();
                }
            }

            @Override
            protected void onFailed(HttpResult<EvaluateRecord> result) {
                ToastUtils.showShort(result.getInfo());
                getView().stopLoadMore(false);
            }

            @Override
            protected void onErrorShow() {
                // Errors on this path only end the load-more state and toast, so records already
                // shown stay in place instead of being replaced by an error screen.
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

    /**
     * 删除评估单
     */
    public void deleteEvaluateRecord(String id) {
        // The view removes the same id from its list only after the server reports success, so a
        // failed delete leaves the list unchanged and only shows a toast.
        subModel.subscribeUntilDestroy(RetrofitClient.createService(YoucheApiService.class).removeEstCarById(id), new HttpCallback<Object>(activity) {

            @Override
            public void onSuccess(HttpResult<Object> result) {
                ToastUtils.showShort(result.getInfo());
                getView().deleteEvaluateRecord(id);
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
