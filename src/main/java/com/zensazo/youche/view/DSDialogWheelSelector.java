package com.zensazo.youche.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: a vertical list of text rows of which offset rows show above and below the
 * selected one. After a fling or drag the list settles on the nearest row, which becomes the
 * selection and is reported to the OnWheelViewListener (setSeletion reports nothing).
 */
public class DSDialogWheelSelector extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#333333");
    private static final int COLOR_NORMAL = Color.parseColor("#BBBBBB");
    private static final int SETTLE_CHECK_DELAY = 50;

    private final LinearLayout rows;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    /** Index into items, which holds offset blank rows before and after the real ones. */
    private int selectedIndex = 1;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int scrollY = getScrollY();
            if (scrollY != lastScrollY) {
                lastScrollY = scrollY;
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            int row = Math.round((float) scrollY / itemHeight);
            if (row * itemHeight != scrollY) {
                smoothScrollTo(0, row * itemHeight);
            }
            selectedIndex = row + offset;
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(selectedIndex - offset, items.get(selectedIndex));
            }
        }
    };

    public DSDialogWheelSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /**
     * Number of rows shown above and below the selected one.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        rows.removeAllViews();
        for (String item : items) {
            rows.addView(createRow(item));
        }
        View first = rows.getChildAt(0);
        first.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemHeight = first.getMeasuredHeight();
        requestLayout();
        highlight(0);
    }

    /**
     * Selects the item at position (0-based in the list given to setItems).
     */
    public void setSeletion(int position) {
        selectedIndex = position + offset;
        final int y = position * itemHeight;
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wheel is exactly as tall as its visible rows.
        if (itemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        highlight(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setSingleLine(true);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setTextColor(COLOR_NORMAL);
        return row;
    }

    /**
     * Shows the row in the middle of the visible ones as the selected one.
     */
    private void highlight(int scrollY) {
        int middle = offset + (itemHeight == 0 ? 0 : Math.round((float) scrollY / itemHeight));
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == middle ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
