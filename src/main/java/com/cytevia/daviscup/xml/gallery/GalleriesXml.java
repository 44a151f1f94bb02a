/*
 * Builds a list of gallery entries from a Galleries element read by an XmlPullParser. deserialize
 * walks the events between the Galleries start and end tags and hands each Gallery start tag to
 * GalleryXml.deserialize, which reads only that tag's attributes and does not move the parser. The
 * loop then keeps stepping with next(), so each gallery's own child elements pass through this
 * loop and are ignored.
 */
package com.cytevia.daviscup.xml.gallery;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GalleriesXml {
    private ArrayList<GalleryXml> galleries;

    public static final String GALLERIES_TAG = "Galleries";
    public static final String GALLERY_TAG_ = "Gallery";

    public GalleriesXml() {
        galleries = new ArrayList<GalleryXml>();
    }

    public ArrayList<GalleryXml> getGalleries() {
        return galleries;
    }

    /**
     * The parser must sit on the Galleries start tag; otherwise an empty GalleriesXml comes back
     * and the parser is not moved. A parse or I/O error prints its stack trace and returns null,
     * dropping any galleries read so far.
     */
    public static GalleriesXml deserialize(XmlPullParser xpp) {
        try {
            GalleriesXml retval = new GalleriesXml();
            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG && GALLERIES_TAG.compareTo(name) == 0) {
                eventType = xpp.next();
                name = xpp.getName();

                while (eventType != XmlPullParser.END_TAG ||
                    GALLERIES_TAG.compareTo(name) != 0) {
                    // Text and other events without a name carry nothing for this loop, so they
                    // are stepped over.
                    if (xpp.getName() == null) {
                        // skip
                        eventType = xpp.next();
                        name = xpp.getName();
                        continue;
                    }
                    if (eventType == XmlPullParser.START_TAG &&
                            name.equals(GALLERY_TAG_)) {

                        GalleryXml gallery = GalleryXml.deserialize(xpp);
                        retval.galleries.add(gallery);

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
