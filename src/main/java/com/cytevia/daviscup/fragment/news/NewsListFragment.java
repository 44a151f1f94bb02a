/*
 * Fetches the news in the background and lists its articles. Tapping an article sends its URL in
 * an ACTION_VIEW intent, so a browser or another viewing app opens it outside this screen.
 */
package com.cytevia.daviscup.fragment.news;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.NewsListAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.news.ArticleDomain;
import com.cytevia.daviscup.domain.news.NewsDomain;

/**
 * The news articles; a tapped article opens its link in the browser.
 */
public class NewsListFragment extends Fragment {

    private ListView listView;

    public static NewsListFragment newInstance() {
        return new NewsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_news_list, container, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                ArticleDomain article = (ArticleDomain) parent.getItemAtPosition(position);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(article.getArticleUrl())));
            }
        });
        // Runs on every view creation, so the news is loaded again whenever the view is rebuilt.
        new LoadNews().execute();
        return listView;
    }

    class LoadNews extends AsyncTask<Void, Void, NewsDomain> {

        @Override
        protected NewsDomain doInBackground(Void... params) {
            // Runs off the main thread; a null result leaves the list without an adapter.
            return DataManager.getNewsData().getNews();
        }

        @Override
        protected void onPostExecute(NewsDomain news) {
            // Skipped when nothing came back, or when the fragment is detached and getContext() is
            // null, since the adapter needs a context.
            if (news != null && getContext() != null) {
                listView.setAdapter(new NewsListAdapter(getContext(), R.layout.news_header_item, news.getNews()));
            }
        }
    }
}
