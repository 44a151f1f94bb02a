/*
 * Shows one tie: a header with the date interval, flags, country codes and points of both teams,
 * and above a list of its rubbers, all built from the TieDomain and GroupDomain arguments. When
 * its view is created, it fetches a fresh copy of the tie once on a plain thread. While started, a
 * DataUpdater AsyncTask polls for changes every configured interval. Both paths post to the main
 * looper and call updateData, which replaces the tie field, the adapter rows and the header. The
 * lifetime of the updater is governed by a shared IntHolder counter that every start and stop
 * increments. A task keeps polling only while the counter still equals the id it was launched
 * with. Tapping a row hands the tie id, the rubber number and the current tie to the host
 * activity.
 */
package com.cytevia.daviscup.fragment.scores;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.RubberListAdapter;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.IntHolder;
import com.cytevia.daviscup.helper.ThreadHelper;

import java.io.IOException;
import java.util.ArrayList;

public class RubberListFragment extends Fragment {

    /**
     * Argument keys under which newInstance stores the tie and its group for onCreate to read
     * back.
     */
    public static final String ARG_TIE_DOMAIN = "com.cytevia.daviscup.fragment.scores.RubberListFragment.ARG_TIE_DOMAIN";
    public static final String ARG_GROUP_DOMAIN = "com.cytevia.daviscup.fragment.scores.RubberListFragment.ARG_GROUP_DOMAIN";
    private RubberListAdapter rubberListAdapter;
    private OnListFragmentInteractionListener mListener;
    private Context context;
    private ListView rubberListView;
    private TieDomain tieDomain;
    private GroupDomain groupDomain;
    private ArrayList<RubberDomain> rubberList;
    /**
     * Generation counter shared with every DataUpdater of this fragment. Only the task whose start
     * id matches the current value keeps running.
     */
    private IntHolder updaterThreadId;

    View mainView;


    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public RubberListFragment() {
    }

    public static RubberListFragment newInstance(TieDomain tieDomain, GroupDomain groupDomain) {
        RubberListFragment fragment = new RubberListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TIE_DOMAIN, tieDomain);
        args.putSerializable(ARG_GROUP_DOMAIN, groupDomain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The context is kept so that background work can reach the main looper through it.
        context = getContext();
        updaterThreadId = new IntHolder();

        if (getArguments() != null) {
            // get the initial match that is clicked
            this.tieDomain = (TieDomain) getArguments().getSerializable(ARG_TIE_DOMAIN);
            this.groupDomain = (GroupDomain) getArguments().getSerializable(ARG_GROUP_DOMAIN);
            // The rubber rows come from the tie argument, so the arguments must carry a tie.
            this.rubberList = tieDomain.getRubbers();

            DebugHelper.assertion(tieDomain != null);
            DebugHelper.assertion(groupDomain != null);
            DebugHelper.assertion(rubberList != null);
        }
    }

    /**
     * Fills the header from tieDomain and does nothing when the tie is null. Any
     * NullPointerException on the way, for example with no activity attached or with a team
     * missing, is printed, and the remaining header views keep their earlier content.
     */
    private void setTextViews(View view) {

        try {
            if (tieDomain != null) {

                TextView groupTitle = view.findViewById(R.id.rubberlist_group_title);
                groupTitle.setText(tieDomain.getDataInterval());
                groupTitle.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_bold_bold)));

                // set the countries
                ImageView team1Flag = view.findViewById(R.id.tie_team1_flag);
                team1Flag.setImageBitmap(FlagAccess.getInstance().getImage(tieDomain.getTeamHome().getCountryCode()));

                ImageView team2Flag = view.findViewById(R.id.tie_team2_flag);
                team2Flag.setImageBitmap(FlagAccess.getInstance().getImage(tieDomain.getTeamAway().getCountryCode()));

                TextView homeCountry = view.findViewById(R.id.rubberlist_country_home);
                homeCountry.setText(tieDomain.getTeamHome().getCountryCode().toUpperCase());
                homeCountry.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_condensed_bold)));

                TextView homePoints = view.findViewById(R.id.rubberlist_home_tie);
                homePoints.setText(Integer.toString(tieDomain.getTeamHome().getPoints()));
                homePoints.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_bold_bold)));

                TextView versus = view.findViewById(R.id.rubberlist_vs);
                versus.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_bold_bold)));

                TextView awayPoints = view.findViewById(R.id.rubberlist_away_tie);
                awayPoints.setText(Integer.toString(tieDomain.getTeamAway().getPoints()));
                awayPoints.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_bold_bold)));

                TextView awayCountry = view.findViewById(R.id.rubberlist_country_away);
                awayCountry.setText(tieDomain.getTeamAway().getCountryCode().toUpperCase());
                awayCountry.setTypeface(FontCache.getInstance().get(getActivity().getString(R.string.font_app_condensed_bold)));


            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setData(TieDomain tieDomain) {
        this.tieDomain = tieDomain;
        setTextViews(mainView);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_rubberlist_list, container, false);

        setTextViews(mainView);
        // The list is filled from the argument tie first, and loadTie then replaces it
        // asynchronously with the fetched version.
        setListView(mainView, tieDomain);
        loadTie();

        return mainView;
    }

    private void setListView(View mainView, final TieDomain tieDomain) {
        rubberListView = mainView.findViewById(R.id.fragment_rubber_list);

        rubberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // If the host activity does not implement the listener, the tap is ignored.
                if (getActivity() instanceof OnListFragmentInteractionListener) {
                    OnListFragmentInteractionListener clickableActivity =
                            (OnListFragmentInteractionListener) getActivity();

                    // the rubber no is stored in the row not the position
                    TextView rubberNoView = view.findViewById(R.id.rubber_no);
                    // Parses the row's rubber-number text as an int, so that text must be numeric.
                    int rubberNo = Integer.valueOf(rubberNoView.getText().toString());

                    // The field, which refreshes replace, so the activity gets the current tie.
                    TieDomain tie = RubberListFragment.this.tieDomain;
                    clickableActivity.onListFragmentInteraction(tie.getId(), rubberNo, tie);
                }
            }
        });


        rubberListAdapter = new RubberListAdapter(
                getActivity(), R.layout.fragment_rubberlist, rubberList);
        // The adapter is created here, so updateData must not run before onCreateView.
        rubberListView.setAdapter(rubberListAdapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    /**
     * Swaps the tie, the adapter rows and the header together. Because it touches views, callers
     * in the background post it to the main thread.
     */
    public void updateData(TieDomain tieDomain) {
        this.tieDomain = tieDomain;
        this.rubberList = tieDomain.getRubbers();
        this.rubberListAdapter.updateData(tieDomain.getRubbers());
        setData(tieDomain);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs getTieUpdated on a new thread, keyed by the current tie's id. A null result leaves
     * everything unchanged, and an IOException is only printed. A non-null result replaces the
     * field and is rendered through updateData on the main looper.
     */
    public void loadTie() {
        Thread t = new Thread(new Runnable() {
            public void run() {
                try {
                    TieDomain newTieDomain = DataManager.getScoresData().getTieUpdated(tieDomain.getId());

                    if (newTieDomain != null) {
                        tieDomain = newTieDomain;

                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new Runnable() {
                            public void run() {
                                updateData(tieDomain);
                            }
                        });
                    }

                } catch (IOException e) {
                    e.printStackTrace();

                } finally {
                    Handler handler = new Handler(context.getMainLooper());
                    handler.post(new Runnable() {
                        public void run() {
                        }
                    });
                }
            }
        });
        t.start();
    }


    // data updater code ============================================================================

    @Override
    public void onStart() {
        super.onStart();
        runUpdater();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopUpdater();
    }

    public void runUpdater() {
        // Bumps the generation before launching, so a counter at 1 becomes 2 and the new task
        // carries the id "2". Any older task then finds a mismatch and returns.
        updaterThreadId.value++;
        DataUpdater dt = new DataUpdater();
        // Each page polls without end while started, so it runs on the pool: on the serial
        // executor it would hold back the other pages' updaters and every other AsyncTask. An
        // earlier task of this page ends at its next id check.
        dt.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{String.valueOf(updaterThreadId.value)});
    }

    /**
     * Ending the current updater needs only a bump: a task with id "2" sees 3 at its next check
     * and returns null.
     */
    public void stopUpdater() {
        ++updaterThreadId.value;
    }

    /**
     * Background poller for one generation. It sleeps one interval first, and then, on each pass,
     * checks its id, asks for an updated tie and posts any change to the main thread.
     */
    class DataUpdater extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {

            String localId = params[0];

            // The interval is configured in seconds, so 30 becomes a 30000 ms sleep. The task
            // stops polling when ThreadHelper.sleep returns false; the sleep is given the task's
            // id and the shared counter.
            boolean alive = ThreadHelper.sleep(GlobalConfig.getInstance().getTieRefreshIntervalSec() * 1000, Integer.valueOf(localId), updaterThreadId);

            if (alive) {
                do {
                    // Ids are compared as strings, the string from params against the counter
                    // value formatted the same way.
                    if (!String.valueOf(updaterThreadId.value).equals(localId)) {
                        // other instance of updater running stop with this one
                        return null;
                    }

                    if (tieDomain != null) {


                        TieDomain updatedTieDomain = getUpdatedData();

                        if (updatedTieDomain != null) {
                            // tieDomain is written here from the background thread and read later
                            // by the posted runnable. The posted runnable therefore renders
                            // whatever tie the field holds when it runs.
                            tieDomain = updatedTieDomain;

                            Handler handler = new Handler(context.getMainLooper());
                            handler.post(new Runnable() {
                                public void run() {
                                    updateData(tieDomain);
                                }
                            });

                        }
                    }

                } while (ThreadHelper.sleep(GlobalConfig.getInstance().getTieRefreshIntervalSec() * 1000, Integer.valueOf(localId), updaterThreadId));
            }
            return null;
        }

        /**
         * Returns the result of checkForUpdates for the current tie. An IOException is swallowed
         * and returns null, so polling simply carries on to the next interval.
         */
        private TieDomain getUpdatedData() {
            TieDomain retval = null;

            try {
                retval = DataManager.getScoresData().checkForUpdates(tieDomain);
            } catch (IOException ex) {
            }
            return retval;
        }
    }


    public interface OnListFragmentInteractionListener {
        public void onListFragmentInteraction(String id, int rubberNo, TieDomain tie);
    }
}
