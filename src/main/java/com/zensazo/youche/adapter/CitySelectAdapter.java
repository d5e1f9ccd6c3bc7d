/*
 * Shows cities, highlighting the selected ones, under a header that names the province and holds a
 * close icon. The province name is taken from a SellCityBean. The close icon calls the
 * OnCloseListener set by setFooterClickListener when one is present.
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
import com.zensazo.youche.moduel.sell.bean.SellCityBean;

import java.util.List;

public class CitySelectAdapter extends BaseRecyclerAdapter<SellCityBean> {

    public CitySelectAdapter(Context context, List list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, SellCityBean data, int position) {

        holder.setText(R.id.tv_city_name, data.getName());
        // A colour is set in both branches, so recycled rows drop a previous highlight.
        if (data.isSelected())
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#FF9812"));
        else
            holder.setTextColor(R.id.tv_city_name, Color.parseColor("#ff333333"));
    }

    @Override
    protected void convertHeader(Context context, BaseViewHolder viewHolder, Object data, int position) {
        // Header data of any other type leaves the header views untouched.
        if (!(data instanceof SellCityBean))
            return;
        viewHolder.setText(R.id.tv_province_name, ((SellCityBean) data).getName());
        viewHolder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is looked up at click time, so it may be set or replaced after the
                // header is bound. A null listener makes the tap a no-op.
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
