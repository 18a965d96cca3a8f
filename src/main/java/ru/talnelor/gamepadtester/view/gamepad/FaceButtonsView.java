/*
 * Draws four face buttons as circles with centred letters. onSizeChanged places them a sixth of
 * the way in from each edge's midpoint and sizes them from the shorter side. Each press or release
 * method swaps one button's paint and asks for a redraw. All buttons share the idle, pressed and
 * text paints, which the constructor sets up once.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import util.DimensionUtils;

/**
 * The four face buttons in a diamond (Y top, X left, B right, A bottom), each a labelled circle
 * drawn with the idle or the pressed paint.
 */
public final class FaceButtonsView extends View {
    public FaceButtonsView(Context context) {
        this(context, null);
    }

    public FaceButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(DEFAULT_IDLE_COLOR);
        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(DEFAULT_PRESSED_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(DEFAULT_TEXT_COLOR);
        // Converted once at construction, so every label has the same size.
        textPaint.setTextSize(DimensionUtils.spToPx(context, DEFAULT_TEXT_SP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawButton(canvas, aCenter, aPaint, "A");
        drawButton(canvas, bCenter, bPaint, "B");
        drawButton(canvas, xCenter, xPaint, "X");
        drawButton(canvas, yCenter, yPaint, "Y");
    }

    private void drawButton(Canvas canvas, PointF center, Paint paint, String label) {
        // The circle is drawn first so the label lands on top. Example: with ascent -13 and
        // descent 3 the baseline sits 5 px below the centre.
        canvas.drawCircle(center.x, center.y, radius, paint);
        // The label's vertical middle sits on the circle's centre.
        canvas.drawText(label, center.x, center.y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width keeps the previous centres and radius.
        if (w == 0) return;

        // Each button takes a third of the side.
        radius = Math.min(w, h) / 6f;
        // Example: w = 300 and h = 240 give radius 40 and centres Y (150, 40), A (150, 200), X
        // (50, 120) and B (250, 120); Y and A touch the top and bottom edges, while X and B stay
        // 10 px in from the sides.
        yCenter.set(w / 2f, h / 6f);
        aCenter.set(w / 2f, h * 5 / 6f);
        xCenter.set(w / 6f, h / 2f);
        bCenter.set(w * 5 / 6f, h / 2f);
    }

    public void pressA() {
        aPaint = pressedPaint;
        // postInvalidate lets input callbacks on any thread trigger the redraw.
        postInvalidate();
    }

    public void releaseA() {
        aPaint = idlePaint;
        postInvalidate();
    }

    public void pressB() {
        bPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseB() {
        bPaint = idlePaint;
        postInvalidate();
    }

    public void pressX() {
        xPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseX() {
        xPaint = idlePaint;
        postInvalidate();
    }

    public void pressY() {
        yPaint = pressedPaint;
        postInvalidate();
    }

    public void releaseY() {
        yPaint = idlePaint;
        postInvalidate();
    }

    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint aPaint = idlePaint;
    private Paint bPaint = idlePaint;
    private Paint xPaint = idlePaint;
    private Paint yPaint = idlePaint;

    private final PointF aCenter = new PointF();
    private final PointF bCenter = new PointF();
    private final PointF xCenter = new PointF();
    private final PointF yCenter = new PointF();
    /**
     * Zero until the first layout with a non-zero width, so circles drawn before then have no
     * size.
     */
    private float radius;

    private static final float DEFAULT_TEXT_SP = 14f;
    private static final int DEFAULT_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_PRESSED_COLOR = 0xFF00FF00;
    private static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
}
