package com.cytevia.daviscup.data;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.json.JsonProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The change detection that the live screens' updaters rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresUpdatesTest {

    @Test
    public void aTieIsReportedOnlyWhenOneOfItsRubbersChanged() throws Exception {
        Feeds.startWithConfig();
        ScoresData scores = DataManager.getScoresData();
        String feed = RestHelper.performGetRequest(RestUrls.getAPILiveScoresRubbersUrl("T102"));

        // A tie parsed from the unchanged feed matches, so no update is reported.
        assertNull(scores.checkForUpdates(JsonProcessor.getTieDomain("T102", feed)));

        // Changing the third rubber's score from 2-1 to 1-1 makes the given tie differ from the
        // feed; the update returned carries the feed's 2-1 at index 2.
        TieDomain older = JsonProcessor.getTieDomain("T102", feed.replace("6-4 3-6 2-1", "6-4 3-6 1-1"));
        TieDomain update = scores.checkForUpdates(older);
        assertNotNull(update);
        assertEquals("6-4 3-6 2-1", update.getRubbers().get(2).getPoints());
    }

    @Test
    public void aRoundIsReportedWhenItsTiesDifferAndNotWhenTheyMatch() throws Exception {
        Feeds.startWithConfig();
        ScoresData scores = DataManager.getScoresData();
        // Round 1 of event E100 has two ties in the stub feed.
        GroupDomain round = scores.getGroupUpdated("E100", 1);
        assertEquals(2, round.getTieList().size());
        assertNull(scores.checkForUpdates(round));

        GroupDomain older = scores.getGroupUpdated("E100", 1);
        // Dropping one tie makes the given round differ, and the round returned is the feed's,
        // with both ties.
        older.getTieList().remove(1);
        assertEquals(2, scores.checkForUpdates(older).getTieList().size());
        // A round the feed does not have gives nothing.
        assertNull(scores.checkForUpdates(new GroupDomain("E100", 9)));
    }

    @Test
    public void aRubberListenerHearsOfARubberThatChanged() throws Exception {
        Feeds.startWithConfig();
        ScoresData scores = DataManager.getScoresData();
        // The finished rubber 1 as the app holds it, with a message the feed does not have.
        scores.getRubber("T102", 1).setMessage("stale");
        // Set 1 of rubber 1 through getSetStatistics is expected to be the very object held in the
        // rubber's statistics, not a copy.
        assertSame(scores.getRubber("T102", 1).getStatistics().getSet1Stats(), scores.getSetStatistics("T102", 1, 1));

        final RubberDomain[] heard = new RubberDomain[1];
        ScoresData.RubberChangedListener listener = new ScoresData.RubberChangedListener() {
            public void onRubberChange(RubberDomain rubber) { heard[0] = rubber; }
        };
        scores.addRubberChangedListener(listener);
        // The updater is pointed at tie T102, rubber 1, before it starts, and the listener is
        // registered before that, so the first refresh already has someone to tell.
        scores.setDataForUpdater("T102", 1);
        scores.startUpdater();
        try {
            Feeds.waitUntil(new Callable<Boolean>() {
                public Boolean call() { return heard[0] != null; }
            });
        } finally {
            // The finally block stops the updater and removes the listener even when the wait
            // times out, so a running updater does not reach later tests.
            scores.stopUpdater();
            scores.removeRubberChangedListener(listener);
        }
        assertEquals(1, heard[0].getNo());
        // The rubber heard is the feed's, with the feed's message, which is why it differs from
        // the "stale" one set above.
        assertNotEquals("stale", heard[0].getMessage());
    }

    @Test
    public void clearingTheCacheDropsCachedTiesAndRounds() throws Exception {
        Feeds.startWithConfig();
        ScoresData scores = DataManager.getScoresData();
        TieDomain tie = scores.getTie("T102");
        GroupDomain round = scores.getGroup("E100", 1);
        scores.clearCache();
        // assertNotSame compares identity: after clearCache the same ids give newly built objects.
        assertNotSame(tie, scores.getTie("T102"));
        assertNotSame(round, scores.getGroup("E100", 1));
    }
}
