/*
 * Turns the d attribute of an SVG path into an Android Path. It handles only move, horizontal
 * line, vertical line, arc and close commands, each in absolute or relative form. The text is
 * split at command letters, and each command reads its arguments from the text up to the next
 * letter. Each command also updates the pen position kept in the instance fields, so the commands
 * must be applied in order on one object. An arc becomes a single quadratic curve, and drawing
 * uses whichever paint is currently active.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class PathShape extends SvgElement
{
    Path path;
    /**
     * Pen position after the last command; relative commands add their arguments to it.
     */
    float currentX = 0;
    float currentY = 0;
    /**
     * Start of the current subpath, set by move and restored by close.
     */
    float startX = 0;
    float startY = 0;
    /**
     * Previous end point; an absolute arc uses lastY for its control point.
     */
    float lastX = 0;
    float lastY = 0;
    float arcRadius;
    /**
     * Scratch values for the point the current command moves to.
     */
    float parsedX;
    float parsedY;


    /**
     * Returns the index of every command letter, in order. Only these letters start a command; any
     * other character stays in the arguments of the command before it. For "M0,0h5" the result is
     * [0, 4].
     */
    private static List<Integer> findCommands(String path)
    {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            switch (c)
            {
                case 'A':
                case 'H':
                case 'M':
                case 'V':
                case 'Z':
                case 'a':
                case 'h':
                case 'm':
                case 'v':
                case 'z':
                    indexes.add(i);
            }
        }
        return indexes;
    }

    public static PathShape fromXml(XmlPullParser xml)
    {
        PathShape pathShape = new PathShape();
        for (int i = 0; i < xml.getAttributeCount(); i++)
        {
            switch (xml.getAttributeName(i))
            {

                case "id":
                    pathShape.id = xml.getAttributeValue(i);
                    break;

                case "d":
                    pathShape.path = pathShape.parsePath(xml.getAttributeValue(i));
                    break;

                case "fill":
                    pathShape.fillPaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke":
                    pathShape.strokePaint().setColor(SvgElement.parseColor(xml.getAttributeValue(i)));
                    break;

                case "stroke-width":
                    pathShape.strokePaint().setStrokeWidth(Float.valueOf(xml.getAttributeValue(i)));
                    break;

                case "stroke-miterlimit":
                    pathShape.strokePaint().setStrokeMiter(Float.valueOf(xml.getAttributeValue(i)));
                    break;
            }
        }
        return pathShape;
    }

    private Path parsePath(String path)
    {
        List<Integer> commandIndexes = PathShape.findCommands(path);
        Path newPath = new Path();
        for (int i = 0; i < commandIndexes.size(); i++)
        {
            char command = path.charAt(commandIndexes.get(i));
            // The last command's arguments run to the end of the data.
            int end = i + 1 < commandIndexes.size() ? commandIndexes.get(i + 1) : path.length();
            switch (command)
            {
                case 'A':
                case 'a':
                    quadTo(newPath, command, path.substring(
                                    commandIndexes.get(i) + 1,
                                    end));
                    break;

                case 'H':
                case 'h':
                    lineToHorizontal(newPath, command, path.substring(
                                    commandIndexes.get(i) + 1,
                                    end));
                    break;

                case 'M':
                case 'm':
                    moveTo(newPath, command, path.substring(
                                    commandIndexes.get(i) + 1,
                                    end));
                    break;

                case 'V':
                case 'v':
                    lineToVertical(newPath, command, path.substring(
                                    commandIndexes.get(i) + 1,
                                    end));
                    break;

                case 'Z':
                case 'z':
                    // Close returns the pen to the subpath start, so a following relative command
                    // measures from there.
                    newPath.close();
                    lastX = currentX = startX;
                    lastY = currentY = startY;
                    break;
            }
        }
        return newPath;
    }

    // Arc commands are approximated with a single quadratic curve
    private void quadTo(Path path, char command, String arguments)
    {
        // Reads comma-separated arc arguments: radii, rotation, large-arc flag, sweep flag, then
        // the end x and y. Only the x radius and the end point shape the curve.
        String[] tokens = arguments.split(",");
        arcRadius = Float.valueOf(tokens[0]);
        Float radiusY = Float.valueOf(tokens[1]);
        Float xAxisRotate = Float.valueOf(tokens[2]);
        Integer largeArcFlag = Integer.valueOf(tokens[3]);
        Integer sweepFlag;
        // A sweep flag written directly against a negative x, as in "1-5", is split so the flag is
        // 1 and x is "-5".
        if (tokens[4].length() > 1 && tokens[4].charAt(1) == '-')
        {
            sweepFlag = Integer.valueOf(tokens[4].substring(0, 1));
            String xToken = tokens[4].substring(1);
            String[] newTokens = new String[tokens.length + 1];
            newTokens[5] = xToken;
            newTokens[6] = tokens[5];
            tokens = newTokens;
        }
        else
        {
            sweepFlag = Integer.valueOf(tokens[4]);
        }
        parsedX = Float.valueOf(tokens[5]);
        parsedY = Float.valueOf(tokens[6]);
        if (command == 'a')
        {
            parsedX += currentX;
            parsedY += currentY;
        }
        // A relative arc puts the control point one radius left of the end point; an absolute arc
        // puts it at the end x on the previous row. From pen (0,0), "a5,5,0,0,1,5,5" ends at (5,5)
        // with control (0,5), while "A5,5,0,0,1,5,5" uses control (5,0).
        path.quadTo(command == 'a' ? parsedX - arcRadius : parsedX, command == 'a' ? parsedY : lastY,
                        parsedX, parsedY);
        currentX = lastX = parsedX;
        currentY = lastY = parsedY;
    }

    private void lineToHorizontal(Path path, char command, String arguments)
    {
        // The whole argument text is read as one number, so h and H take a single value. From
        // (5,3), "h10" draws to (15,3) and leaves y unchanged.
        parsedX = Float.valueOf(arguments);
        if (command == 'h')
        {
            parsedX += currentX;
        }
        path.lineTo(parsedX, currentY);
        currentX = lastX = parsedX;
    }

    private void moveTo(Path path, char command, String arguments)
    {
        String[] tokens = arguments.split(",");
        // Move also sets the subpath start that close returns to. From (15,3), "m2,2" moves to
        // (17,5).
        parsedX = Float.valueOf(tokens[0]);
        parsedY = Float.valueOf(tokens[1]);
        if (command == 'm')
        {
            parsedX += currentX;
            parsedY += currentY;
        }
        path.moveTo(parsedX, parsedY);
        lastX = startX = currentX = parsedX;
        lastY = startY = currentY = parsedY;
    }

    private void lineToVertical(Path path, char command, String arguments)
    {
        // From (15,3), "v-3" draws to (15,0); only the y coordinates change.
        parsedY = Float.valueOf(arguments);
        if (command == 'v')
        {
            parsedY += currentY;
        }
        path.lineTo(currentX, parsedY);
        currentY = lastY = parsedY;
    }

    @Override
    void draw(Canvas canvas)
    {
        super.draw(canvas);
        canvas.drawPath(path, paint);
    }
}
