/*
 * Draws a two-axis stick position inside the view. onDraw paints an off-screen trail bitmap first,
 * then five guide dots forming a cross, then a circle at the current position, so the dots and
 * live circle sit above the trail. setCodeAxisX and setCodeAxisY choose which axis codes
 * setAxisValue routes to axisX and axisY. drawTrailMark stamps the current position into the
 * bitmap, which onSizeChanged creates and replaces. Nothing here calls invalidate, so new values
 * show only after a redraw is requested.
 */
package ru.talnelor.gamepadtester.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;

public class StickView extends View {
    private Bitmap bitmap;
    /**
     * Draws into bitmap; it stays null until the first non-zero size change, and drawTrailMark
     * does nothing while it is null.
     */
    private Canvas bufferCanvas;
    /**
     * Axis codes matched in setAxisValue; both start at 0.
     */
    private int codeX;
    private int codeY;
    int dotColor;
    int trailColor;
    int stickColor;
    Paint dotPaint;
    Paint trailPaint;
    Paint stickPaint;
    int stickRadius;
    int dotRadius;
    public float axisX;
    public float axisY;

    public StickView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public StickView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    private void drawStick(Canvas canvas) {
        // Maps each axis from -1..1 to 0..size. For width 100 and axisX -0.5, x is 25. drawTrailMark
        // uses the same mapping, so the two must change together.
        canvas.drawCircle((float) (this.axisX * getWidth() / 2.0d + getWidth() / 2.0d), (float) (this.axisY * getHeight() / 2.0d + getHeight() / 2.0d), (float) this.stickRadius, this.stickPaint);
    }

    private void drawDots(Canvas canvas) {
        // A centre dot plus dots at the quarter points on the horizontal and vertical centre
        // lines, which mark half deflection on each axis.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (((double) getWidth()) * 0.25d), getHeight() / 2, this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (((double) getWidth()) * 0.75d), getHeight() / 2, this.dotRadius, this.dotPaint);
        canvas.drawCircle(getWidth() / 2, (float) (((double) getHeight()) * 0.25d), this.dotRadius, this.dotPaint);
        canvas.drawCircle(getWidth() / 2, (float) (((double) getHeight()) * 0.75d), this.dotRadius, this.dotPaint);
    }

    private void drawBuffer(Canvas canvas) {
        // Copies the accumulated trail at the origin with no paint, so the marks keep their own
        // color.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.StickView, 0, 0);
        try {
            this.dotColor = attributes.getColor(R.styleable.StickView_stickKnobColor, Color.BLUE);
            // The trail paint takes its color from the stickKnobPressedColor attribute, with light
            // gray as the default.
            this.trailColor = attributes.getColor(R.styleable.StickView_stickKnobPressedColor, Color.LTGRAY);
            this.stickColor = attributes.getColor(R.styleable.StickView_stickRingColor, Color.RED);
            // Both radii are fixed pixel values, not read from attributes and not scaled by
            // density.
            this.dotRadius = 2;
            this.stickRadius = 5;
            this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.dotPaint.setColor(this.dotColor);
            this.trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.trailPaint.setColor(this.trailColor);
            this.stickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.stickPaint.setColor(this.stickColor);
        } finally {
            attributes.recycle();
        }
    }

    // Leaves a mark of the current stick position on the off-screen buffer.
    public void drawTrailMark() {
        if (bufferCanvas == null) return;

        bufferCanvas.drawCircle(
                (float) (this.axisX * getWidth() / 2.0d + getWidth() / 2.0d),
                (float) (this.axisY * getHeight() / 2.0d + getHeight() / 2.0d),
                (float) this.stickRadius,
                this.trailPaint
        );
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        drawBuffer(canvas);
        drawDots(canvas);
        drawStick(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change allocates a new blank bitmap, which discards all trail marks drawn so
        // far. Bitmap.createBitmap rejects a zero width or height, so then the old one stays.
        if (w == 0 || h == 0) return;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bitmap);
    }

    public void setAxisValue(int code, float value) {
        // X is checked first, so if both codes are equal only axisX changes; a code matching
        // neither is ignored.
        if (code == this.codeX) {
            this.axisX = value;
        } else if (code == this.codeY) {
            this.axisY = value;
        }
    }

    public void setCodeAxisX(int code) {
        this.codeX = code;
    }

    public void setCodeAxisY(int code) {
        this.codeY = code;
    }
}
