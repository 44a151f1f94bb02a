/*
 * Walks through the statistics screen the way RubberActivity opens it, with a tie from the rubbers
 * feed and a rubber number in the intent. For rubber 1 the test checks the toolbar title, the
 * scoreboard, the set spinner and the rows of the statistics pager. It then swipes to rubber 2,
 * and to rubber 4, which has no match data and is expected to raise a dialog. Page contents arrive
 * from background loads, so reads that depend on the feed first wait with Feeds.waitUntil.
 */
package com.cytevia.daviscup.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.StatDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.StatsHelper;
import com.cytevia.daviscup.view.extended.ScoreboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    private StatisticsActivity activity;

    @Test
    public void showsTheScoreboardAndStatisticsOfTheTappedRubber() throws Exception {
        Feeds.startWithConfig();
        // As RubberActivity hands it on: the tie from the rubbers feed and the rubber's number.
        TieDomain tie = DataManager.getScoresData().getTieUpdated("T102");
        // The rubber number counts from 1: rubber 1 is shown at pager position 0, and position 1
        // is titled "Rubber 2" further down.
        Intent intent = new Intent()
                .putExtra(RubberActivity.EXTRA_TIE_DOMAIN, tie)
                .putExtra(RubberActivity.EXTRA_CURRENT_RUBBER, 1);
        activity = Robolectric.buildActivity(StatisticsActivity.class, intent).setup().get();
        assertEquals("Rubber 1", text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));

        // Position 0 holds rubber 1; the switcher tag reaches that page's fragment.
        final View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.statistics_view_pager + ":0").getView();
        // The names field stays empty until the rubber's data arrives, so a non-empty name marks
        // the page as filled.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return text(page, R.id.score_team1_names).length() > 0; }
        });
        assertEquals("Pablo GARCIA", text(page, R.id.score_team1_names));
        assertEquals("Luca BIANCHI", text(page, R.id.score_team2_names));
        assertEquals("6", text(page, R.id.score_team1_set1));
        assertEquals("2", text(page, R.id.score_team2_set1));
        assertEquals("1", text(page, R.id.score_team2_set3));
        // The set0 column holds the sets won: with 6-2 6-4 6-1, the home player has 3.
        assertEquals("3", text(page, R.id.score_team1_set0));
        assertEquals("1", text(page, R.id.tie_score_team1));
        assertEquals("0", text(page, R.id.tie_score_team2));

        // The scoreboard shows the points column for the live rubber 3, and not once it shows the
        // finished rubber 1 again.
        ScoreboardView scoreboard = (ScoreboardView) page.findViewById(R.id.scoreboard);
        // setMatch is called twice on the same view, so the second call checks that the points
        // column is hidden again rather than left visible from the live rubber.
        scoreboard.setMatch(DataManager.getScoresData().getRubber("T102", 3));
        assertEquals(View.VISIBLE, page.findViewById(R.id.score_game).getVisibility());
        scoreboard.setMatch(DataManager.getScoresData().getRubber("T102", 1));
        assertEquals(View.GONE, page.findViewById(R.id.score_game).getVisibility());

        // MATCH, SET 1, SET 2, SET 3 for three sets played.
        Spinner sets = (Spinner) page.findViewById(R.id.sets_spinner);
        // One MATCH entry plus one per set played: 1 + 3 = 4.
        assertEquals(4, sets.getAdapter().getCount());
        assertEquals("MATCH", sets.getAdapter().getItem(0));
        assertEquals("SET 3", sets.getAdapter().getItem(3));

        RubberDomain rubber = DataManager.getScoresData().getRubber("T102", 1);
        // The expected rows are built with StatsHelper.toArray from the first entry of the set
        // statistics, so the check compares the view to the helper's output and not to fixed
        // numbers.
        ArrayList<StatDomain> expected = StatsHelper.toArray(rubber.getStatistics().getSetStatistics().get(0));
        assertEquals(14, expected.size());
        ViewPager statsPager = (ViewPager) page.findViewById(R.id.vpPager);
        LinearLayout rows = (LinearLayout) statsPager.getChildAt(0).findViewById(R.id.fragment_stats_list);
        // The list has one leading row before the statistics, hence size + 1 children and the i +
        // 1 offset below.
        assertEquals(expected.size() + 1, rows.getChildCount());
        for (int i = 0; i < expected.size(); i++) {
            View row = rows.getChildAt(i + 1);
            // Stat titles are shown in upper case.
            assertEquals(expected.get(i).getTitle().toUpperCase(), text(row, R.id.stat_name));
            assertEquals(expected.get(i).getTeamHomeValueMainText(), text(row, R.id.p1_precentages));
            assertEquals(expected.get(i).getTeamAwayValueMainText(), text(row, R.id.p2_precentages));
        }
        // The feed's aces: 6 for the home player, 11 for the away one.
        assertEquals("ACES", text(rows.getChildAt(1), R.id.stat_name));
        assertEquals("6", text(rows.getChildAt(1), R.id.p1_precentages));
        assertEquals("11", text(rows.getChildAt(1), R.id.p2_precentages));

        ViewPager rubbers = (ViewPager) activity.findViewById(R.id.statistics_view_pager);
        // Moving the rubber pager changes the title to the new rubber's number, which is the
        // position + 1.
        rubbers.setCurrentItem(1);
        assertEquals("Rubber 2", text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));

        // Rubber 4 has no match data.
        rubbers.setCurrentItem(3);
        // The dialog appears only after the page's load finds no data, so the test polls for a
        // showing dialog instead of reading it at once.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.message is the message view of the platform alert dialog.
        assertEquals("Data not available.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
