/*
 * Fetches remote content over HTTP with OkHttp and hands it back as a stream, a byte array or a
 * decoded Bitmap. getUrlInputStream is the one place that sends requests. getUrlBytes reads that
 * stream fully into memory. One getImage decodes the stream directly, and the other decodes the
 * buffered bytes with downsampling. Network and read errors are caught here and come back as a
 * null result rather than an exception.
 */
package com.cytevia.daviscup.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHelper {

    public static OkHttpClient buildOkHttpClient()
    {
        // The cookie jar keeps cookies in memory, keyed by the exact request URL. A response
        // replaces the whole list stored for that URL, and a URL with nothing stored sends an
        // empty list. The store lasts only as long as this client.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .cookieJar(new CookieJar() {
                    private final HashMap<HttpUrl, List<Cookie>> cookieStore = new HashMap<>();

                    @Override
                    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                        cookieStore.put(url, cookies);
                    }

                    @Override
                    public List<Cookie> loadForRequest(HttpUrl url) {
                        List<Cookie> cookies = cookieStore.get(url);
                        return cookies != null ? cookies : new ArrayList<Cookie>();
                    }
                })
                .build();

        return mClient;
    }

    public static InputStream getUrlInputStream(String strUrl)
    {
        InputStream inputStream = null;
        try {
            // A new client, and so an empty cookie store, is built on each call.
            OkHttpClient mClient = buildOkHttpClient();
            // The current time in milliseconds is appended as a t query parameter, so requests
            // made in different milliseconds use different URLs.
            Request request = new Request.Builder()
                .url(strUrl + "?t=" + TimeHelper.getCurMilisec())
                .addHeader("Accept", "*/*")
                .addHeader("Accept-Language", "en-us")
                .addHeader("User-Agent", "Davis%20Cup/2.1.0 CFNetwork/758.3.15 Darwin/15.5.0")
                .build();
            // execute() blocks until the response arrives, so callers run this off the main
            // thread, as ImageHelper does.
            Response response = mClient.newCall(request).execute();

            // The body stream is returned open, and the caller reads and closes it.
            inputStream = response.body().byteStream();
        } catch (SocketTimeoutException ste) {
            ste.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    private static byte[] inputStreamToBytes(InputStream is)
    {
        byte[] result      = null;
        int    nextByte    = 0;
        ByteArrayOutputStream baos;

        try {
            baos     = new ByteArrayOutputStream();
            // Reads one byte per call until read() returns -1 at the end of the stream.
            nextByte = is.read();
            while (nextByte != -1) {
                baos.write(nextByte);
                nextByte = is.read();
            }
            // If close fails after this point the bytes are still returned. A failure while
            // reading leaves the result null.
            result = baos.toByteArray();
            is.close();
        } catch (IOException e) { }

        return result;
    }

    public static byte[] getUrlBytes(String strUrl)
    {
        // A failed download gives no stream, and then no bytes.
        InputStream is = getUrlInputStream(strUrl);
        return is == null ? null : inputStreamToBytes(is);
    }

    public static Bitmap getImage (String strUrl)
    {
    	Bitmap image = null;
    	if (strUrl != null && !strUrl.isEmpty()) {
	    	InputStream input = getUrlInputStream(strUrl);
	    	if (input != null) {
	    	    image = BitmapFactory.decodeStream(input);
	    	    try {
	    	        input.close();
	    	    } catch (IOException e) { }
	    	}
    	}

    	return image;
    }

    /**
     * The first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled and no
     * pixels are allocated. The scale stays a power of two for inSampleSize, the largest that keeps
     * the image at least the requested size, e.g. 8 for 1000 pixels wide and 100 requested.
     */
    public static Bitmap getImage (String strUrl, int reqWidth, int reqHeight) {
        Bitmap image = null;
        if (strUrl != null && !strUrl.isEmpty()) {
            byte[] input = getUrlBytes(strUrl);
            if (input != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // The download is held as bytes so that both decode passes can read it. A stream
                // would be used up by the first pass.
                BitmapFactory.decodeByteArray(input, 0, input.length, options);
                int scale = 1;
                while (options.outWidth/(scale*2) >= reqWidth && options.outHeight/(scale*2) >= reqHeight)
                    scale *= 2;
                // A fresh Options leaves inJustDecodeBounds false, so this pass actually allocates
                // the downsampled pixels.
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = scale;
                image = BitmapFactory.decodeByteArray(input, 0, input.length, options2);
            }
        }
        return image;
    }

}
