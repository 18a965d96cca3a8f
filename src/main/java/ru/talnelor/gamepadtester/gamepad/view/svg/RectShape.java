/*
 * Parses an SVG rect element and draws it scaled by the shared Scale. A square-cornered rectangle
 * is drawn directly with Canvas.drawRect. Once rx or ry is positive, a Path with quadratic-curve
 * corners is built and cached instead, and it is rebuilt only when the Scale no longer matches the
 * copy taken at build time.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import org.xmlpull.v1.XmlPullParser;

public class RectShape extends SvgElement
{
    public float x;
    public float y;
    public float width;
    public float height;
    public float rx = 0f;
    public float ry = 0f;
    /**
     * Copy of the Scale taken when the path was last built.
     */
    SvgElement.Scale builtScale;
    private Path path;

    /**
     * Walks clockwise from the end of the top-left corner. The straight edges are shortened by the
     * radii, and each corner is a quadratic curve whose control point is the sharp corner. For
     * x=0, y=0, width 10, height 4, rx=ry=2 at scale 1, the top edge runs from (2,0) to (8,0),
     * then curves via (10,0) to (10,2).
     */
    private void buildPath()
    {
        this.path = new Path();
        path.moveTo(scale.scaleX(x + rx), scale.scaleY(y));
        path.lineTo(scale.scaleX(x + width - rx), scale.scaleY(y));
        path.quadTo(scale.scaleX(x + width), scale.scaleY(y),
                        scale.scaleX(x + width), scale.scaleY(y + ry));
        path.lineTo(scale.scaleX(x + width), scale.scaleY(y + height - ry));
        path.quadTo(scale.scaleX(x + width), scale.scaleY(y + height),
                        scale.scaleX(x + width - rx), scale.scaleY(y + height));
        path.lineTo(scale.scaleX(x + rx), scale.scaleY(y + height));
        path.quadTo(scale.scaleX(x), scale.scaleY(y + height),
                        scale.scaleX(x), scale.scaleY(y + height - ry));
        path.lineTo(scale.scaleX(x), scale.scaleY(y + ry));
        path.quadTo(scale.scaleX(x), scale.scaleY(y),
                        scale.scaleX(x + rx), scale.scaleY(y));
        path.close();
        builtScale = new Scale(scale);
    }

    public static RectShape fromXml(XmlPullParser xml)
    {
        RectShape rect = new RectShape();
        for (int i = 0; i < xml.getAttributeCount(); i++)
        {
            switch (xml.getAttributeName(i))
            {

                case "id":
                    rect.id = xml.getAttributeValue(i);
                    break;

                case "x":
                    rect.x = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "y":
                    rect.y = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "width":
                    rect.width = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "height":
                    rect.height = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "rx":
                    rect.rx = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "ry":
                    rect.ry = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "fill":
                    rect.fillPaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke":
                    rect.strokePaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke-width":
                    rect.strokePaint().setStrokeWidth(Float.valueOf(xml.getAttributeValue(i)));
                    break;

                case "stroke-miterlimit":
                    rect.strokePaint().setStrokeMiter(Float.valueOf(xml.getAttributeValue(i)));
                    break;
            }
        }
        // A rect given only rx takes the same vertical radius.
        if (rect.ry == 0f)
        {
            rect.ry = rect.rx;
        }
        // The path is first built at scale 1; the parser later assigns the shared Scale, and draw
        // rebuilds the path when the two differ.
        if (rect.rx > 0f || rect.ry > 0f)
        {
            rect.scale = new Scale();
            rect.buildPath();
        }
        return rect;
    }

    @Override
    void draw(Canvas canvas)
    {
        super.draw(canvas);
        // A rounded rect paints its fill first and its stroke over it.
        if (rx > 0f || ry > 0f)
        {
            if (!scale.equals(builtScale))
            {
                buildPath();
            }
            canvas.drawPath(path, paint);
            if (strokePaint != null)
            {
                canvas.drawPath(path, strokePaint);
            }
        }
        else
        {
            // A square rect paints its stroke first, so the same-bounds fill covers the stroke's
            // inner half.
            if (strokePaint != null)
            {
                canvas.drawRect(scale.scaleX(x), scale.scaleY(y),
                                scale.scaleX(width + x), scale.scaleY(height + y), strokePaint);
            }
            canvas.drawRect(scale.scaleX(x), scale.scaleY(y),
                            scale.scaleX(width + x), scale.scaleY(height + y), paint);
        }
    }
}
