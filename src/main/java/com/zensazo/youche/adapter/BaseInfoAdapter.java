/*
 * Shows auction-detail base information as key/value rows and supplies a grid decoration that
 * spaces items evenly by column. convert writes bean.name and bean.value into two text views,
 * while GridSpacingDecoration computes per-item offsets from the adapter position.
 */
package com.zensazo.youche.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zensazo.youche.R;
import com.zensazo.youche.adapter.base.BaseRecyclerAdapter;
import com.zensazo.youche.adapter.base.BaseViewHolder;
import com.zensazo.youche.moduel.auction.bean.AuctionDetailBaseInfoBean;

import java.util.List;

public class BaseInfoAdapter extends BaseRecyclerAdapter<AuctionDetailBaseInfoBean> {

    public BaseInfoAdapter(Context context, List data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, AuctionDetailBaseInfoBean bean, int position) {
        holder.setText(R.id.tv_base_info_key,bean.name);
        holder.setText(R.id.tv_base_info_value,bean.value);
    }

    /**
     * This is an inner, non-static class, so creating it needs an enclosing BaseInfoAdapter
     * instance.
     */
    public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // The column comes from the adapter position alone, which assumes every item spans
            // exactly one cell.
            int column = position % spanCount;
            if (includeEdge) {
                // With includeEdge, spanCount 3 and spacing 30, the columns get left/right offsets
                // of 30/10, 20/20 and 10/30. The outer edges get 30 and each inner gap also sums
                // to 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the same numbers give 0/20, 10/10 and 20/0, so only the gaps
                // between columns are 30. Top spacing is added only from the second row on.
                outRect.left = column * spacing / spanCount;
                outRect.right =
                        spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
