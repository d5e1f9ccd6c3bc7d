/*
 * Binds each car brand to a row: the make name goes into tvCity, drawn orange when the brand is
 * flagged selected and dark gray otherwise.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zensazo.youche.R;
import com.zensazo.youche.moduel.auction.bean.CarBrandBean;

import java.util.List;

public class CarBrandAdapter extends com.mcxtzhang.indexlib.utils.CommonAdapter<CarBrandBean> {

    public CarBrandAdapter(Context mContext, int mLayoutId, List<CarBrandBean> mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    public void convert(com.mcxtzhang.indexlib.utils.ViewHolder holder, CarBrandBean carBrandBean) {
        holder.setText(R.id.tvCity, carBrandBean.getMakeName());
        // Both branches set a color, so a row reused for another brand never keeps the previous
        // brand's highlight.
        if (carBrandBean.isSelected()){
            holder.setTextColor(R.id.tvCity, Color.parseColor("#FF9812"));
        }else {
            holder.setTextColor(R.id.tvCity, Color.parseColor("#ff333333"));
        }

    }


}
