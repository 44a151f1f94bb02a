/*
 * Checks that WaitForDataActivity, started with the class to go to next, starts nothing at once
 * and later starts that class. The forwarded intent carries every extra of its own intent, the
 * next-class extra included. This test does not call Feeds.start.
 */
package com.cytevia.daviscup.activity;

import android.content.Intent;

import com.cytevia.daviscup.Feeds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WaitForDataActivityTest {

    @Test
    public void forwardsToTheNextClassWithAllExtrasAfterItsWait() throws Exception {
        Intent intent = new Intent()
                .putExtra(WaitForDataActivity.EXTRA_NEXT_CLASS, MainActivity.class)
                .putExtra("other", "kept");
        WaitForDataActivity activity = Robolectric.buildActivity(WaitForDataActivity.class, intent).setup().get();
        final ShadowActivity shadow = shadowOf(activity);
        // Nothing is started during setup, so the forward happens after a wait and not inside the
        // lifecycle calls.
        assertNull(shadow.getNextStartedActivity());

        final Intent[] next = new Intent[1];
        // The array hands the polled intent out of the anonymous Callable; getNextStartedActivity
        // removes each intent it returns, so it can be read only once.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return (next[0] = shadow.getNextStartedActivity()) != null; }
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("kept", next[0].getStringExtra("other"));
        assertEquals(MainActivity.class, next[0].getSerializableExtra(WaitForDataActivity.EXTRA_NEXT_CLASS));
    }
}
