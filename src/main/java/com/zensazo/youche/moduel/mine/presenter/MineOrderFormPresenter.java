/*
 * Presenter for MineOrderFormView that stores its activity and builds an RxRequestHelper from it
 * in createSubModel, but it issues no requests of its own.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.moduel.mine.view.MineOrderFormView;
import com.zensazo.youche.network.request.RxRequestHelper;

public class MineOrderFormPresenter extends BasePresenter<MineOrderFormView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineOrderFormPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        this.subModel = new RxRequestHelper(this.activity);
    }
}
