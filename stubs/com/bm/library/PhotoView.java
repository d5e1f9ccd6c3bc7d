// Stand-in for bm-x's com.bm.library.PhotoView (not served): an ImageView that, once enable() is called,
// zooms with a double tap (1x / 2.5x) and pans the zoomed image by dragging.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 2.5f;
    private boolean enabled;
    private float scale = 1f;
    private float panX, panY;
    /**
     * Only double taps and one-finger drags reach this detector; the library's PhotoView also
     * zooms by pinching, which this stub does not do at all.
     */
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = scale > 1f ? 1f : MAX_SCALE;
                panX = scale > 1f ? (getWidth() / 2f - e.getX()) * (scale - 1f) : 0;
                panY = scale > 1f ? (getHeight() / 2f - e.getY()) * (scale - 1f) : 0;
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    panX -= dx;
                    panY -= dy;
                    apply();
                }
                return true;
            }
        });
    }

    /** Turns on zooming and panning. */
    public void enable() {
        enabled = true;
    }

    private void apply() {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        panX = Math.max(-maxX, Math.min(maxX, panX));
        panY = Math.max(-maxY, Math.min(maxY, panY));
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(panX);
        setTranslationY(panY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        if (scale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return detector.onTouchEvent(event);
    }
}
