/*
 * Binds each bank-card entry of a RecyclerView list to its row: a logo and background picked from
 * the card's bank code, the bank name, a fixed category label, the card number, an unbind button
 * and, on the last row only, an add-card button. The unbind button opens a confirm dialog whose
 * confirm action casts the context to MineBankCardActivity and asks its presenter to unbind the
 * card by id. The add-card button reads the session's certification flag and either shows a
 * real-name prompt dialog or starts the add-card screen. removeCard drops a card by id from the
 * backing list and rebinds every row.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineAddBankCardActivity;
import com.zensazo.youche.activities.mine.MineBankCardActivity;
import com.zensazo.youche.activities.mine.MineRealNameApproveActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.presenter.MineBankCardPresenter;
import com.zensazo.youche.utils.CommonUtils;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter<BankCardList.ResultListBean> {


    public BankCardAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final BankCardList.ResultListBean bean, final int position) {

        // Rows without a bank code skip this block, so their logo and background views are left as
        // they were.
        if (CommonUtils.isNotNullOrEmpty(bean.getFstOrg())) {
            // The logo is looked up by resource name, built from the case-swapped bank code plus
            // "_d"; getIdentifier returns 0 when no drawable of that name exists, and elseb_d is
            // used instead.
            int bankCardImg = context.getResources().getIdentifier(CommonUtils.swapCase(bean.getFstOrg()) + "_d", "drawable", context.getPackageName());
            holder.setImageDrawable(R.id.iv_bank_card, context.getResources().getDrawable(bankCardImg != 0 ? bankCardImg : R.drawable.elseb_d))
                    .setBackgroundDrawable(R.id.rl_bank_card, getBankCardBackground(context, bean.getFstOrg()));
        }
        // The card area is shown only when a card number exists, which hides it for the empty bean
        // removeCard adds. The add-card button is made visible only when position equals
        // items.size() - 1, so it follows the last row.
        holder.setVisible(R.id.sml_bank_card, CommonUtils.isNotNullOrEmpty(bean.getCardNum())).setText(R.id.tv_bank_card_name, bean.getBankName())
                .setText(R.id.tv_bank_card_category, "储蓄卡").setText(R.id.tv_bank_card_number, bean.getCardNum()).setOnClickListener(R.id.bt_un_bind, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The id is turned into a String by concatenation before being handed to the
                // dialog.
                showUnbindDialog(context, bean.getId() + "");
            }
        }).setVisible(R.id.fl_add_bank_card, position == items.size() - 1).setOnClickListener(R.id.fl_add_bank_card, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When the session's certification flag equals "0", the real-name prompt is shown
                // instead of the add-card screen.
                if ("0".equals(UserSession.getInstance().getLoginResult().isCertification)) {
                    showRealNameDialog(context);
                } else
                    MineAddBankCardActivity.start(context, "我的银行卡");
            }
        });
    }

    /**
     * Loads the URL as a bitmap into the view, fit-centred, using the white_F2F2F2 colour as
     * placeholder, error and fallback drawable.
     */
    public void loadImage(Context context, String url, ImageView view) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.placeholder(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2)))
                .error(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2)))
                .fallback(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2))).fitCenter();

        com.bumptech.glide.Glide.with(context).asBitmap().apply(options).load(url).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view, true));
    }

    public void removeCard(String id) {
        // An empty list returns at once, so remove is never called on an empty list.
        if (items.size() == 0) return;
        int currentIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            // The loop does not stop at a match, so with duplicate ids the last matching position
            // is removed.
            if (id.equals(items.get(i).getId())) {
                currentIndex = i;
            }
        }
        items.remove(currentIndex);
        // An empty bean keeps the add-card row in the list
        if (items.size() == 0) {
            items.add(new BankCardList.ResultListBean());
        }
        // Rebinding all rows also moves the add-card button onto the new last row.
        notifyDataSetChanged();
    }

    // The bank code picks the card's background colour
    public Drawable getBankCardBackground(Context context, String code) {
        // convert only calls this with a non-empty code; a null code would make the string switch
        // throw NullPointerException. Matching is case-sensitive, so "ccb" falls to the default
        // shape.
        switch (code) {
            case "CCB":
            case "HCCB":
            case "BCOM":
            case "CMBC":
            case "SPDB":
            case "UNION":
            case "SDB":
            case "CIB":
            case "ELSEB":
                return context.getResources().getDrawable(R.drawable.bg_corners_shape_blue);
            case "ABC":
            case "RCB":
            case "PSBC":
                return context.getResources().getDrawable(R.drawable.bg_corners_shape_green);
            default:
                return context.getResources().getDrawable(R.drawable.bg_corners_shape);
        }
    }

    /**
     * Reuses the dialog_recharge layout, retitling its tv_phone_number view as the prompt text;
     * confirm opens real-name approval with a source label, cancel only dismisses.
     */
    public void showRealNameDialog(final Context context) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view_update = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView tv_title = (TextView) view_update.findViewById(R.id.tv_phone_number);
        tv_title.setText("请先完成实名认证");
        final TextView tv_cancel = (TextView) view_update.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        final TextView tv_sure = (TextView) view_update.findViewById(R.id.tv_sure);
        tv_sure.setText("确定");
        builder.setView(view_update);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        // The attributes are read and written back after show(), so the width from the x500
        // dimension replaces the dialog window's default width.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (context.getResources().getDimension(R.dimen.x500));
        dialog.getWindow().setAttributes(params);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                MineRealNameApproveActivity.startWithSource(context, "添加银行卡");
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same layout and buttons as the real-name prompt, but writes the window attributes
     * back unchanged, keeping the default width.
     */
    public void showUnbindDialog(final Context context, final String id) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        View view_update = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        TextView tv_title = (TextView) view_update.findViewById(R.id.tv_phone_number);
        tv_title.setText("确定解绑当前绑定银行卡");
        final TextView tv_cancel = (TextView) view_update.findViewById(R.id.tv_cancel);
        tv_cancel.setText("取消");
        final TextView tv_sure = (TextView) view_update.findViewById(R.id.tv_sure);
        tv_sure.setText("确定");
        builder.setView(view_update);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(params);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ((MineBankCardPresenter) ((MineBankCardActivity) context).presenter).requestUnBindBankCard(id);
                dialog.dismiss();
            }
        });
    }
}
