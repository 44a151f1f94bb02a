package com.cytevia.daviscup.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.Feeds;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.MainActivity;
import com.cytevia.daviscup.enums.MenuEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.cytevia.daviscup.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsListFragmentTest {

    @Test
    public void listsTheArticlesAndOpensATappedOne() throws Exception {
        Feeds.startWithConfig();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, MenuEnum.NEWS.getCode(), 0);
        // The list view is null until the news fragment is in place, so the wait checks both the
        // view and its adapter.
        Feeds.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                ListView list = (ListView) main.findViewById(R.id.news_list);
                return list != null && list.getAdapter() != null;
            }
        });
        assertEquals("News", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        ListView news = (ListView) main.findViewById(R.id.news_list);
        assertEquals(3, news.getAdapter().getCount());
        View second = news.getAdapter().getView(1, null, news);
        assertEquals("Spain and Italy level after day one", text(second, R.id.news_title));
        // The date is shown as a two-digit day, the full month name and the year.
        assertEquals("02 February 2027", text(second, R.id.news_date));
        assertEquals("Garcia and Bianchi won their opening singles in straight sets.", text(second, R.id.news_description));

        news.performItemClick(second, 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:18089/pages/news/spain-italy.html", intent.getDataString());
    }
}
