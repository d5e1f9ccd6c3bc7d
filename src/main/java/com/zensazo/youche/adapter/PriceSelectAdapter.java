/*
 * Lists price ranges as selectable items. Each bean becomes a label whose form depends on its
 * place in the list, and its selected flag drives the view's selected state. A tap reports the
 * position through the inherited itemClickListener. The nested GridSpacingItemDecoration spaces
 * grid items evenly; as an inner class, it needs an adapter instance to be created.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseListAdapter;
import com.zensazo.youche.adapter.bean.PriceSelectAdapterBean;

public class PriceSelectAdapter extends BaseListAdapter<PriceSelectAdapterBean> {

    public PriceSelectAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectListHolder(LayoutInflater.from(context).inflate(R.layout.item_type_pop, parent, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SelectListHolder carListHolder = (SelectListHolder) holder;

        PriceSelectAdapterBean bean = getData().get(position);
        // The first and last rows are open-ended. With code/value beans (0,5), (5,10) and (10,0),
        // the rows read 5万以下, 5-10万 and 10万以上. A one-item list takes the first branch.
        if(position==0){
            carListHolder.tvName.setText(bean.value+"万以下");
        }else if(position==getData().size()-1){
            carListHolder.tvName.setText(bean.code+"万以上");
        }else{
            carListHolder.tvName.setText(bean.code + "-" + bean.value + "万");
        }

        // Selection lives in the bean, so the caller must change selected and rebind the row for
        // the highlight to move.
        carListHolder.tvName.setSelected(bean.selected);

        carListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    public class SelectListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        View itemView;


        public SelectListHolder(View view) {
            super(view);
            this.itemView=view;
            ButterKnife.bind(this, view);
        }
    }
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;


        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);//得到目前拿到第几个item

            int column = position % spanCount;//列

            if (includeEdge) {//是否包括边距，包括则左边第一列距离左边spacing,右边距离一样，不包括则该两边都没有
                // Splits spacing so that every column gap equals spacing. With 3 columns and
                // spacing 30, lefts are 30, 20 and 10 and rights are 10, 20 and 30, so each gap is
                // 10+20=30 and both outer edges get 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {//第一行距离顶部spacing，往下的距离为0

                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // For the same numbers without edges, lefts are 0, 10 and 20 and rights are 20, 10
                // and 0. Inner gaps stay 30, outer edges get 0, and only rows after the first get
                // a top offset.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {

                    outRect.top = spacing;
                }
            }
        }
    }


}
