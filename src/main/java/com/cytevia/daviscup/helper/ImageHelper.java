/*
 * Loads an image from a URL on a new background thread and shows it in a view on the main thread.
 * The worker first looks the URL up in an optional map owned by the caller. Otherwise it downloads
 * through HttpHelper, downsampled when both width and height are above zero, and puts a non-null
 * result back into the map. A non-null bitmap is then posted to the main looper and set only if
 * the view is an ImageView.
 */
package com.cytevia.daviscup.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public class ImageHelper {



    public static void initImageAsync(Context context, View imageView, String url) {
        // A null cache and -1 sizes select the uncached, full-size download.
        initImageAsync(context, imageView, url, null, -1, -1);
    }

    public static void initImageAsync (Context context, View imageView, String url, final Map<String, Bitmap> cache) {
        initImageAsync(context, imageView, url, cache, -1, -1);
    }

    public static void initImageAsync (Context context, View imageView, String url, final Map<String, Bitmap> cache, final int mWidth, final int mHeight)
    {
        // DebugHelper.assertion has an empty body, so a null view is not rejected here. Since null
        // is never an ImageView, such a view simply receives nothing.
        DebugHelper.assertion(imageView != null);

        final String        imageUrl          = url;
        final Context       mainContext       = context;
        final View          imageViewObj      = imageView;
        final boolean       isCacheEnabled    = (cache != null);
        Thread              newThread         = new Thread(new Runnable()
        {
            private Bitmap getImageBitmap() {
                try {
                    Bitmap imageBitmap = null;
                    String url = imageUrl;

                    // A key mapped to null falls through to a fresh download.
                    if (isCacheEnabled && cache.containsKey(url))
                    {
                        imageBitmap = cache.get(url);
                    }
                    if (imageBitmap == null)
                    {
                        // load image from net
                        if (mWidth > 0 && mHeight > 0)
                            imageBitmap = HttpHelper.getImage(url, mWidth, mHeight);
                        else
                            imageBitmap = HttpHelper.getImage(url);
                        // save it into cache
                        if (isCacheEnabled && imageBitmap != null)
                        {
                            cache.put(url, imageBitmap);
                        }
                    }
                    return imageBitmap;

                } catch (NullPointerException npex) {
                    npex.printStackTrace();
                }

                return null;
            }

            @Override
            public void run()
            {
                final Bitmap mainThreadBitmap = getImageBitmap();

                if (mainThreadBitmap != null) {
                    // getting UI thread handler
                    Handler mainThreadHandler = new Handler(mainContext.getMainLooper());
                    // create runnable to be run on main thread
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (mainThreadBitmap != null)
                            {
                                // check next object type
                                if (imageViewObj instanceof ImageView)
                                {
                                    ImageView imageObj = (ImageView) imageViewObj;
                                    imageObj.setImageBitmap(mainThreadBitmap);
                                }
                            }
                        }
                    };
                    // run it on main thread
                    mainThreadHandler.post(myRunnable);
                }
            }
        });

        // run him on separate thread
        newThread.start();
    }

}
