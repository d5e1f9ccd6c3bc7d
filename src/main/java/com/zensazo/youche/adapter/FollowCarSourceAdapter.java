/*
 * Shows the user's followed car sources and lets them unfollow one. convert fills each row from
 * its bean: a Glide-loaded thumbnail, a state badge with its background, a licence
 * date/mileage/city line, and a price with its label. Tapping the unfollow button opens a confirm
 * dialog, whose confirm button passes carId and auctionId to the hosting activity's presenter.
 * removeFollowItem is the separate entry that takes the matching row out of the shared items list
 * and notifies the RecyclerView.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.mine.MineFollowCarSourceActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.FollowCarSource;
import com.zensazo.youche.moduel.mine.presenter.MineFollowCarSourcePresenter;
import com.zensazo.youche.utils.CommonUtils;
import com.zensazo.youche.utils.DateUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class FollowCarSourceAdapter extends BaseRecyclerAdapter<FollowCarSource.ResultListBean> {

    public FollowCarSourceAdapter(Context context, List<FollowCarSource.ResultListBean> items, int itemResourceId) {
        super(context, items, itemResourceId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final FollowCarSource.ResultListBean bean, int position) {
        loadImage(context,bean.getThumbnail(),(ImageView) holder.getView(R.id.iv_car));
        String statusText = getFollowStatusText(bean.getState());

        // Mileage is shown in units of 10,000 km with two decimals, so "3.5" becomes 3.50万公里/. A
        // negative value keeps the -- placeholder. A null or unparseable string also keeps it,
        // because the parse exception is swallowed.
        String mil = "--万公里/";//公里数
        try {
            double milea = Double.parseDouble(bean.getMil());
            if (milea >= 0){
                mil = new DecimalFormat("##0.00").format(milea)+"万公里/";
            }else{
                mil = "--万公里/";
            }
        }catch (Exception e){

        }

        // Joins the licence date as yyyy年MM月, the mileage segment (which already ends in a slash)
        // and the city name. The city becomes -- when it is null or empty.
        String time = DateUtils.formatDate(bean.getLicDt(), new SimpleDateFormat("yyyy年MM月"))+"/"+mil+
                (CommonUtils.isNullOrEmpty(bean.getCityName())?"--":bean.getCityName());
        String priceText = getPriceLabel(bean.getState(),bean.getPrice(),bean.getStartPrice());
        String price = getPriceText(bean.getState(),bean.getPrice(),bean.getStartPrice());


        // Every bind hides the auction-time view and restyles the attention button as a bold white
        // unfollow button.
        holder.setVisible(R.id.tv_auction_status,true)
                .setText(R.id.tv_auction_status,statusText)
                .setBackgroundResource(R.id.tv_auction_status,getStatusBgRes(bean.getState()))
                .setVisible(R.id.tv_auction_time,false)
                .setText(R.id.tv_car_name,bean.getStyleName())
                .setText(R.id.tv_time,time)
                .setText(R.id.tv_price_status,priceText)
                .setText(R.id.tv_price,price)
                .setText(R.id.tv_attention,"取消关注")
                .setBold(R.id.tv_attention,true)
                .setTextAppearance(context,R.id.tv_attention,R.style.white_FFFFFF_13sp)
                .setBackgroundResource(R.id.tv_attention,R.drawable.cancel_follow_bg)
                .setOnClickListener(R.id.tv_attention, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                //取消关注
                showCancelFollowDialog(context,bean.getCarId(),bean.getAuctionId());
            }
        });
    }

    /**
     * Maps state 0, 1 and 2 to the quoting, awaiting-bid and bidding labels, and anything else to
     * 未知. status must be non-null.
     */
    public String getFollowStatusText(String status){
        if (status.equals("0")){
        return "正在报价";
        }else if (status.equals("1")){
            return "待竞价";
        }else if (status.equals("2")){
            return "正在竞价";
        }
        return "未知";
    }

    /**
     * Picks the badge background for each state; unknown states get the same yellow drawable as
     * state 1.
     */
    public int getStatusBgRes(String status){
        if (status.equals("0")){
            return R.drawable.bg_auction_orange_red;
        }else if (status.equals("1")){
            return R.drawable.bg_auction_yellow;
        }else if (status.equals("2")){
            return R.drawable.bg_auction_red;
        }
        return R.drawable.bg_auction_yellow;
    }

    /**
     * Uses the bid price, or the start price when price <= 0, and shows it in units of 10,000 with
     * two decimals. For example, price 0 and startPrice 123456 give 12.35万.
     */
    public String getPriceText(String status,int price,int startPrice){
        int priceRealval = price<=0?startPrice:price;
        return  new DecimalFormat("##0.00").format(priceRealval/ 10000.f) + "万";
    }

    /**
     * Loads the URL as a bitmap fitted to center. The holder drawable is shown while loading, on
     * error, and when the URL is null.
     */
    public void loadImage(Context context, String imageUrl, final ImageView imageView){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .apply(requestOptions)
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView,true));
    }

    /**
     * Removes the first row whose carId and auctionId both equal the arguments, with a removal
     * notification so the list animates. Nothing happens when the list is empty or no row matches.
     * carId and auctionId must be non-null.
     */
    public void removeFollowItem(String carId,String auctionId) {
        if (items.size()<1)
            return;
        int position = -1;
        for (int i=0;i<items.size();i++){
            if (carId.equals(items.get(i).getCarId())&&auctionId.equals(items.get(i).getAuctionId())){
                position = i;
                break;
            }
        }
        if (position<0)
            return;
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Reuses the dialog_recharge layout and puts the question into its tv_phone_number view.
     * context must be a MineFollowCarSourceActivity whose presenter is a
     * MineFollowCarSourcePresenter, or the confirm click throws ClassCastException. The dialog
     * itself never removes the row.
     */
    public void showCancelFollowDialog(final Context context,final String carId,final String auctionId){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge,null);
        ((TextView)dialogView.findViewById(R.id.tv_phone_number)).setText("确定不再关注此车源?");
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        cancel.setText("取消");
        TextView sure = (TextView) dialogView.findViewById(R.id.tv_sure);
        sure.setText("确定");
        builder.setView(dialogView);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        VdsAgent.showDialog(dialog);
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                ((MineFollowCarSourcePresenter)((MineFollowCarSourceActivity)context).presenter).cancelFollowCarSource(carId,auctionId);
                dialog.dismiss();
            }
        });

    }

    /**
     * Chooses the label from price alone: a positive bid gives 最高竞价 (highest bid), otherwise 起拍价
     * (start price). This matches the value getPriceText picks.
     */
    public String getPriceLabel(String status,int price,int startPrice){
        if (price>0){
            return "最高竞价";
        }else{
            return "起拍价";
        }
    }
}
