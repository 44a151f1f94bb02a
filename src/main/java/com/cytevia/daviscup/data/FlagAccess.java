/*
 * Loads small country flag bitmaps from the app assets and keeps each loaded bitmap in a static
 * map, keyed by the code as given. For the code "fr" the asset path is flags/56/FR_small.png.
 */
package com.cytevia.daviscup.data;

import android.graphics.Bitmap;

import com.cytevia.daviscup.helper.AssetHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FlagAccess {
    private static final String SMALL_FLAG_PREFIX = "flags/56/";
    private static final String SMALL_FLAG_SUFFIX = "_small.png";
    private static final String BIG_FLAG_PREFIX = "flags/412/";
    private static final String BIG_FLAG_SUFFIX = ".png";

    /**
     * Static and unbounded; entries are never removed.
     */
    private static Map<String, Bitmap> cache = new HashMap<>();

    public static FlagAccess getInstance() {
        return FlagAccessHolder.INSTANCE;
    }

    public Bitmap getImage(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) return null;

        // Keys keep the caller's casing, so "fr" and "FR" are cached separately even though both
        // load the same file.
        if (cache.containsKey(countryCode)) {
            return cache.get(countryCode);
        } else {
            String smallFlagFileName = SMALL_FLAG_PREFIX + countryCode.toUpperCase() + SMALL_FLAG_SUFFIX;
            try {
                Bitmap flagBitmap = AssetHelper.getBitmapFromAsset(smallFlagFileName);
                cache.put(countryCode, flagBitmap);
                return flagBitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed load is not cached, so the next call for that code tries the asset again.
            return null;
        }
    }

    static class FlagAccessHolder {static final FlagAccess INSTANCE = new FlagAccess();}
}
