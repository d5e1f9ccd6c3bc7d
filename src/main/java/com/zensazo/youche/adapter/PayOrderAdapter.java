/*
 * Renders each payment order as a row with the style name, a getLicDt/mileage/city line, the total
 * in units of 万, a paid or pending label and an action button. The button's text, style and click
 * handler all follow from the order state, pay state and auction type. Only a 去支付 button opens
 * MineCarAuctionDetailActivity for the order. The car image goes through Glide, with one
 * placeholder for every missing or failed image.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineCarAuctionDetailActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.PayOrderForm;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class PayOrderAdapter extends BaseRecyclerAdapter<PayOrderForm.ResultListBean> {
    public PayOrderAdapter(Context context, List list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, final PayOrderForm.ResultListBean bean, int pos) {
        String ordStatusText = getOrderStatusText(bean.getOrdState());
        String payState = getPayStatusText(bean.getPayState());
        String mileageText = "--万公里/";
        if (!CommonUtils.isNullOrEmpty(bean.getMil())) {
            bean.getMil();
        }
        // Parsing runs even when getMil is null or empty. Any failure, null included, is swallowed
        // and keeps the -- placeholder, as does a negative value. For example, "12.5" becomes
        // 12.50万公里/.
        try {
            double kilometre = Double.parseDouble(bean.getMil());
            if (kilometre >= 0) {
                DecimalFormat df = new DecimalFormat("##0.00");
                mileageText = df.format(kilometre) + "万公里/";
            }

        } catch (Exception e) {
        }
        // The mileage part already ends in a slash, so the line reads date/mileage/city, with --
        // when the city is empty.
        String timeAndLocation = DateUtils.formatDate(bean.getLicDt(), new SimpleDateFormat("yyyy年MM月"))
                + "/" + mileageText + (TextUtils.isEmpty(bean.getCityName()) ? "--" : bean.getCityName());
        String totalPrice;

        // The amount is divided by 10000 as a float. For example, 123450 shows as 12.3450万 for
        // auction type 3 and as 12.345万 otherwise.
        if ("3".equals(bean.getAuctionType())) {
            DecimalFormat decimalFormat = new DecimalFormat("##0.0000");
            totalPrice = decimalFormat.format(bean.getTotalAmount() / (float) 10000) + "万";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.000");
            totalPrice = decimalFormat.format(bean.getTotalAmount() / (float) 10000) + "万";
        }

        // Only order state 3 together with pay state 3 counts as paid. Every other pair, unknown
        // codes included, shows 待支付.
        String priceStatus = "3".equals(bean.getOrdState()) && "3".equals(bean.getPayState()) ? "已支付" : "待支付";

        holder.setVisible(R.id.tv_auction_status, false)
                .setVisible(R.id.tv_auction_time, false)
                .setText(R.id.tv_car_name, bean.getStyleName())
                .setText(R.id.tv_time, timeAndLocation)
                .setText(R.id.tv_price, totalPrice);


        // Order state 2 with pay state 1 gives 线下支付 for auction type 3 and 去支付 otherwise. Pay
        // state 2 gives 去支付 and pay state 4 gives 处理中. Order state 3 gives 支付成功, and order state 7
        // gives 订单关闭. Everything else stays 未知.
        String btnText = "未知";
        if ("2".equals(bean.getOrdState())) {
            // 待付款
            if ("1".equals(bean.getPayState())) {
                if ("3".equals(bean.getAuctionType())) {
                    btnText = "线下支付";
                } else {
                    btnText = "去支付";
                }
            } else if ("2".equals(bean.getPayState())){
                btnText = "去支付";
            } else if ("4".equals(bean.getPayState())){
                btnText = "处理中";
            }

        } else if ("3".equals(bean.getOrdState())) {
            btnText = "支付成功";
        } else if ("7".equals(bean.getOrdState())) {
            btnText = "订单关闭";
        }

        // The listener stays null unless the button reads 去支付, so setOnClickListener below
        // receives null for every other state.
        View.OnClickListener onClickListener = null;
        if (btnText.equals("去支付")) {
            onClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    MineCarAuctionDetailActivity.startFromSource(context, bean.getId(), "" + bean.getCarId(), "我的支付订单");
                }
            };
        }
        // The text appearance and background use the same 去支付 check: the actionable button is
        // white text on attentioned_bg, and all other buttons are dark text on white.
        holder.setText(R.id.tv_price_status, priceStatus)
                .setText(R.id.tv_attention, btnText)
                .setTextAppearance(context, R.id.tv_attention, btnText.equals("去支付")?R.style.white_FFFFFF_13sp:R.style.black_333333_13sp)
                .setBackgroundResource(R.id.tv_attention, btnText.equals("去支付")?R.drawable.attentioned_bg:R.color.white_FFFFFF)
                .setOnClickListener(R.id.tv_attention, onClickListener);


        loadImage(context, bean.getImage(), (ImageView) holder.getView(R.id.iv_car));
    }


    /**
     * The constant is the receiver of equals, so null and any code other than 1, 2, 3, 5 or 7 fall
     * through to 未知.
     */
    public String getOrderStatusText(String status) {
        if ("1".equals(status)) {
            return "待验车";//待验车
        } else if ("2".equals(status)) {
            return "待支付";//待支付
        } else if ("3".equals(status)) {
            return "已支付";//已支付
        } else if ("5".equals(status)) {
            return "订单完成";
        } else if ("7".equals(status)) {
            return "订单关闭";
        }
        return "未知";
    }

    /**
     * Here equals is called on the argument itself, so the caller must pass a non-null code.
     */
    public String getPayStatusText(String payState) {

        String text = "未知";
        if (payState.equals("1")) {
            text = "待支付";
        } else if (payState.equals("2")) {
            text = "订单关闭";
        } else if (payState.equals("3")) {
            text = "支付成功";
        } else if (payState.equals("4")) {
            text = "支付中";
        }

        return text;
    }

    /**
     * glide图片加载
     *
     * @param context   上下文
     * @param thumbnail 图片资源
     * @param iamgeView 加载图片view
     */
    public void loadImage(Context context, String thumbnail, ImageView iamgeView) {
        // The same holder drawable is shown while loading, on error and when thumbnail is null
        // (fallback). The bitmap is scaled with fitCenter.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();
        Glide.with(context).asBitmap().apply(options).load(thumbnail).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(iamgeView, true));

    }


}
