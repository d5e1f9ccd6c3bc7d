/*
 * Binds VIP auction cars, each with a Glide-loaded image, the style name, an index label and one
 * summary line. The summary joins the registration date, the mileage and the getParkingHot value,
 * dropping any empty parts.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.VipAuctionDetailInfoBean;
import com.zensazo.youche.utils.DateUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class VipAuctionListAdapter extends BaseRecyclerAdapter<VipAuctionDetailInfoBean.ListBean> {

    public VipAuctionListAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, VipAuctionDetailInfoBean.ListBean bean, int position) {
        Glide.with(context)
                .load(bean.getImgFilePathS())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.jpgx)
                        .error(R.drawable.jpgx)
                )
                .into((ImageView) holder.getView(R.id.iv_car));
        holder.setText(R.id.tv_car_name, bean.getStyleName());

        // 1/3(当前/总数)
        holder.setText(R.id.tv_car_taxis, position +1+ "/" + getItemCount());

        // 格式：2012年04月/8.2万公里/...
        String time = "";
        String km = "";

        if (!TextUtils.isEmpty(bean.getLctDate()))
            time = DateUtils.formatDate(Long.parseLong(bean.getLctDate()), new SimpleDateFormat("yyyy年MM月"));
        if(!TextUtils.isEmpty(bean.getMil())){// 保留两位小数
            BigDecimal value = new BigDecimal(bean.getMil());
            // Mileage is rounded half-up to two places, so "8.196" becomes "8.20" and "8" becomes
            // "8.00".
            km = value.setScale(2,BigDecimal.ROUND_HALF_UP).toString() + "万公里";
        }
        // A slash follows a part only when that part and something after it are present. Date,
        // mileage and place give "date/mileage/place", a missing mileage gives "date/place", and a
        // mileage alone has no slash.
        holder.setText(R.id.tv_time, (TextUtils.isEmpty(time) ? "" : time) + (TextUtils.isEmpty(time) || (TextUtils.isEmpty(km) && TextUtils.isEmpty(bean.getParkingHot())) ? "" : "/")
                + (TextUtils.isEmpty(km) ? "" : km) + (TextUtils.isEmpty(km) || TextUtils.isEmpty(bean.getParkingHot()) ? "" : "/")
                + (TextUtils.isEmpty(bean.getParkingHot()) ? "" : bean.getParkingHot()));
    }
}
