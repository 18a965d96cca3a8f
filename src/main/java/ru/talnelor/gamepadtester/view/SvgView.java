/*
 * Draws an SvgScene loaded by setSvg and forwards key presses, releases and generic motion events
 * to it, redrawing after each key change. setSvg must run before the other calls, except
 * onSizeChanged, because they use the scene field without a null check. On resize it scales the
 * scene's root to the kept width, sets the RelativeLayout size to match and schedules a
 * ResizeTask.
 */
package ru.talnelor.gamepadtester.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SvgView extends View
{
    private final Context context;
    private SvgScene scene;
    int width = 0;

    public SvgView(Context context)
    {
        super(context);
        this.context = context;
    }

    public SvgView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public void press(int keyCode)
    {
        scene.press(keyCode);
        invalidate();
    }

    public void release(int keyCode)
    {
        scene.release(keyCode);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        scene.draw(canvas);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent)
    {
        scene.check(motionEvent);
        // Returning false marks the event as not consumed, so it still goes on to other handlers.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keep the smallest width seen so far and rescale the SVG to fit it
        if (width == 0 || width > w) width = w;

        if (scene == null) return;
        // When the kept width already equals the scene width as an int, nothing is rescaled.
        if (width == (int) scene.width) return;
        scene.document.root.scale(width / scene.width);
        scene.document.root.aspectRatio = scene.width / scene.height;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
        layoutParams.width = width;
        // For a 400 by 200 scene the ratio is 2, so a width of 800 gives a height of 400.
        layoutParams.height = (int) (width / scene.document.root.aspectRatio);

        // The ResizeTask runs on the UI thread after 100 milliseconds.
        postDelayed(new ResizeTask(this), 100);
    }

    public void setOnGenericMotionEvent(int keyCode, String key, String defaultValue, int size)
    {
        scene.addFloatCheck(keyCode, key, defaultValue, size);
    }

    public void setOnKeyDown(int k, String name, int keyCode)
    {
        scene.addKeyCodeCheck(k, name, keyCode);
    }

    public void setSvg(int id)
    {
        SvgLoader svgLoader = new SvgLoader(context);
        scene = svgLoader.load(id);
    }
}
