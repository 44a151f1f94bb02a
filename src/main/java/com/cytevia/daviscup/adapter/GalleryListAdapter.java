/*
 * Each gallery becomes a header row that shows its name in condensed bold and, when it has one,
 * its main image loaded asynchronously through ImageHelper. Bitmaps go into a per-adapter CacheMap
 * capped at the gallery cache limit, and only the list constructor creates that map.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.common.containers.CacheMap;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.ImageHelper;

import java.util.List;

public class GalleryListAdapter extends ArrayAdapter<GalleryDomain> {
    private Context context;
    /**
     * Created only by the three-argument constructor; the two-argument one leaves it unset.
     */
    private CacheMap<String, Bitmap> images;

    public GalleryListAdapter(Context context, int resource) {
        super(context, resource);

        this.context = context;
    }

    public GalleryListAdapter(Context context, int resource, List<GalleryDomain> items) {
        super(context, resource, items);

        this.context = context;
        images = new CacheMap<>();
        images.setLimit(GlobalConfig.getInstance().getGalleryCacheLimit());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh view is inflated for every item
        View v = null;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.gallery_header_item, null);
        }

        DebugHelper.assertion(v != null);

        GalleryDomain galleryDomain = getItem(position);

        // A null item leaves the freshly inflated row unfilled.
        if (galleryDomain != null) {
            // gallery description
            TextView description = (TextView) v.findViewById(R.id.gallery_description);

            // These assertions record that gallery_header_item must contain both views used below.
            DebugHelper.assertion(description != null);

            description.setSelected(true);
            description.setText(galleryDomain.getName());
            description.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_condensed_bold)));

            // gallery photo
            ImageView galleryPhoto = (ImageView) v.findViewById(R.id.gallery_photo);

            DebugHelper.assertion(galleryPhoto != null);

            // An empty main image URL skips the load, leaving gallery_photo as the layout defines
            // it.
            if (!galleryDomain.getMainImageUrl().isEmpty()) {
                // Uses the overload without target dimensions, unlike the grid adapter's tile
                // loads.
                ImageHelper.initImageAsync(context, galleryPhoto, galleryDomain.getMainImageUrl(), images);
            }
        }

        return v;
    }
}
