/*
 * Gallery images are shown as a grid of square tiles. Each tile gets its own inflated view, and
 * its bitmap is loaded asynchronously through ImageHelper into one size-capped cache shared by the
 * whole adapter. A tap hands the tile's ImageDomain to the caller's listener. The listener and the
 * tile edge length are fixed at construction.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.common.containers.CacheMap;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.ImageHelper;

import java.util.List;

public class GalleryGridAdapter extends ArrayAdapter<ImageDomain> {

    private Context context;
    /**
     * One bitmap map shared by all tiles and passed to every load, capped like the list adapters'
     * at the gallery limit from GlobalConfig.
     */
    private CacheMap<String, Bitmap> images;
    /**
     * Edge length passed as both the width and the height of each image load.
     */
    int tileSize;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnGalleryImageSelected imageSelectedListener;
    private static boolean isCacheEnabled = true;

    public GalleryGridAdapter(Context context, int resource, List<ImageDomain> objects, OnGalleryImageSelected imageSelectedListener,
                               int tileSize) {
        super(context, resource, objects);

        this.context = context;
        this.imageSelectedListener = imageSelectedListener;
        this.tileSize = tileSize;
        images = new CacheMap<>();
        images.setLimit(GlobalConfig.getInstance().getGalleryCacheLimit());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // a fresh view is inflated for every item
        View v = null;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.gallery_item, null);
        }

        DebugHelper.assertion(v != null);

        final ImageDomain imageDomain = getItem(position);

        if (imageDomain != null) {
            ImageView imageView = (ImageView) v.findViewById(R.id.image);

            ImageHelper.initImageAsync(context, imageView, imageDomain.getImageUrl(), images, tileSize, tileSize);
        }

        // The listener captures this position's imageDomain, so a tap reports the item the tile
        // was bound to; if getItem returned null, the listener receives null.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageSelectedListener != null) {
                    imageSelectedListener.onGalleryImageSelected(imageDomain);
                }
            }
        });

        return v;
    }

    /**
     * Callback through which the grid reports a tapped image; it is supplied once through the
     * constructor.
     */
    public interface OnGalleryImageSelected {
        void onGalleryImageSelected(ImageDomain imageDomain);
    }
}
