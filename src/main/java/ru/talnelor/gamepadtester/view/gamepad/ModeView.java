/*
 * Draws a single round indicator with a text label beneath it, and fills the circle with one of
 * two paints depending on whether it is pressed. The constructor resolves sizes and colors from
 * defaults and layout attributes and configures the paints once. onSizeChanged fixes the circle's
 * center from the width and radius, and onDraw renders from that cached geometry. setModePressed
 * swaps the active paint and requests a redraw.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;
import util.DimensionUtils;

public final class ModeView extends View {
    public ModeView(Context context) {
        this(context, null);
    }

    public ModeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // default values
        if (isInEditMode()) {
            textSize = (DEFAULT_TEXT_SIZE *SCALE);
            textBaseline = (ZERO_DIMEN * SCALE);
            radius = (DEFAULT_RADIUS_DP * SCALE);
        } else {
            textSize = (DimensionUtils.spToPx(context, DEFAULT_TEXT_SIZE));
            textBaseline = (DimensionUtils.spToPx(context, ZERO_DIMEN));
            radius = (DimensionUtils.dpToPx(context, DEFAULT_RADIUS_DP));
        }

        // Field initializers have already run at this point, so any attribute left unset keeps its
        // default color or dimension.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ModeView);
            idleColor = attributes.getColor(R.styleable.ModeView_modeIdleColor, idleColor);
            pressedColor = attributes.getColor(R.styleable.ModeView_modePressedColor, pressedColor);
            textColor = attributes.getColor(R.styleable.ModeView_modeTextColor, textColor);
            radius = attributes.getDimension(R.styleable.ModeView_modeRadius, radius);
            textBaseline = attributes.getDimension(R.styleable.ModeView_modeTextBaseline, textBaseline);
            attributes.recycle();
        }

        idlePaint.setStyle(Paint.Style.FILL);
        idlePaint.setColor(idleColor);

        pressedPaint.setStyle(Paint.Style.FILL);
        pressedPaint.setColor(pressedColor);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(this.center.x, this.center.y, this.radius, this.currentPaint);
        // Measures the label on every frame so its height can place the baseline below the circle.
        this.textPaint.getTextBounds(this.label, 0, this.label.length(), this.textBounds);
        // The circle's center sits at y = radius, so center.y*2 is its bottom edge. With radius 40
        // and text 12 px tall, the baseline lands at 52 plus textBaseline, and it is centered on x
        // because the paint aligns to CENTER.
        canvas.drawText(this.label,
                this.center.x,
                this.center.y*2 + textBounds.height() + textBaseline,
                this.textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width keeps the previous center; before the first nonzero size the center stays
        // at (0, 0).
        if (w == 0) return;

        // The circle is centered horizontally and touches the top edge; e.g. width 200 and radius
        // 40 give (100, 40).
        this.center.set(w/2f, radius);
    }

    public void setModePressed(boolean pressed) {
        this.currentPaint = pressed ? pressedPaint : idlePaint;
        // postInvalidate only schedules the redraw, so this can be called from a non-UI thread.
        postInvalidate();
    }

    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int idleColor = DEFAULT_IDLE_COLOR;
    private int pressedColor = DEFAULT_PRESSED_COLOR;

    /**
     * Points at idlePaint or pressedPaint, and only setModePressed changes it.
     */
    private Paint currentPaint = idlePaint;

    private final PointF center = new PointF();
    private float radius;

    private String label = "MODE";
    private float textSize;
    private float textBaseline;
    private int textColor = DEFAULT_TEXT_COLOR;
    private final Rect textBounds = new Rect();

    /**
     * Has no members and a private constructor, so COMPANION is its only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
    public static final Companion COMPANION = new Companion();

    private static final float ZERO_DIMEN = 0;
    private static final float SCALE = 2.5f;

    private static final int DEFAULT_RADIUS_DP = 16;

    private static final float DEFAULT_TEXT_SIZE = 12f;
    private static final int DEFAULT_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_PRESSED_COLOR = 0xFF00FF00;
    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
}
