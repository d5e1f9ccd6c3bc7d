/*
 * Lays out and draws text, optionally mixed with ImageSpan images, as rows in which each
 * overflowing row is stretched by spreading spare space between its characters. buildParts splits
 * the text into single-character strings and image spans, led by a newline marker. onMeasure syncs
 * the paint and runs layoutLines, which packs the parts into TextLine rows and returns the content
 * height. onDraw draws those rows character by character, or hands a single row back to TextView.
 * Setting new text or the paragraph flag rebuilds the parts and requests a new layout.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zensazo.youche.R;
import com.zensazo.youche.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 支持居中、换行的TextView
 */

public class MultiCenterTextView extends TextView {

    public static final int ALIGN_START = 0;
    public static final int ALIGN_END = 1;

    private static int sharedCounter;

    /**
     * onMeasure configures this paint from the TextView's size, colour and typeface. layoutLines
     * measures with it and onDraw draws with it.
     */
    private Paint measurePaint = new Paint();
    /**
     * -1 unless the last layout produced at most one row. In that case it holds the row width plus
     * horizontal padding, which becomes the measured width when the width mode is not exact.
     */
    private int singleLineWidth = -1;
    private float maxLineWidth = -1;
    private CharSequence text;
    /**
     * Extra gap in pixels added before the first row and between rows.
     */
    private float lineSpacing = 0;
    private int gravity;
    private int textSizePx;

    //风格特征
    //文本颜色
    private int textColor;

    //拆分后的对象列表，String或ImageSpan
    private ArrayList<Object> parts = new ArrayList<>();
    /**
     * Rows from the last layoutLines call, read by onDraw.
     */
    ArrayList<TextLine> lines = new ArrayList<>();

    /**
     * When true, buildParts keeps each ImageSpan of a SpannableString as a single part. Otherwise
     * every character is split out.
     */
    private boolean spanImages;
    /**
     * Width of a fixed two-character sample in the current paint, used as the indent for a newline
     * when supportParagraph is on.
     */
    private float paragraphWidth;
    private boolean supportParagraph;

    public MultiCenterTextView(final Context context, AttributeSet attrs) {


        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiCenterTextView);

        //string
        TypedValue stringVal;
        stringVal = new TypedValue();
        // mctv_string may be a literal or a reference. Any other type leaves text null, so the
        // TextView's own text is used below.
        if (typedArray.getValue(R.styleable.MultiCenterTextView_mctv_string, stringVal)) {
            if (stringVal.type == TypedValue.TYPE_STRING) {
                text = typedArray.getString(R.styleable.MultiCenterTextView_mctv_string);
            } else if (stringVal.type == TypedValue.TYPE_REFERENCE) {
                text = getResources().getString(typedArray.getResourceId(R.styleable.MultiCenterTextView_mctv_string, -1));
            }
        }
        //font_size
        TypedValue fontVal;
        fontVal = new TypedValue();
        if (typedArray.getValue(R.styleable.MultiCenterTextView_mctv_font_size, fontVal)) {
            if (fontVal.type == TypedValue.TYPE_DIMENSION) {
                // A dimension is converted to pixels, and any other value is read as a plain
                // integer.
                textSizePx = typedArray.getDimensionPixelSize(R.styleable.MultiCenterTextView_mctv_font_size, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
            } else {
                textSizePx = typedArray.getInteger(R.styleable.MultiCenterTextView_mctv_font_size, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
            }
        }
        //line_spacing
        TypedValue lineVal;
        lineVal = new TypedValue();
        if (typedArray.getValue(R.styleable.MultiCenterTextView_mctv_line_spacing, lineVal)) {
            if (lineVal.type == TypedValue.TYPE_DIMENSION) {
                lineSpacing = typedArray.getDimensionPixelSize(R.styleable.MultiCenterTextView_mctv_line_spacing, 0);
            } else {
                lineSpacing = typedArray.getInteger(R.styleable.MultiCenterTextView_mctv_line_spacing, 0);
            }
        }
        //gravity
        gravity = typedArray.getInt(R.styleable.MultiCenterTextView_mctv_gravity, 0);
        //text color
        textColor = typedArray.getColor(R.styleable.MultiCenterTextView_mctv_text_color, getResources().getColor(R.color.black_text_color));
        //support_image
        spanImages = typedArray.getBoolean(R.styleable.MultiCenterTextView_mctv_support_image, false);
        //support paragraph
        supportParagraph = typedArray.getBoolean(R.styleable.MultiCenterTextView_mctv_support_paragraph, false);

        if (TextUtils.isEmpty(text)) {
            text = getText();
        }

        if (typedArray.hasValue(R.styleable.MultiCenterTextView_mctv_line_spacing)) {
            // The mctv_line_spacing value read above is kept.
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // With no xml value, a TextView lineSpacingExtra of 0 is replaced by 2 dp.
            lineSpacing = getLineSpacingExtra() == 0 ? DensityUtils.dpToPx(2.0F) : getLineSpacingExtra();
        } else {
            lineSpacing = DensityUtils.dpToPx(2.0F);
        }
        typedArray.recycle();

        // Parts are built here and in the setters. Measuring and drawing only read them.
        buildParts();
    }

    public void setString(CharSequence text) {
        // Null or empty text is ignored, and the previous parts remain.
        if (!TextUtils.isEmpty(text)) {
            this.text = text;
            buildParts();
        }
    }

    public void setString(int id) {
        // An empty resource string is ignored, as in the CharSequence overload.
        if (!TextUtils.isEmpty(getResources().getString(id))) {
            this.text = getResources().getString(id);
            buildParts();
        }
    }

    public void setString(SpannableString spannableString) {
        if (!TextUtils.isEmpty(spannableString)) {
            this.text = spannableString;
            buildParts();
        }
    }

    /**
     * Rebuilding requests a layout, and layoutLines uses this flag to decide whether newlines take
     * width.
     */
    public void setSupportParagraph(boolean supportParagraph) {
        this.supportParagraph = supportParagraph;
        buildParts();
    }

    //将文字拆分到parts中，可能是String，可能是ImageSpan
    private void buildParts() {
        // Returns before clearing, so the old parts stay in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        parts.clear();
        String newLine = "\n";
        // A leading newline marker is added unless the text already starts with one. layoutLines
        // does not break the row on a part at index 0, so with supportParagraph the first row gets
        // the paragraph indent.
        if (!text.toString().startsWith(newLine)) {
            parts.add(newLine);
        }
        ArrayList<SpanSegment> spans = new ArrayList<>();
        ImageSpan[] allSpans;
        // Images are collected only when the text is a SpannableString and spanImages is on. Any
        // other text is split into plain characters.
        if (text instanceof SpannableString && spanImages) {
            SpannableString spanned = (SpannableString) text;
            // The loop below takes these spans in array order and compares i only with the current
            // span's start.
            allSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            //获取所有的ImageSpan，组装到spans数组中去
            for (int i = 0; i < allSpans.length; i++) {
                int start = spanned.getSpanStart(allSpans[i]);
                int end = spanned.getSpanEnd(allSpans[i]);
                SpanSegment segment = new SpanSegment();
                segment.span = allSpans[i];
                segment.start = start;
                segment.end = end;
                spans.add(segment);
            }
        }
        int currentSpan = 0;
        String textString = text.toString();
        //开始进行拆分text
        for (int i = 0; i < text.length(); ) {
            if (currentSpan < spans.size()) {
                SpanSegment span = spans.get(currentSpan);
                if (i < span.start) {
                    //取字符串码值
                    Integer codePoint = Integer.valueOf(textString.codePointAt(i));
                    //1个是1，emoj是2
                    if (Character.isSupplementaryCodePoint(codePoint)) {
                        i += 2;
                    } else {
                        i++;
                    }
                    parts.add(new String(Character.toChars(codePoint.intValue())));
                    continue;
                } else if (i >= span.start) {
                    currentSpan++;
                    parts.add(span.span);
                    i = span.end;
                    continue;
                }
            } else {
                Integer codePoint = Integer.valueOf(textString.codePointAt(i));
                if (Character.isSupplementaryCodePoint(codePoint.intValue())) {
                    i += 2;
                } else {
                    i++;
                }
                parts.add(new String(Character.toChars(codePoint.intValue())));
            }
        }
        // Makes onMeasure run layoutLines again with the new parts.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int newWidthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
        int newHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.EXACTLY:
                break;
            case MeasureSpec.UNSPECIFIED:
                // Without a width limit, the screen width is used as the line width.
                newWidthMeasureSpec = getContext().getResources().getDisplayMetrics().widthPixels;
                break;
            default:
                newWidthMeasureSpec = 0;
                break;
        }
        measurePaint.setTextSize(getTextSize());
        measurePaint.setColor(getCurrentTextColor());
        measurePaint.setTypeface(getTypeface());
        // Measured again on each pass because the text size or typeface may have changed.
        paragraphWidth = measurePaint.measureText("段落");
        int hei = layoutLines(newWidthMeasureSpec);
        // A single row that is not given an exact width shrinks the view to the row plus padding.
        if (singleLineWidth > -1 && widthMode != MeasureSpec.EXACTLY) {
            newWidthMeasureSpec = singleLineWidth;
        }
        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                newHeightMeasureSpec = hei;
                break;
            case MeasureSpec.EXACTLY:
                // Padding is subtracted here and added back below, so an exact height comes out
                // unchanged.
                newHeightMeasureSpec -= getCompoundPaddingTop() + getCompoundPaddingBottom();
                break;
            case MeasureSpec.UNSPECIFIED:
                newHeightMeasureSpec = hei;
                break;
            default:
                newHeightMeasureSpec = 0;
                break;

        }
        setMeasuredDimension(newWidthMeasureSpec, newHeightMeasureSpec + getCompoundPaddingTop() + getCompoundPaddingBottom());
    }

    //根据逻辑将字拆分到行中
    private int layoutLines(int widthMeasureSpec) {
        // Returns the content height. For example, two rows of 40 px with spacing 5 give y = 5 +
        // (40 + 5) + 40 = 90.
        float textHeight = getTextSize();
        float lineSpacing = this.lineSpacing;
        int paddingLeft = getCompoundPaddingLeft();
        int paddingRight = getCompoundPaddingRight();
        // Width available to the parts inside the compound padding.
        int lineWidth = widthMeasureSpec - paddingLeft - paddingRight;
        singleLineWidth = -1;
        TextLine line;
        float width = 0;
        float tempWidth = 0;
        float tempHeight = 0;
        float y = lineSpacing;
        lines.clear();
        line = new TextLine();
        // Tracks the tallest part in the current row, starting at the text size.
        float heightDiff = textHeight;

        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.get(i);
            boolean isString = part instanceof String;
            if (isString) {
                tempWidth = measurePaint.measureText((String) part);
                tempHeight = textHeight;
            } else if (part instanceof ImageSpan) {
                Rect bounds = ((ImageSpan) part).getDrawable().getBounds();
                tempWidth = bounds.right - bounds.left;
                tempHeight = bounds.bottom - bounds.top;
                // An image taller than the text raises the row height.
                if (tempHeight > heightDiff) {
                    heightDiff = tempHeight;
                    tempHeight = heightDiff;
                }
            }
            //如果要后移,或者str是'\n'
            if (lineWidth - width < tempWidth || (TextUtils.equals(part.toString(), "\n")) && i > 0) {
                line.justified = !TextUtils.equals(part.toString(), "\n");
                lines.add(line);
                if (width > maxLineWidth) {
                    maxLineWidth = width;
                }
                width = 0;
                y += line.height + lineSpacing;
                line = new TextLine();
                // The new row's height starts from the part that opened it.
                heightDiff = tempHeight;
            }
            if (isString) {
                if (TextUtils.equals(part.toString(), "\n")) {
                    if (supportParagraph) {
                        tempWidth = paragraphWidth;
                    } else { //如果时换行不支持，则直接跳过消费调用
                        // Without paragraph support, a newline only breaks the row and adds no
                        // item.
                        continue;
                    }
                }
            }
            width += tempWidth;
            // Consecutive strings merge into one item with a summed width, so each item is a run
            // of characters between images. The run may begin with a newline.
            if ((isString && line.items.size() > 0) && line.items.get(line.items.size() - 1) instanceof String) {
                line.items.set(line.items.size() - 1, "" + line.items.get(line.items.size() - 1) + part);
                int lastItemWidth = line.itemWidths.get(line.items.size() - 1);
                line.itemWidths.set(line.itemWidths.size() - 1, (int) (lastItemWidth + tempWidth));
                line.height = (int) heightDiff;
            } else {
                line.items.add(part);
                line.itemWidths.add((int) tempWidth);
                line.height = (int) heightDiff;
            }
        }
        // The last row is added without the justified flag, so it is never stretched.
        if (line.items.size() > 0) {
            lines.add(line);
            y += heightDiff;
        }
        // With one row or none, the height is the tallest part times 4/3, for example 42 gives 56.
        // The width is recorded for onMeasure.
        if (lines.size() <= 1) {
            singleLineWidth = ((int) width + paddingLeft + paddingRight);
            //4/3修正，是为了上下居中
            return (int) heightDiff * 4 / 3;
        } else {
            return (int) y;
        }

    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        if (lines != null && lines.size() != 0) {
            // A single row is drawn by TextView itself from the stored text.
            if (lines.size() == 1) {
                setText(text);
                super.onDraw(canvas);
                return;
            }
            int x = getCompoundPaddingLeft();
            float y = getCompoundPaddingTop();

            //单行居中判断
            if (singleLineWidth != -1) {
                y = getMeasuredHeight() / 2 - lines.get(0).height / 2;
            }
            int newx = 0;
            measurePaint.setAntiAlias(true);
            for (int i = 0; i < lines.size(); i++) {
                TextLine line = lines.get(i);
                newx = x;
                for (int k = 0; k < line.items.size(); k++) {
                    Object part = line.items.get(k);
                    int width = line.itemWidths.get(k);
                    //如果是字符串
                    if (part instanceof String) {
                        // Spare space to the right of this item, to be spread over its characters.
                        int addAverage = getWidth() - width - newx - getCompoundPaddingRight();
                        int buffOffset = newx;
                        String str = (String) part;
                        int stringLength = str.length();
                        //便利字符串的每个字符
                        for (int index = 0; index < stringLength; ) {
                            //如果第一个字符是'\n'且支持paragraph
                            String partStart = str.substring(index, index + 1);
                            int charCount = Character.charCount(str.codePointAt(index));
                            // A leading newline, present only with supportParagraph, is not drawn
                            // but shifts the run right by the paragraph indent.
                            if (index == 0 && TextUtils.equals(partStart, "\n")) {
                                buffOffset = (int) (buffOffset + this.paragraphWidth);
                                index++;
                                continue;
                            } else {
                                int averageSpace = 0;
                                int lineLength;
                                //如果时间最后一行，不需要均匀对齐，
                                if (line.justified && index != str.length() - 1) {
                                    //padding差值是一行剩余的宽度
                                    //getWidth()是一行和总宽
                                    int remainder = addAverage % str.length();
                                    lineLength = addAverage / str.length() + (remainder < index ? 0 : 1);
                                    averageSpace = lineLength;
                                }
                                //绘制到画板上
                                canvas.drawText(str.substring(index, index + charCount), buffOffset, line.height + y, measurePaint);
                                //计算下一个字符的偏移量
                                float charWidth = measurePaint.measureText(str.substring(index, index + charCount));
                                // Advances by the character's own width plus its share of the
                                // spare space.
                                buffOffset = (int) (buffOffset + (charWidth + averageSpace));
                            }
                            index += charCount;
                        }
                        newx = newx + width;
                    } else if (part instanceof ImageSpan) {
                        Drawable drawable = ((ImageSpan) part).getDrawable();
                        // The image is fitted to its measured width and the full row height,
                        // starting at the row top.
                        drawable.setBounds(newx, (int) y, newx + width, (int) (y + line.height));
                        drawable.draw(canvas);
                        newx += width;
                    }
                }
                // The next row starts one row height plus the line spacing lower.
                y += line.height + this.lineSpacing;
            }
        }
    }


    /**
     * One laid-out row: parallel lists of parts and their pixel widths, the row height, and
     * whether the row is stretched to the full width.
     */
    class TextLine {
        public ArrayList<Object> items = new ArrayList<>();
        public ArrayList<Integer> itemWidths = new ArrayList<>();
        public int height;
        public boolean justified;
    }

    /**
     * An ImageSpan with its start and end character offsets in the text.
     */
    class SpanSegment {
        public ImageSpan span;
        public int start;
        public int end;
    }
}
