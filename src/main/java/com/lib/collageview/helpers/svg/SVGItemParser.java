/*
 * Builds an SVGItem from template XML in one forward pass of a pull parser. The svg start tag
 * gives the view box, and every path start tag adds its d attribute in document order, so slot
 * indexes follow the order of the file. The whole stream is read before the result is checked.
 */
package com.lib.collageview.helpers.svg;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a template file: {@code <svg width="W" height="H"><path d="..."/>...</svg>}, one path per
 * photo slot.
 */
public class SVGItemParser {

    public static SVGItem parse(InputStream inputStream) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(inputStream, null);
        float width = 0;
        float height = 0;
        List<String> paths = new ArrayList<>();
        // Every start tag at any depth is looked at, so a second svg tag overwrites the view box
        // read from the first.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            if ("svg".equals(parser.getName())) {
                // A missing width or height attribute makes Float.parseFloat throw instead of
                // leaving the default 0.
                width = Float.parseFloat(parser.getAttributeValue(null, "width"));
                height = Float.parseFloat(parser.getAttributeValue(null, "height"));
            } else if ("path".equals(parser.getName())) {
                paths.add(parser.getAttributeValue(null, "d"));
            }
        }
        // A positive size is required because getSlotPath divides by width and height, and a
        // template with no path has no slot.
        if (width <= 0 || height <= 0 || paths.isEmpty()) {
            throw new XmlPullParserException("template needs a view box and at least one path");
        }
        return new SVGItem(width, height, paths);
    }
}
