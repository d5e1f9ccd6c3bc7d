/*
 * Lists car levels and highlights the one equal to the hosting screen's current level. convert
 * reads that level from the context, which must be a HomeCarLevelActivity, and picks one of two
 * text styles before setting the text.
 */
package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.activities.home.HomeCarLevelActivity;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.main.bean.CarLevel;

import java.util.List;

public class CarLevelAdapter extends BaseRecyclerAdapter<CarLevel> {

    public CarLevelAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CarLevel carLevel, int position) {
        String currentLevel = ((HomeCarLevelActivity)context).getCurrentLevel();
        // The default style is chosen on each bind, so a recycled row that was highlighted returns
        // to normal.
        int id = R.style.black_333333_15sp;
        if(carLevel.getContent().equals(currentLevel)){
            id = R.style.orange_FF9812_15sp;
        }
        holder.setTextAppearance(context,R.id.tv_level,id)
                .setText(R.id.tv_level,carLevel.getContent());
    }
}
