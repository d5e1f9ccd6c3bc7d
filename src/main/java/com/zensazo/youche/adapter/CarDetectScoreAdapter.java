/*
 * Renders a fixed set of vehicle checks as an icon and a name, each in an active or inactive style
 * depending on the bean's isSureEx flag. The icon is picked by list position, not by any field of
 * the bean, so the data must arrive in the order the switch expects.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Color;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.CarDetectBean;

import java.util.List;

public class CarDetectScoreAdapter extends BaseRecyclerAdapter<CarDetectBean.ScoreRecListBean.PraListBean> {

    public CarDetectScoreAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CarDetectBean.ScoreRecListBean.PraListBean bean, int position) {

        // When isSureEx is true the row gets the first text colour and the first drawable of each
        // pair. When it is false the row gets the second colour and the second drawable.
        if (bean.isSureEx())
            holder.setTextColor(R.id.tv_detection_name, Color.parseColor("#ffb28427"));
        else
            holder.setTextColor(R.id.tv_detection_name, Color.parseColor("#F1D599"));

        switch (position) {

            // Position 0 and any position above 3 share this branch, so a fifth item reuses the
            // first item's icons.
            case 0://事故
            default:
                if (bean.isSureEx())
                    holder.setImageResource(R.id.iv_detection, R.mipmap.shigu);
                else
                    holder.setImageResource(R.id.iv_detection, R.mipmap.shiguzh);
                break;
            case 1://拼装
                if (bean.isSureEx())
                    holder.setImageResource(R.id.iv_detection, R.mipmap.pinzhuang);
                else
                    holder.setImageResource(R.id.iv_detection, R.mipmap.pinzhuangzh);
                break;
            case 2://自燃
                if (bean.isSureEx())
                    holder.setImageResource(R.id.iv_detection, R.mipmap.ziran);
                else
                    holder.setImageResource(R.id.iv_detection, R.mipmap.ziranzh);
                break;
            case 3://泡水
                if (bean.isSureEx())
                    holder.setImageResource(R.id.iv_detection, R.mipmap.paoshui);
                else
                    holder.setImageResource(R.id.iv_detection, R.mipmap.paoshuizh);
                break;

        }
        // The name is set after the switch, for every position.
        holder.setText(R.id.tv_detection_name, bean.getIdxNm());
    }
}
