/*
 * Reads one RSS item element into an ArticleXml. deserialize starts on the item start tag and
 * steps with next() until the matching item end tag. For each recognised child start tag it hands
 * the parser to XmlHelper.readTag, which supplies that child's text. NewsXml.loadElement calls it
 * for every item in a channel and stores whatever it returns, including null.
 */
package com.cytevia.daviscup.xml.news;

import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ArticleXml {
    public static final String TITLE = "title";
    public static final String DESCRIPTION = "description";
    /**
     * The item's link element is stored as _photoUrl and its comments element as _articleUrl.
     */
    public static final String PHOTO_URL = "link";
    public static final String AUTHOR = "author";
    public static final String PUBLISH_DATE = "pubDate";
    public static final String ARTICLE = "item";
    public static final String ARTICLE_URL = "comments";

    public String _title;
    public String _photoUrl;
    public String _description;
    public String _author;
    public String _pubDate;
    public String _articleUrl;

    /**
     * Fields whose tags are absent stay null, and a repeated tag keeps the last value read.
     * Unrecognised start tags are not skipped, so their children are walked by the same loop, and
     * a nested element named title, for instance, would also be read. If the parser is not on an
     * item start tag, an empty article is returned; a parse or I/O error returns null.
     */
    public static ArticleXml deserialize(XmlPullParser xpp) {
        try {
            ArticleXml article = new ArticleXml();
            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG &&
                    ARTICLE.compareTo(name) == 0) {
                eventType = xpp.next();
                name = xpp.getName();

                while (eventType != XmlPullParser.END_TAG ||
                        ARTICLE.compareTo(name) != 0) {
                    // Text between tags has no name and is stepped over.
                    if (xpp.getName() == null) {
                        // skip
                        eventType = xpp.next();
                        name = xpp.getName();
                        continue;
                    }
                    if (eventType == XmlPullParser.START_TAG &&
                        name.equals(TITLE)) {

                        article._title = XmlHelper.readTag(xpp, TITLE);
                    } else if (eventType == XmlPullParser.START_TAG &&
                                    name.equals(DESCRIPTION)) {

                        article._description = XmlHelper.readTag(xpp, DESCRIPTION);

                    } else if (eventType == XmlPullParser.START_TAG &&
                                    name.equals(PHOTO_URL)) {

                        article._photoUrl = XmlHelper.readTag(xpp, PHOTO_URL);

                    } else if (eventType == XmlPullParser.START_TAG &&
                                    name.equals(AUTHOR)) {

                        article._author = XmlHelper.readTag(xpp, AUTHOR);

                    } else if (eventType == XmlPullParser.START_TAG &&
                                    name.equals(PUBLISH_DATE)) {

                        article._pubDate = XmlHelper.readTag(xpp, PUBLISH_DATE);

                    } else if (eventType == XmlPullParser.START_TAG &&
                                    name.equals(ARTICLE_URL)) {

                        article._articleUrl = XmlHelper.readTag(xpp, ARTICLE_URL);
                    }
                    eventType = xpp.next();
                    name = xpp.getName();
                }
            }
            return article;
        } catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

}
