/*
 * Fetches the news feed XML and parses it through XmlProcessor, and downloads each article photo
 * through a direct URL stream. With caching on, the last parsed news and the last photo map are
 * kept and reused until clearCache. Network errors are swallowed here: getNewsUpdated returns
 * null, and failed photos are simply left out of the map.
 */
package com.cytevia.daviscup.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cytevia.daviscup.domain.news.ArticleDomain;
import com.cytevia.daviscup.domain.news.NewsDomain;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.xml.XmlProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class NewsDataImpl implements NewsData {
    private boolean isCacheEnabled = false;

    //These two caches is used only when caching is enabled
    private NewsDomain newsDomainCache;
    private Map<String, Bitmap> imagesCache;

    public NewsDataImpl() {}

    @Override
    public void setCacheEnabled(boolean isCacheEnabled) {
        this.isCacheEnabled = isCacheEnabled;
    }

    @Override
    public NewsDomain getNews() {
        return (isCacheEnabled && newsDomainCache != null) ? newsDomainCache : getNewsUpdated();
    }

    @Override
    public NewsDomain getNewsUpdated() {
        NewsDomain news = null;
        try {
            String xml = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getNewsUrl()));
            if (xml == null) return null;
            news = XmlProcessor.getNewsDetails(xml);
        } catch (IOException e) {
            // news is assigned only on success, so an IOException returns null and leaves the
            // cache untouched.
            return news;
        }

        if (isCacheEnabled) newsDomainCache = news;
        return news;
    }

    @Override
    public void clearCache() {
        newsDomainCache = null;
        imagesCache = null;
    }

    @Override
    public Map<String, Bitmap> downloadImages(NewsDomain news) {
        Map<String, Bitmap> images;
        if (isCacheEnabled && imagesCache != null) {
            images = imagesCache;
        } else {
            images = new HashMap<>();
            for (ArticleDomain one : news.getNews()) {
                // Articles sharing a photo URL download it only once. A URL that failed earlier is
                // not in the map, so a later article with it tries again.
                if(!images.containsKey(one.getPhotoUrl())) {
                    String photoUrl = one.getPhotoUrl();
                    try {
                        InputStream in = new URL(photoUrl).openStream();
                        try {
                            Bitmap photo = BitmapFactory.decodeStream(in);
                            // Photos that fail to decode are left out, so callers must handle a
                            // missing key.
                            if (photo != null) {
                                images.put(photoUrl, photo);
                            }
                        } finally {
                            // Closes the stream even when decoding throws. The outer catch then
                            // logs the error and the loop moves on.
                            in.close();
                        }
                    } catch (Exception e) {
                        Log.e("Error", String.valueOf(e.getMessage()));
                        e.printStackTrace();
                    }
                }
            }
            if (isCacheEnabled) {
                imagesCache = images;
            }
        }
        return images;
    }
}
