package com.cytevia.daviscup.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RestHelper {

    /**
     * Returns the response body as text, or null when nothing comes back.
     */
    public static String performGetRequest(String url) throws IOException {
        InputStream in = HttpHelper.getUrlInputStream(url);
        if (in == null) return null;
        String body = readText(in);
        return body.isEmpty() ? null : body;
    }

    /**
     * Reads a stream to its end as UTF-8 text and closes it.
     */
    static String readText(InputStream in) throws IOException {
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
    }
}
