/*
 * Parses an SVG circle element's attributes into a centre, a radius and paints, and draws the
 * circle scaled by the shared Scale. The fill is always drawn with Canvas.drawCircle. A stroke,
 * when present, is drawn from a cached Path made of four quadratic curves, and that path is
 * rebuilt only when the Scale differs from the one it was built with.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import org.xmlpull.v1.XmlPullParser;

public class Circle extends SvgElement
{
    public float cx;
    public float cy;
    public float r;
    /**
     * Copy of the Scale the cached path was built at; draw compares against it to decide whether
     * to rebuild.
     */
    SvgElement.Scale builtScale;
    private Path path;

    /**
     * Starts at the top point and runs clockwise through the right, bottom and left points, with
     * each control point at a corner of the bounding square. For cx=10, cy=10, r=5 at scale 2, the
     * path starts at (20,10) and its first curve bends toward (30,10) to end at (30,20).
     */
    private void buildPath()
    {
        this.path = new Path();
        path.moveTo(scale.scaleX(cx), scale.scaleY(cy - r));

        path.quadTo(scale.scaleX(cx + r), scale.scaleY(cy - r), scale.scaleX(cx + r), scale.scaleY(cy));
        path.quadTo(scale.scaleX(cx + r), scale.scaleY(cy + r), scale.scaleX(cx), scale.scaleY(cy + r));
        path.quadTo(scale.scaleX(cx - r), scale.scaleY(cy + r), scale.scaleX(cx - r), scale.scaleY(cy));
        path.quadTo(scale.scaleX(cx - r), scale.scaleY(cy - r), scale.scaleX(cx), scale.scaleY(cy - r));
        path.close();
        builtScale = new Scale(scale);
    }

    public static Circle fromXml(XmlPullParser xml)
    {
        Circle circle = new Circle();
        for (int i = 0; i < xml.getAttributeCount(); i++)
        {
            switch (xml.getAttributeName(i))
            {

                case "id":
                    circle.id = xml.getAttributeValue(i);
                    break;

                case "cx":
                    circle.cx = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "cy":
                    circle.cy = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "r":
                    circle.r = Float.valueOf(xml.getAttributeValue(i));
                    break;

                case "fill":
                    circle.fillPaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke":
                    circle.strokePaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke-width":
                    circle.strokePaint().setStrokeWidth(Float.valueOf(xml.getAttributeValue(i)));
                    break;

                case "stroke-miterlimit":
                    circle.strokePaint().setStrokeMiter(Float.valueOf(xml.getAttributeValue(i)));
                    break;
            }
        }
        // Only a stroked circle needs the path, so a fill-only circle never builds one here.
        if (circle.strokePaint != null)
        {
            circle.scale = new Scale();
            circle.buildPath();
        }
        return circle;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);
        if (strokePaint != null)
        {
            if (!scale.equals(builtScale))
            {
                buildPath();
            }
            canvas.drawPath(path, strokePaint);
        }
        // The fill is painted after the stroke, so it lies on top of it; the radius uses the
        // horizontal factor.
        canvas.drawCircle(scale.scaleX(cx), scale.scaleY(cy), scale.scaleX(r), paint);
    }
}
