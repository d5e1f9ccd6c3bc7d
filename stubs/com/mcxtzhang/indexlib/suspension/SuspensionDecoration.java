// Stand-in for SuspensionIndexBar's com.mcxtzhang.indexlib.suspension.SuspensionDecoration (not served): a
// RecyclerView decoration that draws a group title above the first item of each group and keeps the
// current group's title floating at the top of the list.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends ISuspensionInterface> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int colorTitleBg = Color.parseColor("#FFEEEEEE");
    private final int colorTitleFont = Color.parseColor("#FF999999");
    private int mTitleHeight;
    private int headerViewCount;
    private final int textPadding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
    }

    public SuspensionDecoration setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
        return this;
    }

    public SuspensionDecoration setTitleFontSize(int size) {
        paint.setTextSize(size);
        return this;
    }

    /** Rows of the list that come before the data. */
    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    private String tagAt(int position) {
        if (mDatas == null || position < 0 || position >= mDatas.size()
                || !mDatas.get(position).isShowSuspension()) {
            return null;
        }
        return mDatas.get(position).getSuspensionTag();
    }

    /** The title to draw above the data item at position, or null when it continues the group. */
    private String titleAbove(int position) {
        String tag = tagAt(position);
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        return position == 0 || !tag.equals(tagAt(position - 1)) ? tag : null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view) - headerViewCount;
        outRect.set(0, titleAbove(position) != null ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAbove(parent.getChildAdapterPosition(child) - headerViewCount);
            if (title != null) {
                drawTitle(c, parent, child.getTop() - mTitleHeight, title);
            }
        }
    }

    /**
     * The current group's title always stays fixed at the list's top padding here. The library's
     * decoration also pushes it up as the next group's first item comes near the top, and this
     * stub does not do that.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        String tag = tagAt(parent.getChildAdapterPosition(parent.getChildAt(0)) - headerViewCount);
        if (tag != null && !tag.isEmpty()) {
            drawTitle(c, parent, parent.getPaddingTop(), tag);
        }
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String title) {
        paint.setColor(colorTitleBg);
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, paint);
        paint.setColor(colorTitleFont);
        Paint.FontMetrics fm = paint.getFontMetrics();
        c.drawText(title, parent.getPaddingLeft() + textPadding,
                top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
