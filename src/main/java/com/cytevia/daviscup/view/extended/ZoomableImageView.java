/*
 * Tracks pinch gestures with a ScaleGestureDetector and applies the running zoom factor to the
 * view's scaleX and scaleY.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user zooms with two fingers, between 1 and 4 times its size. Each change of
 * scale goes to the OnScaleChangedListener.
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    public interface OnScaleChangedListener {
        void onScaleChangedListener(double scale);
    }

    private final ScaleGestureDetector scaleDetector;
    private OnScaleChangedListener onScaleChangedListener;
    /**
     * Running zoom factor, starting at 1 and kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each step multiplies the current scale and clamps the result: at 3.5 a factor of
                // 1.2 gives 4.2, clamped to 4, and at 1.1 a factor of 0.8 gives 0.88, clamped to
                // 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                if (onScaleChangedListener != null) {
                    // Called on every step, even when clamping leaves the scale unchanged.
                    onScaleChangedListener.onScaleChangedListener(scale);
                }
                // Returning true makes the detector measure the next factor from this event.
                return true;
            }
        });
    }

    public void setOnScaleChangedListener(OnScaleChangedListener onScaleChangedListener) {
        this.onScaleChangedListener = onScaleChangedListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Claiming every touch keeps the rest of each gesture coming to this view and its
        // detector.
        return true;
    }
}
