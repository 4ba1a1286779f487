/*
 * Draws two 270-degree arcs around the centre of the view on each frame, at an angle taken from
 * the uptime clock, and asks for the next frame while the view is shown. The angle depends only on
 * the clock, so the spin speed stays the same at any frame rate.
 */
package com.jalnonia.fuelprice.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The loader's spinning indicator: two arcs, the outer turning one way and the inner the other,
 * redrawn while the view is shown.
 */
public class LodingClassView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LodingClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    /**
     * BallClipRotateMultipleIndicator is the one indicator this view draws.
     */
    public void setIndicator(String indicatorName) {
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // For a 120×100 view, size is 100, the stroke is about 8.3, the outer radius is about 41.7
        // and the inner radius about 20.8. Subtracting the stroke keeps the outer line inside the
        // view.
        float stroke = size / 12;
        // The milliseconds within the current second times 0.36 give 0 to 359.64 degrees, one turn
        // per second; at 250 ms the outer arc starts at 90 degrees.
        float degrees = (SystemClock.uptimeMillis() % 1000) * 0.36f;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Sweeping 270 degrees leaves a 90-degree gap, which makes the turn visible.
        canvas.drawArc(oval, degrees, 270, false, paint);
        r = r / 2;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // The negated start angle turns the inner arc the other way at the same speed.
        canvas.drawArc(oval, -degrees, 270, false, paint);
        // Redraw requests stop once the view is hidden, and start again on the next draw.
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
