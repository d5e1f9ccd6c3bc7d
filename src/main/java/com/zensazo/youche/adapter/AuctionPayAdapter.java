/*
 * Binds an auction deposit payment screen in a RecyclerView: a header row with the car and the
 * order's payment state, then one row per bank card the user can pay with. The hosting
 * MineCarAuctionDetailActivity passes in the order through addDetail and drives a countdown by
 * calling updateCountdown again and again. Each call re-binds only the first row with a Long
 * payload, which onBindViewHolder turns into tv_left_pay_time text without running the full header
 * bind; a negative value makes the adapter ask the activity to reload the order. The selected card
 * is state held in the activity: convert reads getCurrentSelect to tick a checkbox, and a click
 * writes it back with setCurrentSelect and then redraws every row.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineAddBankCardActivity;
import com.zensazo.youche.activities.mine.MineCarAuctionDetailActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.BankCardList;
import com.zensazo.youche.moduel.mine.bean.CarAuctionOrderDetail;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Items are bank cards, while the order detail is kept as header data outside the item list, which
 * is why convertHeader receives an Object and checks its type.
 */
public class AuctionPayAdapter extends BaseRecyclerAdapter<BankCardList.ResultListBean> {
    /**
     * Kept because onBindViewHolder gets no context parameter, yet it must cast the context to the
     * activity to request a refresh; the convert methods use their own context parameter instead.
     */
    Context context;

    /**
     * The untyped list goes to the base class, and convert later receives its elements as
     * BankCardList.ResultListBean. The context must be a MineCarAuctionDetailActivity, or the
     * casts below throw ClassCastException.
     */
    public AuctionPayAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    /**
     * A Long as the first payload takes the light path that touches only the countdown text; every
     * other bind, including payload-free ones from notifyDataSetChanged, goes through the base
     * class's full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        //Long 负载只刷新剩余支付时间
        if (payloads.size() > 0 && payloads.get(0) instanceof Long) {
            // Only the first payload is read; if RecyclerView merged several countdown values into
            // one bind, the rest are ignored.
            long time = (long) payloads.get(0);
            // Zero still goes through formatCountdown and yields "00:00:00"; only a negative value
            // writes the fixed text and asks the activity to reload the order, and it does so on
            // every negative payload it receives.
            if (time >= 0) {
                ((BaseViewHolder) holder).setText(R.id.tv_left_pay_time, formatCountdown(time));
            } else {
                ((BaseViewHolder) holder).setText(R.id.tv_left_pay_time, "00:00:00");

                ((MineCarAuctionDetailActivity) context).refreshOrderDetail();
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }

    }

    @Override
    protected void convertHeader(Context context, BaseViewHolder holder, Object item, int position) {
        // A header of any other type leaves the header views as they were.
        if (item instanceof CarAuctionOrderDetail) {
            CarAuctionOrderDetail detail = (CarAuctionOrderDetail) item;

            loadImage(context, detail.getImage(), (ImageView) holder.getView(R.id.iv_car));

            // The licence date is shown as year and month only.
            String len = DateUtils.formatDate(detail.getLicDt(), new SimpleDateFormat("yyyy年MM月"));
            // Default text, kept when the mileage is null, not numeric (Double.parseDouble throws,
            // including NullPointerException for null, and the catch swallows it) or negative.
            String mil = "--万公里/";
            try {
                double mileage = Double.parseDouble(detail.getMil());
                if (mileage >= 0) {
                    // Mileage is already in units of ten thousand km, so "3.5" becomes "3.50万公里/".
                    mil = new DecimalFormat("##0.00").format(mileage) + "万公里/";
                }
            } catch (Exception e) {
                //里程无法解析时保留默认文本
            }

            // Only state "3" counts as paid; every other state, "7" included, shows the pending
            // label here.
            String status = "3".equals(detail.getOrdState()) ? "已支付" : "待支付";
            String deposit;
            // Amounts are divided by 10000 to show them in 万. Type "3" uses four decimals and
            // other types three, so 25000 shows as "2.5000万" or "2.500万".
            if ("3".equals(detail.getAuctionType())) {
                deposit = new DecimalFormat("##0.0000").format((double) detail.getTotalDepositAmount() / 10000) + "万";
            } else {
                deposit = new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万";
            }

            // Sets the fields common to every state; the state-specific panel is filled below.
            holder.setVisible(R.id.tv_auction_status, false)
                    .setVisible(R.id.tv_auction_time, false)
                    .setText(R.id.tv_car_name, detail.getStyleName())
                    .setText(R.id.tv_time, len + "/" + mil + (CommonUtils.isNullOrEmpty(detail.getParkingLot()) ? "--" : detail.getParkingLot()))
                    .setText(R.id.tv_price_status, status)
                    .setTextAppearance(context, R.id.tv_price, R.style.black_333333_18sp)
                    .setText(R.id.tv_price, deposit)
                    .setVisible(R.id.tv_attention, false);


            // Picks the panel by auction type and then by order state. A combination not matched
            // below leaves the panel views exactly as the last bind or the layout left them.
            if ("3".equals(detail.getAuctionType())) {
                if ("2".equals(detail.getOrdState())) {//待支付
                    if (detail.getPayState() == 1) {//定金待支付
                        // Pay deadline is five days after mdfTm; the 1000L makes the
                        // multiplication long. With mdfTm one day ago, timeout is 345,600,000 ms
                        // and formatCountdown gives "96:00:00".
                        long now = System.currentTimeMillis();
                        long timeout = detail.getMdfTm() + 5 * 24 * 60 * 60 * 1000L - now;

                        // Hides the pay-state block, countdown, detail line and pay-way views
                        // while still filling their texts, so only the text is ready if any of
                        // them is made visible. Every row from 03 to 05 is set explicitly so a
                        // rebind after a state change keeps no row from the earlier state.
                        holder.setVisible(R.id.ll_pay_state, false)
                                .setVisible(R.id.tv_fail_desc, false)
                                .setVisible(R.id.tv_pay_status, false)
                                .setText(R.id.tv_pay_status, "定金待支付")
                                .setVisible(R.id.ll_left_pay_time, false)
                                .setVisible(R.id.tv_left_pay_time_title, false)
                                .setText(R.id.tv_left_pay_time_title, "剩余支付时间")
                                .setVisible(R.id.tv_left_pay_time, false)
                                .setText(R.id.tv_left_pay_time, timeout > 0 ? formatCountdown(timeout) : "")
                                .setVisible(R.id.ll_detail_line, false)
                                .setText(R.id.tv_pay_msg_title01, "定金金额")
                                .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.0000").format((double) detail.getDepositAmount() / 10000) + "万")
                                .setText(R.id.tv_pay_msg_title02, "服务费")
                                .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                                .setVisible(R.id.fl_pay_msg03, true)
                                .setText(R.id.tv_pay_msg_title03, "订单号")
                                .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                                .setVisible(R.id.fl_pay_msg04, false)
                                .setText(R.id.tv_pay_msg_title04, "")
                                .setText(R.id.tv_pay_msg_content04, "")
                                .setVisible(R.id.fl_pay_msg05, false)
                                .setText(R.id.tv_pay_msg_title05, "")
                                .setText(R.id.tv_pay_msg_content05, "")
                                .setVisible(R.id.ll_pay_way, false)
                                .setText(R.id.tv_total_title, "待支付")
                                .setText(R.id.tv_total_content, new DecimalFormat("##0.0000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                    }
                } else if ("3".equals(detail.getOrdState())) {//已支付
                    // Type "3", paid: the pay time row is shown with an explicit seconds format,
                    // and the total is labelled as the amount actually paid.
                    holder.setText(R.id.tv_pay_status, "支付成功")
                            .setVisible(R.id.tv_fail_desc, false)
                            .setText(R.id.tv_left_pay_time_title, "您已成功支付定金")
                            .setVisible(R.id.tv_left_pay_time, false)
                            .setText(R.id.tv_left_pay_time, "")
                            .setText(R.id.tv_pay_msg_title01, "定金金额")
                            .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.0000").format((double) detail.getDepositAmount() / 10000) + "万")
                            .setText(R.id.tv_pay_msg_title02, "服务费")
                            .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                            .setVisible(R.id.fl_pay_msg03, true)
                            .setText(R.id.tv_pay_msg_title03, "订单号")
                            .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                            .setVisible(R.id.fl_pay_msg04, true)
                            .setText(R.id.tv_pay_msg_title04, "支付时间")
                            .setText(R.id.tv_pay_msg_content04, DateUtils.formatDate(detail.getPayDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
                            .setVisible(R.id.fl_pay_msg05, false)
                            .setText(R.id.tv_pay_msg_title05, "")
                            .setText(R.id.tv_pay_msg_content05, "")
                            .setVisible(R.id.ll_pay_way, false)
                            .setText(R.id.tv_total_title, "实付款")
                            .setText(R.id.tv_total_content, new DecimalFormat("##0.0000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                } else if ("7".equals(detail.getOrdState())) {
                    // Type "3", failed: payState 2 means the deposit was not paid in time, and any
                    // other payState is shown as a cancelled order.
                    holder.setText(R.id.tv_pay_status, "交易失败")
                            .setVisible(R.id.tv_fail_desc, false)
                            .setText(R.id.tv_left_pay_time_title, detail.getPayState() == 2 ? "未在规定时间支付定金" : "订单已取消")
                            .setVisible(R.id.tv_left_pay_time, false)
                            .setText(R.id.tv_left_pay_time, "")
                            .setText(R.id.tv_pay_msg_title01, "定金金额")
                            .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.0000").format((double) detail.getDepositAmount() / 10000) + "万")
                            .setText(R.id.tv_pay_msg_title02, "服务费")
                            .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                            .setVisible(R.id.fl_pay_msg03, true)
                            .setText(R.id.tv_pay_msg_title03, "订单号")
                            .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                            .setVisible(R.id.fl_pay_msg04, false)
                            .setText(R.id.tv_pay_msg_title04, "")
                            .setText(R.id.tv_pay_msg_content04, "")
                            .setVisible(R.id.fl_pay_msg05, false)
                            .setText(R.id.tv_pay_msg_title05, "")
                            .setText(R.id.tv_pay_msg_content05, "")
                            .setVisible(R.id.ll_pay_way, false)
                            .setText(R.id.tv_total_title, "待支付")
                            .setText(R.id.tv_total_content, new DecimalFormat("##0.0000").format((double) detail.getTotalDepositAmount() / 10000) + "万");

                }
            } else {
                // Other auction types use three decimals for every amount instead of four.
                if ("2".equals(detail.getOrdState())) {//待支付
                    // Only payState 1, 4 and 2 are handled; any other pending payState leaves the
                    // panel unchanged.
                    switch (detail.getPayState()) {
                        case 1://定金待支付
                            detail.getMdfTm();
                            System.currentTimeMillis();

                            // The countdown view is made visible but gets no text here; its text
                            // arrives through the Long payload path in onBindViewHolder. The
                            // pay-way block is shown so a card can be chosen.
                            holder.setText(R.id.tv_pay_status, "定金待支付")
                                    .setVisible(R.id.tv_fail_desc, false)
                                    .setText(R.id.tv_left_pay_time_title, "剩余支付时间")
                                    .setVisible(R.id.tv_left_pay_time, true)
                                    .setText(R.id.tv_pay_msg_title01, "定金金额")
                                    .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.000").format((double) detail.getDepositAmount() / 10000) + "万")
                                    .setText(R.id.tv_pay_msg_title02, "服务费")
                                    .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                                    .setVisible(R.id.fl_pay_msg03, true)
                                    .setText(R.id.tv_pay_msg_title03, "订单号")
                                    .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                                    .setVisible(R.id.fl_pay_msg04, false)
                                    .setText(R.id.tv_pay_msg_title04, "")
                                    .setText(R.id.tv_pay_msg_content04, "")
                                    .setVisible(R.id.fl_pay_msg05, false)
                                    .setText(R.id.tv_pay_msg_title05, "")
                                    .setText(R.id.tv_pay_msg_content05, "")
                                    .setVisible(R.id.ll_pay_way, true)
                                    .setText(R.id.tv_total_title, "待支付")
                                    .setText(R.id.tv_total_content, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                            break;
                        case 4://订单支付中
                            // Payment in progress: the countdown is hidden and cleared, and the
                            // pay time uses DateUtils' default format rather than the explicit one
                            // used for paid orders.
                            holder.setText(R.id.tv_pay_status, "订单支付中...")
                                    .setVisible(R.id.tv_fail_desc, false)
                                    .setText(R.id.tv_left_pay_time_title, "银行正在处理中")
                                    .setVisible(R.id.tv_left_pay_time, false)
                                    .setText(R.id.tv_left_pay_time, "")
                                    .setText(R.id.tv_pay_msg_title01, "定金金额")
                                    .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.000").format((double) detail.getDepositAmount() / 10000) + "万")
                                    .setText(R.id.tv_pay_msg_title02, "服务费")
                                    .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                                    .setVisible(R.id.fl_pay_msg03, true)
                                    .setText(R.id.tv_pay_msg_title03, "订单号")
                                    .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                                    .setVisible(R.id.fl_pay_msg04, true)
                                    .setText(R.id.tv_pay_msg_title04, "支付时间")
                                    .setText(R.id.tv_pay_msg_content04, DateUtils.formatDate(detail.getPayDate()))
                                    .setVisible(R.id.fl_pay_msg05, false)
                                    .setText(R.id.tv_pay_msg_title05, "")
                                    .setText(R.id.tv_pay_msg_content05, "")
                                    .setVisible(R.id.ll_pay_way, false)
                                    .setText(R.id.tv_total_title, "实付款")
                                    .setText(R.id.tv_total_content, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                            break;
                        case 2://定金支付失败
                            detail.getMdfTm();
                            System.currentTimeMillis();

                            // Failed payment can be retried: the failure reason is shown in
                            // parentheses, and the countdown and pay-way block stay visible. The
                            // rows shift so that 03 holds the pay amount, 04 the order number and
                            // 05 the pay time.
                            holder.setText(R.id.tv_pay_status, "支付失败")
                                    .setVisible(R.id.tv_fail_desc, true)
                                    .setText(R.id.tv_fail_desc, "(" + detail.getResultDesc() + ")")
                                    .setText(R.id.tv_left_pay_time_title, "剩余支付时间")
                                    .setVisible(R.id.tv_left_pay_time, true)
                                    .setText(R.id.tv_pay_msg_title01, "定金金额")
                                    .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.000").format((double) detail.getDepositAmount() / 10000) + "万")
                                    .setText(R.id.tv_pay_msg_title02, "服务费")
                                    .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                                    .setVisible(R.id.fl_pay_msg03, true)
                                    .setText(R.id.tv_pay_msg_title03, "支付金额")
                                    .setText(R.id.tv_pay_msg_content03, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万")
                                    .setVisible(R.id.fl_pay_msg04, true)
                                    .setText(R.id.tv_pay_msg_title04, "订单号")
                                    .setText(R.id.tv_pay_msg_content04, detail.getOrderNo())
                                    .setVisible(R.id.fl_pay_msg05, true)
                                    .setText(R.id.tv_pay_msg_title05, "支付时间")
                                    .setText(R.id.tv_pay_msg_content05, DateUtils.formatDate(detail.getPayDate()))
                                    .setVisible(R.id.ll_pay_way, true)
                                    .setVisible(R.id.tv_total_title, true)
                                    .setText(R.id.tv_total_title, "待支付")
                                    .setVisible(R.id.tv_total_content, true)
                                    .setText(R.id.tv_total_content, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                            break;
                    }
                } else if ("3".equals(detail.getOrdState())) {//已支付
                    // Paid, for other auction types: same layout as type "3" but with three
                    // decimals, and the status text ends with "!".
                    holder.setText(R.id.tv_pay_status, "支付成功!")
                            .setVisible(R.id.tv_fail_desc, false)
                            .setText(R.id.tv_left_pay_time_title, "您已成功支付定金")
                            .setVisible(R.id.tv_left_pay_time, false)
                            .setText(R.id.tv_left_pay_time, "")
                            .setText(R.id.tv_pay_msg_title01, "定金金额")
                            .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.000").format((double) detail.getDepositAmount() / 10000) + "万")
                            .setText(R.id.tv_pay_msg_title02, "服务费")
                            .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                            .setVisible(R.id.fl_pay_msg03, true)
                            .setText(R.id.tv_pay_msg_title03, "订单号")
                            .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                            .setVisible(R.id.fl_pay_msg04, true)
                            .setText(R.id.tv_pay_msg_title04, "支付时间")
                            .setText(R.id.tv_pay_msg_content04, DateUtils.formatDate(detail.getPayDate(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")))
                            .setVisible(R.id.fl_pay_msg05, false)
                            .setText(R.id.tv_pay_msg_title05, "")
                            .setText(R.id.tv_pay_msg_content05, "")
                            .setVisible(R.id.ll_pay_way, false)
                            .setText(R.id.tv_total_title, "实付款")
                            .setText(R.id.tv_total_content, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万");
                } else if ("7".equals(detail.getOrdState())) {
                    // Failed, for other auction types: the same payState 2 rule chooses between
                    // the timeout text and the cancelled text.
                    holder.setText(R.id.tv_pay_status, "交易失败")
                            .setVisible(R.id.tv_fail_desc, false)
                            .setText(R.id.tv_left_pay_time_title, detail.getPayState() == 2 ? "未在规定时间支付定金" : "订单已取消")
                            .setVisible(R.id.tv_left_pay_time, false)
                            .setText(R.id.tv_left_pay_time, "")
                            .setText(R.id.tv_pay_msg_title01, "定金金额")
                            .setText(R.id.tv_pay_msg_content01, new DecimalFormat("##0.000").format((double) detail.getDepositAmount() / 10000) + "万")
                            .setText(R.id.tv_pay_msg_title02, "服务费")
                            .setText(R.id.tv_pay_msg_content02, detail.getServiceFee() + "元")
                            .setVisible(R.id.fl_pay_msg03, true)
                            .setText(R.id.tv_pay_msg_title03, "订单号")
                            .setText(R.id.tv_pay_msg_content03, detail.getOrderNo())
                            .setVisible(R.id.fl_pay_msg04, false)
                            .setText(R.id.tv_pay_msg_title04, "")
                            .setText(R.id.tv_pay_msg_content04, "")
                            .setVisible(R.id.fl_pay_msg05, false)
                            .setText(R.id.tv_pay_msg_title05, "")
                            .setText(R.id.tv_pay_msg_content05, "")
                            .setVisible(R.id.ll_pay_way, false)
                            .setText(R.id.tv_total_title, "待支付")
                            .setText(R.id.tv_total_content, new DecimalFormat("##0.000").format((double) detail.getTotalDepositAmount() / 10000) + "万");

                }
            }
        }
    }

    /**
     * Binds one bank card row: icon, selection tick, masked name, the click that selects it, and
     * the add-card entry on one row only.
     */
    @Override
    protected void convert(Context context, BaseViewHolder holder, BankCardList.ResultListBean item, int position) {
        if (CommonUtils.isNotNullOrEmpty(item.getFstOrg())) {
            // The drawable name is the case-swapped fstOrg plus "_d". getIdentifier returns 0 when
            // no such drawable exists, and the generic bank icon (elseb_d) is shown instead.
            int id = context.getResources().getIdentifier(CommonUtils.swapCase(item.getFstOrg()) + "_d", "drawable", context.getPackageName());
            holder.setImageDrawable(R.id.iv_bank_card, context.getResources().getDrawable(id != 0 ? id : R.drawable.elseb_d));
        }

        if (CommonUtils.isNotNullOrEmpty(item.getCardNum())) {
            // The activity's current selection is dereferenced, so it must not be null whenever a
            // card has a number. Cards are matched by card number, not by identity.
            holder.setChecked(R.id.cb_select_bank_card,
                    item.getCardNum().equals(((MineCarAuctionDetailActivity) context).getCurrentSelect().getCardNum()));
        }

        // Null-safe copy, so the suffix below never calls methods on null.
        String cardNum = item.getCardNum() == null ? "" : item.getCardNum();

        // Shows the bank name with the last four digits: "6222021234" gives "(1234)", and a number
        // shorter than four characters gives "()". The add-card view and its blank spacer are
        // shown only on the row whose position equals items.size() - 1, so they appear on a single
        // row.
        holder.setVisible(R.id.rl_select_bank_card, CommonUtils.isNotNullOrEmpty(item.getCardNum()))
                .setText(R.id.tv_select_bank_name, item.getBankName() + "(" + (cardNum.substring(cardNum.length() >= 4 ? cardNum.length() - 4 : cardNum.length())) + ")")
                .setOnClickListener(R.id.rl_select_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        // Reports the click to VdsAgent before handling it.
                        VdsAgent.onClick(this, view);
                        ((MineCarAuctionDetailActivity) context).setCurrentSelect(item);
                        // Redraws every row so the previously ticked card loses its tick and only
                        // the new selection stays checked.
                        notifyDataSetChanged();
                    }
                })
                .setVisible(R.id.fl_add_bank_card, position == items.size() - 1)
                .setVisible(R.id.fl_add_bank_card_blank, position == items.size() - 1)
                .setOnClickListener(R.id.fl_add_bank_card, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Opens the add-card screen with a title saying it is for paying the
                        // deposit.
                        MineAddBankCardActivity.start(context, "支付定金");
                    }
                });
    }

    /**
     * Loads the car picture as a bitmap scaled with fitCenter. The same holder drawable shows
     * while loading, on failure, and when url is null (Glide's fallback).
     */
    public void loadImage(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();

        Glide
                .with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new BitmapImageViewTarget(imageView, true));
    }

    /**
     * Stores the order as header 0, which convertHeader renders on the next bind.
     */
    public void addDetail(CarAuctionOrderDetail detail) {
        setHeaderData(0, detail);
    }

    /**
     * Re-binds adapter position 0 with the Long as payload, which takes onBindViewHolder's
     * countdown-only path rather than a full bind.
     */
    public void updateCountdown(Long time) {
        notifyItemChanged(0, time);
    }

    /**
     * Turns a span in milliseconds into "H:MM:SS"; despite the names, the three fields hold total
     * hours, minutes and seconds. 3,723,000 ms gives "1:02:03".
     */
    public String formatCountdown(long time) {
        // Total whole hours, which can exceed 24. Zero shows as "00", but 1 to 9 are not
        // zero-padded.
        long day = time / 1000 / 60 / 60;
        // Minutes left after removing the whole hours, 0 to 59.
        long hour = (time - day * 60 * 60 * 1000) / 1000 / 60;
        // Seconds left after removing hours and minutes, truncated, so 999 ms remaining still
        // shows as zero seconds.
        long minute = (time - day * 60 * 60 * 1000 - hour * 60 * 1000) / 1000;
        return (day > 0 ? day + "" : "00") + ":" + (hour < 10 ? "0" + hour : hour + "") + ":" + (minute < 10 ? "0" + minute : minute + "");
    }
}
