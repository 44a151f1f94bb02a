/*
 * Shows the score and statistics of one rubber through two child fragments, a ScoreFragment and a
 * StatsViewPagerFragment, stacked in one container. From onStart until onStop, a runnable on
 * updateHandler starts a worker thread each live-score interval. The worker fetches rubber details
 * into a deep copy and compares the copy with the current rubber. Changes are posted back to both
 * children on the main looper. forceRefresh makes the first fetch after each start refresh the
 * view even when nothing changed. That first fetch alone reports a missing rubber to the
 * OnDataNotAvailable listener, and it also dismisses the optional loading dialog.
 */
package com.cytevia.daviscup.fragment.scores;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.activity.StatisticsActivity;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.IntHolder;
import com.cytevia.daviscup.helper.ObjectHelper;
import com.cytevia.daviscup.helper.ProgressDialogHelper;
import com.cytevia.daviscup.view.extended.LockableListView;
import com.cytevia.daviscup.view.extended.LockableScrollView;

import java.io.IOException;
import java.util.ArrayList;

public class StatisticsFragment extends Fragment {

    private String tieId;
    private ScoreFragment scoreFragment;
    private StatsViewPagerFragment stats;
    private LockableScrollView scrollView;
    private View mainView;
    private ProgressDialog progressDialog;
    /**
     * Told the rubber number when the forced first fetch finds no rubber statistics.
     */
    private OnDataNotAvailable onDataNotAvailableListener;
    /**
     * Set by initialiceUpdater and cleared after each worker run. While true, the view is
     * refreshed even if unchanged, and a failed fetch is reported.
     */
    private boolean forceRefresh;
    private IntHolder updaterThreadId;
    private RubberDomain rubberDomain;
    private ArrayList<SetStatisticsDomain> setStatisticsDomains;
    private ArrayList<SetStatisticsDomain> tmpStatistics;
    private LockableListView listView;
    /**
     * Created with no looper, so it binds to the looper of the thread that constructs the
     * fragment. updater is posted and reposted on it.
     */
    private Handler updateHandler = new Handler();
    private Runnable updater = new Runnable() {
        @Override
        public void run() {
            // Once the fragment has no context, the runnable neither fetches nor reschedules
            // itself, which ends the chain.
            if (getContext() != null) {

                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The fetch works on a deep copy, so rubberDomain keeps the old state for
                        // the isEqualDeep comparison.
                        RubberDomain updatedRubberDomain = (RubberDomain) ObjectHelper.deepCopy(rubberDomain);
                        if (!inflateRubber(tieId, updatedRubberDomain)) {

                            // Only the forced first fetch reports a failure. Later failures keep
                            // the last data silently.
                            if (forceRefresh) {
                                rubberNotFound();
                            }

                        }else if (!rubberDomain.isEqualDeep(updatedRubberDomain) || forceRefresh){
                            rubberDomain = updatedRubberDomain;
                            updateView(rubberDomain);
                        }
                        forceRefresh = false;

                        // The worker is not on the main thread, so the dismiss is posted to the
                        // main looper.
                        Context context = getContext();
                        if (context != null && progressDialog != null) {
                            Handler handler = new Handler(context.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
                t.start();
                // The next run is scheduled as soon as the worker starts, not when it ends. With
                // 10 s, runs begin at 0, 10 and 20 s whatever each fetch takes.
                updateHandler.postDelayed(updater, GlobalConfig.getInstance().getLiveScoreRefreshIntervalSec() * 1000);

            }
        }
    };

    public void setOnDataNotAvailableListener (OnDataNotAvailable onDataNotAvailableListener){
        this.onDataNotAvailableListener = onDataNotAvailableListener;
    }
    /**
     * Bundle keys written by newInstance and read in initializeVariables.
     */
    public static final String ARG_RUBBER_DOMAIN = "com.cytevia.daviscup.fragment.score.StatisticsFragment.ARG_RUBBER_DOMAIN";
    public static final String ARG_TIE_ID = "com.cytevia.daviscup.fragment.score.StatisticsFragment.ARG_TIE_ID";
    public static StatisticsFragment newInstance(String tieId, RubberDomain rubberDomain) {
        StatisticsFragment frag = new StatisticsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RUBBER_DOMAIN, rubberDomain);
        args.putSerializable(ARG_TIE_ID, tieId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeVariables();
    }

    private void initializeVariables() {
        // The rubber domain is required because the following lines dereference it.
        rubberDomain = (RubberDomain) getArguments().getSerializable(ARG_RUBBER_DOMAIN);
        DebugHelper.assertion(rubberDomain != null);
        tieId = getArguments().getString(ARG_TIE_ID);
        // Falls back to an empty list when statistics or set statistics are missing, so
        // StatsViewPagerFragment never receives null.
        if (rubberDomain.getStatistics() != null && rubberDomain.getStatistics().getSetStatistics() != null ) {
           setStatisticsDomains = rubberDomain.getStatistics().getSetStatistics();
        } else {
            setStatisticsDomains = new ArrayList<>();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_statistics, container, false);
        initializeComponents();
        return mainView;

    }

    /**
     * Called from onStart. It arms the forced first refresh and starts the polling chain.
     */
    private void initialiceUpdater() {

        forceRefresh = true;
        // The loading dialog appears only when StatisticsActivity requested it. The flag is then
        // cleared, so later starts skip the dialog.
        if (StatisticsActivity.isShowLoading()) {
            progressDialog = ProgressDialogHelper.show(getContext(), getResources().getString(R.string.loading), getResources().getString(R.string.downloading_data));
        }
        StatisticsActivity.setShowLoading(false);
        // Posted rather than called directly, so the first run happens on the handler's looper
        // after onStart returns.
        updateHandler.post(updater);

    }

    private void initializeComponents() {
        updaterThreadId = new IntHolder();
        updaterThreadId.value = 0;

        scrollView = (LockableScrollView) mainView.findViewById(R.id.scroll_container);
        stats = StatsViewPagerFragment.newInstance(rubberDomain, setStatisticsDomains);
        scoreFragment = ScoreFragment.newInstance(rubberDomain);
        Fragment fragment;
        // Removes children still registered under the "fra1"/"fra2" tags, for example after
        // recreation, so the adds below do not duplicate them.
        if ((fragment = getChildFragmentManager().findFragmentByTag("fra1")) != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commit();
        if ((fragment = getChildFragmentManager().findFragmentByTag("fra2")) != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commit();



        // Begin replacing the fragments.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both children go into the same container, score first and statistics below it.
        fragmentManager.beginTransaction().add(R.id.fragment_container, scoreFragment, "fra1").commit();
        fragmentManager.beginTransaction().add(R.id.fragment_container, stats, "fra2").commit();
        fragmentTransaction.commit();


        scrollView.smoothScrollTo(0, 0);


    }

    @Override
    public void onStart() {
        super.onStart();
        initialiceUpdater();
    }
    @Override
    public void onStop() {
        super.onStop();
        // Drops pending runs only. A worker thread that has already started still finishes its
        // fetch.
        updateHandler.removeCallbacks(updater);
    }

    /**
     * Called from the worker thread. It stores the new rubber and its set statistics, then updates
     * both children on the main looper. Nothing happens without statistics or a context.
     */
    private void updateView(RubberDomain rubberDomain) {
        if (rubberDomain != null && rubberDomain.getStatistics() != null){
            Context context;
            if ((context = getContext()) != null) {

                this.rubberDomain = rubberDomain;
                tmpStatistics = this.rubberDomain.getStatistics().getSetStatistics();

                Handler handler = new Handler(context.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        stats.updateData(StatisticsFragment.this.rubberDomain, tmpStatistics);
                        scoreFragment.updateData(StatisticsFragment.this.rubberDomain);
                    }
                });
            }
        }
    }

    private void rubberNotFound() {
        if (onDataNotAvailableListener != null) {
            onDataNotAvailableListener.onDataNotAvailable(rubberDomain.getNo());
        }
    }

    /**
     * Returns false on IOException, on a null result, or on a result without statistics. Only the
     * returned object's presence decides the result, and the caller then compares the copy it
     * passed in.
     */
    private boolean inflateRubber(String tieId, RubberDomain rubberDomain) {
        boolean found = false;
        RubberDomain rubberDomainInflated;
        try {
            rubberDomainInflated = DataManager.getScoresData().getRubberDetails(rubberDomain, tieId);
        } catch (IOException e) {
            return found;
        }
        if (rubberDomainInflated != null && rubberDomainInflated.getStatistics() != null) {
            found = true;
        }
        return found;
    }



    public interface OnDataNotAvailable {
        public void onDataNotAvailable(int rubberNo);
    }
}
