/*
 * Lists CarUserSeriesBean.PurposeVOBean entries by purpose name in item_type_pop rows. Each bean's
 * isSelected flag is shown on the text view, and taps are reported by position to
 * BaseListAdapter's itemClickListener. Selection is not changed here, so the click handler must
 * update the beans and refresh the list. The nested GridSpacingItemDecoration is an inner class,
 * so it needs an adapter instance to be created.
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
import com.zensazo.youche.moduel.auction.bean.CarUserSeriesBean;

/**
 * 车辆用途
 */
public class ThirdBrandUseAdapter extends BaseListAdapter<CarUserSeriesBean.PurposeVOBean> {
    public ThirdBrandUseAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView adds the row itself; the parent only supplies
        // layout params.
        return new SelectListHolder(
                LayoutInflater.from(context).inflate(R.layout.item_type_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        SelectListHolder selectListHolder =(SelectListHolder) holder;
        CarUserSeriesBean.PurposeVOBean purposeVOBean=getData().get(position);
        selectListHolder.tvName.setText(purposeVOBean.getPurposeName());
        selectListHolder.tvName.setSelected(purposeVOBean.isSelected());
        // The tap reports the position captured at bind time, and nothing happens when no listener
        // is set.
        selectListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v,position);
                }

            }
        });
    }
    public class SelectListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * The same view as the inherited itemView, which this field hides.
         */
        View itemView;
        public SelectListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * With spanCount 4, spacing 20 and includeEdge, the left/right offsets by column are 20/5,
     * 15/10, 10/15 and 5/20, so inner gaps are 5+15=20. Without includeEdge they are 0/15, 5/10,
     * 10/5 and 15/0.
     */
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
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every row gets a bottom gap, which spaces it
                // from the next row.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges, rows after the first take their spacing as a top offset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
