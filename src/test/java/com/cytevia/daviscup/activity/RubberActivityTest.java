/*
 * Exercises the rubber screen for one tie. The test builds the intent that the tie list would
 * send, then checks the pager header and the rubber rows, including how a recycled row is reset.
 * Finally it triggers the activity's updater and taps a rubber to open statistics. Rows come from
 * a background load, so each read of the list first waits with Feeds.waitUntil until the adapter
 * holds all five rubbers.
 */
package com.cytevia.daviscup.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RubberActivityTest {

    @Test
    public void showsTheTappedTieAndItsRubbersAndOpensStatistics() throws Exception {
        Feeds.startWithConfig();
        // World Group, First Round, as the spinner hands it to the tie list.
        GroupDomain group = DataManager.getScoresData().getScores().getGroups().get(1);
        // The second tie of the second group; the later checks (ESP against ITA, id T102) depend
        // on the stub data keeping this order.
        TieDomain tie = group.getTieList().get(1);
        Intent intent = new Intent()
                .putExtra(MainActivity.EXTRA_TIE_DOMAIN, tie)
                .putExtra(MainActivity.EXTRA_GROUP_DOMAIN, group);
        // setup() runs create, start and resume, so the pager and its first fragments exist when
        // this returns.
        RubberActivity activity = Robolectric.buildActivity(RubberActivity.class, intent).setup().get();

        ViewPager pager = (ViewPager) activity.findViewById(R.id.rubber_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager has two pages and is expected to open on the second, index 1, which is why the
        // fragment tag below ends in :1.
        assertEquals(1, pager.getCurrentItem());
        // The support FragmentPagerAdapter tags each fragment android:switcher:<pager
        // id>:<position>, and that tag lets the test reach page 1's view without the adapter.
        final View page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.rubber_view_pager + ":1").getView();
        assertEquals("ESP", text(page, R.id.rubberlist_country_home));
        assertEquals("ITA", text(page, R.id.rubberlist_country_away));
        assertEquals("1", text(page, R.id.rubberlist_home_tie));
        assertEquals("1", text(page, R.id.rubberlist_away_tie));

        final ListView rubbers = (ListView) page.findViewById(R.id.fragment_rubber_list);
        // The rubbers load off the main thread; waitUntil idles the main looper until the list has
        // all five rows, or fails after ten seconds.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return rubbers.getAdapter().getCount() == 5; }
        });
        View singles = rubbers.getAdapter().getView(0, null, rubbers);
        assertEquals("P. Garcia", text(singles, R.id.match_team1_names_line1));
        assertEquals("L. Bianchi", text(singles, R.id.match_team2_names_line1));
        // A singles row hides the second name line because each side has one player.
        assertEquals(View.GONE, singles.findViewById(R.id.match_team1_names_line2).getVisibility());
        assertEquals("6-2 6-4 6-1", text(singles, R.id.match_result));
        assertEquals("Winner ESP", text(singles, R.id.won));
        assertEquals(View.VISIBLE, singles.findViewById(R.id.match_team1_won_img).getVisibility());
        assertEquals(View.GONE, singles.findViewById(R.id.match_team2_won_img).getVisibility());

        // Position 2 is the doubles rubber, still in play, so its play status shows and the result
        // field is hidden.
        View doubles = rubbers.getAdapter().getView(2, null, rubbers);
        assertEquals("J. SANCHEZ", text(doubles, R.id.match_team1_names_line1));
        assertEquals("M. RUIZ", text(doubles, R.id.match_team1_names_line2));
        assertEquals("A. GRECO", text(doubles, R.id.match_team2_names_line2));
        assertEquals(View.VISIBLE, doubles.findViewById(R.id.play_status).getVisibility());
        assertEquals(View.GONE, doubles.findViewById(R.id.match_result).getVisibility());

        // Position 3 has not started, so the winner field reads "To be played".
        View toBePlayed = rubbers.getAdapter().getView(3, null, rubbers);
        assertEquals("To be played", text(toBePlayed, R.id.won));

        // The finished singles row, reused for the live doubles rubber.
        View reused = rubbers.getAdapter().getView(2, singles, rubbers);
        // The singles row is passed as the convertView. These checks show that every field the
        // singles state set (the hidden second name lines, the winner text, the result and the won
        // image) is set again for the live doubles state and not left over.
        assertEquals("M. RUIZ", text(reused, R.id.match_team1_names_line2));
        assertEquals(View.VISIBLE, reused.findViewById(R.id.match_team1_names_line2).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.match_team2_names_line2).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.won).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.match_result).getVisibility());
        assertEquals(View.GONE, reused.findViewById(R.id.match_team1_won_img).getVisibility());

        // The activity's own updater refreshes the page of its tie.
        ((ArrayAdapter<?>) rubbers.getAdapter()).clear();
        // Clearing the adapter first makes the wait below prove that runUpdater refilled the list,
        // rather than passing on the rows already there.
        activity.runUpdater();
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return rubbers.getAdapter().getCount() == 5; }
        });

        // Tapping list position 2 is expected to hand rubber number 3 to the statistics screen,
        // one more than the position.
        rubbers.performItemClick(doubles, 2, 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(RubberActivity.EXTRA_CURRENT_RUBBER, 0));
        // The tie travels as a Serializable extra, so its id is read back from the object stored
        // in the intent.
        assertEquals("T102", ((TieDomain) started.getSerializableExtra(RubberActivity.EXTRA_TIE_DOMAIN)).getId());
    }
}
