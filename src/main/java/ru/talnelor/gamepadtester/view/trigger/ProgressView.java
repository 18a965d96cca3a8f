/*
 * Draws a progress bar whose fill grows with a progress fraction, framed by four strips in the
 * track color. A strategy is chosen from the orientation attribute: vertical unless the attribute
 * is 1. It is attached to the view and edits the view's RectF fields in place through the static
 * accessors. On resize, the strategy's layout fixes the fill's stationary edges and places the
 * four strips. On each draw, updateFill recomputes the fill's moving edge from progress before
 * anything is painted. setProgress stores the new value and schedules a redraw.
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

import ru.talnelor.gamepadtester.R;

import util.DimensionUtils;

public final class ProgressView extends View {

    public static final Companion companion = new Companion();

    private int fillColor;
    /**
     * The rectangles are allocated once and mutated in place by the strategy. onDraw paints
     * whatever they hold, which is all zero until the first nonzero width.
     */
    private RectF fillRect;
    private int trackColor;
    private RectF topRect;
    private RectF startCapRect;
    private RectF endCapRect;
    private RectF bottomRect;

    private Paint fillPaint;
    private Paint trackPaint;

    /**
     * Pixel sizes of the frame strips, read by layoutRects.
     */
    private float barHeight;
    private float capOffset;
    private float startCapWidth;
    private float tipWidth;

    /**
     * The fraction of the view's height or width to fill, where 1 fills it fully. setProgress
     * keeps it non-negative but does not cap it.
     */
    private float progress;

    private ProgressStrategy strategy;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.fillColor = Color.GREEN;
        this.trackColor = Color.BLACK;
        this.fillRect = new RectF();
        this.topRect = new RectF();
        this.startCapRect = new RectF();
        this.endCapRect = new RectF();
        this.bottomRect = new RectF();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strategy = new ProgressStrategy.VerticalStrategy();

        // Both branches start every strip size at zero, so the frame has no thickness unless the
        // layout sets these attributes.
        if (isInEditMode()) {
            this.barHeight = 0.0f;
            this.capOffset = 0.0f;
            this.startCapWidth = 0.0f;
            this.tipWidth = 0.0f;
        } else {
            this.barHeight = DimensionUtils.dpToPx(context, 0);
            this.capOffset = DimensionUtils.dpToPx(context, 0);
            this.startCapWidth = DimensionUtils.dpToPx(context, 0);
            this.tipWidth = DimensionUtils.dpToPx(context, 0);
        }

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
            this.fillColor = attributes.getColor(R.styleable.ProgressView_progressFillColor, this.fillColor);
            this.trackColor = attributes.getColor(R.styleable.ProgressView_progressTrackColor, this.trackColor);
            this.barHeight = attributes.getDimension(R.styleable.ProgressView_progressBarHeight, this.barHeight);
            this.capOffset = attributes.getDimension(R.styleable.ProgressView_progressCapOffset, this.capOffset);
            this.startCapWidth = attributes.getDimension(R.styleable.ProgressView_progressStartCapWidth, this.startCapWidth);
            this.tipWidth = attributes.getDimension(R.styleable.ProgressView_progressTipWidth, this.tipWidth);
            // A missing orientation reads as 0, which selects the vertical strategy.
            int orientation = attributes.getInt(R.styleable.ProgressView_progressOrientation, 0);
            this.strategy = ProgressStrategy.companion.fromOrientation(orientation);
            attributes.recycle();
        }

        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.fillColor);
        this.trackPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setColor(this.trackColor);

        // Attaching after the attributes are read binds the strategy that is actually kept. Every
        // strategy method reads the view through getView, so a layout or draw before this call
        // would dereference a null view.
        this.strategy.attachView(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputing the fill here makes each draw reflect the latest progress. The fill is
        // painted first so the strips cover its edges.
        this.strategy.updateFill();
        canvas.drawRect(this.fillRect, this.fillPaint);
        canvas.drawRect(this.topRect, this.trackPaint);
        canvas.drawRect(this.startCapRect, this.trackPaint);
        canvas.drawRect(this.endCapRect, this.trackPaint);
        canvas.drawRect(this.bottomRect, this.trackPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width leaves every rectangle as it was.
        if (w == 0) {
            return;
        }
        this.strategy.layout(w, h, oldw, oldh);
    }

    public final void setProgress(float progress) {
        // Negative input keeps its magnitude, so -0.4 and 0.4 fill alike. postInvalidate lets this
        // be called from a non-UI thread.
        this.progress = Math.abs(progress);
        postInvalidate();
    }

    /**
     * These static accessors expose the private fields to the nested strategies. The RectF getters
     * return the live instances, so writes through them change what onDraw paints.
     */
    public static final float getTipWidth(ProgressView view) {
        return view.tipWidth;
    }

    public static final float getCapOffset(ProgressView view) {
        return view.capOffset;
    }

    public static final float getBarHeight(ProgressView view) {
        return view.barHeight;
    }

    public static final float getStartCapWidth(ProgressView view) {
        return view.startCapWidth;
    }

    public static final float getProgress(ProgressView view) {
        return view.progress;
    }

    public static final RectF getBottomRect(ProgressView view) {
        return view.bottomRect;
    }

    public static final RectF getFillRect(ProgressView view) {
        return view.fillRect;
    }

    public static final RectF getTopRect(ProgressView view) {
        return view.topRect;
    }

    public static final RectF getStartCapRect(ProgressView view) {
        return view.startCapRect;
    }

    public static final RectF getEndCapRect(ProgressView view) {
        return view.endCapRect;
    }

    public abstract static class ProgressStrategy {
        public static final Companion companion = new Companion();
        /**
         * Set by attachView and null until then.
         */
        private ProgressView view;

        public abstract void layout(int w, int h, int oldw, int oldh);

        public abstract void updateFill();

        public final void attachView(ProgressView view) {
            this.view = view;
        }

        public final ProgressView getView() {
            return this.view;
        }

        /**
         * The private constructor limits subclasses to those nested in this class.
         */
        private ProgressStrategy() {
        }

        /**
         * Places the four strips. endCapRect covers x from 0 to startCapWidth over the full
         * height, and bottomRect covers the last tipWidth of the width. topRect covers the first
         * barHeight of the height across the full width, and startCapRect the last capOffset of
         * the height. Each rect's reference edge is set before the edge derived from it. With w =
         * 100, h = 40, startCapWidth 4, tipWidth 6, barHeight 3 and capOffset 5, the rects become
         * (0,0,4,40), (94,0,100,40), (0,0,100,3) and (0,35,100,40).
         */
        public final void layoutRects(int w, int h, int oldw, int oldh) {
            ProgressView.getEndCapRect(this.view).left = 0;
            ProgressView.getEndCapRect(this.view).top = 0;
            RectF endCapRect = ProgressView.getEndCapRect(this.view);
            endCapRect.right = ProgressView.getEndCapRect(this.view).left + ProgressView.getStartCapWidth(this.view);
            ProgressView.getEndCapRect(this.view).bottom = h;
            ProgressView.getBottomRect(this.view).top = 0;
            ProgressView.getBottomRect(this.view).bottom = h;
            ProgressView.getBottomRect(this.view).right = w;
            RectF bottomRect = ProgressView.getBottomRect(this.view);
            bottomRect.left = ProgressView.getBottomRect(this.view).right - ProgressView.getTipWidth(this.view);
            ProgressView.getTopRect(this.view).left = 0;
            ProgressView.getTopRect(this.view).top = 0;
            ProgressView.getTopRect(this.view).right = w;
            RectF topRect = ProgressView.getTopRect(this.view);
            topRect.bottom = ProgressView.getTopRect(this.view).left + ProgressView.getBarHeight(this.view);
            ProgressView.getStartCapRect(this.view).left = 0;
            ProgressView.getStartCapRect(this.view).right = w;
            ProgressView.getStartCapRect(this.view).bottom = h;
            RectF startCapRect = ProgressView.getStartCapRect(this.view);
            startCapRect.top = ProgressView.getStartCapRect(this.view).bottom - ProgressView.getCapOffset(this.view);
        }

        public static final class Companion {
            private Companion() {
            }

            // Orientation 1 fills horizontally, anything else vertically
            public final ProgressStrategy fromOrientation(int orientation) {
                return orientation == 1 ? new HorizontalStrategy() : new VerticalStrategy();
            }
        }

        public static final class VerticalStrategy extends ProgressStrategy {
            @Override
            public void layout(int w, int h, int oldw, int oldh) {
                ProgressView.getFillRect(getView()).left = 0;
                ProgressView.getFillRect(getView()).right = w;
                ProgressView.getFillRect(getView()).bottom = h;
                updateFill();
                layoutRects(w, h, oldw, oldh);
            }

            @Override
            public void updateFill() {
                RectF fillRect = ProgressView.getFillRect(getView());
                float bottom = ProgressView.getFillRect(getView()).bottom;
                float height = getView().getHeight();
                // The top rises from the bottom by the progress share of the height: with a height
                // of 200 and progress 0.25 it lands at 150.
                fillRect.top = bottom - (height * ProgressView.getProgress(getView()));
            }
        }

        public static final class HorizontalStrategy extends ProgressStrategy {
            @Override
            public void layout(int w, int h, int oldw, int oldh) {
                ProgressView.getFillRect(getView()).top = 0;
                ProgressView.getFillRect(getView()).bottom = h;
                ProgressView.getFillRect(getView()).left = 0;
                updateFill();
                layoutRects(w, h, oldw, oldh);
            }

            @Override
            public void updateFill() {
                RectF fillRect = ProgressView.getFillRect(getView());
                float width = getView().getWidth();
                // A width of 300 and progress 0.5 put the right edge at 150.
                fillRect.right = width * ProgressView.getProgress(getView());
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
