/*
 * Binds finance order records to list rows. Each row shows the make and style joined by a hyphen,
 * the region, and the creation time exactly as the record holds it, with no date reformatting.
 */
package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.FinanceOrderForm;

import java.util.List;

public class FinanceOrderFormAdapter extends BaseRecyclerAdapter<FinanceOrderForm.ResultListBean> {

    public FinanceOrderFormAdapter(Context context, List<FinanceOrderForm.ResultListBean> items, int itemResourceId) {
        super(context, items, itemResourceId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, FinanceOrderForm.ResultListBean item, int position) {
        // String concatenation turns a null make or style into the text null rather than failing.
        holder.setText(R.id.tv_car_name,item.getMakeName()+"-"+item.getStyleName())
                .setText(R.id.tv_location_city,item.getRegion())
                .setText(R.id.tv_submit_time,item.getCrtTm());
    }
}
