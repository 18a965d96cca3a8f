/*
 * Draws a d-pad as five rectangles forming the cross of a 3x3 grid over the view. onSizeChanged
 * recomputes them, and each press or release method only points one region at the pressed or idle
 * paint and asks for a redraw. Regions are independent, so several can show as pressed at once and
 * releasing one never affects another. Nothing checks that presses and releases come in pairs.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * D-pad: a cross of four arms and a centre, each drawn with the idle or the pressed paint.
 */
public final class DpadView extends View {
    public DpadView(Context context) {
        this(context, null);
    }

    public DpadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(DEFAULT_IDLE_COLOR);
        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(DEFAULT_PRESSED_COLOR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(upRect, upPaint);
        canvas.drawRect(downRect, downPaint);
        canvas.drawRect(leftRect, leftPaint);
        canvas.drawRect(rightRect, rightPaint);
        canvas.drawRect(centerRect, centerPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width leaves the previous rectangles in place.
        if (w == 0) return;

        // Each arm is a third of the side; the centre square joins them.
        final float x1 = w / 3f;
        // The int product w * 2 is divided as a float. Example: w = 300 and h = 240 give x1 = 100,
        // x2 = 200, y1 = 80 and y2 = 160, so up spans 100..200 by 0..80 and the centre spans
        // 100..200 by 80..160.
        final float x2 = w * 2 / 3f;
        final float y1 = h / 3f;
        final float y2 = h * 2 / 3f;
        upRect.set(x1, 0, x2, y1);
        downRect.set(x1, y2, x2, h);
        leftRect.set(0, y1, x1, y2);
        rightRect.set(x2, y1, w, y2);
        centerRect.set(x1, y1, x2, y2);
    }

    public void pressUp() {
        upPaint = pressedPaint;
        // postInvalidate lets input callbacks on any thread trigger the redraw.
        postInvalidate();
    }

    public void releaseUp() {
        upPaint = idlePaint;
        postInvalidate();
    }

    public void pressDown() {
        downPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseDown() {
        downPaint = idlePaint;
        postInvalidate();
    }

    public void pressLeft() {
        leftPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseLeft() {
        leftPaint = idlePaint;
        postInvalidate();
    }

    public void pressRight() {
        rightPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseRight() {
        rightPaint = idlePaint;
        postInvalidate();
    }

    public void pressCenter() {
        centerPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseCenter() {
        centerPaint = idlePaint;
        postInvalidate();
    }

    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * All regions start idle; each field points at one of the two shared paints rather than a
     * copy, so a colour change on a paint shows in every region using it.
     */
    private Paint upPaint = idlePaint;
    private Paint downPaint = idlePaint;
    private Paint leftPaint = idlePaint;
    private Paint rightPaint = idlePaint;
    private Paint centerPaint = idlePaint;

    private final RectF upRect = new RectF();
    private final RectF downRect = new RectF();
    private final RectF leftRect = new RectF();
    private final RectF rightRect = new RectF();
    private final RectF centerRect = new RectF();

    private static final int DEFAULT_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_PRESSED_COLOR = 0xFF00FF00;
}
