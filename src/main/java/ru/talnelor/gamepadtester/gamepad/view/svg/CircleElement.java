/*
 * Parses an SVG circle element's attributes into a centre, a radius and paints, and draws the
 * circle scaled on a Canvas. When a stroke paint exists, an outline path is built at parse time.
 * draw rebuilds that path whenever the shared scale differs from the copy taken at the last build.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import org.xmlpull.v1.XmlPullParser;

public class CircleElement extends SvgElement {
  public float centerX;
  public float centerY;
  public float radius;
  /**
   * Copy of scale from the last path build. draw compares the current scale against it to decide
   * whether the path is out of date.
   */
  Scale cachedScale;
  private Path path;

  public static CircleElement parse(final XmlPullParser parser) {
    CircleElement element = new CircleElement();
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      switch (parser.getAttributeName(i)) {
        case "id":
          element.id = parser.getAttributeValue(i);
          break;
        case "cx":
          // Float.valueOf throws NumberFormatException on text that is not a number, and parse
          // does not catch it.
          element.centerX = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "cy":
          element.centerY = Float.valueOf(parser.getAttributeValue(i));
          break;
        case "r":
          element.radius = Float.valueOf(parser.getAttributeValue(i));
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
    // Only a stroked circle gets a Scale and a path here. An unstroked one is drawn from its
    // fields alone.
    if (element.strokePaint != null) {
      element.scale = new Scale();
      element.buildPath();
    }
    return element;
  }

  private void buildPath() {
    path = new Path();
    // The outline is four quadratic curves running top, right, bottom, left, each with its control
    // point at a corner of the bounding square. For cx=50, cy=50, r=10 the path starts at (50,40)
    // and curves through control (60,40) to (60,50).
    path.moveTo(scale.scaleWidth(centerX), scale.scaleHeight(centerY - radius));
    path.quadTo(scale.scaleWidth(centerX + radius), scale.scaleHeight(centerY - radius),
        scale.scaleWidth(centerX + radius), scale.scaleHeight(centerY));
    path.quadTo(scale.scaleWidth(centerX + radius), scale.scaleHeight(centerY + radius),
        scale.scaleWidth(centerX), scale.scaleHeight(centerY + radius));
    path.quadTo(scale.scaleWidth(centerX - radius), scale.scaleHeight(centerY + radius),
        scale.scaleWidth(centerX - radius), scale.scaleHeight(centerY));
    path.quadTo(scale.scaleWidth(centerX - radius), scale.scaleHeight(centerY - radius),
        scale.scaleWidth(centerX), scale.scaleHeight(centerY - radius));
    path.close();
    cachedScale = new Scale(scale);
  }

  @Override
  public void draw(final Canvas canvas) {
    super.draw(canvas);
    if (strokePaint != null) {
      if (!scale.equals(cachedScale)) {
        buildPath();
      }
      // The outline is drawn before the circle, so the circle painted with currentPaint lies on
      // top of it.
      canvas.drawPath(path, strokePaint);
    }
    // The radius is scaled with scaleWidth only, so the circle stays round even when width and
    // height scale differently.
    canvas.drawCircle(scale.scaleWidth(centerX), scale.scaleHeight(centerY),
        scale.scaleWidth(radius), currentPaint);
  }
}
