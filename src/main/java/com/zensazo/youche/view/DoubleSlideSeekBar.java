/*
 * Draws a horizontal range slider with two bitmap thumbs on a track, and turns touches into a
 * selected low value and high value. The constructor reads the styled attributes. loadThumbs then
 * scales both thumbs by factors taken from the left thumb's size and parks them at the track ends.
 * measureWidth rebuilds the track from the measured width and may move the thumbs. onDraw paints
 * ticks, track segments and thumbs from the pixel positions smallX and bigX. Touch handling and
 * setRange change those positions, and notifyRangeChanged converts them back into values for the
 * registered OnRangeListener.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.zensazo.youche.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class DoubleSlideSeekBar extends View {
    /**
     * Pixel x of the two track ends. The start equals paddingStart, and the end is the start plus
     * trackLength.
     */
    private int trackStartX;
    private int trackEndX;

    /**
     * Vertical centre of the track. onDraw recomputes it from the view height on every frame.
     */
    private int trackY;
    private int labelY;

    //margins above and below the track, used for the view height
    private int topMargin = 30;
    private int bottomMargin = 40;

    //padding on either side of track
    private int paddingStart = DensityUtil.dp2px(15.0F);
    private int paddingEnd = DensityUtil.dp2px(15.0F);

    //width of each thumb
    private int thumbWidth;
    //height of each thumb
    private int thumbHeight;
    //target thumb width set with xml
    private int thumbTargetWidth;
    //target thumb height set with xml
    private int thumbTargetHeight;


    //paint objects
    private Paint trackPaint;
    private Paint fillPaint;
    /**
     * bitmapPaint and tickPaint are created on first use in onDraw and drawTicks, then reused on
     * later frames.
     */
    private Paint bitmapPaint;
    private Paint tickPaint;
    /**
     * Track width in pixels. The 400 only lasts until the first measureWidth replaces it with the
     * measured width minus both paddings. It is also the divisor when pixels are converted to
     * values.
     */
    private int trackLength = 400;
    /**
     * Stays 0 unless dssb_track_width is set, and Paint draws a stroke width of 0 as a hairline.
     */
    private int trackStrokeWidth;
    /**
     * Default colours, kept until the matching xml attributes override them.
     */
    private int trackColor = Color.BLUE;
    private int selectedColor = Color.BLUE;
    private int tickColor = Color.BLUE;
    private int tickLabelColor = Color.BLUE;

    /**
     * Pixel x centres of the low and high thumbs. Drags clamp them to the track ends and keep them
     * at least one thumb width apart.
     */
    private int smallX;
    private int bigX;
    /**
     * Which thumb the last ACTION_DOWN landed on. MOVE events only move that thumb, and UP or
     * CANCEL clear both flags.
     */
    private boolean draggingSmall;
    private boolean draggingBig;
    private int bigThumbColor;
    //thumb of the small value
    private Bitmap leftThumb;
    //thumb of the big value
    private Bitmap rightThumb;


    //vals from xml
    private int maxValue = 50;
    //smallest value
    private int minValue = 0;
    private String prefixText = " ";
    //number of ticks displayed on slider
    private int tickCount = 20;
    //whether to draw the ticks
    private boolean showTicks;
    //unit appended to the tick labels
    private String unitText = " ";
    private int hintTextSize;
    //text size of the tick labels
    private int labelTextSize = 20;
    //distance from bottom of thumb to label
    private int labelOffset = 20;

    //currently selected small value
    private float selectedSmall;
    //currently selected big value
    private float selectedBig;

    private OnRangeListener rangeListener;

    /**
     * Stays true until the first ACTION_DOWN. While it is true and no silent setRange has
     * happened, each measure puts the thumbs back at the track ends.
     */
    private boolean pristine = true;
    /**
     * Set by setRange when notify is false. measureWidth then rescales the thumb positions to the
     * new track length instead of resetting them.
     */
    private boolean rangeSetExternally = false;

    /**
     * The code-only constructor passes no attributes, so every xml-driven field keeps its default.
     */
    public DoubleSlideSeekBar(Context context) {
        this(context, null);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleSlideSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Track ends from the 400 px default length, used until the first measure.
        trackStartX = paddingStart;
        trackEndX = trackLength + trackStartX;
        int count;
        // The index loop visits only attributes present in the xml, so absent ones keep the field
        // initialisers above rather than the defaults passed to the getters.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DoubleSlideSeekBar, defStyleAttr, 0);
        count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int childCount = typedArray.getIndex(i);
            switch (childCount) {
                case R.styleable.DoubleSlideSeekBar_dssb_max:
                    maxValue = typedArray.getInteger(childCount, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_min:
                    minValue = typedArray.getInteger(childCount, 100);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_hint:
                    prefixText = typedArray.getString(childCount);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_unit:
                    unitText = typedArray.getString(childCount);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_tick_count:
                    tickCount = typedArray.getInt(childCount, 10);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_show_tick:
                    showTicks = typedArray.getBoolean(childCount, false);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_big_thumb:
                    // Decoded at full size here. loadThumbs scales it after all attributes have
                    // been read, whatever their order.
                    rightThumb = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(childCount, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_small_thumb:
                    leftThumb = BitmapFactory.decodeResource(getResources(), typedArray.getResourceId(childCount, 0));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_thumb_height:
                    // Target thumb size in pixels. loadThumbs applies it only when it is greater
                    // than 0, and otherwise keeps the bitmap's own size.
                    thumbTargetHeight = (int) typedArray.getDimension(childCount, dpToPx(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_thumb_width:
                    thumbTargetWidth = (int) typedArray.getDimension(childCount, dpToPx(getContext(), 20));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_track_color:
                    trackColor = typedArray.getColor(childCount, Color.BLACK);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_track_width:
                    trackStrokeWidth = (int) typedArray.getDimension(childCount, dpToPx(getContext(), 10));
                    break;
                case R.styleable.DoubleSlideSeekBar_asb_track_selected_color:
                    selectedColor = typedArray.getColor(childCount, Color.YELLOW);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_tick_color:
                    tickColor = typedArray.getColor(childCount, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_tick_label_top:
                    labelOffset = (int) typedArray.getDimension(childCount, dpToPx(getContext(), 10));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_tick_text_color:
                    tickLabelColor = typedArray.getColor(childCount, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_tick_text_size:
                    // Pixel size passed straight to tickPaint.setTextSize.
                    labelTextSize = typedArray.getDimensionPixelSize(childCount, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_hint_color:
                    bigThumbColor = typedArray.getColor(childCount, Color.BLUE);
                    break;
                case R.styleable.DoubleSlideSeekBar_dssb_hint_size:
                    hintTextSize = typedArray.getDimensionPixelSize(childCount, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
                    break;
                default:
                    break;

            }
        }
        typedArray.recycle();
        // Must run after the loop so the target thumb sizes are already known.
        loadThumbs();
    }

    /**
     * Fills a missing thumb with the launcher icon, then scales both thumbs with one matrix. For
     * example, a 96x96 bitmap with a 48 px target width and no target height gives a scale of 0.5
     * by 1.0 and a 48x96 thumb.
     */
    private void loadThumbs() {
        if (leftThumb == null) {
            leftThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1);
        }
        if (rightThumb == null) {
            rightThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher1);
        }
        thumbHeight = leftThumb.getHeight();
        thumbWidth = leftThumb.getWidth();

        float scaleWidth;
        float scaleHeight;
        int width = thumbTargetWidth > 0 ? thumbTargetWidth : thumbWidth;
        int height = thumbTargetHeight > 0 ? thumbTargetHeight : thumbHeight;
//缩放Bitmap
        scaleWidth = ((float) width / thumbWidth);
        scaleHeight = ((float) height / thumbHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Both copies use the left thumb's width and height as the source rectangle, so the right
        // bitmap has to be at least that large.
        Bitmap resizeBitmap1 = Bitmap.createBitmap(leftThumb, 0, 0, thumbWidth, thumbHeight, matrix, true);
        Bitmap resizeBitmap2 = Bitmap.createBitmap(rightThumb, 0, 0, thumbWidth, thumbHeight, matrix, true);
        this.leftThumb = resizeBitmap1;
        this.rightThumb = resizeBitmap2;
        // From here thumbWidth and thumbHeight hold the scaled size, which measuring, drawing and
        // touch hit-testing all use.
        thumbHeight = leftThumb.getHeight();
        thumbWidth = leftThumb.getWidth();
        // Thumbs start at the track ends and the values span the full min..max range, before any
        // measure has happened.
        smallX = trackStartX;
        bigX = trackEndX;
        selectedSmall = minValue;
        selectedBig = maxValue;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureWidth also lays out the track, so it has to run before the first draw.
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int val = MeasureSpec.getSize(heightMeasureSpec);
        int measureSize = 0;
        // Same rule for height, using margins plus one thumb, e.g. 30 + 40 + 60 px = 130, except
        // that an unspecified height takes the content height.
        if (mode == MeasureSpec.EXACTLY) {
            measureSize = Math.max(val, topMargin + bottomMargin + thumbHeight);
        } else if (mode == MeasureSpec.AT_MOST) {
            measureSize = Math.min(val, topMargin + bottomMargin + thumbHeight);
        } else {
            measureSize = topMargin + bottomMargin + thumbHeight;
        }
        return measureSize;
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int val = MeasureSpec.getSize(widthMeasureSpec);
        int measureSize = 0;
        // An exact width never shrinks below both paddings plus two thumbs. Any other mode takes
        // the smaller of the offered size and that minimum. For example, with 45 px paddings and
        // 60 px thumbs the minimum is 45 + 45 + 120 = 210.
        if (mode == MeasureSpec.EXACTLY) {
            measureSize = Math.max(val, paddingStart + paddingEnd + thumbWidth * 2);
        } else {
            measureSize = Math.min(val, paddingStart + paddingEnd + thumbWidth * 2);
        }

        int oldStartX = trackStartX;
        int oldLength = trackLength;
        // The track fills the view between the paddings. For example, an exact width of 1080 px
        // with 45 px paddings gives trackLength 990 and trackEndX 1035.
        trackLength = measureSize - paddingStart - paddingEnd;
        trackEndX = trackLength + paddingStart;
        trackStartX = paddingStart;

        //keep thumb at initial position if view is redrawn before an event with external range setting
        if (pristine && !rangeSetExternally) {
            smallX = trackStartX;
            bigX = trackEndX;
        } else if (rangeSetExternally && oldLength != 0) {
            // A range set on the previous track, such as the 400 px default before the first
            // measure, keeps its values on the new one.
            smallX = trackStartX + (smallX - oldStartX) * trackLength / oldLength;
            bigX = trackStartX + (bigX - oldStartX) * trackLength / oldLength;
        }

        return measureSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The track centre sits bottomMargin plus half a thumb above the bottom edge. For example,
        // a height of 130 with 60 px thumbs gives trackY = 130 - 40 - 30 = 60.
        trackY = getHeight() - bottomMargin - thumbHeight / 2;
        labelY = trackY + thumbHeight / 2 + 10;
        // Ticks are drawn first so the track and thumbs paint over them.
        if (showTicks) {
            drawTicks(canvas);
        }

        if (trackPaint == null) {
            trackPaint = new Paint();
        }
        // Paint settings are applied again on each frame because the same paint switches colour
        // between the two kinds of segment.
        trackPaint.setAntiAlias(true);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(trackColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The segment between the thumbs takes trackColor.
        canvas.drawLine(smallX, trackY, bigX, trackY, trackPaint);

        trackPaint.setColor(selectedColor);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        // The outer segments, from each track end to its thumb, take selectedColor.
        canvas.drawLine(trackStartX, trackY, smallX, trackY, trackPaint);
        canvas.drawLine(bigX, trackY, trackEndX, trackY, trackPaint);


        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
        }

        // Each bitmap is centred on its thumb's x and on trackY.
        canvas.drawBitmap(leftThumb, smallX - thumbWidth / 2, trackY - thumbHeight / 2, bitmapPaint);
        canvas.drawBitmap(rightThumb, bigX - thumbWidth / 2, trackY - thumbHeight / 2, bitmapPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        float xF = event.getX();
        float yF = event.getY();
        boolean yClose = false;
        boolean lClose = false;
        boolean rClose = false;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Any touch-down ends the pristine state, so later measures no longer snap the
                // thumbs to the ends.
                pristine = false;
                //是否在track上
                yClose = Math.abs(yF - trackY) < thumbHeight / 2;
                //小值thumb
                lClose = Math.abs(xF - smallX) < thumbWidth / 2;
                //大值tumb
                rClose = Math.abs(xF - bigX) < thumbWidth / 2;
                // Grabbing a thumb takes priority over a tap on the track. The low thumb is tested
                // first, so when the two thumbs overlap the low one is dragged.
                if (yClose && lClose) {
                    draggingSmall = true;
                } else if (yClose && rClose) {
                    draggingBig = true;
                } else if (xF >= trackStartX && xF <= smallX - thumbWidth / 2 && yClose) {
                    smallX = (int) xF;
                    notifyRangeChanged();
                    postInvalidate();
                } else if (xF <= trackEndX && xF >= bigX + thumbWidth / 2 && yClose) {
                    bigX = (int) xF;
                    notifyRangeChanged();
                    postInvalidate();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (draggingSmall) {
                    // The low thumb follows only while the finger stays at least one thumb width
                    // left of the high thumb and no more than half a thumb before the track start.
                    // That overshoot is clamped to trackStartX, and moves outside this window are
                    // ignored rather than clamped.
                    if (xF <= bigX - thumbWidth && xF >= trackStartX - thumbWidth / 2) {
                        smallX = (int) xF;
                        if (smallX < trackStartX) {
                            smallX = trackStartX;
                        }
                        notifyRangeChanged();
                        postInvalidate();
                    }
                } else if (draggingBig) {
                    // Mirror of the low-thumb rule: at least one thumb width right of the low
                    // thumb, with up to half a thumb of overshoot past trackEndX that is clamped
                    // back.
                    if (xF >= smallX + thumbWidth && xF <= trackEndX + thumbWidth / 2) {
                        bigX = (int) xF;
                        if (bigX > trackEndX) {
                            bigX = trackEndX;
                        }
                        notifyRangeChanged();
                        postInvalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggingSmall = false;
                draggingBig = false;
                break;
        }

        // Returning true claims the whole gesture, so the MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * Converts both thumb positions back into float values and passes maxValue as the third
     * argument. For example, smallX 400 px past trackStartX on a 1000 px track for 0..50 gives
     * 20.0.
     */
    private void notifyRangeChanged() {
        selectedSmall = pixelToValue(smallX);
        selectedBig = pixelToValue(bigX);
        if (rangeListener != null) {
            rangeListener.onRangeChanged(selectedSmall, selectedBig, maxValue);
        }
    }

    public void setRange(int smallVal, int largeVal, boolean notify) {
        // Integer pixel math needs maxValue != minValue. Called before measurement it uses the
        // 400 px default, and the next measure carries the positions over to the measured track.
        // With 0..50, trackLength 1000 and smallVal 20, the thumb lands 400 px past trackStartX.
        int l = (smallVal - minValue) * trackLength / (maxValue - minValue);
        smallX = l + trackStartX;
        bigX = (largeVal - minValue) * trackLength / (maxValue - minValue) + trackStartX;
        // A silent call marks the range as external, so the next measureWidth rescales these
        // positions instead of resetting them.
        if (!notify) {
            rangeSetExternally = true;
        }
        postInvalidate();
        // The listener receives the integers passed in, not values converted back from pixels, and
        // selectedSmall and selectedBig are left as they were.
        if (rangeListener != null) {
            rangeListener.onRangeChanged(smallVal, largeVal, maxValue);
        }

    }

    /**
     * Receives the low and high values, with maxValue as the third argument.
     */
    public interface OnRangeListener {
        void onRangeChanged(float small, float large, int smallest);
    }


    public int getSmallValue() {
        return minValue;
    }

    public int getBigValue() {
        return maxValue;
    }

    /**
     * Linear map from pixels to values. Float math keeps fractions, so 1 px on a 990 px track for
     * 0..50 is worth about 0.05.
     */
    private float pixelToValue(float pixelVal) {
        float x = pixelVal - trackStartX;
        float val = x * (maxValue - minValue) / trackLength + minValue;
        return val;
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 20 dp at density
     * 2.625 is 52.5, plus 0.5 gives 53.
     */
    public int dpToPx(Context context, float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
       return (int) (valueInDp * metrics.density + 0.5f);
    }
    protected void drawTicks(Canvas c) {
        if (tickPaint == null) {
            tickPaint = new Paint();
        }
        tickPaint.setStrokeWidth(1);
        tickPaint.setTextSize(labelTextSize);
        tickPaint.setTextAlign(Paint.Align.CENTER);
        tickPaint.setAntiAlias(true);
        // The step is the integer (max - min) / tickCount. For 0..50 with 20 ticks it steps by 2,
        // giving 26 ticks with the last at 50. With 15 ticks it steps by 3, and the last tick is
        // at 48.
        for (int i = minValue; i <= maxValue; i = i + (maxValue - minValue) / tickCount) {
            // trackLength * (i - minValue) is computed as an int before the division, then shifted
            // 5 px to the right. For example, i = 20 on a 990 px track for 0..50 gives trackStartX
            // + 396 + 5.
            float x = trackStartX + trackLength * (i - minValue) / (maxValue - minValue)+5;

            // The tick line runs from the track centre down to labelOffset below the thumb's
            // bottom, and the label's baseline sits at that same y.
            int y = trackY + thumbHeight / 2 + labelOffset;
            tickPaint.setColor(tickColor);
            c.drawLine(x, trackY, x, y, tickPaint);
            tickPaint.setColor(tickLabelColor);
            // The tick at exactly maxValue gets a fixed text label instead of a number followed by
            // the unit.
            if (i == maxValue) {
                c.drawText("不限", x, y, tickPaint);
            } else {
                c.drawText(String.valueOf(i) + unitText, x, y, tickPaint);
            }

        }

    }

    /**
     * Only one listener is kept. A new call replaces it, and null stops notifications.
     */
    public void setOnRangeListener(OnRangeListener rangeListener) {
        this.rangeListener = rangeListener;
    }
}
