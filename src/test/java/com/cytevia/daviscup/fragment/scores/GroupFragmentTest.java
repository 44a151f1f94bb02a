/*
 * Drives MainActivity under Robolectric through its scores screen: setup calls
 * Feeds.startWithConfig before building the activity, then waits until the group spinner has an
 * adapter. The tests use the controller, activity and spinner that setup leaves in the fields.
 * They select rows by calling the spinner's listener, then check the drop-down rows, the tie list
 * and the RubberActivity intent that a tap starts, or the URL the draw sheet web view loads.
 */
package com.cytevia.daviscup.fragment.scores;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.MainActivity;
import com.cytevia.daviscup.activity.RubberActivity;
import com.cytevia.daviscup.data.RestUrls;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {

    /**
     * Base that the draw sheet URLs are checked against; port 18089 is also FeedServer's default.
     */
    private static final String PAGES = "http://127.0.0.1:18089/pages/";

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private Spinner spinner;

    @Before
    public void openScores() throws Exception {
        Feeds.startWithConfig();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        spinner = (Spinner) main.findViewById(R.id.group_spinner);
        // The tests read the adapter at once, so setup polls until one has been set.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return spinner.getAdapter() != null; }
        });
    }

    @After
    public void close() {
        // Stopping ends the screen's updaters, as leaving it does.
        controller.pause().stop().destroy();
    }

    /**
     * Spinner positions and adapter items are one apart: row(2) returns getItem(1), so the
     * argument is a spinner position, not an item index.
     */
    private GroupDomain row(int position) {
        return (GroupDomain) spinner.getAdapter().getItem(position - 1);
    }

    /**
     * Calls the selection listener directly with a null view and an id equal to the position, so
     * the fragment reacts as to a choice while the spinner's own selection is not changed.
     */
    private void pick(int position) {
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void spinnerHoldsEachEventItsRoundsAndADrawSheetRow() {
        String[] names = {"World Group", "First Round", "Quarterfinals", "Draw sheet",
                "Group I Americas", "First Round", "Second Round", "Draw sheet"};
        assertEquals(names.length + 1, spinner.getAdapter().getCount());
        for (int position = 1; position <= names.length; position++) {
            View view = spinner.getAdapter().getDropDownView(position, null, spinner);
            String text = ((TextView) view.findViewById(R.id.group_name)).getText().toString();
            // Only the event rows, at positions 1 and 5, carry the triangle prefix; round and draw
            // sheet rows show the bare name.
            assertEquals(position == 1 || position == 5 ? "\u25B2 " + names[position - 1] : names[position - 1], text);
        }
        assertEquals(1, row(2).getRoundNumber());
        assertEquals("E200", row(7).getEventId());
    }

    @Test
    public void pickingARoundListsItsTiesAndATapOpensTheRubbers() throws Exception {
        // Position 2 is the World Group's First Round; the list fills after the selection, so the
        // test polls until both ties are shown.
        pick(2);
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return ((ListView) main.findViewById(R.id.fragment_tie_list)).getAdapter().getCount() == 2; }
        });
        ListView ties = (ListView) main.findViewById(R.id.fragment_tie_list);
        Adapter adapter = ties.getAdapter();
        View first = adapter.getView(0, null, ties);
        assertEquals("France", text(first, R.id.tie_team1_country));
        assertEquals("Great Britain", text(first, R.id.tie_team2_country));
        assertEquals("3", text(first, R.id.tie_team1_points));
        assertEquals("1", text(first, R.id.tie_team2_points));
        assertEquals("Italy", text(adapter.getView(1, null, ties), R.id.tie_team2_country));

        // Robolectric records the started intent instead of launching RubberActivity, so the lines
        // below can read it.
        ties.performItemClick(first, 0, 0);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(RubberActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("T101", ((TieDomain) intent.getSerializableExtra(MainActivity.EXTRA_TIE_DOMAIN)).getId());
        assertEquals(2, ((GroupDomain) intent.getSerializableExtra(MainActivity.EXTRA_GROUP_DOMAIN)).getTieList().size());
    }

    @Test
    public void drawSheetRowsLoadThePageThatMatchesTheEvent() throws Exception {
        // Positions 4 and 8 are the draw sheet rows of the two events, and each must load its own
        // page.
        pick(4);
        assertEquals(PAGES + "draw-wg.html", loadedDrawUrl());
        pick(8);
        assertEquals(PAGES + "draw-g1-americas.html", loadedDrawUrl());

        // An entry matching division and event code wins over the zone's.
        RestUrls.BASE_URLS_DRAWSHEETS.put("PageDrawsheet_G1_G1AM", PAGES + "draw-g1-event.html");
        pick(8);
        assertEquals(PAGES + "draw-g1-event.html", loadedDrawUrl());
        // BASE_URLS_DRAWSHEETS is a static map, so the entry is removed to keep it out of later
        // tests.
        RestUrls.BASE_URLS_DRAWSHEETS.remove("PageDrawsheet_G1_G1AM");
        // With no entry for any of these three codes, the lookup gives null.
        assertNull(RestUrls.getDrawSheet("G2", "G2EU", "EU"));
    }

    /**
     * Waits for the web view to be added, then reads the URL that Robolectric's shadow saw loaded
     * last; once the view exists the wait ends at once, so later calls read the URL just after
     * pick returns.
     */
    private String loadedDrawUrl() throws Exception {
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() { return main.findViewById(R.id.draw_web_view) != null; }
        });
        return shadowOf((WebView) main.findViewById(R.id.draw_web_view)).getLastLoadedUrl();
    }
}
