package com.cytevia.daviscup.helper;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlHelper {

    public static InputStream getInputStream(String xmlData) {
        return new ByteArrayInputStream(xmlData.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * Returns a parser left on the root element's start tag, or null when the document has none.
     */
    public static XmlPullParser getXmlPullParser(InputStream in) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            parser.nextTag();
            return parser;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the text of the element the parser is on and leaves the parser on its end tag.
     */
    public static String readTag(XmlPullParser parser, String name) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, null, name);
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        parser.require(XmlPullParser.END_TAG, null, name);
        return result.trim();
    }

    /**
     * Reads an attribute of the start tag the parser is on, without moving the parser.
     */
    public static String readAttribute(XmlPullParser parser, String tag, String attribute) throws XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG || !tag.equals(parser.getName())) {
            throw new XmlPullParserException("expected start tag " + tag, parser, null);
        }
        return parser.getAttributeValue(null, attribute);
    }

    /**
     * Skips the element the parser is on, children included, leaving the parser on its end tag.
     */
    public static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}
