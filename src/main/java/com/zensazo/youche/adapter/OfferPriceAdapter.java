/*
 * Binds each offer-price entry to a car row: a subtitle of registration month, mileage and area,
 * the user's highest bid in units of ten thousand, and the car image loaded through Glide. The
 * auction status, auction time and attention views are always hidden.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.OfferPrice;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class OfferPriceAdapter extends BaseRecyclerAdapter<OfferPrice.ResultListBean> {

    public OfferPriceAdapter(Context context, List items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, OfferPrice.ResultListBean bean, int position) {
        // The dash default stays when the mileage text is null or not a number, since parseDouble
        // throws inside the try, and also for negative values; "3.5" becomes "3.50万公里/".
        String subtitle = "--万公里/";
        try {
            double mileage = Double.parseDouble(bean.getMil());
            if (mileage >= 0) {
                subtitle = new DecimalFormat("##0.00").format(mileage) + "万公里/";
            } else
                subtitle = "--万公里/";
        } catch (Exception e) {
        }
        // The subtitle reads date/mileage/area, e.g. the licence date in yyyy年MM月 form, then
        // "3.50万公里/", then the area, or "--" when the area is null or empty.
        subtitle = DateUtils.formatDate(bean.getLicDate(), new SimpleDateFormat("yyyy年MM月")) + "/" + subtitle + (CommonUtils.isNullOrEmpty(bean.getCarAreaAddress()) ? "--" : bean.getCarAreaAddress());
        // The subtitle row is hidden when isVipAuction is "1".
        holder.setVisible(R.id.tv_auction_status, false).setVisible(R.id.tv_auction_time, false)
                .setText(R.id.tv_car_name, bean.getStyleName()).setVisible(R.id.tv_time, !"1".equals(bean.getIsVipAuction())).setText(R.id.tv_time, subtitle)
                .setText(R.id.tv_price_status, "我的最高出价").setText(R.id.tv_price, bean.getMyBid() + "万")
                .setVisible(R.id.tv_attention, false);
        try {
            // Replaces the raw bid set above with the bid divided by 10000 to two decimals, e.g.
            // 125000 becomes "12.50万"; any exception shows "--万" instead.
            holder.setText(R.id.tv_price, new DecimalFormat("#0.00").format(bean.getMyBid() / 10000f) + "万");
        } catch (Exception e) {
            holder.setText(R.id.tv_price, "--万");
        }
        loadImage(context, bean.getImg(), (ImageView) holder.getView(R.id.iv_car));
    }

    public void loadImage(Context context, String url, ImageView view) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // The item placeholder icon is shown while loading, on error and when the URL is null.
        options.placeholder(R.drawable.icon_item_holder).error(R.drawable.icon_item_holder).fallback(R.drawable.icon_item_holder).fitCenter();
        com.bumptech.glide.Glide.with(context).asBitmap().apply(options).load(url).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(view, true));
    }
}
