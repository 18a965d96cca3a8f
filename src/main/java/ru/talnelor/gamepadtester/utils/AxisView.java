/*
 * Draws a horizontal gauge for one axis. Five tick dots are spaced evenly along the bottom edge,
 * and a thin vertical bar sits at the position of the last value passed to setAxisValue. Colors
 * come from the AxisView styled attributes, with blue and red as defaults.
 */
package ru.talnelor.gamepadtester.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.talnelor.gamepadtester.R;

public class AxisView extends View {
    int barColor;
    int barWidth = 4;
    Paint barPaint;
    private float axisValue; // Current value
    int tickColor;
    int tickRadius;
    Paint tickPaint;

    public AxisView(Context context, AttributeSet attr) {
        super(context, attr);
        tickRadius = 3;
        initAttributes(context, attr);
    }

    public AxisView(Context context) {
        super(context);
        tickRadius = 3;
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // attrs is null for views built in code; then only the theme and the default colors apply.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AxisView, 0, 0);
        try {
            // Ticks take the dot color and the bar the bar color.
            this.tickColor = attributes.getColor(R.styleable.AxisView_axisDotColor, Color.BLUE);
            this.barColor = attributes.getColor(R.styleable.AxisView_axisBarColor, Color.RED);
            this.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.tickPaint.setColor(this.tickColor);
            this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.barPaint.setColor(this.barColor);
        } finally {
            attributes.recycle();
        }
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i <= 4; i++) {
            // i runs from 0 to 4, so the ticks sit at 0, 1/4, 1/2, 3/4 and the full width. On a
            // 200 px view that is x = 0, 50, 100, 150 and 200, centered on the bottom edge.
            canvas.drawCircle((float) (((float) getWidth()) * (((float) i) / 4.0d)), (float) getHeight(), (float) this.tickRadius, this.tickPaint);
        }
    }

    private void drawBar(Canvas canvas) {
        // Maps a value in -1..1 to 0..width and draws a bar barWidth wide around that point.
        // Example: width 200 and value 0.5 give a center of 150 and a bar from 148 to 152, while
        // -1 puts the bar at the left edge.
        canvas.drawRect((float) (this.axisValue * getWidth() / 2.0d + getWidth() / 2.0d - this.barWidth / 2), 0.0f,
                (float) (this.axisValue * getWidth() / 2.0d + getWidth() / 2.0d + this.barWidth / 2), (float) getHeight(), this.barPaint);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawBar(canvas);
    }

    public void setAxisValue(int code, float value) {
        // The code is ignored and no redraw is requested, so the new value shows at the next draw.
        this.axisValue = value;
    }

    public void setCodeAxisX(int code) {
    }

    public void setCodeAxisY(int code) {
    }
}
