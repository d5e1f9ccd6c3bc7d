/*
 * Presenter for a HomeStoreSearchDetailView that only builds its RxRequestHelper from the
 * constructor's activity in createSubModel and issues no requests of its own.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.moduel.main.view.HomeStoreSearchDetailView;
import com.zensazo.youche.network.request.RxRequestHelper;

public class HomeStoreSearchDetailPresenter extends BasePresenter<HomeStoreSearchDetailView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public HomeStoreSearchDetailPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

}
