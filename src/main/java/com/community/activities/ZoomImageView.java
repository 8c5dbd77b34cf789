/*
 * Lets a pinch scale the whole image view between one and four times its size, and hands touches
 * on to the image view only while it is unzoomed.
 */
package com.community.activities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of one ImagesActivity page (item_image): pinching zooms it between its own size and
 * four times that.
 */
public class ZoomImageView extends AppCompatImageView {

    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale multiplies with each gesture step and is clamped; for example 3 times
                // a factor of 2 gives 4.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), 4f));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While zoomed, every touch is consumed here; at scale 1 the normal touch handling
        // decides.
        return scale > 1f || super.onTouchEvent(event);
    }
}
