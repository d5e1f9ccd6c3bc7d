/*
 * Lists car configuration parameters under group headings, with an optional String header holding
 * the car name. convert shows a group label only where the group changes from the previous item.
 * addHeader stores the name through setHeaderData so that convertHeader can write it.
 */
package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.main.bean.CarDetailMsg;
import com.zensazo.youche.utils.CommonUtils;

import java.util.List;

public class CarDetailMsgAdapter extends BaseRecyclerAdapter<CarDetailMsg> {
    public CarDetailMsgAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convertHeader(Context context, BaseViewHolder viewHolder, Object  data, int position) {
        // Header data that is not a String is ignored, leaving the view as inflated.
        if(data instanceof String){
            viewHolder.setText(R.id.tv_car_name,(String)data);
        }
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CarDetailMsg carDetailMsg, int position) {
        // An empty or null parameter value shows as "--" and a missing unit as "". So value 1.5
        // with unit L displays "1.5L", and no value displays "--".
        String value;
        if (CommonUtils.isNullOrEmpty(carDetailMsg.getParameterValue())){
            value="--";
        }else {
            value = carDetailMsg.getParameterValue();
        }

        String unit;
        if (CommonUtils.isNullOrEmpty(carDetailMsg.getUnit())){
            unit="";
        }else {
            unit = carDetailMsg.getUnit();
        }

        // The first row always shows its group label, since there is no earlier item to compare
        // with.
        if (position==0){
            holder.setVisible(R.id.ll_group,true)
                    .setText(R.id.tv_group_key,carDetailMsg.getGroupName())
                    .setText(R.id.tv_config_key,carDetailMsg.getParameterName())
                    .setText(R.id.tv_config_value,value+unit);
            return;
        }
        // Compares group names with the previous entry in items: groups A, A, B show the label on
        // rows 0 and 2 and hide it on row 1. Every branch still sets all texts because recycled
        // views may hold another row's values.
        if (items.get(position).getGroupName().equals(items.get(position-1).getGroupName())){
            holder.setVisible(R.id.ll_group,false)
                    .setText(R.id.tv_group_key,carDetailMsg.getGroupName())
                    .setText(R.id.tv_config_key,carDetailMsg.getParameterName())
                    .setText(R.id.tv_config_value,value+unit);
        }else {
            holder.setVisible(R.id.ll_group,true)
                    .setText(R.id.tv_group_key,carDetailMsg.getGroupName())
                    .setText(R.id.tv_config_key,carDetailMsg.getParameterName())
                    .setText(R.id.tv_config_value,value+unit);
        }
    }

    public void addHeader(String headerData){
        setHeaderData(0,headerData);
    }
}
