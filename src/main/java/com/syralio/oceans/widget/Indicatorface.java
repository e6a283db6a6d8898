/*
 * A single callback through which a caller supplies its own indicator drawing.
 */
package com.syralio.oceans.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 自定义指示条的绘制，rect为指示条的位置
 */
public interface Indicatorface {
    void drawIndicator(Canvas canvas, Rect rect, Paint paint);
}
