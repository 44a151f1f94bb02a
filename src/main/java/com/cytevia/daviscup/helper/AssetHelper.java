/*
 * Reads files from the app's assets, as a bitmap or as UTF-8 text, through the context stored by
 * MyApplication.
 */
package com.cytevia.daviscup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytevia.daviscup.MyApplication;

import java.io.IOException;
import java.io.InputStream;

public class AssetHelper {

    public static Bitmap getBitmapFromAsset(String filePath) throws IOException {
        // Needs MyApplication.onCreate to have stored the context; an asset that fails to open
        // throws IOException to the caller.
        InputStream in = MyApplication.getAppContext().getAssets().open(filePath);
        try {
            // decodeStream returns null when the data can't be decoded; the stream is closed
            // either way.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /**
     * Returns an asset's text, or null when it can't be read.
     */
    public static String getFileContent(String filePath) {
        try {
            return RestHelper.readText(MyApplication.getAppContext().getAssets().open(filePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
