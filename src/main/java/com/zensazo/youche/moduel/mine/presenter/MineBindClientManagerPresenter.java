/*
 * Presenter for the bind-client-manager screen; as shown, it only builds an RxRequestHelper from
 * the given activity in createSubModel and sends no requests of its own.
 */
package com.zensazo.youche.moduel.mine.presenter;

import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.view.MineBindClientManagerView;
import com.zensazo.youche.network.request.RxRequestHelper;

public class MineBindClientManagerPresenter extends BasePresenter<MineBindClientManagerView> {

    RxRequestHelper subModel;
    BaseTitleActivity activity;

    public MineBindClientManagerPresenter(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void createSubModel() {
        this.subModel = new RxRequestHelper(activity);
    }
}
