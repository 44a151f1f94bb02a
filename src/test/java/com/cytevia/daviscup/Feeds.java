package com.cytevia.daviscup;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cytevia.daviscup.data.DataManager;

import java.io.File;
import java.util.concurrent.Callable;

import feeds.FeedServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: the feed stand-in, and waiting for the app's own threads.
 */
public final class Feeds {

    private static boolean started;

    public static void start() throws Exception {
        if (!started) {
            FeedServer.start(Integer.getInteger("feeds.port", 18089), new File("stubs/data"));
            started = true;
        }
    }

    /** Starts the stand-in and applies its config feed, as the splash screen does. */
    public static void startWithConfig() throws Exception {
        start();
        DataManager.getCommonData().initDataFromFeed();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(50);
        }
    }

    /** The text of a TextView inside the given view. */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
