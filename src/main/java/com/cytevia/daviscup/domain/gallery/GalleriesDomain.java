/*
 * Wraps a list of galleries as a serializable domain object. The constructor asserts the list is
 * non-null through DebugHelper and keeps the caller's own list, so changes made through either
 * reference show up in getGalleryDomains.
 */
package com.cytevia.daviscup.domain.gallery;

import com.cytevia.daviscup.domain.BaseDomain;
import com.cytevia.daviscup.helper.DebugHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleriesDomain extends BaseDomain implements Serializable {

    private ArrayList<GalleryDomain> galleryDomains;

    public GalleriesDomain(ArrayList<GalleryDomain> galleryDomains) {
        DebugHelper.assertion(galleryDomains != null);
        this.galleryDomains = galleryDomains;
    }

    public ArrayList<GalleryDomain> getGalleryDomains() {
        return galleryDomains;
    }
}
