/*
 * Binds home-page shortcut icons, each with a caption and a remote image, and routes a tap on the
 * image by the icon's numeric type. convert fills each row from an ActiveModels.IconsBean.
 * loadIcon fetches the picture through Glide, and the click listener either starts a screen or
 * calls back into the hosting MainActivity. Types 1 and 2 cast the adapter's context to
 * MainActivity, so the adapter must be built with that activity as its context for those icons.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.activities.MainActivity;
import com.zensazo.youche.activities.home.HomeCarPriceAssessActivity;
import com.zensazo.youche.activities.home.HomeFinanceApplyActivity;
import com.zensazo.youche.activities.home.HomeStoreSearchActivity;
import com.zensazo.youche.activities.mine.MineLoginActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.core.ServiceCodes;
import com.zensazo.youche.core.UserSession;
import com.zensazo.youche.core.Analytics.EventTracker;
import com.zensazo.youche.moduel.auction.bean.requestBean.SearchCarRequestBean;
import com.zensazo.youche.moduel.main.bean.ActiveModels;

import java.util.List;

import org.json.JSONObject;

public class ActiveIconAdapter extends BaseRecyclerAdapter<ActiveModels.IconsBean> {

    public ActiveIconAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final ActiveModels.IconsBean icon, int position) {
        holder.setText(R.id.tv_model_type, icon.getText());
        loadIcon(context, icon.getImgUrl(), (ImageView) holder.getView(R.id.iv_model_type));
        holder.setOnClickListener(R.id.iv_model_type, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Hands the click to the GrowingIO agent before the app's own handling.
                VdsAgent.onClick(this, v);
                // Types without a case, such as 0 or 6, fall through the switch and the tap does
                // nothing.
                switch (icon.getType()) {
                    case 5: // 查找门店
                        HomeStoreSearchActivity.start(context);
                        break;
                    case 4: // 估价
                        HomeCarPriceAssessActivity.start(context);
                        break;
                    case 3: // 我要贷款
                        HomeFinanceApplyActivity.startFromHome(context);
                        break;
                    case 2: // 我要卖车
                        // A logged-out user is sent to login with a source tag and the method
                        // returns, so neither the tracking event nor the tab switch happens.
                        if(!UserSession.getInstance().isLoggedIn()) {
                            MineLoginActivity.startWithSource(context, "卖车");
                            return;
                        }
                        JSONObject jsonObject = new JSONObject();
                        // JSONObject.put declares a checked JSONException, hence the try; if it
                        // threw, the event would still be sent with an empty object.
                        try {
                            jsonObject.put("SellingCarsSource", "首页");
                        }catch (Exception ex){
                            // do nothing.
                        }
                        EventTracker.track(ServiceCodes.ServiceCode00106, jsonObject);
                        ((MainActivity)context).showSellCarTab();
                        break;
                    case 1: // 竞拍
                        // A fresh request with actionType "1" is passed to
                        // MainActivity.searchAuction together with a source label.
                        SearchCarRequestBean searchCarRequestBean = new SearchCarRequestBean();
                        searchCarRequestBean.actionType = "1";
                        ((MainActivity)context).searchAuction(searchCarRequestBean,"首页竞拍按钮");
                        break;
                }
            }
        });

    }

    /**
     * Placeholder, error and fallback all use the same circle drawable, so a slow load, a failed
     * load and a null url all show it. fitCenter scales the bitmap to fit inside the view without
     * cropping.
     */
    public void loadIcon(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.icon_circle_holder)
                .error(R.drawable.icon_circle_holder)
                .fallback(R.drawable.icon_circle_holder)
                .fitCenter();
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView, true));
    }
}
