/*
 * Lists bank cards in MineSelectPayBankActivity, which must be the context since it is cast for
 * both the tick and the close. Each row shows an icon looked up by name, the bank name with the
 * last four card characters, and a checkbox ticked when the number matches the activity's current
 * card. Tapping a row posts that bean on the default EventBus and finishes the activity, so the
 * choice reaches subscribers rather than being returned. The add-card button under the last row
 * opens MineAddBankCardActivity with 提现.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineAddBankCardActivity;
import com.zensazo.youche.activities.mine.MineSelectPayBankActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WithdrawBankCardAdapter extends BaseRecyclerAdapter<BankCardList.ResultListBean> {
    public WithdrawBankCardAdapter(Context context, List list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final BankCardList.ResultListBean bean, int pos) {
        if (CommonUtils.isNotNullOrEmpty(bean.getFstOrg())) {
            // A bank code with no matching "_d" drawable leaves the icon empty.
            int resouceId = context.getResources().getIdentifier(CommonUtils.swapCase(bean.getFstOrg()) + "_d", "drawable", context.getPackageName());
            holder.setImageDrawable(R.id.iv_bank_card, resouceId != 0 ? context.getResources().getDrawable(resouceId) : null);

        }

        // A null number becomes empty, so the substring for the last four characters cannot fail,
        // and the row is hidden.
        String cardNum = bean.getCardNum() == null ? "" : bean.getCardNum();

        holder.setVisible(R.id.rl_select_bank_card, CommonUtils.isNotNullOrEmpty(bean.getCardNum()))
                .setText(R.id.tv_select_bank_name, bean.getBankName() + "(" + cardNum.substring(cardNum.length() >= 4 ? cardNum.length() - 4 : cardNum.length()) + ")")
                .setChecked(R.id.cb_select_bank_card, cardNum.equals(((MineSelectPayBankActivity) context).getCurrentBankCard().getCardNum()))
                .setOnClickListener(R.id.rl_select_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The bean is posted before finish, so subscribers get the card while this
                        // screen closes.
                        EventBus.getDefault().post(bean);
                        ((MineSelectPayBankActivity) context).finish();
                    }
                });

        // Only the row at the last index of items shows the add-card button.
        holder.setVisible(R.id.fl_add_bank_card, pos == items.size() - 1)
                .setOnClickListener(R.id.fl_add_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MineAddBankCardActivity.start(context, "提现");
                    }
                });
    }
}
