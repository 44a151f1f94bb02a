/*
 * Describes one gallery from the attributes of a Gallery start tag and, in a separate pass, the
 * Image elements under it. deserialize reads the Name, ImageUrl and GalleryXml attributes and
 * leaves the parser where it was, so a caller iterating children keeps its position.
 * deserializeImages walks the same start tag's children up to its end tag and returns ImageXml
 * objects built by ImageXml.deserialize. Neither method fills imageXmls, so a caller that wants
 * the images stored there assigns the returned list itself.
 */
package com.cytevia.daviscup.xml.gallery;

import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GalleryXml {
    public static final String GALLERY_TAG = "Gallery";
    public static final String IMAGE_TAG = "Image";
    public static final String NAME_ATTR = "Name";
    public static final String IMAGE_URL_ATTR = "ImageUrl";
    public static final String GALLERY_XML_ATTR = "GalleryXml";

    public String name;
    public String imageUrl;
    public String galleryXml;
    public ArrayList<ImageXml> imageXmls;

    public GalleryXml() {
        imageXmls = new ArrayList<ImageXml>();
    }

    /**
     * If the parser is not on a Gallery start tag, the result has all three fields null. The
     * method returns null only when reading an attribute throws XmlPullParserException.
     */
    public static GalleryXml deserialize(XmlPullParser xpp) {
        try {
            GalleryXml gallery = new GalleryXml();
            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG &&
                    GALLERY_TAG.compareTo(name) == 0) {

                name = xpp.getName();
                if (xpp.getName() != null &&
                        eventType == XmlPullParser.START_TAG &&
                        name.equals(GALLERY_TAG)) {

                    gallery.name = XmlHelper.readAttribute(xpp, GALLERY_TAG, NAME_ATTR);
                    DebugHelper.assertion(gallery.name != null);
                    gallery.imageUrl = XmlHelper.readAttribute(xpp, GALLERY_TAG, IMAGE_URL_ATTR);
                    DebugHelper.assertion(gallery.imageUrl != null);
                    gallery.galleryXml = XmlHelper.readAttribute(xpp, GALLERY_TAG, GALLERY_XML_ATTR);
                    DebugHelper.assertion(gallery.galleryXml != null);
                }

            }
            return gallery;
        } catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        }
        return null;
    }

    /**
     * Precondition: the parser is on a Gallery start tag, or the empty list comes back. Every
     * image read before an error is still returned, since the catch blocks fall through to
     * returning retval instead of null.
     */
    public static ArrayList<ImageXml> deserializeImages(XmlPullParser xpp) {
        DebugHelper.assertion(xpp != null);

        ArrayList<ImageXml> retval = new ArrayList<ImageXml>();
        try {
            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG &&
                    GALLERY_TAG.compareTo(name) == 0) {
                eventType = xpp.next();
                // One text event right after the start tag, such as indentation, is stepped over
                // before the name is read.
                if (eventType == XmlPullParser.TEXT) {
                    eventType = xpp.next();
                }
                name = xpp.getName();

                while (eventType != XmlPullParser.END_TAG ||
                        GALLERY_TAG.compareTo(name) != 0) {
                    if (name == null) {
                        // skip
                        eventType = xpp.nextToken();
                        name = xpp.getName();
                        continue;
                    }
                    if (eventType == XmlPullParser.START_TAG &&
                            name.equals(ImageXml.IMAGE_TAG)) {

                        ImageXml image = ImageXml.deserialize(xpp);
                        DebugHelper.assertion(image != null);
                        // A null image, from a parse error inside ImageXml.deserialize, is left
                        // out rather than stored.
                        if (image != null) {
                            retval.add(image);
                        }
                    }
                    eventType = xpp.nextToken();
                    name = xpp.getName();

                }
            }
            return retval;
        } catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return retval;
    }

}
