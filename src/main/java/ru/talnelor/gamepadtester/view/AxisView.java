/*
 * Renders a horizontal axis gauge. onDraw paints five reference dots along the bottom edge, then a
 * vertical bar whose x position follows axisValue, then the name at the left and a value string at
 * the right, so later layers draw over earlier ones. Of the setters, only setNameText calls
 * invalidate, so the other changes appear at the next redraw.
 */
package ru.talnelor.gamepadtester.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;

/**
 * Draws one axis as five evenly spaced dots along the bottom edge and a vertical bar that moves
 * with axisValue, with the axis name at the left and the value text at the right.
 */
public class AxisView extends View {
    /**
     * A value of -1 puts the bar centre on the left edge, 0 in the middle and 1 on the right edge.
     */
    private float axisValue;
    private String nameText = "";
    private String textValue = "";
    Paint textPaint;
    int dotColor, barColor;
    /**
     * These are raw pixel sizes, not scaled by density, and barWidth also insets both texts from
     * the side edges.
     */
    int dotRadius = 3, barWidth = 4;

    Paint dotPaint;
    Paint barPaint;

    public AxisView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public AxisView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void drawBar(Canvas canvas) {
        // The bar centre is width/2 + axisValue*width/2. For width 200 and axisValue 0.5 that is
        // 150, and the integer barWidth/2 of 2 gives a full-height rect from 148 to 152.
        canvas.drawRect(
                (float) ((getWidth() / 2.0) + (axisValue * getWidth() / 2.0) - (barWidth / 2)),
                0,
                (float) ((getWidth() / 2.0) + (axisValue * getWidth() / 2.0) + (barWidth / 2)),
                getHeight(),
                barPaint
        );
    }

    private void drawDots(Canvas canvas) {
        // Indexes 0..4 inclusive give five dots, at 0, 1/4, 1/2, 3/4 and the full width.
        for (int i = 0; i <= 4; i++) {
            float x = (float) (getWidth() * ((float) i / 4.0));
            float y = getHeight();
            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // The dots fall back to blue and the bar to red when attrs is null or the attributes are
        // unset, and the TypedArray is recycled in finally.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.AxisView, 0, 0);

        try {
            dotColor = attributes.getColor(R.styleable.AxisView_axisDotColor, Color.BLUE);
            barColor = attributes.getColor(R.styleable.AxisView_axisBarColor, Color.RED);

        } finally {
            attributes.recycle();
        }

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(dotColor);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setColor(barColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 14 scaled pixels, so the text size follows the user's font scale setting.
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDots(canvas);
        drawBar(canvas);
        drawTexts(canvas);
    }

    private void drawTexts(Canvas canvas) {
        // ascent is negative, so this centres the ascent height vertically; for height 40 and
        // ascent -14 the baseline lands at 27.
        float y = (getHeight() - textPaint.ascent()) / 2;
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(nameText, barWidth, y, textPaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(textValue, getWidth() - barWidth, y, textPaint);
    }

    public void setNameText(String name) {
        nameText = name;
        invalidate();
    }

    public void setValue(float value) {
        axisValue = value;
    }

    public void setTextValue(String text) {
        textValue = text;
    }

    /**
     * The code argument is not used, so any call moves the bar.
     */
    public void setAxisValue(int code, float value) {
        axisValue = value;
    }

    public void setCodeAxisX(int codeX) {
    }

    public void setCodeAxisY(int codeY) {
    }
}
