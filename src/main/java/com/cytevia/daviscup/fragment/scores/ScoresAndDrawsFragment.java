/*
 * Shows the tie's scores through a child GroupFragment and, while the fragment is started, polls
 * DataManager for newer scores on a background AsyncTask. The domain passed to newInstance is read
 * back in onCreateView and handed to the child. onStart calls runUpdater and onStop calls
 * stopUpdater, and both bump a shared generation counter. Each DataUpdater keeps looping only
 * while the counter still equals the id it was started with. Any update it finds is stored,
 * published to MainActivity.scoresDomain and pushed to the child on the UI thread.
 */
package com.cytevia.daviscup.fragment.scores;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.MainActivity;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.helper.IntHolder;
import com.cytevia.daviscup.helper.ThreadHelper;

import java.io.IOException;

public class ScoresAndDrawsFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the serialized domain and onCreateView reads it
     * back.
     */
    public static final String ARG_SCORES_DOMAIN = "com.cytevia.daviscup.ScoresAndDrawsFragment.EXTRA_SCORES_DOMAIN";

    private ScoresDomain scoresDomain;
    private GroupFragment groupFragment;
    /**
     * Generation counter shared by runUpdater, stopUpdater and every DataUpdater. A polling loop
     * lives only while value equals the id it was given.
     */
    private IntHolder updaterThreadId;


    public ScoresAndDrawsFragment() {

    }

    public static ScoresAndDrawsFragment newInstance(ScoresDomain scoresDomain) {
        ScoresAndDrawsFragment f = new ScoresAndDrawsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCORES_DOMAIN, scoresDomain);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so that it exists before onStart calls runUpdater.
        updaterThreadId = new IntHolder();
        updaterThreadId.value = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_scores_and_draws, container, false);

        scoresDomain = (ScoresDomain) getArguments().getSerializable(ARG_SCORES_DOMAIN);

        // Added through the child fragment manager, so the child's lifecycle follows this
        // fragment.
        groupFragment = GroupFragment.newInstance(scoresDomain);
        // Begin replacing the fragments.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.scores_and_draws_content_frame, groupFragment);
        fragmentTransaction.commit();

        return view;
    }

    /**
     * args[0] is the generation id as a string, and the task always returns null.
     */
    class DataUpdater extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... args) {

            final String localId = args[0];

            // Initial 1000 ms wait. If ThreadHelper.sleep returns false, the task ends without
            // ever polling.
            if (ThreadHelper.sleep(1000, Integer.valueOf(localId).intValue(), updaterThreadId)) {

                // Compares string forms. For example, a task started with "3" stops once
                // stopUpdater raises value to 4, because "4" no longer equals "3".
                while (String.valueOf(updaterThreadId.value).equals(localId)) {

                    try {

                        // A null result is treated as no change, so nothing is stored or shown.
                        final ScoresDomain updatedScoresDomain = DataManager.getScoresData().checkForUpdates(scoresDomain);
                        if (updatedScoresDomain != null){
                            scoresDomain = updatedScoresDomain;
                            MainActivity.scoresDomain = scoresDomain;

                            // groupFragment updates its views, so the call is moved onto the UI
                            // thread, and is dropped once the fragment has left its activity.
                            Activity activity = getActivity();
                            if (activity != null) activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isAdded()) groupFragment.updateData(updatedScoresDomain);
                                }
                            });
                        }

                    } catch (IOException ex) {
                        // An IO failure is only logged. The finally block still waits, so polling
                        // resumes after the interval.
                        ex.printStackTrace();
                    } finally {

                        // The interval is in seconds, so 30 becomes 30000 ms. A false return ends
                        // the loop.
                        if (!ThreadHelper.sleep(GlobalConfig.getInstance().getTieRefreshIntervalSec() * 1000, Integer.valueOf(localId).intValue(), updaterThreadId)) {
                            break;
                        }
                    }
                }
            }
            return null;
        }
    }

    public void runUpdater() {
        // Incrementing before starting gives the new task a fresh id. Any older task still running
        // then sees a mismatch and exits.
        updaterThreadId.value += 1;
        new DataUpdater().execute(String.valueOf(updaterThreadId.value));
        
    }

    public void stopUpdater() {
        // Only bumps the counter, so the running task's id stops matching and its loop ends.
        updaterThreadId.value += 1;
    }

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

    @Override
    public void onResume() {
        super.onResume();
    }
}
