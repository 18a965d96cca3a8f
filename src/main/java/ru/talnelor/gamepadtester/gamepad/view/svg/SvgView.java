/*
 * A custom View that shows an SvgDocument loaded from a resource and forwards key presses,
 * releases and motion events to it. setSvg must be called before any of the key, motion or binding
 * methods. On a size change it scales the drawing to the smallest width seen so far. It also
 * resizes its layout params to keep the viewBox aspect ratio.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class SvgView extends View
{
    private static final String TAG = SvgView.class.getSimpleName();
    /**
     * Smallest width this view has been given; 0 until the first size change.
     */
    int minWidth = 0;
    private final Context context;
    private SvgDocument document;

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

    public void pressKey(int key)
    {
        // Redraws so the swapped paint shows.
        document.press(key);
        invalidate();
    }

    public void releaseKey(int key)
    {
        document.release(key);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (document != null)
        {
            document.draw(canvas);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event)
    {
        document.onMotion(event);
        // Returning false leaves the event unconsumed.
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (minWidth == 0 || minWidth > w)
        {
            minWidth = w;
        }
        // For a 200 by 100 viewBox and a 400 pixel width, the scale becomes 2, the aspect 2, and
        // the height 200. A document set after this keeps scale 1 until the next size change.
        if (document != null && minWidth != (int)document.viewWidth)
        {
            document.root.scale.setUniform(minWidth / document.viewWidth);
            document.root.scale.aspect = document.viewWidth / document.viewHeight;

            // The parent must be a RelativeLayout, or this cast fails.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
            layoutParams.width = minWidth;
            layoutParams.height = (int)(layoutParams.width / document.root.scale.aspect);

            postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    invalidate();
                }
            }, 100);
        }
    }

    public void bindAxis(int axis, String negativeId, String positiveId, int highlightColor)
    {
        document.bindAxis(axis, negativeId, positiveId, highlightColor);
    }

    public void bindKey(int keyCode, String id, int highlightColor)
    {
        document.bindKey(keyCode, id, highlightColor);
    }

    public void setSvg(int id)
    {
        document = new SvgParser(context).parse(id);
    }
}
