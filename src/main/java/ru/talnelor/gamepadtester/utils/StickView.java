/*
 * Draws a stick's position inside a box. The center and four quarter marks appear as dots, the
 * current X and Y axis values as a circle, and earlier positions as a trail on an off-screen
 * bitmap drawn underneath. setCodeAxisX and setCodeAxisY choose which axis codes setAxisValue
 * accepts, and callers add the current position to the trail with drawStickOnBitmap. The bitmap
 * exists only after the view has a nonzero size, so both onDraw and drawStickOnBitmap depend on
 * that.
 */
package ru.talnelor.gamepadtester.utils;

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
    int trailColor;
    /**
     * Values from -1 to 1 span the box from edge to edge; values beyond that range are drawn
     * outside it.
     */
    public float axisX;
    /**
     * Both codes start at 0, so until they are set, an axis event with code 0 updates axisX.
     */
    private int codeAxisX;
    Paint trailPaint;
    public float axisY;
    private int codeAxisY;
    Paint dotPaint;
    int dotColor;
    int dotRadius;
    Paint stickPaint;
    int stickColor;
    int stickRadius;
    /**
     * Holds the trail. It persists across draws, so marks build up until a size change replaces
     * it.
     */
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public StickView(Context context, AttributeSet attr) {
        super(context, attr);
        this.dotRadius = 2;
        this.stickRadius = 5;
        initAttributes(context, attr);
    }

    public StickView(Context context) {
        super(context);
        this.dotRadius = 2;
        this.stickRadius = 5;
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The same drawing as DeadZonesStickView, so its attributes: marker dots, trail, stick.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DeadZonesStickView, 0, 0);
        try {
            this.dotColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesMarkerColor, Color.BLUE);
            this.trailColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesTrailColor, Color.LTGRAY);
            this.stickColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesAxisColor, Color.RED);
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

    private void drawDots(Canvas canvas) {
        // The dots mark the center and the points halfway from it to each edge, at 25% and 75% of
        // the width and height.
        canvas.drawCircle((float) (getWidth() / 2), (float) (getHeight() / 2), (float) this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (((double) getWidth()) * 0.25d), (float) (getHeight() / 2), (float) this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (((double) getWidth()) * 0.75d), (float) (getHeight() / 2), (float) this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (getWidth() / 2), (float) (((double) getHeight()) * 0.25d), (float) this.dotRadius, this.dotPaint);
        canvas.drawCircle((float) (getWidth() / 2), (float) (((double) getHeight()) * 0.75d), (float) this.dotRadius, this.dotPaint);
    }

    private void drawBitmap(Canvas canvas) {
        // Drawn first, so the dots and the stick appear on top of the trail.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    private void drawStick(Canvas canvas) {
        // Example: in a 200 by 100 view, axisX 0.5 and axisY -1 place the circle at (150, 0),
        // while 0,0 puts it at the center. Positive Y moves the circle down, because canvas Y
        // grows downward.
        canvas.drawCircle((float) ((((double) getWidth()) * ((double) this.axisX)) / 2.0d + (((double) getWidth()) / 2.0d)), (float) ((((double) getHeight()) * ((double) this.axisY)) / 2.0d + (((double) getHeight()) / 2.0d)), (float) this.stickRadius, this.stickPaint);
    }

    public void drawStickOnBitmap() {
        // Uses the same position math as drawStick, but in the trail color and on the bitmap, so
        // the mark stays after the stick moves. It throws NullPointerException if called before
        // onSizeChanged has created the bitmap canvas.
        this.bitmapCanvas.drawCircle((float) ((((double) getWidth()) * ((double) this.axisX)) / 2.0d + (((double) getWidth()) / 2.0d)), (float) ((((double) getHeight()) * ((double) this.axisY)) / 2.0d + (((double) getHeight()) / 2.0d)), (float) this.stickRadius, this.trailPaint);
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBitmap(canvas);
        drawDots(canvas);
        drawStick(canvas);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new bitmap is made on every size change, so earlier marks are lost when the view
        // resizes. Bitmap.createBitmap rejects a zero width or height, so then the old one stays.
        if (w == 0 || h == 0) {
            return;
        }
        this.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.bitmapCanvas = new Canvas(this.bitmap);
    }

    public void setAxisValue(int code, float value) {
        // X is checked first, so if both codes are equal only axisX changes, and a code matching
        // neither is ignored. No redraw is requested here.
        if (code == this.codeAxisX) {
            this.axisX = value;
        } else if (code == this.codeAxisY) {
            this.axisY = value;
        }
    }

    public void setCodeAxisX(int codeX) {
        this.codeAxisX = codeX;
    }

    public void setCodeAxisY(int codeY) {
        this.codeAxisY = codeY;
    }
}
