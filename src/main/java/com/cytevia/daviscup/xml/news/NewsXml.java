/*
 * Turns an RSS document given as a string into a NewsXml holding the channel's title, link,
 * publish and build dates and its list of articles. deserialize wraps the string in a stream and
 * pull parser via XmlHelper, scans the whole document for channel start tags, and passes each one
 * to loadElement. loadElement reads the channel's direct fields and delegates every item element
 * to ArticleXml.deserialize. The private constructor leaves items null, but loadElement sets it
 * before parsing, so every non-null result carries a list.
 */
package com.cytevia.daviscup.xml.news;

import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsXml {
    public static final String CHANNEL = "channel";
    public static final String TITLE = "title";
    public static final String BUILD_DATE = "lastBuildDate";
    public static final String LINK = "link";
    public static final String PUBLISH_DATE = "pubDate";
    public static final String NEWS_ITEM = "item";

    public String _title;
    public String _link;
    public String _publishDate;
    public String _buildDate;
    public ArrayList<ArticleXml> items;

    private NewsXml() {
    }

    /**
     * Returns null when the document has no channel, or when an error is thrown before one is
     * read. With several channels, each is parsed in turn and the last one wins. An error thrown
     * by parser.next() here after a channel has been read still returns that channel.
     */
    public static NewsXml deserialize(String newsXmlData) {
        NewsXml retval = null;
        InputStream in_s = XmlHelper.getInputStream(newsXmlData);
        XmlPullParser parser = XmlHelper.getXmlPullParser(in_s);

        SimpleDateFormat format = new SimpleDateFormat("EEE, DD MMM yyyy HH:mm:ss");

        int event;
        try {
            event = parser.next();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG &&
                        CHANNEL.compareTo(parser.getName()) == 0) {
                    retval = loadElement(parser);
                }
                event = parser.next();
            }
        } catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return retval;
    }

    /**
     * The parser must be on the channel start tag. Each item comes back from
     * ArticleXml.deserialize positioned on its own end tag, so the next() below steps past it. A
     * null article from a failed item is still added to items.
     */
    private static NewsXml loadElement(XmlPullParser xpp) {
        try {
            NewsXml retval = new NewsXml();
            retval.items = new ArrayList<ArticleXml>();

            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG &&
                    CHANNEL.compareTo(name) == 0) {
                eventType = xpp.next();
                name = xpp.getName();

                while (eventType != XmlPullParser.END_TAG ||
                        CHANNEL.compareTo(xpp.getName()) != 0) {
                    if (eventType == XmlPullParser.START_TAG &&
                            name.equals(NEWS_ITEM)) {

                        ArticleXml item = ArticleXml.deserialize(xpp);
                        retval.items.add(item);

                    } else if (eventType == XmlPullParser.START_TAG &&
                                name.equals(TITLE)) {
                        retval._title = XmlHelper.readTag(xpp, TITLE);
                    } else if (eventType == XmlPullParser.START_TAG &&
                                name.equals(LINK)) {
                        retval._link = XmlHelper.readTag(xpp, LINK);
                    } else if (eventType == XmlPullParser.START_TAG &&
                                name.equals(PUBLISH_DATE)) {
                        retval._publishDate = XmlHelper.readTag(xpp, PUBLISH_DATE);
                    } else if (eventType == XmlPullParser.START_TAG &&
                                name.equals(BUILD_DATE)) {
                        retval._buildDate = XmlHelper.readTag(xpp, BUILD_DATE);
                    } else if (eventType == XmlPullParser.START_TAG) {
                        // Other elements are skipped whole, so that a nested title or link, as in
                        // an image block, is not taken for the channel's.
                        XmlHelper.skip(xpp);
                    }
                    eventType = xpp.next();
                    name = xpp.getName();
                }
            }
            return retval;
        }  catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

}
