/*
 * Contract for loading the news index, optionally caching it, and downloading article photos as a
 * map from photo URL to bitmap.
 */
package com.cytevia.daviscup.data;

import android.graphics.Bitmap;

import com.cytevia.daviscup.domain.news.NewsDomain;

import java.util.Map;

public interface NewsData {
    void setCacheEnabled(boolean isCacheEnabled);

    NewsDomain getNews();
    NewsDomain getNewsUpdated();
    void clearCache();
    Map<String, Bitmap> downloadImages(NewsDomain news);
}
