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
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        String message = "onSizeChanged: w=" + w + " h=" + h;
        if (minWidth == 0 || minWidth > w)
        {
            minWidth = w;
        }
        if (document != null && minWidth != (int)document.viewWidth)
        {
            document.root.scale.setUniform((float)minWidth / document.viewWidth);
            document.root.scale.aspect = document.viewWidth / document.viewHeight;

            RelativeLayout.LayoutParams rel_btn = (RelativeLayout.LayoutParams)getLayoutParams();
            rel_btn.width = minWidth;
            rel_btn.height = (int)((float)rel_btn.width / document.root.scale.aspect);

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

    public void setOnGenericMotionEvent(int axis, String nid, String pid, int highlightColor)
    {
        document.bindAxis(axis, nid, pid, highlightColor);
    }

    public void setOnKeyDown(int keyCode, String id, int highlightColor)
    {
        document.bindKey(keyCode, id, highlightColor);
    }

    public void setSvg(int id)
    {
        document = new SvgParser(context).parse(id);
    }
}
