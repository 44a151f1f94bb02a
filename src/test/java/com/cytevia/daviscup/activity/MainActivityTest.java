package com.cytevia.daviscup.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.enums.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuListsTheFiveEntriesInMenuEnumOrder() throws Exception {
        Feeds.startWithConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.left_drawer);

        // Labels in drawer order; each index i is turned into a row position through
        // MenuEnum.fromCode(i).getCode(), so this check also ties the enum's codes 0 to 4 to these
        // labels.
        String[] expected = {"Scores", "Teams", "News", "Gallery", "Event info"};
        assertEquals(expected.length, menu.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            TextView row = (TextView) menu.getAdapter().getView(MenuEnum.fromCode(i).getCode(), null, menu);
            assertEquals(expected[i], row.getText().toString());
        }
        // With no entry tapped yet, the toolbar title is expected to show the first entry.
        assertEquals("Scores", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void eventInfoOpensTheConfiguredPage() throws Exception {
        Feeds.startWithConfig();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView menu = (ListView) main.findViewById(R.id.left_drawer);

        // Taps the entry by passing its enum code as the position; no row view is passed.
        menu.performItemClick(null, MenuEnum.EVENT_INFO.getCode(), 0);

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18089/pages/event-info.html", intent.getDataString());
    }
}
