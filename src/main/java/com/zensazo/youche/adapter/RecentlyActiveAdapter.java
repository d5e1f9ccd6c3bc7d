/*
 * Binds recent-activity messages into list rows with an image, time, title and text, and opens the
 * message's URL in the shared web view screen when a row is tapped. loadImage fetches the image as
 * a bitmap through Glide, with a light grey colour drawable shown while loading, on error and for
 * a missing URL.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.CommonWebViewActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.main.bean.RecentlyActivie;

import java.util.List;

public class RecentlyActiveAdapter extends BaseRecyclerAdapter<RecentlyActivie.ResultListBean> {

    public RecentlyActiveAdapter(Context context, List<RecentlyActivie.ResultListBean> items, int layoutId) {
        super(context, items, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final RecentlyActivie.ResultListBean item, int position) {
        // The image request is issued on every bind, so a recycled row shows the grey drawable
        // until its own image arrives.
        loadImage(context, item.getMessageImg(), (ImageView) holder.getView(R.id.iv_active));
        holder.setText(R.id.tv_time, item.getMessageTime()).setText(R.id.tv_active_title, item.getMessageTitle())
                .setText(R.id.tv_active_content, item.getMessageText())
                .setOnClickListener(R.id.ll_home_recently_active, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the item's URL is passed, with an empty title and TYPE_URL as the
                        // mode.
                        CommonWebViewActivity.start(context, "", item.getUrl(), CommonWebViewActivity.TYPE_URL);
                    }
                });
    }

    public void loadImage(final Context context, String url, ImageView imageView) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        // Each of the three states gets its own ColorDrawable built from white_F2F2F2, and
        // fitCenter keeps the whole bitmap visible inside the view.
        options.placeholder(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2)))
                .error(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2)))
                .fallback(new ColorDrawable(context.getResources().getColor(R.color.white_F2F2F2))).fitCenter();
        com.bumptech.glide.Glide.with(context).asBitmap().apply(options).load(url).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView, true));
    }
}
