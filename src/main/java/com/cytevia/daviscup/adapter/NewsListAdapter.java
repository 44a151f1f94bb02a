/*
 * News articles become list rows showing the title, publication date, description and a photo,
 * with each text view set to a cached typeface. Photos load asynchronously through ImageHelper
 * into one CacheMap per adapter, shared by every row and capped at the news cache limit from
 * GlobalConfig.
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
import com.cytevia.daviscup.domain.news.ArticleDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.ImageHelper;

import java.util.List;

public class NewsListAdapter extends ArrayAdapter<ArticleDomain> {

    private Context mContext;
    /**
     * Its size bound comes from getNewsCacheLimit rather than from the gallery limit the other
     * adapters use.
     */
    private CacheMap<String, Bitmap> imageCache;

    public NewsListAdapter(Context context, int resource, List<ArticleDomain> items) {
        super(context, resource, items);

        mContext = context;

        imageCache = new CacheMap<>();
        imageCache.setLimit(GlobalConfig.getInstance().getNewsCacheLimit());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // a fresh view is inflated for every item
        View v = null;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.news_header_item, null);
        }

        ArticleDomain news = getItem(position);

        // A null article leaves the inflated row with the layout's defaults.
        if(news != null) {
            // read more
            TextView readMore = (TextView) v.findViewById(R.id.read_more);
            // Only the typeface of the read more label is set; its text is not touched here.
            readMore.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));

            // news title
            TextView newsTitle = (TextView) v.findViewById(R.id.news_title);
            newsTitle.setSelected(true);
            newsTitle.setText(news.getTitle());
            newsTitle.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));

            // date of publication
            TextView date = (TextView) v.findViewById(R.id.news_date);
            date.setSelected(true);
            // Shows the article's already formatted date string.
            date.setText(news.getPubDateFormated());
            date.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));

            // description
            TextView description = (TextView) v.findViewById(R.id.news_description);
            description.setText(news.getDescription());
            // The description is the only text in the light typeface; the other text views use
            // condensed bold.
            description.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_light)));

            // photo
            ImageView photo = (ImageView) v.findViewById(R.id.photo);

            // The photo URL is passed as is and loaded on every bind of the row.
            ImageHelper.initImageAsync(mContext, photo, news.getPhotoUrl(), imageCache);
        }

        return v;
    }
}
