/*
 * Binds auction message entries into list rows with an image, time, title, text and status line,
 * and routes a row tap to the matching auction screen. The tap handler switches on the entry's
 * action type. Types 1, 2 and 3 each log the same tracking event, attach page data with the
 * auction kind and car id, and start the long, real-time or VIP auction screen; any other value
 * does nothing. loadImage fetches the image as a bitmap through Glide, showing one holder drawable
 * while loading, on failure and for a null URL.
 */
package com.zensazo.youche.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.auction.AuctionCarActivity;
import com.zensazo.youche.activities.auction.LongAuctionCarActivity;
import com.zensazo.youche.activities.auction.VipAuctionCarActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.Analytics;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.moduel.main.bean.MyAuction;

import java.util.List;

import org.json.JSONObject;

public class MyAuctionAdapter extends BaseRecyclerAdapter<MyAuction.ResultListBean> {

    public MyAuctionAdapter(Context context, List<MyAuction.ResultListBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final MyAuction.ResultListBean item, int position) {
        // Image loading runs on every bind, so a recycled row gets a new request for its own image
        // and shows the holder drawable until it arrives.
        loadImage(context, item.getMessageImg(), (ImageView) holder.getView(R.id.iv_car));
        holder.setText(R.id.tv_time, item.getMessageTime())
                .setText(R.id.tv_tip, item.getMessageTitle())
                .setText(R.id.tv_desc, item.getMessageText())
                .setText(R.id.tv_msg, item.getShowText())
                .setOnClickListener(R.id.ll_my_auction, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cases 1 and 2 pass the car id and action id with the source label
                        // "消息我的竞拍列表". Case 3 passes the action id and the combinatorial id
                        // instead.
                        switch (item.getActionType()) {
                            case 1: {
                                Analytics.EventTracker.track(ServiceCodes.ServiceCode00160);
                                JSONObject jsonObject = new JSONObject();
                                // JSONObject.put can throw JSONException; it is swallowed so that
                                // tracking and navigation still run with whatever fields were set.
                                try {
                                    jsonObject.put("jingpaileixing","长时拍");
                                    jsonObject.put("cheliangbianhao",item.getCarId());
                                } catch (Exception e) {
                                }
                                // The context is cast to Activity, so the adapter must be built
                                // with an Activity context or the tap throws ClassCastException.
                                Analytics.EventTracker.trackPageData((Activity) context, jsonObject);
                                LongAuctionCarActivity.startWithSource(context, item.getCarId(), item.getActionId(), "消息我的竞拍列表");
                            }
                            break;
                            case 2: {
                                Analytics.EventTracker.track(ServiceCodes.ServiceCode00160);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("jingpaileixing","实时拍");
                                    jsonObject.put("cheliangbianhao",item.getCarId());
                                } catch (Exception e) {
                                }
                                Analytics.EventTracker.trackPageData((Activity) context, jsonObject);
                                AuctionCarActivity.startWithSource(context, item.getCarId(), item.getActionId(), false, "消息我的竞拍列表");
                            }
                            break;
                            case 3: {
                                Analytics.EventTracker.track(ServiceCodes.ServiceCode00160);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("jingpaileixing","VIP拍");
                                    jsonObject.put("cheliangbianhao",item.getCarId());
                                } catch (Exception e) {
                                }
                                Analytics.EventTracker.trackPageData((Activity) context, jsonObject);
                                VipAuctionCarActivity.start(context, item.getActionId(), item.getCombinatorialId());
                            }
                            break;
                        }
                    }
                });
    }

    public void loadImage(final Context context, String url, ImageView imageView) {
        // A fresh RequestOptions is built on each call. Placeholder, error and fallback all use
        // icon_item_holder, and fitCenter scales the bitmap to fit inside the view without
        // cropping.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();

        options.placeholder(R.drawable.icon_item_holder)
                .error(R.drawable.icon_item_holder)
                .fallback(R.drawable.icon_item_holder)
                .fitCenter();
        com.bumptech.glide.Glide.with(context).asBitmap().apply(options).load(url).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView, true));
    }
}
