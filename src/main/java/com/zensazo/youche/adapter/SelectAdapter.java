/*
 * Shows PriceOption values in item_type_pop rows. Each option's selected flag is mirrored onto its
 * text view, and taps are reported by position to the itemClickListener inherited from
 * BaseListAdapter. The adapter never changes selection itself, so whoever handles the click must
 * update the PriceOption flags and refresh. GridSpacingItemDecoration is an inner class, so it can
 * only be created through an adapter instance.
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
import com.zensazo.youche.adapter.bean.PriceOption;

public class SelectAdapter extends BaseListAdapter<PriceOption> {


    public SelectAdapter(Context context) {
        super(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout params resolve.
        return new SelectListHolder(
                LayoutInflater.from(context).inflate(R.layout.item_type_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        SelectListHolder selectListHolder = (SelectListHolder) holder;
        PriceOption priceOption = getData().get(position);
        selectListHolder.tvName.setText(priceOption.value);
        selectListHolder.tvName.setSelected(priceOption.selected);
        // position is captured at bind time, so a tap reports the position from the row's last
        // bind.
        selectListHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }

            }
        });

    }

    public class SelectListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        /**
         * Holds the same view as the inherited itemView, which this field hides.
         */
        View itemView;

        public SelectListHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Gives grid items offsets so that columns get equal gaps. With spanCount 3, spacing 30 and
     * includeEdge, the columns get left/right offsets of 30/10, 20/20 and 10/30, so each inner gap
     * is 10+20=30. Without includeEdge they get 0/20, 10/10 and 20/0, so the outer edges stay
     * flush.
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

                // Only the first row gets a top gap; later rows are spaced by the bottom gap of
                // the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Without edges the first row has no top gap, and every later row takes its gap as
                // a top offset.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
