/*
 * ViewPager that totals how far a finger has moved horizontally and vertically since touch-down.
 * Whenever the horizontal total exceeds the vertical one, it withholds the move event from the
 * pager's own touch handling. Down, up and any other events always reach it.
 */
package com.zensazo.youche.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SupportClickFragmentViewPager extends ViewPager {
    private float lastX;
    private float lastY;
    private float accumulatedDx;
    private float accumulatedDy;

    public SupportClickFragmentViewPager(@NonNull Context context) {
        super(context);
    }

    public SupportClickFragmentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Starts as true, so down, up and any action not listed reach super.
        boolean isIntecept = true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                accumulatedDx = 0;
                accumulatedDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Totals add absolute steps, so back-and-forth motion accumulates: x moves of +10
                // then -10 give 20, not 0.
                accumulatedDx += Math.abs(curX - lastX);
                accumulatedDy += Math.abs(curY - lastY);
                lastX = curX;
                lastY = curY;
                // Example: totals dx 30 and dy 12 return false without calling super. When dx is
                // not greater, execution falls through into the ACTION_UP case and the event goes
                // to super.
                if (accumulatedDx > accumulatedDy) {
                    isIntecept = false;
                    break;
                }
            case MotionEvent.ACTION_UP:
                isIntecept = true;
                break;
        }
        // Because of short-circuit evaluation, super.onTouchEvent runs only when isIntecept is
        // true.
        return isIntecept && super.onTouchEvent(ev);
    }
}
