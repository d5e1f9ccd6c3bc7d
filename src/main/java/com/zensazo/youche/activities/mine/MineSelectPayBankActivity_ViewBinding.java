/*
 * Connects MineSelectPayBankActivity to its layout. The constructor looks up the bank card
 * RecyclerView by id, checks its type, and stores it in the activity's field. unbind clears that
 * field and the stored target, so a second unbind throws.
 */
package com.zensazo.youche.activities.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zensazo.youche.R;

public class MineSelectPayBankActivity_ViewBinding implements Unbinder {
    private MineSelectPayBankActivity target;

    @UiThread
    public MineSelectPayBankActivity_ViewBinding(MineSelectPayBankActivity target) {
        // With no view given, lookups start from the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSelectPayBankActivity_ViewBinding(MineSelectPayBankActivity target, View source) {
        this.target = target;

        target.rvBankCardList = Utils.findRequiredViewAsType(source, R.id.rv_bank_card_list, "field 'rvBankCardList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSelectPayBankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBankCardList = null;
    }
}
