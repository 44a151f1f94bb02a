package com.cytevia.daviscup.helper;

import android.graphics.Typeface;

import com.cytevia.daviscup.MyApplication;

import java.util.HashMap;

/**
 * Typefaces loaded once from the assets' fonts folder, looked up by key. A key never added gives
 * null, which leaves a view's default typeface.
 */
public class FontCache {

    private static final String FONTS_FOLDER = "fonts/";

    private final HashMap<String, Typeface> fonts = new HashMap<>();

    public static FontCache getInstance() {
        return FontCacheHolder.INSTANCE;
    }

    public void addFont(String key, String fileName) {
        if (!fonts.containsKey(key)) {
            fonts.put(key, Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), FONTS_FOLDER + fileName));
        }
    }

    public Typeface get(String key) {
        return fonts.get(key);
    }

    static class FontCacheHolder {static final FontCache INSTANCE = new FontCache();}
}
