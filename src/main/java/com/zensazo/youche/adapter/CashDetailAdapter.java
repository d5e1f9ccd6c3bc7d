/*
 * Binds cash-flow records to list rows. Each row shows a type label, the record date formatted as
 * yyyy-MM-dd, the overall balance after a 余额 prefix, and the amount as text.
 */
package com.zensazo.youche.adapter;

import android.content.Context;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.mine.bean.CashDetailList;
import com.zensazo.youche.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CashDetailAdapter extends BaseRecyclerAdapter<CashDetailList.ResultListBean> {

    public CashDetailAdapter(Context context, List<CashDetailList.ResultListBean> items, int itemResourceId) {
        super(context, items, itemResourceId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CashDetailList.ResultListBean item, int position) {
        holder.setText(R.id.tv_type,getTypeText(item.getType()))
                .setText(R.id.tv_time, DateUtils.formatDate(item.getClueDt(),new SimpleDateFormat("yyyy-MM-dd")))
                .setText(R.id.tv_remainder,"余额:"+item.getOverallBalance())
                .setText(R.id.tv_cash_operate,item.getMoney()+"");
    }

    /**
     * Maps the record type code to a label. 0, 9 and 10 give 充值 (recharge), 1, 2 and 3 give 提现
     * (withdrawal), and any other code gives 未知. type must be non-null, because equals is called
     * on it.
     */
    public String getTypeText(String type){
        if (type.equals("0")){
            return "充值";
        }else if (type.equals("1")){
            return "提现";
        }else if (type.equals("2")){
            return "提现";
        }else if (type.equals("3")){
            return "提现";
        }else if (type.equals("9")){
            return "充值";
        }else if (type.equals("10")){
            return "充值";
        }
        return "未知";
    }
}
