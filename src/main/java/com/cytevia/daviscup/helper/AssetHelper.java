package com.cytevia.daviscup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytevia.daviscup.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetHelper {

    public static Bitmap getBitmapFromAsset(String filePath) throws IOException {
        InputStream in = MyApplication.getAppContext().getAssets().open(filePath);
        try {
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
            InputStream in = MyApplication.getAppContext().getAssets().open(filePath);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
