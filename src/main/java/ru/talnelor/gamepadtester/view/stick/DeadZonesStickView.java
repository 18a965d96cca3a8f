/*
 * Draws a joystick position marker over five fixed reference markers and a trail of earlier
 * positions that stays on screen. Callers set axisX and axisY, where -1, 0 and 1 map to the left
 * or top edge, the center, and the right or bottom edge. updateTrail then stamps that position
 * into an off-screen bitmap that onSizeChanged allocates. onDraw paints the bitmap, then the
 * reference markers, then the live marker. Nothing in this class invalidates the view, so the
 * caller must request a redraw after changing the axes or the trail.
 */
package ru.talnelor.gamepadtester.view.stick;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;

import util.DimensionUtils;

public final class DeadZonesStickView extends View {
    public static final Companion companion = new Companion();

    // Stand-in for the dp-to-px scale while rendered in the layout editor
    private static final float editScale = 2.5f;

    private static final int DEFAULT_DEAD_ZONE_COLOR = Color.BLUE;
    private static final int DEFAULT_TRAIL_COLOR = Color.LTGRAY;
    private static final int DEFAULT_AXIS_COLOR = Color.RED;

    /**
     * Default radii in dp. In the layout editor they become 5 × 2.5 = 12.5 px and 2 × 2.5 = 5 px;
     * at runtime they go through DimensionUtils.dpToPx.
     */
    private static final int DEFAULT_AXIS_RADIUS = 5;
    private static final int DEFAULT_DEAD_ZONE_RADIUS = 2;

    private int deadZoneColor;
    private int trailColor;
    private int axisColor;

    private final Paint deadZonePaint;
    private final Paint axisPaint;
    private final Paint trailPaint;

    private float axisRadius;
    private float deadZoneRadius;

    private float axisX;
    private float axisY;

    /**
     * Holds every trail stamp until the next nonzero resize. trailCanvas draws into it, and both
     * stay null until the view first gets a nonzero size.
     */
    private Bitmap trailBitmap;

    private Canvas trailCanvas;

    public DeadZonesStickView(Context context) {
        this(context, null);
    }

    public DeadZonesStickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeadZonesStickView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.deadZoneColor = DEFAULT_DEAD_ZONE_COLOR;
        this.trailColor = DEFAULT_TRAIL_COLOR;
        this.axisColor = DEFAULT_AXIS_COLOR;

        this.deadZonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (isInEditMode()) {
            this.axisRadius = DEFAULT_AXIS_RADIUS * editScale;
            this.deadZoneRadius = DEFAULT_DEAD_ZONE_RADIUS * editScale;
        } else {
            this.axisRadius = DimensionUtils.dpToPx(context, DEFAULT_AXIS_RADIUS);
            this.deadZoneRadius = DimensionUtils.dpToPx(context, DEFAULT_DEAD_ZONE_RADIUS);
        }

        // Without attributes, as with the one-argument constructor, the defaults above stand. Any
        // attribute that is absent falls back to the value already held. The TypedArray must not
        // be read after recycle.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.DeadZonesStickView);
            this.deadZoneColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesMarkerColor, this.deadZoneColor);
            this.trailColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesTrailColor, this.trailColor);
            this.axisColor = attributes.getColor(R.styleable.DeadZonesStickView_deadZonesAxisColor, this.axisColor);
            this.axisRadius = attributes.getDimension(R.styleable.DeadZonesStickView_deadZonesAxisRadius, this.axisRadius);
            this.deadZoneRadius = attributes.getDimension(R.styleable.DeadZonesStickView_deadZonesMarkerRadius, this.deadZoneRadius);
            attributes.recycle();
        }

        // Colors are applied only after the attributes are resolved, so XML colors take effect.
        // The paints keep their default fill style, so every circle is solid.
        deadZonePaint.setColor(deadZoneColor);
        trailPaint.setColor(trailColor);
        axisPaint.setColor(axisColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The trail goes first so the reference markers and the live marker paint over it.
        drawTrail(canvas);
        drawDeadZones(canvas);
        drawAxis(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Bitmap.createBitmap rejects a zero size, so a zero width or height keeps the previous
        // trail bitmap, or none. A real resize replaces the bitmap and drops everything drawn so far.
        if (w == 0 || h == 0) {
            return;
        }
        this.trailBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        this.trailCanvas = new Canvas(this.trailBitmap);
    }

    private void drawDeadZones(Canvas canvas) {
        // The markers sit at the center and halfway from it to each edge, which are the positions
        // an axis value of ±0.5 maps to. A 200 × 100 view puts them at (100,50), (50,50),
        // (150,50), (100,25) and (100,75).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, deadZoneRadius, deadZonePaint);
        canvas.drawCircle(getWidth() * 0.25f, getHeight() / 2f, deadZoneRadius, deadZonePaint);
        canvas.drawCircle(getWidth() * 0.75f, getHeight() / 2f, deadZoneRadius, deadZonePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() * 0.25f, deadZoneRadius, deadZonePaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() * 0.75f, deadZoneRadius, deadZonePaint);
    }

    private void drawAxis(Canvas canvas) {
        // x = axisX·w/2 + w/2, so with w = 200 an axisX of -1, 0.5 and 1 lands at 0, 150 and 200.
        // Values past ±1 fall outside the view.
        canvas.drawCircle((float) ((axisX * getWidth() / 2.0) + getWidth() / 2.0), (float) ((axisY * getHeight() / 2.0) + getHeight() / 2.0), axisRadius, axisPaint);
    }

    private void drawTrail(Canvas canvas) {
        if (trailBitmap != null) {
            canvas.drawBitmap(trailBitmap, 0, 0, null);
        }
    }

    /**
     * Uses the same mapping as drawAxis so the trail lines up with the live marker. It does
     * nothing before the first nonzero sizing, and a stamp only shows after the next redraw.
     */
    public final void updateTrail() {
        if (trailCanvas != null) {
            trailCanvas.drawCircle((float) ((axisX * getWidth() / 2.0) + getWidth() / 2.0), (float) ((axisY * getHeight() / 2.0) + getHeight() / 2.0), axisRadius, trailPaint);
        }
    }

    public final float getAxisX() {
        return this.axisX;
    }

    /**
     * Stores the value as given, with no clamping and no redraw.
     */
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
