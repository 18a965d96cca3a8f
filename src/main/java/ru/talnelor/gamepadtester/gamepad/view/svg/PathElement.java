/*
 * Parses an SVG path's d attribute into an android Path once, at parse time, and draws it with the
 * current paint. parseData finds the command letters, cuts out each command's argument text and
 * passes it to a per-command method. Those methods share the element's fields as a cursor, so
 * commands must be processed in their string order.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * Only A, H, M, V and Z in either case start a command. Any other letter becomes
 * part of the argument text of the command before it.
 */
public class PathElement extends SvgElement {
  Path path;
  /**
   * currentX/Y is the pen position, and startX/Y is the start of the current subpath that Z
   * returns to. lastControlX/Y holds the y the absolute arc command reuses as its control height.
   */
  float currentX = 0, currentY = 0, startX = 0, startY = 0, targetX, targetY, radiusX, radiusY, lastControlX = 0, lastControlY = 0, xAxisRotation;
  Boolean sweepFlag, largeArcFlag;

  public static PathElement parse(final XmlPullParser parser) {
    PathElement element = new PathElement();
    for (int i = 0; i < parser.getAttributeCount(); i++) {
      switch (parser.getAttributeName(i)) {
        case "id":
          element.id = parser.getAttributeValue(i);
          break;
        case "d":
          element.path = element.parseData(parser.getAttributeValue(i));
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
    return element;
  }

  private void addMove(Path path, char c, String data) {
    // Only the first two comma-separated numbers are read. For example, "m5,5" starting from
    // (10,10) moves to (15,15), and any further values are ignored.
    String[] dataArray = data.split(",");
    targetX = Float.valueOf(dataArray[0]);
    targetY = Float.valueOf(dataArray[1]);
    if (c == 'm') {
      targetX += currentX;
      targetY += currentY;
    }
    path.moveTo(targetX, targetY);
    lastControlX = startX = currentX = targetX;
    lastControlY = startY = currentY = targetY;
  }

  private Path parseData(final String data) {
    List<Integer> indices = findCommandIndices(data);
    Path path = new Path();
    // A command's arguments run up to the next command index; the last command's run to the end.
    for (int i = 0; i < indices.size(); i++) {
      char c = data.charAt(indices.get(i));
      int end = i + 1 < indices.size() ? indices.get(i + 1) : data.length();
      switch (c) {
        case 'a':
        case 'A':
          curveTo(path, c, data.substring(indices.get(i) + 1, end));
          break;
        case 'h':
        case 'H':
          lineToHorizontal(path, c, data.substring(indices.get(i) + 1, end));
          break;
        case 'm':
        case 'M':
          addMove(path, c, data.substring(indices.get(i) + 1, end));
          break;
        case 'v':
        case 'V':
          lineToVertical(path, c, data.substring(indices.get(i) + 1, end));
          break;
        case 'Z':
        case 'z':
          path.close();
          // Closing moves the cursor back to the subpath start, so a relative command after Z is
          // measured from there.
          lastControlX = currentX = startX;
          lastControlY = currentY = startY;
          break;
      }
    }
    return path;
  }

  private void lineToHorizontal(Path path, char c, String data) {
    targetX = Float.valueOf(data);
    // Lowercase means relative: from x=5, "h3" ends at 8. The whole argument text must parse as
    // one number.
    if (c == 'h') targetX += currentX;
    path.lineTo(targetX, currentY);
    lastControlX = currentX = targetX;
  }

  /**
   * Collects, in ascending order, every position that holds a command letter. For example,
   * "M1,2H5z" gives [0, 4, 6].
   */
  private static List<Integer> findCommandIndices(final String data) {
    List<Integer> indices = new ArrayList<>();
    for (int i = 0; i < data.length(); i++) {
      char c = data.charAt(i);
      switch (c) {
        case 'A':
        case 'a':
        case 'H':
        case 'h':
        case 'M':
        case 'm':
        case 'V':
        case 'v':
        case 'Z':
        case 'z':
          indices.add(i);
          break;
      }
    }
    return indices;
  }

  private void lineToVertical(Path path, char c, String data) {
    targetY = Float.valueOf(data);
    if (c == 'v') targetY += currentY;
    path.lineTo(currentX, targetY);
    lastControlY = currentY = targetY;
  }

  private void curveTo(Path path, char c, String data) {
    // The arguments are rx, ry, rotation, the large-arc flag, the sweep flag, x and y. A flag
    // counts as set only when it parses to 1.
    String[] dataArray = data.split(",");
    radiusX = Float.valueOf(dataArray[0]);
    radiusY = Float.valueOf(dataArray[1]);
    xAxisRotation = Float.valueOf(dataArray[2]);
    largeArcFlag = Integer.valueOf(dataArray[3]) == 1;
    // A sweep flag joined to a negative x, as in "10,10,0,0,1-5,3", is split apart. The flag
    // becomes "1", x becomes "-5", and y moves to index 6 of an array one slot longer, whose other
    // slots stay null.
    if (dataArray[4].length() > 1 && dataArray[4].charAt(1) == '-') {
      sweepFlag = dataArray[4].charAt(0) == '1';
      String xToken = dataArray[4].substring(1);
      String yToken = dataArray[5];
      dataArray = new String[dataArray.length + 1];
      dataArray[5] = xToken;
      dataArray[6] = yToken;
    } else {
      sweepFlag = Integer.valueOf(dataArray[4]) == 1;
    }
    targetX = Float.valueOf(dataArray[5]);
    targetY = Float.valueOf(dataArray[6]);
    if (c == 'a') {
      targetX += currentX;
      targetY += currentY;
    }
    // The arc becomes one quadratic curve. A relative arc puts its control point radiusX to the
    // left of the target at the target's height. An absolute arc puts it at the target's x and the
    // last control y. From (0,0), "a5,5,0,0,1,10,0" gives control (5,0) and end (10,0).
    path.quadTo(c == 'a' ? targetX - radiusX : targetX, c == 'a' ? targetY : lastControlY,
        targetX, targetY);
    lastControlX = currentX = targetX;
    lastControlY = currentY = targetY;
  }

  @Override
  void draw(final Canvas canvas) {
    super.draw(canvas);
    canvas.drawPath(path, currentPaint);
  }
}
