/*
 * Fetches the gallery index and single galleries as XML, turns them into domain objects through
 * XmlProcessor, and downloads their images into maps keyed by URL. When caching is on, the last
 * index and the last map from each downloadImages method are kept in fields. They are returned on
 * later calls until clearCache, whatever argument is passed, so callers must clear the cache
 * before asking for a different gallery's images. When caching is off, every call goes to the
 * network.
 */
package com.cytevia.daviscup.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytevia.daviscup.domain.gallery.GalleriesDomain;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.HttpHelper;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.xml.XmlProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class GalleryDataImpl implements GalleryData {
    /**
     * Off by default. Turning it off does not drop cached values, but they are ignored until it is
     * turned on again.
     */
    boolean isCacheEnabled = false;

    // this fields are used only, if cache is enabled.
    private GalleriesDomain galleriesDomainCache;
    private Map<String, Bitmap> galleriesImagesCache;
    private Map<String, Bitmap> galleryImagesCache;

    public GalleryDataImpl() { }

    @Override
    public void setCacheEnabled(boolean newIsCacheEnabled) {
        this.isCacheEnabled = newIsCacheEnabled;
    }

    @Override
    public GalleriesDomain getGalleries() throws IOException {
        // Returns the cached index only when caching is on and a fetch has already stored one.
        return (isCacheEnabled && galleriesDomainCache != null) ? galleriesDomainCache : getGalleriesUpdated();
    }

    @Override
    public GalleriesDomain getGalleriesUpdated() throws IOException{
        DebugHelper.assertion(RestUrls.getGalleryUrl() != null && !RestUrls.getGalleryUrl().isEmpty());

        String xml = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getGalleryUrl()));
        // A null response returns null and leaves any cached index untouched.
        if (xml == null) return null;
        GalleriesDomain galleriesDomain = XmlProcessor.getGalleries(xml);
        if (isCacheEnabled) {
            galleriesDomainCache = galleriesDomain;
        }
        return galleriesDomain;
    }

    @Override
    public void fillGallery(GalleryDomain gallery) throws IOException {
        DebugHelper.assertion(gallery != null);
        // Uses the gallery's own URL as is, without buildUrl. A null response leaves the gallery
        // unfilled.
        String xml = RestHelper.performGetRequest(gallery.getGalleryUrl());
        if (xml != null) {
            XmlProcessor.fillGallery(gallery, xml);
        }
    }

    @Override
    public void clearCache() {
        galleriesDomainCache = null;
        galleriesImagesCache = null;
        galleryImagesCache = null;
    }

    @Override
    public Map<String, Bitmap> downloadImages(GalleriesDomain galleries) {
        DebugHelper.assertion(galleries != null);
        Map<String, Bitmap> images;
        if (isCacheEnabled && galleriesImagesCache != null) {
            images = galleriesImagesCache;
        } else {
            images = new HashMap<>();
            for (GalleryDomain single : galleries.getGalleryDomains()) {
                DebugHelper.assertion(single != null);
                String url = single.getMainImageUrl();
                // Each gallery contributes only its main image. Galleries sharing a URL share one
                // entry, and whatever getImage returns is stored without a null check.
                images.put(url, HttpHelper.getImage(url));
            }
            if (isCacheEnabled) {
                galleriesImagesCache = images;
            }
        }
        return images;
    }

    @Override
    public Map<String, Bitmap> downloadImages(GalleryDomain gallery) {
        DebugHelper.assertion(gallery != null);
        DebugHelper.assertion(gallery.getImageDomains().size() > 0);

        Map<String, Bitmap> images;
        if (isCacheEnabled && galleryImagesCache != null) {
            images = galleryImagesCache;
        } else {
            images = new HashMap<>();
            for (ImageDomain imageDomain : gallery.getImageDomains()) {
                DebugHelper.assertion(imageDomain != null);
                DebugHelper.assertion(imageDomain.getImageUrl() != null && !imageDomain.getImageUrl().isEmpty());
                // Empty URLs are skipped, so the map never gets an empty key.
                if (!imageDomain.getImageUrl().isEmpty()) {
                    String imageUrl = imageDomain.getImageUrl();
                    images.put(imageUrl, HttpHelper.getImage(imageUrl));
                }
            }

            if (isCacheEnabled) {
                galleryImagesCache = images;
            }
        }
        return images;
    }


    /**
     * Picks a power-of-two sample size that keeps both sides at least 70 pixels. The first decode
     * reads only the bounds, and the second decodes with that sample size.
     */
    private Bitmap decodeFile(InputStream fis){
        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, o);

        //The new size we want to scale to
        final int REQUIRED_SIZE=70;

        //Find the correct scale value. It should be the power of 2.
        int scale = 1;
        // Example: for 400x300, scale becomes 2 (200 and 150 are at least 70), then 4 (100 and
        // 75). It stops there because 50 is below 70, so inSampleSize is 4.
        while(o.outWidth/scale/2>=REQUIRED_SIZE && o.outHeight/scale/2>=REQUIRED_SIZE)
                scale*=2;

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeStream(fis, null, o2);
    }
}
