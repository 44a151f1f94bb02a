/*
 * Holds the description, URL and photographer of one image, taken from the Desc, ImageUrl and
 * Photographer attributes of an Image start tag. deserialize reads them in place without advancing
 * the parser, which lets GalleryXml.deserializeImages keep stepping through the gallery's children
 * after each call.
 */
package com.cytevia.daviscup.xml.gallery;

import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.XmlHelper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ImageXml {
    public static final String IMAGE_TAG = "Image";
    public static final String DESC_ATTR = "Desc";
    public static final String IMAGE_URL_ATTR = "ImageUrl";
    public static final String PHOTOGRAPHER_ATTR = "Photographer";

    public String desc;
    public String imageUrl;
    public String photographer;

    public ImageXml() {}

    /**
     * Off an Image start tag, the result has all three fields null. An XmlPullParserException
     * prints its stack trace and yields null, which the gallery loop drops.
     */
    public static ImageXml deserialize(XmlPullParser xpp) {
        try {
            ImageXml image = new ImageXml();
            int eventType = xpp.getEventType();
            String name = xpp.getName();
            if (eventType == XmlPullParser.START_TAG &&
                    IMAGE_TAG.compareTo(name) == 0) {

                name = xpp.getName();
                if (xpp.getName() != null &&
                        eventType == XmlPullParser.START_TAG &&
                        name.equals(IMAGE_TAG)) {

                    image.desc = XmlHelper.readAttribute(xpp, IMAGE_TAG, DESC_ATTR);
                    DebugHelper.assertion(image.desc != null);
                    image.imageUrl = XmlHelper.readAttribute(xpp, IMAGE_TAG, IMAGE_URL_ATTR);
                    DebugHelper.assertion(image.imageUrl != null);
                    image.photographer = XmlHelper.readAttribute(xpp, IMAGE_TAG, PHOTOGRAPHER_ATTR);
                    DebugHelper.assertion(image.photographer != null);
                }

            }
            return image;
        } catch (XmlPullParserException xpe) {
            xpe.printStackTrace();
        }
        return null;
    }
}
