/*
 * Sets up only the request helper for a HomeCarSearchView. No requests are issued here;
 * createSubModel just creates subModel from the constructor's activity.
 */
package com.zensazo.youche.moduel.main.presenter;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.moduel.main.view.HomeCarSearchView;
import com.zensazo.youche.network.request.RxRequestHelper;

/**
 * @describe 搜索界面的Presenter
 */
public class HomeCarSearchPresenter extends BasePresenter<HomeCarSearchView> {

    private RxRequestHelper subModel;
    private BaseTitleActivity activity;

    public HomeCarSearchPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        subModel = new RxRequestHelper(activity);
    }

}
