/*
 * ImageView that clips its drawing to a rounded rectangle with an 8 dp radius and center-crops its
 * image by default.
 */
package com.evdaria.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片（轮播图用）
 */
public class ConerImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;

    public ConerImageView(Context context) {
        this(context, null);
    }

    public ConerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The radius is converted from dp to pixels; at density 2.0 it is 16 px.
        mRadius = 8 * getResources().getDisplayMetrics().density;
        // Called after the superclass has read its attributes, so this takes precedence over a
        // scaleType given in XML.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw from the current size, so the corners stay right after a resize.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // Saving first and restoring to this count afterwards keeps the clip from affecting
        // anything drawn after the image.
        int count = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
