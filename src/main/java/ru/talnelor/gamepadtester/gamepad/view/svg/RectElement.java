/*
 * Parses an SVG rect element into a position, a size, corner radii and paints, and draws it scaled
 * on a Canvas. Rounded rectangles are drawn from a cached path, which draw rebuilds whenever the
 * shared scale differs from the copy kept in cachedScale. Plain rectangles are drawn straight from
 * the fields with drawRect.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import org.xmlpull.v1.XmlPullParser;

public class RectElement extends SvgElement {
  public float x;
  public float y;
  public float width;
  public float height;
  public float rx = 0;
  public float ry = 0;
  /**
   * Copy of scale taken when the path was last built.
   */
  Scale cachedScale;
  private Path path;

  public static RectElement parse(XmlPullParser parser) {
    RectElement element = new RectElement();
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      switch (parser.getAttributeName(i)) {
        case "id":
          element.id = parser.getAttributeValue(i);
          break;
        case "x":
          // A missing x, y, width or height stays 0. A non-numeric value throws
          // NumberFormatException out of parse.
          element.x = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "y":
          element.y = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "width":
          element.width = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "height":
          element.height = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "rx":
          element.rx = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "ry":
          element.ry = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "fill":
          element.getFillPaint().setColor(element.parseColor(parser.getAttributeValue(i)));
          break;
        case "stroke":
          element.getStrokePaint().setColor(element.parseColor(parser.getAttributeValue(i)));
          break;
        case "stroke-width":
          element.getStrokePaint().setStrokeWidth(Float.valueOf(parser.getAttributeValue(i)));
          break;
        case "stroke-miterlimit":
          element.getStrokePaint().setStrokeMiter(Float.valueOf(parser.getAttributeValue(i)));
          break;
        default:
          break;
      }
    }
    // Only rx or ry above zero counts as rounded. Only then are a Scale and a path created; plain
    // rectangles get no path. A rect given only rx takes the same vertical radius.
    if (element.ry == 0) element.ry = element.rx;
    if (element.rx > 0 || element.ry > 0) {
      element.scale = new Scale();
      element.buildPath();
    }
    return element;
  }

  private void buildPath() {
    path = new Path();
    // Each corner is a quadratic curve whose control point is the true corner: rx=10 with x=0 and
    // width=100 gives a top edge from 10 to 90.
    path.moveTo(scale.scaleWidth(x + rx), scale.scaleHeight(y));
    // The edges run clockwise from the top tangent point. Each lineTo stops rx or ry short of a
    // corner, and the next quadTo turns that corner.
    path.lineTo(scale.scaleWidth(x + width - rx), scale.scaleHeight(y));
    path.quadTo(scale.scaleWidth(x + width), scale.scaleHeight(y), scale.scaleWidth(x + width), scale.scaleHeight(y + ry));
    path.lineTo(scale.scaleWidth(x + width), scale.scaleHeight(y + height - ry));
    path.quadTo(scale.scaleWidth(x + width), scale.scaleHeight(y + height), scale.scaleWidth(x + width - rx), scale.scaleHeight(y + height));
    path.lineTo(scale.scaleWidth(x + rx), scale.scaleHeight(y + height));
    path.quadTo(scale.scaleWidth(x), scale.scaleHeight(y + height), scale.scaleWidth(x), scale.scaleHeight(y + height - ry));
    path.lineTo(scale.scaleWidth(x), scale.scaleHeight(y + ry));
    path.quadTo(scale.scaleWidth(x), scale.scaleHeight(y), scale.scaleWidth(x + rx), scale.scaleHeight(y));
    path.close();
    cachedScale = new Scale(scale);
  }


  @Override
  void draw(Canvas canvas) {
    super.draw(canvas);
    // In the rounded branch the fill is drawn first and the stroke is drawn over it.
    if (rx > 0 || ry > 0) {
      if (!scale.equals(cachedScale)) {
        buildPath();
      }
      canvas.drawPath(path, currentPaint);
      if (strokePaint != null) canvas.drawPath(path, strokePaint);
    } else {
      // The plain branch reverses the order: the stroke goes first, and the fill from currentPaint
      // is painted over it.
      if (strokePaint != null) {
        // drawRect takes left, top, right and bottom, so right and bottom are x + width and y +
        // height before scaling.
        canvas.drawRect(scale.scaleWidth(x), scale.scaleHeight(y), scale.scaleWidth(width + x),
            scale.scaleHeight(height + y), strokePaint);
      }
      canvas.drawRect(scale.scaleWidth(x), scale.scaleHeight(y), scale.scaleWidth(width + x),
          scale.scaleHeight(height + y), currentPaint);
    }
  }
}
