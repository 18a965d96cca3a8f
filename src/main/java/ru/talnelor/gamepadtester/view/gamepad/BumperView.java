/*
 * Draws a shoulder button as one path that fills the view. onSizeChanged rebuilds the rounded
 * rectangle whenever the size changes, and setButtonPressed swaps which of two preset paints
 * onDraw uses. A press only changes the paint reference; the path and both paints are built once
 * and reused.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import shapes.RoundedRectPath;
import util.DimensionUtils;

/**
 * Shoulder button: a rounded bar over the whole view, drawn with the idle or the pressed paint.
 */
public final class BumperView extends View {
    public BumperView(Context context) {
        this(context, null);
    }

    public BumperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converted once at construction; every rebuild of the path reuses it.
        cornerRadius = DimensionUtils.dpToPx(context, DEFAULT_CORNER_DP);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(DEFAULT_IDLE_COLOR);
        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(DEFAULT_PRESSED_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, currentPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width keeps the previous path, so an unlaid view builds nothing.
        if (w == 0) return;

        rect.set(0, 0, w, h);
        RoundedRectPath.buildPath(this, rect, cornerRadius, path);
    }

    public void setButtonPressed(boolean pressed) {
        currentPaint = pressed ? pressedPaint : idlePaint;
        // postInvalidate can be called from any thread; the redraw happens later on the UI thread.
        postInvalidate();
    }

    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint currentPaint = idlePaint;

    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final float cornerRadius;

    private static final int DEFAULT_CORNER_DP = 4;
    private static final int DEFAULT_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_PRESSED_COLOR = 0xFF00FF00;
}
