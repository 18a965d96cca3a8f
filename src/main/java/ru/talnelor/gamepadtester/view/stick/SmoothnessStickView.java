/*
 * Draws a stick's current position as a ring joined to the view's center by a line, over a center
 * crosshair and eight fixed reference dots. onSizeChanged computes the center and the dot
 * positions on each resize and stores them in fields and parallel lists that onDraw reads back.
 * The live position comes from axisX and axisY, mapped so that -1, 0 and 1 reach the near edge,
 * the center and the far edge. The setters store values without redrawing, so a caller must
 * invalidate the view afterwards.
 */
package ru.talnelor.gamepadtester.view.stick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;

import util.DimensionUtils;

import java.util.ArrayList;

public final class SmoothnessStickView extends View {
    public static final Companion companion = new Companion();

    // Stand-in for the dp-to-px scale while rendered in the layout editor
    private static final float editScale = 2.5f;

    private static final int DEFAULT_RING_COLOR = Color.BLACK;
    private static final int DEFAULT_CROSSHAIR_COLOR = Color.BLACK;
    private static final int DEFAULT_LINE_COLOR = Color.RED;
    private static final int DEFAULT_DOT_COLOR = Color.BLACK;

    /**
     * Sizes in dp. In the layout editor the ring diameter becomes 12 × 2.5 = 30 px, drawn with a
     * 15 px radius.
     */
    private static final int DEFAULT_RING_DIAMETER = 12;
    private static final int DEFAULT_CROSSHAIR_LENGTH = 24;
    private static final int DEFAULT_DOT_RADIUS = 1;

    private static final int DEFAULT_STROKE_WIDTH = 1;

    private int ringColor;
    private int crosshairColor;
    private int lineColor;
    private int dotColor;

    private final Paint ringPaint;
    private final Paint crosshairPaint;
    private final Paint linePaint;
    private final Paint dotPaint;

    private float ringDiameter;
    private float crosshairLength;

    private float strokeWidth;
    private float dotRadius;

    /**
     * Parallel lists: entry i of dotXs pairs with entry i of dotYs. They stay the same length
     * because addDot is the only place that appends to them.
     */
    private final ArrayList<Float> dotXs = new ArrayList<>();
    private final ArrayList<Float> dotYs = new ArrayList<>();

    /**
     * These stay zero until a nonzero width reaches onSizeChanged, so an earlier draw centers
     * everything at the origin.
     */
    private float centerX;
    private float centerY;

    private float axisX;
    private float axisY;

    public SmoothnessStickView(Context context) {
        this(context, null);
    }

    public SmoothnessStickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothnessStickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.ringColor = DEFAULT_RING_COLOR;
        this.crosshairColor = DEFAULT_CROSSHAIR_COLOR;
        this.lineColor = DEFAULT_LINE_COLOR;
        this.dotColor = DEFAULT_DOT_COLOR;
        this.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (isInEditMode()) {
            this.ringDiameter = DEFAULT_RING_DIAMETER * editScale;
            this.crosshairLength = DEFAULT_CROSSHAIR_LENGTH * editScale;
            this.dotRadius = DEFAULT_DOT_RADIUS * editScale;
            this.strokeWidth = DEFAULT_STROKE_WIDTH * editScale;
        } else {
            this.ringDiameter = DimensionUtils.dpToPx(context, DEFAULT_RING_DIAMETER);
            this.crosshairLength = DimensionUtils.dpToPx(context, DEFAULT_CROSSHAIR_LENGTH);
            this.dotRadius = DimensionUtils.dpToPx(context, DEFAULT_DOT_RADIUS);
            this.strokeWidth = DimensionUtils.dpToPx(context, DEFAULT_STROKE_WIDTH);
        }
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SmoothnessStickView);
            this.ringColor = attributes.getColor(R.styleable.SmoothnessStickView_smoothnessRingColor, this.ringColor);
            this.crosshairColor = attributes.getColor(R.styleable.SmoothnessStickView_smoothnessCrosshairColor, this.crosshairColor);
            this.lineColor = attributes.getColor(R.styleable.SmoothnessStickView_smoothnessLineColor, this.lineColor);
            this.dotColor = attributes.getColor(R.styleable.SmoothnessStickView_smoothnessDotColor, this.dotColor);
            this.ringDiameter = attributes.getDimension(R.styleable.SmoothnessStickView_smoothnessRingDiameter, this.ringDiameter);
            this.crosshairLength = attributes.getDimension(R.styleable.SmoothnessStickView_smoothnessCrosshairLength, this.crosshairLength);
            this.strokeWidth = attributes.getDimension(R.styleable.SmoothnessStickView_smoothnessStrokeWidth, this.strokeWidth);
            this.dotRadius = attributes.getDimension(R.styleable.SmoothnessStickView_smoothnessDotRadius, this.dotRadius);
            attributes.recycle();
        }

        // The ring, crosshair and line share one stroke width. The dots are filled, so their
        // stroke width is never set.
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setColor(this.ringColor);
        this.ringPaint.setStrokeWidth(this.strokeWidth);

        this.crosshairPaint.setStyle(Paint.Style.STROKE);
        this.crosshairPaint.setColor(this.crosshairColor);
        this.crosshairPaint.setStrokeWidth(this.strokeWidth);

        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth(this.strokeWidth);

        this.dotPaint.setStyle(Paint.Style.FILL);
        this.dotPaint.setColor(this.dotColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each crosshair arm reaches half the length on either side of the center, which is 12 dp
        // each way with the 24 dp default.
        canvas.drawLine(centerX, centerY - (crosshairLength / 2), centerX, centerY + (crosshairLength / 2), crosshairPaint);
        canvas.drawLine(centerX - (crosshairLength / 2), centerY, centerX + (crosshairLength / 2), centerY, crosshairPaint);
        int size = dotXs.size();
        // Dots are drawn before the ring and the line so those sit on top.
        for (int i = 0; i < size; i++) {
            canvas.drawCircle(dotXs.get(i), dotYs.get(i), dotRadius, dotPaint);
        }
        // endX = centerX·(1 + axisX). With w = 200, an axisX of -0.5 gives 50 and 0.5 gives 150,
        // the same x as the reference dots.
        float endX = centerX + (axisX * centerX);
        float endY = centerY + (axisY * centerY);
        canvas.drawCircle(endX, endY, ringDiameter / 2, ringPaint);
        // The line is drawn after the ring, so it overlays the ring's stroke where they cross.
        canvas.drawLine(centerX, centerY, endX, endY, linePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Only a zero width skips the layout. A zero height still runs it, placing the center and
        // every dot on y = 0.
        if (w == 0) {
            return;
        }
        centerX = w / 2f;
        centerY = h / 2f;
        // Clearing first stops each resize from adding eight more dots, so after any resize the
        // lists hold exactly eight entries.
        dotXs.clear();
        dotYs.clear();
        float quarterX = w * 0.25f;
        float midY = h * 0.5f;
        // The dots fill a quarter grid minus its center: the two horizontal midpoints, the two
        // vertical midpoints, then the four corners. A 200 × 100 view yields x in {50, 100, 150}
        // and y in {25, 50, 75}.
        addDot(quarterX, midY);
        addDot(w * 0.75f, midY);
        float midX = w * 0.5f;
        float quarterY = h * 0.25f;
        addDot(midX, quarterY);
        float threeQuarterY = h * 0.75f;
        addDot(midX, threeQuarterY);
        addDot(quarterX, quarterY);
        addDot(quarterX, threeQuarterY);
        addDot(w * 0.75f, quarterY);
        addDot(w * 0.75f, threeQuarterY);
    }

    private void addDot(float x, float y) {
        dotXs.add(x);
        dotYs.add(y);
    }

    public final float getAxisX() {
        return this.axisX;
    }

    public final void setAxisX(float axisX) {
        this.axisX = axisX;
    }

    public final float getAxisY() {
        return this.axisY;
    }

    public final void setAxisY(float axisY) {
        this.axisY = axisY;
    }

    public static final class Companion {
        private Companion() {}
    }
}
