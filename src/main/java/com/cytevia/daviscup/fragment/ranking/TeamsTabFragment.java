/*
 * Shows the team ranking, which is loaded in the background, with a search field that filters it.
 * Tapping a team builds its details URL from the nation code and opens it with an ACTION_VIEW
 * intent outside the app, so no fragment transaction takes place.
 */
package com.cytevia.daviscup.fragment.ranking;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.TeamsAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.data.RestUrls;
import com.cytevia.daviscup.domain.ranking.TeamInfoDomain;
import com.cytevia.daviscup.domain.ranking.TeamRankingDomain;

/**
 * Ranked teams with a search field; a tapped team opens its profile page.
 */
public class TeamsTabFragment extends Fragment {

    private ListView listView;

    public static TeamsTabFragment newInstance() {
        return new TeamsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teams_tab, container, false);
        listView = (ListView) view.findViewById(R.id.teams_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                TeamInfoDomain team = (TeamInfoDomain) parent.getItemAtPosition(position);
                // buildUrl combines the team details address with the team's nation code, which
                // picks the team's page.
                String url = RestUrls.buildUrl(RestUrls.getTeamDetailsUrl(), team.getNationCode());
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(listView));
        // Started on every view creation, so the ranking is fetched again whenever the tab's view
        // is rebuilt.
        new LoadTeams().execute();
        return view;
    }

    class LoadTeams extends AsyncTask<Void, Void, TeamRankingDomain> {

        @Override
        protected TeamRankingDomain doInBackground(Void... params) {
            try {
                return DataManager.getRankingData().getTeamsRanking();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(TeamRankingDomain ranking) {
            // Needs both a result and an attached fragment: getContext() is null after detaching,
            // and the adapter cannot be built without a context.
            if (ranking != null && getContext() != null) {
                listView.setAdapter(new TeamsAdapter(getContext(), R.layout.team_ranking_item, ranking.getTeamInfoDomains()));
            }
        }
    }
}
