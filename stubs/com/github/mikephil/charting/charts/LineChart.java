// Stand-in for MPAndroidChart 3.1's com.github.mikephil.charting.charts.LineChart (not served): holds the
// LineData and draws it on its canvas in onDraw (left axis labels and grid, x labels, the lines with fill,
// circles and values, the legend), animates along x, and highlights the point nearest to a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

public class LineChart extends View {
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    /**
     * Kept only so callers can configure it; the right axis is never drawn here, while the library
     * draws it unless it is disabled.
     */
    private final YAxis mAxisRight = new YAxis();
    /**
     * These flags and pinch zoom are only stored: this stub neither drags nor zooms, while the
     * library's chart pans and zooms by default.
     */
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mHighlightPerTapEnabled = true;
    private float mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom;
    private float mPhaseX = 1f;
    private Entry mHighlighted;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlighted = null;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return mData;
    }

    /** Recomputes the ranges from the data and redraws. */
    public void notifyDataSetChanged() {
        mXMin = mYMin = Float.MAX_VALUE;
        mXMax = mYMax = -Float.MAX_VALUE;
        if (mData != null) {
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    mXMin = Math.min(mXMin, e.getX());
                    mXMax = Math.max(mXMax, e.getX());
                    mYMin = Math.min(mYMin, e.getY());
                    mYMax = Math.max(mYMax, e.getY());
                }
            }
        }
        invalidate();
    }

    /** Removes the data; the no-data text is shown. */
    public void clear() {
        mData = null;
        mHighlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * The description is stored but never drawn; the library draws its text in a corner unless it
     * is disabled.
     */
    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        float d = getResources().getDisplayMetrics().density;
        mOffsetLeft = left * d;
        mOffsetTop = top * d;
        mOffsetRight = right * d;
        mOffsetBottom = bottom * d;
        invalidate();
    }

    /** Draws the lines growing from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * The library pads a y range that is not custom by spaceBottom and spaceTop percent of the
     * range (10% each by default); here only getSpaceMin is subtracted from the minimum and the
     * maximum stays the data maximum.
     */
    private float yMin() {
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mYMin - mAxisLeft.getSpaceMin();
    }

    private float yMax() {
        float max = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mYMax;
        return max > yMin() ? max : yMin() + 1f;
    }

    private float px(float x) {
        float xMin = mXMin - mXAxis.getSpaceMin();
        float range = mXMax - xMin;
        return range <= 0 ? mContent.centerX() : mContent.left + (x - xMin) / range * mContent.width();
    }

    private float py(float y) {
        return mContent.bottom - (y - yMin()) / (yMax() - yMin()) * mContent.height();
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter().getAxisLabel(value, axis)
                : String.format(Locale.getDefault(), value == (int) value ? "%.0f" : "%.1f", value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        float yLabelWidth = 0;
        int labelCount = mAxisLeft.getLabelCount();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize());
            // Labels are spaced evenly from yMin() to yMax(), e.g. 0 to 100 with 5 labels gives 0,
            // 25, 50, 75, 100; the library instead rounds the interval to a readable step.
            for (int i = 0; i < labelCount; i++) {
                float value = yMin() + (yMax() - yMin()) * i / (labelCount - 1);
                yLabelWidth = Math.max(yLabelWidth, mPaint.measureText(label(mAxisLeft, value)) + 10);
            }
        }
        mPaint.setTextSize(mXAxis.getTextSize());
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mPaint.getTextSize() * 1.6f : 0;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(getPaddingLeft() + mOffsetLeft + yLabelWidth,
                getPaddingTop() + mOffsetTop + (xTop ? xLabelHeight : mAxisLeft.getTextSize()),
                getWidth() - getPaddingRight() - mOffsetRight,
                getHeight() - getPaddingBottom() - mOffsetBottom - (xTop ? 0 : xLabelHeight));
        drawYAxis(canvas, labelCount);
        drawXAxis(canvas, xTop);
        for (LineDataSet set : mData.getDataSets()) {
            drawLine(canvas, set);
        }
        drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, int labelCount) {
        if (!mAxisLeft.isEnabled()) {
            return;
        }
        mPaint.setStrokeWidth(1);
        mPaint.setTextSize(mAxisLeft.getTextSize());
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < labelCount; i++) {
            float value = yMin() + (yMax() - yMin()) * i / (labelCount - 1);
            float y = py(value);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(label(mAxisLeft, value), mContent.left - 5, y + mPaint.getTextSize() / 3, mPaint);
            }
        }
        mPaint.setColor(mAxisLeft.getAxisLineColor());
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float axisY = top ? mContent.top : mContent.bottom;
        mPaint.setStrokeWidth(1);
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        float lastRight = -Float.MAX_VALUE;
        // One label per whole x value, skipping any that would overlap the last one drawn; the
        // library instead places about labelCount labels at a computed interval.
        for (int x = (int) Math.ceil(mXMin); x <= mXMax; x++) {
            float px = px(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            String text = label(mXAxis, x);
            float half = mPaint.measureText(text) / 2;
            if (mXAxis.isDrawLabelsEnabled() && px - half > lastRight) {
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(text, px, top ? axisY - mPaint.getTextSize() / 2 : axisY + mPaint.getTextSize() * 1.2f, mPaint);
                lastRight = px + half + 4;
            }
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getValues().get(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getValues().get(count - 1).getX()), mContent.bottom);
            fill.lineTo(px(set.getValues().get(0).getX()), mContent.bottom);
            fill.close();
            canvas.save();
            canvas.clipPath(fill);
            if (set.getFillDrawable() != null) {
                set.getFillDrawable().setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                set.getFillDrawable().draw(canvas);
            } else {
                // The fill uses the line's colour at alpha 85; the library's default fill colour
                // is a fixed light blue, independent of the line colour.
                canvas.drawColor(Color.argb(85, Color.red(set.getColor()), Color.green(set.getColor()), Color.blue(set.getColor())));
            }
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Circles are 4dp with a hole of half that, drawn in the line's colour; the library's
        // defaults are 8dp and 4dp, with their own circle colour.
        float radius = 4 * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(set.getValueTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry e = set.getValues().get(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getColor());
                canvas.drawCircle(x, y, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                String text = set.getValueFormatter() != null ? set.getValueFormatter().getPointLabel(e)
                        : String.format(Locale.getDefault(), "%.1f", e.getY());
                canvas.drawText(text, x, y - radius * 1.5f, mPaint);
            }
            if (e == mHighlighted && set.isHighlightEnabled() && set.isDrawHighlightIndicatorsEnabled()) {
                mPaint.setColor(Color.rgb(255, 187, 115));
                mPaint.setStrokeWidth(1);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mPaint.setTextSize(mLegend.getTextSize());
        float x = mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? getPaddingLeft()
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? getWidth() / 2f
                : getWidth() - getPaddingRight();
        float y = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                ? getPaddingTop() + mPaint.getTextSize() : getHeight() - getPaddingBottom() - mPaint.getTextSize() / 3;
        mPaint.setTextAlign(mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT ? Paint.Align.LEFT
                : mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER ? Paint.Align.CENTER : Paint.Align.RIGHT);
        // Only each set's label is drawn, stacked downward in the set's colour; the library draws
        // a coloured form before each label and lays entries out in a row by default.
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawText(set.getLabel() == null ? "" : set.getLabel(), x, y, mPaint);
            y += mPaint.getTextSize() * 1.2f;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !(mHighlightPerTapEnabled || mHighlightPerDragEnabled)) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP && mHighlightPerTapEnabled)
                || (action == MotionEvent.ACTION_MOVE && mHighlightPerDragEnabled)) {
            // Nearest is judged by horizontal distance alone and a repeat tap keeps the highlight;
            // the library also weighs y and clears the highlight when the same point is tapped
            // again.
            float best = Float.MAX_VALUE;
            for (LineDataSet set : mData.getDataSets()) {
                for (Entry e : set.getValues()) {
                    float d = Math.abs(px(e.getX()) - event.getX());
                    if (d < best) {
                        best = d;
                        mHighlighted = e;
                    }
                }
            }
            invalidate();
        }
        return true;
    }
}
