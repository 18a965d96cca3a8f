/*
 * Holds a parsed drawing: the root element, an id lookup, and the key and axis bindings. The
 * bindings switch elements between their fill and highlight paints. Callers bind ids to key codes
 * or axes, then feed in presses, releases and motion events. Drawing walks the tree from the root.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import androidx.collection.SparseArrayCompat;

import java.util.HashMap;
import java.util.Map;

import ru.talnelor.gamepadtester.keys.KeyBinding;

public class SvgDocument
{
    /**
     * Width and height from the viewBox, in document units; the view uses them to compute the
     * scale.
     */
    float viewWidth;
    float viewHeight;
    RootGroup root;
    /**
     * Tag name of the element being parsed, set by the parser.
     */
    String currentTag;
    /**
     * Every element that had an id, including the root, which is stored under "svg".
     */
    Map<String, SvgElement> elements = new HashMap<>();
    SparseArrayCompat<SvgElement> keyElements = new SparseArrayCompat<>();
    SparseArrayCompat<AxisBinding> axisBindings = new SparseArrayCompat<>();

    public void draw(Canvas canvas)
    {
        root.draw(canvas);
    }

    public void onMotion(MotionEvent event)
    {
        // Axes share elements (stick and hat both light the d-pad), so every bound element is
        // reset first and then lit by any axis beyond the threshold.
        for (int i = 0; i < KeyBinding.axisCodes.length; i++)
        {
            AxisBinding binding = axisBindings.get(KeyBinding.axisCodes[i]);
            if (binding != null)
            {
                binding.positive.useFill();
                binding.negative.useFill();
            }
        }
        for (int i = 0; i < KeyBinding.axisCodes.length; i++)
        {
            AxisBinding binding = axisBindings.get(KeyBinding.axisCodes[i]);
            if (binding != null)
            {
                double value = event.getAxisValue(KeyBinding.axisCodes[i]);
                // With the 0.9 threshold, a value of 0.95 lights the positive element, -0.95
                // lights the negative one, and 0.5 leaves both on their fill.
                if (value >= .9)
                {
                    binding.positive.useHighlight();
                }
                else if (value <= -.9)
                {
                    binding.negative.useHighlight();
                }
            }
        }
    }

    public void press(int keyCode)
    {
        SvgElement element = keyElements.get(keyCode);
        if (element != null)
        {
            element.useHighlight();
        }
    }

    public void release(int keyCode)
    {
        SvgElement element = keyElements.get(keyCode);
        if (element != null)
        {
            element.useFill();
        }
    }

    /**
     * Both ids must resolve, otherwise nothing is bound. The highlight paint is a copy of the fill
     * paint with only the colour changed. An element bound more than once shares one highlight
     * paint, so the last colour set wins.
     */
    public void bindAxis(int axis, String negativeId, String positiveId, int color)
    {
        SvgElement positive = elements.get(positiveId);
        SvgElement negative = elements.get(negativeId);

        if (positive != null && negative != null)
        {
            if (positive.highlightPaint == null)
            {
                positive.highlightPaint = new Paint(positive.fillPaint);
            }
            positive.highlightPaint.setColor(color);

            if (negative.highlightPaint == null)
            {
                negative.highlightPaint = new Paint(negative.fillPaint);
            }
            negative.highlightPaint.setColor(color);

            if (axisBindings == null)
            {
                axisBindings = new SparseArrayCompat<>();
            }
            axisBindings.append(axis, new AxisBinding(positive, negative));
        }
    }

    /**
     * Unknown ids are ignored. As in bindAxis, the highlight paint keeps the fill paint's other
     * settings and takes the given colour.
     */
    public void bindKey(int keyCode, String id, int color)
    {
        SvgElement element = elements.get(id);
        if (element != null)
        {
            if (element.highlightPaint == null)
            {
                element.highlightPaint = new Paint(element.fillPaint);
            }
            element.highlightPaint.setColor(color);
            if (keyElements == null)
            {
                keyElements = new SparseArrayCompat<>();
            }
            keyElements.append(keyCode, element);
        }
    }

    /**
     * Pairs the elements lit when an axis passes +0.9 and -0.9.
     */
    public static class AxisBinding
    {
        SvgElement positive;
        SvgElement negative;

        public AxisBinding(SvgElement positive, SvgElement negative)
        {
            this.positive = positive;
            this.negative = negative;
        }
    }
}
