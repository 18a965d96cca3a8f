/*
 * Draws a level meter of 100 bars with nine grid lines at tenths. The view owns the bar rectangles
 * and line list, but a LayoutStrategy chosen by the triggerLayout attribute positions them on each
 * size change: rows stack bars from the bottom up, and columns run them from left to right.
 * setLevel marks one bar as active per call, and bars stay active until resetBars clears them.
 * onDraw fills only the active bars, then draws the lines on top. The strategy writes straight
 * into the view's arrays, so it needs setView before any layout.
 */
package ru.talnelor.gamepadtester.view.trigger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.DimensionUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.talnelor.gamepadtester.R;

public final class TriggerView extends View {

    /**
     * Parallel to barRects: index i is the bar for the (i+1)th percent, lit when true.
     */
    private final boolean[] activeBars = new boolean[100];
    private final RectF[] barRects = new RectF[100];
    /**
     * Each line is stored as a RectF whose (left, top) is the start point and whose (right,
     * bottom) is the end point; every layout rebuilds the list.
     */
    private final ArrayList lines = new ArrayList();
    private int fillColor;
    private int strokeColor;
    private final Paint fillPaint;
    private final Paint linePaint;
    private float strokeWidth;

    public static final Companion companion = new Companion(null);

    private LayoutStrategy layoutStrategy;

    public TriggerView(Context context) {
        // Mask 6 sets bits 2 and 4, so attributeSet and defStyleAttr both take their defaults,
        // null and 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TriggerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public TriggerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Each rectangle is allocated once and then changed in place by layouts, so onDraw never
        // meets a null entry.
        for (int index = 0; index < barRects.length; index++) {
            barRects[index] = new RectF();
        }
        fillColor = Color.RED;
        strokeColor = Color.BLACK;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        layoutStrategy = new LayoutStrategy.RowLayout();
        boolean editMode = isInEditMode();
        // The layout editor gets a fixed 2.5 px line; at runtime the width is 1 dp converted to
        // pixels.
        this.strokeWidth = editMode ? 2.5f : DimensionUtils.dpToPx(context, 1);
        if (attributeSet != null) {
            TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.TriggerView);
            Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr\u2026 R.styleable.TriggerView)");
            fillColor = attributes.getColor(R.styleable.TriggerView_triggerFillColor, fillColor);
            strokeColor = attributes.getColor(R.styleable.TriggerView_triggerLineColor, strokeColor);
            // Value 1 selects columns; any other value, including the default 0, gives rows.
            layoutStrategy = LayoutStrategy.companion.create(attributes.getInt(R.styleable.TriggerView_triggerLayout, 0));
            attributes.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(strokeColor);
        linePaint.setStrokeWidth(strokeWidth);
        // This runs after any replacement of the strategy from attributes, so the strategy
        // actually used holds the view.
        layoutStrategy.setView(this);
    }

    public TriggerView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null, and bit 4 replaces defStyleAttr with 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int length = barRects.length;
        for (int i = 0; i < length; i++) {
            if (activeBars[i]) {
                canvas.drawRect(barRects[i], fillPaint);
            }
        }
        // Lines are drawn after the bars so the grid stays visible over filled bars.
        for (RectF rectF : (ArrayList<RectF>) lines) {
            canvas.drawLine(rectF.left, rectF.top, rectF.right, rectF.bottom, linePaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width skips layout and leaves the rectangles from the last size, which are all
        // zero before the first layout.
        if (w == 0) {
            return;
        }
        layoutStrategy.layout(w, h, oldw, oldh);
    }

    public final void resetBars() {
        int length = activeBars.length;
        for (int i = 0; i < length; i++) {
            activeBars[i] = false;
        }
        // postInvalidate allows this call from a thread other than the UI thread.
        postInvalidate();
    }

    // Maps the absolute value (0..1) to a bar index, rounded to the nearest percent.
    public final void setLevel(float value) {
        // Example: 0.125 gives 125 per mille and 12 whole bars, and the remainder 5 rounds up to
        // 13, which sets activeBars[12]. Input -1.2 gives 1200, clamped to 1000, so 100 bars and
        // index 99. Anything under 0.005 gives 0 and sets nothing. Bars set earlier stay set.
        int perMille = (int) (Math.abs(value) * 1000);
        int level = 1000;
        if (perMille <= 1000) {
            level = perMille;
        }
        int barCount = level / 10;
        if (level % 10 >= 5) {
            barCount++;
        }
        if (barCount > 0) {
            activeBars[barCount - 1] = true;
        }
    }

    public static abstract class LayoutStrategy {

        public static final Companion companion = new Companion(null);
        private TriggerView view;

        public LayoutStrategy(DefaultConstructorMarker marker) {
            this();
        }

        public abstract void layout(int width, int height, int oldWidth, int oldHeight);

        private LayoutStrategy() {
        }

        public final TriggerView getView() {
            return this.view;
        }

        public final void setView(TriggerView triggerView) {
            this.view = triggerView;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

            /**
             * Maps the triggerLayout value to a strategy, with rows as the fallback for unknown
             * values.
             */
            public final LayoutStrategy create(int type) {
                if (type == 1) {
                    return new ColumnLayout();
                }
                return new RowLayout();
            }
        }

        public static final class RowLayout extends LayoutStrategy {
            @Override
            public void layout(int width, int height, int oldWidth, int oldHeight) {
                // Example: a height of 200 gives bars 2 px tall; bar 0 spans y 198..200 at the
                // bottom and bar 99 spans 0..2 at the top, each across the full width.
                float barHeight = height / 100.0f;
                TriggerView view = getView();
                Intrinsics.checkNotNull(view);
                int length = view.barRects.length;
                for (int index = 0; index < length; index++) {
                    TriggerView viewForBar = getView();
                    Intrinsics.checkNotNull(viewForBar);
                    RectF rectF = viewForBar.barRects[index];
                    rectF.left = 0.0f;
                    rectF.right = width;
                    float bottom = height - (index * barHeight);
                    rectF.bottom = bottom;
                    rectF.top = bottom - barHeight;
                }
                TriggerView viewForClearing = getView();
                Intrinsics.checkNotNull(viewForClearing);
                // The list is cleared first, so repeated size changes don't pile up duplicate
                // lines.
                viewForClearing.lines.clear();
                for (int step = 1; step < 10; step++) {
                    TriggerView viewForLine = getView();
                    Intrinsics.checkNotNull(viewForLine);
                    ArrayList lines = viewForLine.lines;
                    // Step 1 gives y = 0.9 * height, so the nine lines sit at 10% to 90% of the
                    // height measured from the bottom.
                    float y = height - (height * 0.1f * step);
                    lines.add(new RectF(0.0f, y, width, y));
                }
            }
        }

        public static final class ColumnLayout extends LayoutStrategy {
            @Override
            public void layout(int width, int height, int oldWidth, int oldHeight) {
                // Example: a width of 300 gives bars 3 px wide; bar 0 spans x 0..3 and bar 99
                // spans 297..300, each across the full height.
                float barWidth = width / 100.0f;
                TriggerView view = getView();
                Intrinsics.checkNotNull(view);
                int length = view.barRects.length;
                for (int index = 0; index < length; index++) {
                    TriggerView viewForBar = getView();
                    Intrinsics.checkNotNull(viewForBar);
                    RectF rectF = viewForBar.barRects[index];
                    float left = index * barWidth;
                    rectF.left = left;
                    rectF.top = 0.0f;
                    rectF.right = left + barWidth;
                    rectF.bottom = height;
                }
                TriggerView viewForClearing = getView();
                Intrinsics.checkNotNull(viewForClearing);
                viewForClearing.lines.clear();
                for (int step = 1; step < 10; step++) {
                    TriggerView viewForLine = getView();
                    Intrinsics.checkNotNull(viewForLine);
                    ArrayList lines = viewForLine.lines;
                    // x is measured from the right edge, step 1 at 0.9 * width; the nine positions
                    // are the same tenths that would be counted from the left.
                    float x = width - (width * 0.1f * step);
                    lines.add(new RectF(x, 0.0f, x, height));
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
