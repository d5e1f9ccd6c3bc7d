package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zensazo.youche.R;
import com.zensazo.youche.moduel.sell.bean.SellCityBean;
import com.mcxtzhang.indexlib.b.a_2;
import com.mcxtzhang.indexlib.b.e;

import java.util.List;

/**
 * City rows for the indexed list. Text colors match CitySelectAdapter: highlighted when selected,
 * default otherwise.
 */
public class IndexCityAdapter extends a_2<SellCityBean> {

    public IndexCityAdapter(Context context, int layoutId, List<SellCityBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void a(e holder, SellCityBean city) {
        holder.a(R.id.tvCity, city.getName());
        if (city.isSelected())
            holder.d(R.id.tvCity, Color.parseColor("#FF9812"));
        else
            holder.d(R.id.tvCity, Color.parseColor("#ff333333"));
    }

}
