/*
 * Holds one gallery's name, cover image URL and gallery URL, plus an image list that starts empty.
 * The three strings are asserted non-null through DebugHelper. getImageDomains returns the stored
 * list itself, so callers add images through it. Because BaseDomain.isEqual compares only String
 * and primitive fields, two galleries with the same three strings compare equal whatever their
 * images.
 */
package com.cytevia.daviscup.domain.gallery;

import com.cytevia.daviscup.domain.BaseDomain;
import com.cytevia.daviscup.helper.DebugHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryDomain extends BaseDomain implements Serializable {

    private String name;
    private String mainImageUrl;
    private String galleryUrl;
    private ArrayList<ImageDomain> imageDomains;

    public GalleryDomain(String name, String mainImageUrl, String galleryUrl) {
        DebugHelper.assertion(mainImageUrl != null);
        DebugHelper.assertion(name != null);
        DebugHelper.assertion(galleryUrl != null);
        this.name = name;
        this.mainImageUrl = mainImageUrl;
        this.galleryUrl = galleryUrl;
        // No other member sets this list, so it can only be filled through getImageDomains.
        imageDomains = new ArrayList<ImageDomain>();
    }

    public String getGalleryUrl() {
        return galleryUrl;
    }

    public String getName() {
        return name;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public ArrayList<ImageDomain> getImageDomains() {
        return imageDomains;
    }
}
