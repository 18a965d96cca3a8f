/*
 * Draws two rounded-rectangle buttons side by side around the horizontal center, each with its
 * label beneath, and colors each one by its own press state. The constructor resolves sizes and
 * colors from defaults and layout attributes and sets up the paints. onSizeChanged lays out both
 * rectangles and builds their rounded paths, which onDraw then fills. The four press and release
 * methods each swap one button's paint and request a redraw, so SELECT and START can be shown held
 * at the same time.
 */
package ru.talnelor.gamepadtester.view.gamepad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;
import shapes.RoundedRectPath;
import util.DimensionUtils;

public final class SelectStartView extends View {
    public SelectStartView(Context context) {
        this(context, null);
    }

    public SelectStartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectStartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        selectLabel = "SELECT";
        startLabel = "START";

        // default values
        if (isInEditMode()) {
            textSize = DEFAULT_TEXT_SP * SCALE;
            buttonWidth = DEFAULT_BUTTON_WIDTH_DP * SCALE;
            textBaseline = DEFAULT_SPACING_DP * SCALE;
            cornerRadius = DEFAULT_CORNER_DP * SCALE;
            padding = DEFAULT_PADDING_DP * SCALE;
        } else {
            textSize = DimensionUtils.spToPx(context, DEFAULT_TEXT_SP);
            buttonWidth = DimensionUtils.dpToPx(context, DEFAULT_BUTTON_WIDTH_DP);
            textBaseline = DimensionUtils.dpToPx(context, DEFAULT_SPACING_DP);
            cornerRadius = DimensionUtils.dpToPx(context, DEFAULT_CORNER_DP);
            padding = DimensionUtils.dpToPx(context, DEFAULT_PADDING_DP);
        }

        // Field initializers have already set the default colors. The corner radius has no
        // attribute here, so it always comes from DEFAULT_CORNER_DP.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SelectStartView);
            idleColor = attributes.getColor(R.styleable.SelectStartView_selectStartIdleColor, idleColor);
            pressedColor = attributes.getColor(R.styleable.SelectStartView_selectStartPressedColor, pressedColor);
            textColor = attributes.getColor(R.styleable.SelectStartView_selectStartTextColor, textColor);
            buttonWidth = attributes.getDimension(R.styleable.SelectStartView_selectStartButtonWidth, buttonWidth);
            textBaseline = attributes.getDimension(R.styleable.SelectStartView_selectStartTextBaseline, textBaseline);
            padding = attributes.getDimension(R.styleable.SelectStartView_selectStartPadding, padding);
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

        // The paths come from onSizeChanged; until the first nonzero size they are empty and
        // nothing is filled.
        canvas.drawPath(this.selectPath, this.selectPaint);
        canvas.drawPath(this.startPath, this.startPaint);
        // Label x is the button's horizontal midpoint. Its baseline sits textBaseline below the
        // button's bottom, which itself equals textBaseline, so labels land at y = 2 ×
        // textBaseline (80 px with the preview defaults).
        canvas.drawText(this.selectLabel,
                (this.selectRect.left + this.selectRect.right) / 2f,
                this.selectRect.bottom + textBaseline,
                this.textPaint);
        canvas.drawText(this.startLabel,
                (this.startRect.left + this.startRect.right) / 2f,
                this.startRect.bottom + textBaseline,
                this.textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width leaves the previous rectangles and paths in place.
        if (w == 0) return;

        // Each button is placed padding away from the center; e.g. w=300, padding 50 and width 80
        // give SELECT 20..100 and START 200..280.
        final float center = w / 2f;
        this.selectRect.left = center - padding - buttonWidth;
        // Both buttons run from the top edge down to textBaseline, so that one value sets both the
        // button height and the gap to the label.
        this.selectRect.top = 0;
        this.selectRect.right = center - padding;
        this.selectRect.bottom = textBaseline;
        this.startRect.left = center + padding;
        this.startRect.top = 0;
        this.startRect.right = center + padding + buttonWidth;
        this.startRect.bottom = textBaseline;

        // onDraw fills these paths, not the rectangles, so the shapes change only when this method
        // runs again.
        RoundedRectPath.buildPath(this, this.selectRect, cornerRadius, selectPath);
        RoundedRectPath.buildPath(this, this.startRect, cornerRadius, startPath);
    }

    /**
     * Each setter touches only its own button's paint, which keeps the two buttons' states
     * independent. postInvalidate lets callers use these setters off the UI thread.
     */
    public void setSelectPressed() {
        this.selectPaint = pressedPaint;
        postInvalidate();
    }

    public void setSelectReleased() {
        this.selectPaint = idlePaint;
        postInvalidate();
    }

    public void setStartPressed() {
        this.startPaint = pressedPaint;
        postInvalidate();
    }

    public void setStartReleased() {
        this.startPaint = idlePaint;
        postInvalidate();
    }

    private final Paint idlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Both start at idlePaint and are reassigned only by the press and release setters.
     */
    private Paint selectPaint = idlePaint;
    private Paint startPaint = idlePaint;

    private final RectF selectRect = new RectF();
    private final RectF startRect = new RectF();
    private final Path selectPath = new Path();
    private final Path startPath = new Path();

    private int idleColor = DEFAULT_IDLE_COLOR;
    private int pressedColor = DEFAULT_PRESSED_COLOR;

    /**
     * Set once in the constructor and read by onDraw on every frame.
     */
    private final String selectLabel;
    private final String startLabel;

    private float textSize;
    private float buttonWidth;
    private float textBaseline;
    private int textColor = DEFAULT_TEXT_COLOR;
    private float cornerRadius;
    private float padding;

    /**
     * Has no members and a private constructor, so COMPANION is its only instance.
     */
    public static final class Companion {
        private Companion() {}
    }
    public static final Companion COMPANION = new Companion();

    private static final float SCALE = 2.5f;

    private static final int DEFAULT_BUTTON_WIDTH_DP = 32;
    private static final int DEFAULT_SPACING_DP = 16;
    private static final int DEFAULT_CORNER_DP = 4;
    private static final int DEFAULT_PADDING_DP = 20;
    private static final float DEFAULT_TEXT_SP = 12;

    private static final int DEFAULT_IDLE_COLOR = 0xFF000000;
    private static final int DEFAULT_PRESSED_COLOR = 0xFF00FF00;
    private static final int DEFAULT_TEXT_COLOR = 0xFF000000;
}
