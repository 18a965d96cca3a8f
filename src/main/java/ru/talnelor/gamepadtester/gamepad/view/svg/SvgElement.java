/*
 * Base for all drawable SVG elements, holding the id, optional children, the shared Scale and the
 * paints. Subclasses draw with paint, the active one, which useFill and useHighlight swap between
 * fillPaint and highlightPaint. Fill and stroke paints are created on first request while the
 * attributes are parsed.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

public abstract class SvgElement
{
    public String id;
    public ArrayList<SvgElement> children = null;
    /**
     * The parser gives the same object to every element, so changing it rescales the whole
     * drawing.
     */
    public Scale scale;
    public Paint paint;
    public Paint fillPaint;
    public Paint strokePaint;
    /**
     * Set only by SvgDocument when a key or axis is bound.
     */
    public Paint highlightPaint;

    public SvgElement()
    {
    }

    public SvgElement(String id)
    {
        this.id = id;
    }

    /**
     * Expands a three-digit colour before Color.parseColor, so "#f80" becomes "#ff8800". Other
     * strings pass through unchanged, and Color.parseColor throws IllegalArgumentException on
     * strings it cannot read.
     */
    public static int parseColor(String colorString)
    {
        if (colorString.length() == 4 && colorString.charAt(0) == '#')
        {
            //#rgb --> #rrggbb
            colorString = "#" + colorString.substring(1, 2) + colorString.substring(1, 2) +
                            colorString.substring(2, 3) + colorString.substring(2, 3) +
                            colorString.substring(3, 4) + colorString.substring(3, 4);
        }
        return Color.parseColor(colorString);
    }

    void addChild(SvgElement element)
    {
        if (children == null)
        {
            children = new ArrayList<>();
        }
        children.add(element);
    }

    public Paint fillPaint()
    {
        if (fillPaint == null)
        {
            this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
        }
        return fillPaint;
    }

    public Paint strokePaint()
    {
        if (strokePaint == null)
        {
            this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setStyle(Paint.Style.STROKE);
        }
        return strokePaint;
    }

    void draw(Canvas canvas)
    {
        if (children != null)
        {
            for (int i = 0, childrenSize = children.size(); i < childrenSize; i++)
            {
                SvgElement element = children.get(i);
                element.draw(canvas);
            }
        }
    }

    /**
     * Does nothing when the element has no fill, so its paint stays as it was; useHighlight
     * behaves the same way.
     */
    public void useFill()
    {
        if (fillPaint != null)
        {
            paint = fillPaint;
        }
    }

    public void useHighlight()
    {
        if (highlightPaint != null)
        {
            paint = highlightPaint;
        }
    }

    /**
     * Horizontal and vertical multipliers from document units to pixels; aspect is stored for the
     * view and is neither copied nor compared.
     */
    public static class Scale
    {
        public float x = 1;
        public float y = 1;
        public float aspect = 0;

        public Scale()
        {
        }

        public Scale(Scale source)
        {
            if (source != null)
            {
                this.x = source.x;
                this.y = source.y;
            }
        }

        public float scaleX(float n)
        {
            return x * n;
        }

        public float scaleY(float n)
        {
            return y * n;
        }

        public void setUniform(float value)
        {
            this.x = value;
            this.y = value;
        }

        /**
         * Compares only x and y, which is all the path caches need to detect a rescale.
         */
        @Override
        public boolean equals(Object o)
        {
            return (o instanceof Scale) && (x == ((Scale)o).x && y == ((Scale)o).y);
        }
    }
}
