/*
 * Caches the child views of one RecyclerView row by id and offers setters for text, images,
 * backgrounds, visibility, tags, listeners and similar properties. Each setter fetches its view
 * through getView, which looks an id up once and reuses the result, and returns the holder so
 * calls can be chained.
 */
package com.zensazo.youche.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * RecyclerView中ViewHolder的基类、封装了针对图片、文字、控件显示属性的常用操作
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    View rootView; // 布局根视图：用于Header、Footer执行事件监听器对象的绑定
    SparseArray<View> views; // 存放布局中的所有可视控件View的集合：提高查询速度

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        this.views = new SparseArray<>();
    }

    /**
     * The first request for an id searches the row with findViewById and stores the result; a
     * missing id stores null, so it is searched again each time. The cast is unchecked, so asking
     * for the wrong view type fails with a ClassCastException where the result is assigned.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }


    // 下面是针对连接设置的属性操作：支持链式语法
    public BaseViewHolder setText(int viewId, int resId) {
        // The int is a string resource id, not a number to display; passing a plain count fails
        // with a resource lookup error.
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }

    public BaseViewHolder setText(int viewId, String value) {
        TextView tv = getView(viewId);
        tv.setText(value);
        return this;
    }

    /**
     * This and the SpannableStringBuilder and CharSequence overloads all set the same text; the
     * compiler picks the most specific one for the argument type.
     */
    public BaseViewHolder setText(int viewId, Spanned value) {
        TextView tv = getView(viewId);
        tv.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, SpannableStringBuilder value) {
        TextView tv = getView(viewId);
        tv.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView tv = getView(viewId);
        tv.setText(value);
        return this;
    }

    public BaseViewHolder setBold(int viewId, boolean bold) {
        TextView tv = getView(viewId);
        // defaultFromStyle returns the default font in the given style, so any custom font family
        // on the view is replaced.
        tv.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
        return this;
    }

    public BaseViewHolder setTextAppearance(Context context, int viewId, int textAppearanceResId) {
        TextView tv = getView(viewId);
        tv.setTextAppearance(context, textAppearanceResId);
        return this;
    }

    // 针对图片控件的属性设置
    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView iv = getView(viewId);
        iv.setImageDrawable(drawable);
        return this;
    }

    // 针对背景设置的属性操作
    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public BaseViewHolder setBackgroundDrawable(int viewId, Drawable background) {
        View view = getView(viewId);
        view.setBackgroundDrawable(background);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView tv = getView(viewId);
        tv.setTextColor(textColor);
        return this;
    }

    // 针对进度条设置的属性操作
    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar pb = getView(viewId);
        pb.setProgress(progress);
        return this;
    }

    // 针对透明度设置
    public BaseViewHolder setAlpha(int viewId, float value) {
        // View.setAlpha exists only from Honeycomb; older versions get the same look from a
        // zero-length animation that leaves the view's own properties unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0); // Make animation instant
            alpha.setFillAfter(true); // Tell it to persist after the animation ends
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    // 针对可视设置
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden here means GONE, which frees the space; setInvisible below keeps it with
        // INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setInvisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    // 针对TAG标签的属性操作
    public BaseViewHolder setTag(int viewId, int key, Object tag) {
        // Android requires the key to be an app resource id; other values throw
        // IllegalArgumentException.
        getView(viewId).setTag(key, tag);
        return this;
    }

    // 设置是否被允许选择
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        // The view must implement Checkable, or the cast throws.
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }

    /**
     * 针对控制事件的设置操作
     **/
    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Replaces any click listener already on that view.
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }

    /**
     * 下面操作是针对一些特定组件做的高级封装操作：如TextWatcher
     **/
    public BaseViewHolder addTextChangedListener(int viewId, TextWatcher watcher) {
        ((EditText) getView(viewId)).addTextChangedListener(watcher);
        // The watcher above is added alongside earlier ones, not in their place, so binding the
        // same holder again leaves every previous watcher on the EditText.
        return this;
    }


}
