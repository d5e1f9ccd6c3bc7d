/*
 * Shows car series names, highlighting the selected ones, under a header that carries the brand
 * name and a close icon. A tap on that icon calls the OnCloseListener registered through
 * setFooterClickListener, if there is one. The header is filled only when its data is a
 * CarBrandBean.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;
import com.zensazo.youche.moduel.auction.bean.CarSeriesListBean;

import java.util.List;

public class CarSeriesAdapter extends BaseRecyclerAdapter<CarSeriesListBean> {

    public CarSeriesAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CarSeriesListBean data, int position) {

        holder.setText(R.id.tv_city_name, data.getModelName());
        // Both colours are set explicitly, so a recycled row never keeps the highlight of another
        // item.
        if (data.isSelected())
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#FF9812"));
        else
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#ff333333"));
    }

    @Override
    protected void convertHeader(Context context, BaseViewHolder viewHolder, Object data, int position) {
        if (!(data instanceof CarBrandBean))
            return;
        viewHolder.setText(R.id.tv_province_name, ((CarBrandBean) data).getMakeName());
        // The click handler reads the listener field when tapped, not when bound, so a listener
        // set after binding still receives the close.
        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener registered, the tap is passed to the agent but has no other
                // effect.
                if (listener != null)
                    listener.onClose();
            }
        });
    }

    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener listener;

    public void setFooterClickListener(OnCloseListener listener) {
        this.listener = listener;
    }
}
