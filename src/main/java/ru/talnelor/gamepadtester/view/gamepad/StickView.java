/*
 * Draws an analog stick: a ring with four direction dots, plus a filled knob that moves away from
 * the center in proportion to two axis values. The constructor sets sizes and paints from defaults
 * and layout attributes. onSizeChanged derives the ring, the dot positions, the knob center and
 * the knob travel from the view's size, and onDraw combines that geometry with the current axes.
 * setAxisX and setAxisY clamp their input to [-1, 1], setAxisPressed swaps the knob paint, and
 * each one requests a redraw.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;
import util.DimensionUtils;

/**
 * Joystick or stick
 */
public final class StickView extends View {
    public StickView(Context context) {
        this(context, null);
    }

    public StickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // default values
        if (isInEditMode()) {
            strokeWidth = (DEFAULT_STROKE_DP * SCALE);
            dotRadius = (DEFAULT_DOT_DP * SCALE);
            edgeOffset = (DEFAULT_OFFSET_DP * SCALE);
            knobRadius = (DEFAULT_KNOB_DP * SCALE);
        } else {
            strokeWidth = (DimensionUtils.dpToPx(context, DEFAULT_STROKE_DP));
            dotRadius = (DimensionUtils.dpToPx(context, DEFAULT_DOT_DP));
            edgeOffset = (DimensionUtils.dpToPx(context, DEFAULT_OFFSET_DP));
            knobRadius = (DimensionUtils.dpToPx(context, DEFAULT_KNOB_DP));
        }

        // When no attributes are given, dotColor keeps the value it took from the default ring
        // color during field initialization.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.StickView);
            ringColor = attributes.getColor(R.styleable.StickView_stickRingColor, ringColor);
            // dotColor follows the ring color and is used for the four dots, not for the knob
            // itself.
            dotColor = ringColor;
            idleColor = attributes.getColor(R.styleable.StickView_stickKnobColor, idleColor);
            pressedColor = attributes.getColor(R.styleable.StickView_stickKnobPressedColor, pressedColor);
            attributes.recycle();
        }

        // ringPaint strokes only the outline, and the stroke is centered on the circle's path,
        // which is why onSizeChanged subtracts half the width from the radius.
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(strokeWidth);

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);

        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(idleColor);

        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(pressedColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(this.centerPoint.x, this.centerPoint.y, this.ringRadius, this.ringPaint);
        canvas.drawCircle(this.upDot.x, this.upDot.y, this.dotRadius, this.dotPaint);
        canvas.drawCircle(this.rightDot.x, this.rightDot.y, this.dotRadius, this.dotPaint);
        canvas.drawCircle(this.downDot.x, this.downDot.y, this.dotRadius, this.dotPaint);
        canvas.drawCircle(this.leftDot.x, this.leftDot.y, this.dotRadius, this.dotPaint);
        // The knob position is knobCenter plus axis times knobOffset. For example, knobOffset 35
        // and axisX 0.5 move it 17.5 px right. A positive axisY moves it down, because canvas y
        // grows downward.
        canvas.drawCircle(this.knobCenter.x + axisX * knobOffset, this.knobCenter.y + axisY * knobOffset, this.knobRadius, this.knobPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width keeps the previous geometry; before the first nonzero size every point is
        // at (0, 0) and the knob has no travel.
        if (w == 0) {
            return;
        }

        final float centerX = w / 2f;
        final float centerY = h / 2f;
        this.centerPoint.set(centerX, centerY);
        // Subtracting half the stroke puts the ring's outer edge on the view's left and right
        // sides; w=100 and stroke 10 give a radius of 45.
        this.ringRadius = centerX - strokeWidth / 2;

        // Each dot sits edgeOffset in from the middle of one side; e.g. with h=100 and offset 20,
        // the down dot is at y=80.
        this.upDot.x = centerX;
        this.upDot.y = edgeOffset;
        this.rightDot.x = w - edgeOffset;
        this.rightDot.y = centerY;
        this.downDot.x = centerX;
        this.downDot.y = h - edgeOffset;
        this.leftDot.x = edgeOffset;
        this.leftDot.y = centerY;
        this.knobCenter.x = centerX;
        this.knobCenter.y = centerY;
        // Travel is taken from the width and used for both axes, so at ±1 on x the knob's edge
        // meets the left or right side; w=100 and knobRadius 15 give 35.
        this.knobOffset = centerX - knobRadius;
    }

    public void setAxisPressed(boolean pressed) {
        this.knobPaint = pressed ? pressedPaint : idlePaint;
        postInvalidate();
    }

    /**
     * Set x axis coordinate from -1 up to 1
     */
    public void setAxisX(float x) {
        // Out-of-range input is clamped rather than rejected, so 1.7 draws like 1 and -3 draws
        // like -1.
        if (x < -1) {
            this.axisX = -1;
        } else if (x > 1) {
            this.axisX = 1;
        } else {
            this.axisX = x;
        }
        postInvalidate();
    }

    /**
     * Set y axis coordinate from -1 down to 1
     */
    public void setAxisY(float y) {
        // Same clamping as setAxisX; -1 puts the knob toward the top and 1 toward the bottom.
        if (y < -1) {
            this.axisY = -1;
        } else if (y > 1) {
            this.axisY = 1;
        } else {
            this.axisY = y;
        }
        postInvalidate();
    }


    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final PointF centerPoint = new PointF();
    private float ringRadius;
    private float strokeWidth;
    private int ringColor = DEFAULT_RING_COLOR;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float dotRadius;
    private float edgeOffset;
    private final PointF upDot = new PointF();
    private final PointF rightDot = new PointF();
    private final PointF downDot = new PointF();
    private final PointF leftDot = new PointF();

    private float knobRadius;
    private float knobOffset;
    /**
     * Initialized from ringColor, which is declared earlier and so already holds
     * DEFAULT_RING_COLOR.
     */
    private int dotColor = ringColor;
    /**
     * Reassigned only by setAxisPressed.
     */
    private Paint knobPaint = idlePaint;
    private final PointF knobCenter = new PointF();
    /**
     * Both start at 0, so the knob is drawn at the center until an axis is set.
     */
    private float axisX;
    private float axisY;
    private int idleColor = DEFAULT_KNOB_IDLE_COLOR;
    private int pressedColor = DEFAULT_KNOB_PRESSED_COLOR;

    /**
     * Has no members and a private constructor, so COMPANION is its only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
    public static final Companion COMPANION = new Companion();

    private static final float SCALE = 2.5f;

    private static final int DEFAULT_RING_COLOR = 0xFF000000;
    private static final int DEFAULT_STROKE_DP = 4;
    private static final int DEFAULT_DOT_DP = 2;
    private static final int DEFAULT_OFFSET_DP = 8;
    private static final int DEFAULT_KNOB_DP = 6;

    private static final int DEFAULT_KNOB_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_KNOB_PRESSED_COLOR = 0xFF00FF00;
}
