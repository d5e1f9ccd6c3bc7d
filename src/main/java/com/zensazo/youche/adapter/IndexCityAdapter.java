/*
 * Binds SellCityBean entries through the indexlib CommonAdapter, writing each city name and
 * drawing selected cities in a highlight colour.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zensazo.youche.R;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.mcxtzhang.indexlib.utils.CommonAdapter;
import com.mcxtzhang.indexlib.utils.ViewHolder;

import java.util.List;

public class IndexCityAdapter extends CommonAdapter<SellCityBean> {

    public IndexCityAdapter(Context context, int layoutId, List<SellCityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, SellCityBean city) {
        holder.setText(R.id.tvCity, city.getName());
        // Both branches set a colour, so a recycled row loses an old highlight.
        if (city.isSelected())
            holder.setTextColor(R.id.tvCity, Color.parseColor("#FF9812"));
        else
            holder.setTextColor(R.id.tvCity, Color.parseColor("#ff333333"));
    }

}
