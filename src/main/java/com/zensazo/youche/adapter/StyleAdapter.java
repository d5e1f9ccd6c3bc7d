/*
 * Lists car styles, highlighting the selected ones, under a plain text header. The header is
 * filled only when its data is a String, and its close icon is hidden, so the header shows only
 * the title.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;

import java.util.List;

public class StyleAdapter extends BaseRecyclerAdapter<CarUserSeriesBean.TypeVOListBean> {

    public StyleAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CarUserSeriesBean.TypeVOListBean data, int position) {

        holder.setText(R.id.tv_city_name, data.getStyleName());
        // Both colours are set explicitly because rows are recycled.
        if (data.isSelected())
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#FF9812"));
        else
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#ff333333"));
    }

    @Override
    protected void convertHeader(Context context, BaseViewHolder viewHolder, Object data, int position) {
        if (!(data instanceof String))
            return;
        viewHolder.setText(R.id.tv_province_name, (String)data);
        // GONE also frees the space the icon took up in the layout.
        viewHolder.getView(R.id.iv_close).setVisibility(View.GONE);

    }


    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener listener;

    public void setFooterClickListener(OnCloseListener listener) {
        this.listener = listener;
    }
}
