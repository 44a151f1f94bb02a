package com.cytevia.daviscup.activity;

import android.content.Intent;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.data.RestUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void staysWhileTheConfigFeedIsDownThenAppliesItAndOpensMain() throws Exception {
        // A splash the user leaves while the feed is down, then the app opened again.
        SplashScreenActivity left = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().get();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("2.1.0", ((TextView) splash.findViewById(R.id.version_name)).getText().toString());
        final ShadowActivity shadow = shadowOf(splash);

        Thread.sleep(1500);
        assertFalse(DataManager.getCommonData().isInitialized());
        assertNull(shadow.getNextStartedActivity());

        // The loader tries again every 4 s, so it finds the stand-in once it is up.
        Feeds.start();
        // A one-element array lets the anonymous Callable hand out the intent it polled, since
        // getNextStartedActivity removes each intent it returns.
        final Intent[] started = new Intent[1];
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return (started[0] = shadow.getNextStartedActivity()) != null; }
        });
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("http://127.0.0.1:18089/pages/event-info.html", RestUrls.getEventInfoUrl());
        assertEquals("http://127.0.0.1:18089/scores/rubbers/T1", RestUrls.getAPILiveScoresRubbersUrl("T1"));
        // Two drawsheet base URLs and the intervals of 3 s and 4 s come from the stub config feed.
        assertEquals(2, RestUrls.BASE_URLS_DRAWSHEETS.size());
        assertEquals(3, GlobalConfig.getInstance().getLiveScoreRefreshIntervalSec());
        assertEquals(4, GlobalConfig.getInstance().getTieRefreshIntervalSec());

        // The left splash's loader wakes within its 4 s wait, and opens nothing.
        Thread.sleep(4500);
        // Checking the left splash's own shadow shows that its loader, paused with the activity,
        // did not start MainActivity a second time.
        assertNull(shadowOf(left).getNextStartedActivity());
    }
}
