/*
 * Fills each sell-car row with the make and style names joined by a hyphen, the sale count turned
 * into text by concatenation with an empty string, the region and the submit time.
 * BaseRecyclerAdapter builds the rows from the given list and layout.
 */
package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.SellCarManager;

import java.util.List;

public class SellCarAdapter extends BaseRecyclerAdapter<SellCarManager.ResultListBean> {
    public SellCarAdapter(Context context, List list, int layout) {
        super(context, list, layout);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, final SellCarManager.ResultListBean bean, int pos) {
        holder.setText(R.id.tv_car_name, bean.getMakeName() + "-" + bean.getStyleName())
                .setText(R.id.tv_cars_number, "" + bean.getSaleNum())
                .setText(R.id.tv_location_city, bean.getRegion())
                .setText(R.id.tv_submit_time, bean.getCrtTm());
    }
}
