/*
 * Shows the player list, which is loaded in the background, with a search field that filters it
 * through the adapter's Filter. Tapping a player replaces the content frame with the player's
 * header fragment and, in the same transaction, adds the details fragment to that frame. The two
 * then share the frame, and a single Back press removes both.
 */
package com.cytevia.daviscup.fragment.ranking;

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
import com.cytevia.daviscup.adapter.PlayersAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.domain.ranking.PlayerListDomain;

/**
 * Players with a search field; a tapped player shows the player screen: the header above the
 * details, on the back stack.
 */
public class PlayersTabFragment extends Fragment {

    private ListView listView;

    public static PlayersTabFragment newInstance() {
        return new PlayersTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_players_tab, container, false);
        listView = (ListView) view.findViewById(R.id.players_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                PlayerInfoDomain player = (PlayerInfoDomain) parent.getItemAtPosition(position);
                // replace first clears the frame and add then puts the details fragment into it
                // beside the header; being one back stack entry, Back restores this tab in one
                // step.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_frame, PlayerDetailsHeaderFragment.newInstance(player))
                        .add(R.id.content_frame, PlayerDetailsFragment.newInstance(player))
                        .addToBackStack(null)
                        .commit();
            }
        });
        ((EditText) view.findViewById(R.id.search)).addTextChangedListener(new SearchTextWatcher(listView));
        // Until this load sets the adapter, the search watcher finds no adapter and ignores
        // typing; only later text changes filter the list.
        new LoadPlayers().execute();
        return view;
    }

    class LoadPlayers extends AsyncTask<Void, Void, PlayerListDomain> {

        @Override
        protected PlayerListDomain doInBackground(Void... params) {
            try {
                return DataManager.getRankingData().getPlayerList();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(PlayerListDomain players) {
            // Skipped when loading failed, or when the fragment is detached and getContext() is
            // null.
            if (players != null && getContext() != null) {
                listView.setAdapter(new PlayersAdapter(getContext(), R.layout.player_info_item, players.getPlayerInfoDomains()));
            }
        }
    }
}
