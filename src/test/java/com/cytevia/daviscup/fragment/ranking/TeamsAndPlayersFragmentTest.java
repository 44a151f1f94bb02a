package com.cytevia.daviscup.fragment.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.MainActivity;
import com.cytevia.daviscup.enums.MenuEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamsAndPlayersFragmentTest {

    private MainActivity main;

    /**
     * Runs before each test, so each one starts from a newly built activity that shows Teams.
     */
    @Before
    public void openTeams() throws Exception {
        Feeds.startWithConfig();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, MenuEnum.TEAMS.getCode(), 0);
        assertEquals("Teams", text(main.findViewById(R.id.toolbar), R.id.toolbar_title));
    }

    @Test
    public void teamsTabListsTheRankingSearchesAndOpensAProfile() throws Exception {
        // The stub ranking has eight teams in rank order: France first, Brazil eighth.
        final ListView teams = waitForRows(R.id.teams_list, 8);
        View first = teams.getAdapter().getView(0, null, teams);
        assertEquals("1", text(first, R.id.ranking_team_rank));
        assertEquals("France", text(first, R.id.ranking_team_country));
        assertEquals("Brazil", text(teams.getAdapter().getView(7, null, teams), R.id.ranking_team_country));

        // "Spa" leaves only Spain.
        search(teams, "Spa", 1);
        View spain = teams.getAdapter().getView(0, null, teams);
        // Spain keeps rank 2 after filtering, so the rank shown comes from the data and not from
        // the row's position.
        assertEquals("2", text(spain, R.id.ranking_team_rank));
        assertEquals("Spain", text(spain, R.id.ranking_team_country));
        teams.performItemClick(spain, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18089/pages/team/ESP", intent.getDataString());

        // An empty query brings all eight rows back.
        search(teams, "", 8);
    }

    @Test
    public void playersTabListsSearchesAndShowsAPlayersDetails() throws Exception {
        ListView players = waitForRows(R.id.players_list, 5);
        assertEquals("Lucas", text(players.getAdapter().getView(0, null, players), R.id.player_first_name));
        // Each query narrows the full list to one row; "GAR" matching Garcia shows that the
        // players filter ignores case.
        search(players, "ita", 1);
        search(players, "GAR", 1);
        View garcia = players.getAdapter().getView(0, null, players);
        assertEquals("Garcia", text(garcia, R.id.player_last_name));

        players.performItemClick(garcia, 0, 0);
        // The details arrive after the tap; a non-empty birth date marks the screen as filled.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                View birth = main.findViewById(R.id.day_of_birth_value);
                return birth != null && ((TextView) birth).getText().length() > 0;
            }
        });
        View screen = main.findViewById(R.id.content_frame);
        assertEquals("Pablo", text(screen, R.id.first_name));
        assertEquals("Garcia", text(screen, R.id.last_name));
        // The birth date is shown with the full month name.
        assertEquals("30 September 1997", text(screen, R.id.day_of_birth_value));
        assertEquals("Valencia", text(screen, R.id.birth_place_value));
        assertEquals("Valencia, Spain", text(screen, R.id.residence_value));
        assertEquals("Left-Handed", text(screen, R.id.plays_value));
        assertEquals("22", text(screen, R.id.singles_ranking_value));
        assertEquals("85", text(screen, R.id.doubles_ranking_value));

        main.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After going back, the detail views are gone from the activity.
        assertEquals(null, main.findViewById(R.id.first_name));

        // Details left before they arrive: the load is dropped with the view it would fill.
        players = waitForRows(R.id.players_list, 5);
        players.performItemClick(players.getAdapter().getView(1, null, players), 1, 0);
        // executePendingTransactions adds the detail fragment's view at once, so its birth field
        // can be held before leaving.
        main.getSupportFragmentManager().executePendingTransactions();
        TextView leftBirth = (TextView) main.findViewById(R.id.day_of_birth_value);
        main.onBackPressed();
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After leaving, and a second for the load to finish, the held field is still empty: the
        // loaded result was not written into the left view.
        assertEquals("", leftBirth.getText().toString());
    }

    /**
     * Waits for an exact row count, not a minimum, so a list that settles on another count fails
     * after ten seconds.
     */
    private ListView waitForRows(final int listId, final int rows) throws Exception {
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) main.findViewById(listId);
                return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        });
        return (ListView) main.findViewById(listId);
    }

    /**
     * Sets the search field that shares a parent with the list, then waits until the adapter shows
     * exactly the given number of rows.
     */
    private void search(final ListView list, String text, final int rows) throws Exception {
        ((EditText) ((View) list.getParent()).findViewById(R.id.search)).setText(text);
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return list.getAdapter().getCount() == rows; }
        });
    }
}
