/*
 * A screen that inflates the order-form layout and supplies a MineOrderFormPresenter bound to
 * itself. It declares no views or callbacks of its own.
 */
package com.zensazo.youche.activities.mine;

import android.os.Bundle;

import com.zensazo.youche.R;
import com.zensazo.youche.base.BasePresenter;
import com.zensazo.youche.base.BaseTitleActivity;
import com.zensazo.youche.moduel.mine.presenter.MineOrderFormPresenter;
import com.zensazo.youche.moduel.mine.view.MineOrderFormView;

/**
 * 我的 - 订单 - 订单表单页
 */

public class MineOrderFormActivity extends BaseTitleActivity implements MineOrderFormView {

    @Override
    protected BasePresenter createPresenter() {
        return createOrderFormPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_form);
    }

    /**
     * createPresenter calls this protected factory, so a subclass can substitute another
     * presenter.
     */
    protected MineOrderFormPresenter createOrderFormPresenter() {
        return new MineOrderFormPresenter(this);
    }
}
