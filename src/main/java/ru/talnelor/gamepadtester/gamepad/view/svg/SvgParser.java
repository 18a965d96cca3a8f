/*
 * Reads an SVG drawing from an Android XML resource into an SvgDocument. Each start tag is turned
 * into an element. Elements with an id get the one shared Scale and join the document's id map.
 * Every non-root element becomes a direct child of the root in document order, so nesting is
 * flattened and later shapes draw on top. Parsing errors are logged and the partly filled document
 * is returned.
 */
package ru.talnelor.gamepadtester.gamepad.view.svg;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Paint;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import ru.talnelor.gamepadtester.util.ColorUtils;

public class SvgParser
{
    private static final String TAG = "g";
    private final Context context;
    private SvgDocument document;

    public SvgParser(Context context)
    {
        this.context = context;
    }

    /**
     * Returns null for tags it does not draw, such as g, name and style, so those are skipped. The
     * svg tag must come first, because later shapes are attached to document.root.
     */
    private SvgElement parseElement(XmlPullParser xml)
    {
        SvgElement element = null;
        document.currentTag = xml.getName();
        switch (document.currentTag)
        {
            case "svg":
                document.root = new RootGroup(document.currentTag);
                element = document.root;
                parseViewBox(xml);
                break;

            case "name":
            case "style":
                break;

            case "circle":
                element = Circle.fromXml(xml);
                break;

            case "rect":
                element = RectShape.fromXml(xml);
                break;

            case "path":
                element = PathShape.fromXml(xml);
                break;
        }
        if (element != null)
        {
            // Starts the element on a copy of its fill paint; an element without a fill keeps a
            // null paint.
            if (element.fillPaint != null)
            {
                element.paint = new Paint(element.fillPaint);
            }
        }
        return element;
    }

    private void parseViewBox(XmlPullParser xml)
    {
        for (int i = 0; i < xml.getAttributeCount(); i++)
        {
            if (xml.getAttributeName(i).equals("viewBox"))
            {
                String viewBox = xml.getAttributeValue(i);
                // Expects four space-separated numbers; "0 0 200 100" gives width 200 and height
                // 100.
                String[] tokens = viewBox.split(" ");
                document.viewWidth = Float.valueOf(tokens[2]);
                document.viewHeight = Float.valueOf(tokens[3]);
                return;
            }
        }
    }

    public SvgDocument parse(int res)
    {
        XmlResourceParser xml = context.getResources().getXml(res);

        // One Scale object is shared by all elements, so the view rescales everything by changing
        // it.
        SvgElement.Scale rootScale = new SvgElement.Scale();
        document = new SvgDocument();

        try
        {
            while (xml.getEventType() != XmlPullParser.END_DOCUMENT)
            {
                if (xml.getEventType() != XmlPullParser.START_TAG)
                {
                    // Only start tags create elements; text, end tags and other events are stepped
                    // over.
                    xml.next();
                    continue;
                }
                SvgElement element = parseElement(xml);
                if (element != null && element.id != null)
                {
                    element.scale = rootScale;
                    if (!(element instanceof RootGroup))
                    {
                        document.root.addChild(element);
                    }
                    document.elements.put(element.id, element);
                }
                xml.next();
            }
        }
        catch (final XmlPullParserException |
                        IOException e)
        {
            e.printStackTrace();
            ColorUtils.sLogger.log("tag", TAG);
            ColorUtils.sLogger.logException(e);
        }
        xml.close();
        return document;
    }
}
