/*
 * Holds one image's description, photographer and image URL. Each instance gets a sequence id from
 * a static counter at construction.
 */
package com.cytevia.daviscup.domain.gallery;

import com.cytevia.daviscup.domain.BaseDomain;
import com.cytevia.daviscup.helper.DebugHelper;

import java.io.Serializable;

public class ImageDomain extends BaseDomain implements Serializable {

    private int id;
    private String desc;
    private String photographer;
    private String imageUrl;

    /**
     * Shared by all instances: the first image built gets id 0, the next gets 1, and so on in
     * construction order.
     */
    private static int currentId = 0;

    public ImageDomain(String desc, String imageUrl, String photographer) {
        DebugHelper.assertion(desc != null);
        DebugHelper.assertion(photographer != null);
        this.desc = desc;
        // Unlike desc and photographer, imageUrl is not asserted, so it may be null.
        this.imageUrl = imageUrl;
        this.photographer = photographer;
        // Post-increment assigns the current counter value, then advances the counter for the next
        // instance.
        this.id = currentId++;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPhotographer() {
        return photographer;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
