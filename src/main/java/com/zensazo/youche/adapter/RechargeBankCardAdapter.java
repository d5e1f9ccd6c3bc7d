/*
 * Builds the recharge list: a header with the amount input and the rl_select_ali_pay and
 * rl_select_wx_pay choices, then one row per bank card, with an add-card button under the last
 * row. The current choice lives in MineRechargeCashActivity, and the context is cast to that type,
 * so it must be one. Every click stores a bean through setCurrentSelect and calls
 * notifyDataSetChanged, so the header and all rows re-read getCurrentSelect and re-tick their
 * checkboxes. The two header choices are stored as beans whose card number is zhifubao or weixin.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineAddBankCardActivity;
import com.zensazo.youche.activities.mine.MineRechargeCashActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.utils.CommonUtils;

import java.util.List;

public class RechargeBankCardAdapter extends BaseRecyclerAdapter<BankCardList.ResultListBean> {
    public RechargeBankCardAdapter(Context context, List list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convertHeader(final Context context,BaseViewHolder holder, Object header, int pos) {
        final EditText inputEdit = (EditText) holder.getView(R.id.et_input_cash_number);
        final MineRechargeCashActivity act = (MineRechargeCashActivity) context;
        // Hands the amount field to the activity so the entered amount is reachable from there.
        act.setInputMoneyEditText(inputEdit);

        inputEdit.addTextChangedListener(new TextWatcher() {
            //限制小数点后面只能有两位
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Empty input gets the normal gray 13sp style and any text gets bold 30sp, before
                // the rewrites below.
                if (s.toString().trim().length() == 0){
                    inputEdit.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    inputEdit.setTextAppearance(context, R.style.gray_999999_13sp_normal);
                } else {
                    inputEdit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    inputEdit.setTextAppearance(context, R.style.black_111111_30sp_bold);
                }

                if (s.toString().contains(".")) {
                    // For 12.345, the length 6 minus 1 minus the point index 2 gives 3, which is
                    // more than 2, so the first 5 characters, 12.34, are kept. setText fires this
                    // watcher again, and the second pass finds nothing left to cut.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s
                                .toString()
                                .subSequence(
                                        0,
                                        s.toString().indexOf(".") + 2 + 1);
                        inputEdit.setText(s);
                        inputEdit.setSelection(s.length());
                    }
                }
                // substring(0) is the whole string, so this matches only a lone point, which
                // becomes 0. with the cursor after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    inputEdit.setText(s);
                    inputEdit.setSelection(2);
                }

                // A leading zero not followed by a point collapses to just 0 (for example, 05
                // becomes 0), and the method returns.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        inputEdit.setText(s.subSequence(0, 1));
                        inputEdit.setSelection(1);
                        return;
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {}
        });

        // The selection and its card number are dereferenced here, so the activity must hold a
        // selection with a non-null number before the header binds.
        BankCardList.ResultListBean currentSelect = act.getCurrentSelect();

        holder.setChecked(R.id.cb_select_ali_pay, currentSelect.getCardNum().equals("zhifubao"))
                .setChecked(R.id.cb_select_wx_pay, currentSelect.getCardNum().equals("weixin"))
                .setOnClickListener(R.id.rl_select_ali_pay, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // A fresh bean with only the zhifubao marker becomes the selection, and
                        // the full redraw moves the tick to this choice.
                        BankCardList.ResultListBean mBankCard = new BankCardList.ResultListBean();
                        mBankCard.setCardNum("zhifubao");

                        ((MineRechargeCashActivity)context).setCurrentSelect(mBankCard);

                        notifyDataSetChanged();
                    }
                })
                .setOnClickListener(R.id.rl_select_wx_pay, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        BankCardList.ResultListBean mBankCard = new BankCardList.ResultListBean();
                        mBankCard.setCardNum("weixin");

                        ((MineRechargeCashActivity)context).setCurrentSelect(mBankCard);

                        notifyDataSetChanged();
                    }
                })
        ;

    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final BankCardList.ResultListBean bean, int pos) {
        // If no drawable has the built name plus "_d", getIdentifier returns 0 and the icon is not
        // set.
        if (CommonUtils.isNotNullOrEmpty(bean.getFstOrg())) {
            // The drawable is found by name: the CommonUtils.swapCase form of getFstOrg plus _d,
            // looked up in this app's package.
            int resouceId = context.getResources().getIdentifier(CommonUtils.swapCase(bean.getFstOrg()) + "_d", "drawable", context.getPackageName());
            if (resouceId != 0) {
                holder.setImageDrawable(R.id.iv_bank_card, context.getResources().getDrawable(resouceId));
            }

        }
        // With an empty card number the checkbox is left untouched; the next call hides that row
        // anyway.
        if (CommonUtils.isNotNullOrEmpty(bean.getCardNum())) {
            holder.setChecked(R.id.cb_select_bank_card, bean.getCardNum().equals(((MineRechargeCashActivity)context).getCurrentSelect().getCardNum()));
        }
        // A null number becomes empty so the substring cannot fail. For example, 6222001234 shows
        // as (1234), and a number shorter than four characters shows empty brackets.
        String cardNum = bean.getCardNum() == null ? "" : bean.getCardNum();
        holder.setVisible(R.id.rl_select_bank_card, CommonUtils.isNotNullOrEmpty(bean.getCardNum()))
                .setText(R.id.tv_select_bank_name, bean.getBankName() + "(" + cardNum.substring(cardNum.length() >= 4 ? cardNum.length() - 4 : cardNum.length()) + ")")
                .setOnClickListener(R.id.rl_select_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        ((MineRechargeCashActivity)context).setCurrentSelect(bean);

                        notifyDataSetChanged();
                    }
                });

        // Only the row at the last index of items shows the add-card button.
        holder.setVisible(R.id.fl_add_bank_card, pos == items.size() - 1)
                .setOnClickListener(R.id.fl_add_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MineAddBankCardActivity.start(context, "充值");
                    }
                });
    }
}
