/*
 * ScrollView that reports its new vertical scroll offset to one optional listener on every scroll
 * change; the horizontal and previous offsets are dropped.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SupportYListenerScrollView extends ScrollView{

    private ScrollListener scrollListener;

    public SupportYListenerScrollView(Context context) {
        super(context);
    }

    public SupportYListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportYListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calling super first keeps ScrollView's own handling of the change ahead of the callback.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollPosition(t);
        }
    }

    /**
     * Only one listener is held: each call replaces the previous one, and null stops the
     * callbacks.
     */
    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static interface ScrollListener {
        public void onScrollPosition(int yPosition);
    }
}
