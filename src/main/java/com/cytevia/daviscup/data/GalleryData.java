package com.cytevia.daviscup.data;

import android.graphics.Bitmap;

import com.cytevia.daviscup.domain.gallery.GalleriesDomain;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;

import java.io.IOException;
import java.util.Map;

public interface GalleryData {
    void setCacheEnabled(boolean newIsCacheEnabled);

    GalleriesDomain getGalleries() throws IOException;
    /**
     * Always fetches again; with caching on, the result replaces the cached one.
     */
    GalleriesDomain getGalleriesUpdated() throws IOException;
    void fillGallery(GalleryDomain gallery) throws IOException;
    /**
     * Drops all cached data, so the next calls fetch again.
     */
    void clearCache();

    /* Methods, that are needed to download images and return them to
     * caller. If cache is enabled those data are stored in
     * instance-fields of GalleryDataImpl, so are hold in memory under
     * some conditions. So, it's better to keep cache called only
     * when app is sure, that those objects no more required, i.e.
     * when showing another list screen.
     */
    Map<String, Bitmap> downloadImages(GalleriesDomain galleries);
    /**
     * Result is keyed by image url. With caching on, the first stored map is returned for every
     * gallery until clearCache.
     */
    Map<String, Bitmap> downloadImages(GalleryDomain gallery);

}
