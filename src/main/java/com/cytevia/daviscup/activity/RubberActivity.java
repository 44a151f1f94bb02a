/*
 * Shows the ties of a group in a ViewPager, opened at the tie passed in the starting intent, and
 * lets the user pick a rubber to see its statistics. Picking a rubber stops the background
 * updater, shows a progress dialog and starts StatisticsActivity with the tie and the rubber
 * number; the dialog is dismissed when this screen resumes. A DataUpdater AsyncTask polls for
 * changes to tieDomain and pushes them into the one RubberListFragment captured by
 * onAttachFragment. Updaters are stopped through a shared generation counter in updaterThreadId:
 * each task keeps the value it was started with and leaves its loop once the counter has moved on.
 * tieDomain is written both on the UI thread and from background work.
 */
package com.cytevia.daviscup.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.RubberPagerAdapter;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.fragment.scores.RubberListFragment;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.IntHolder;
import com.cytevia.daviscup.helper.ProgressDialogHelper;
import com.cytevia.daviscup.helper.ThreadHelper;

import java.io.IOException;

public class RubberActivity extends AppCompatActivity implements RubberListFragment.OnListFragmentInteractionListener {

    public static final String EXTRA_TIE_DOMAIN = "com.cytevia.daviscup.activity.RubberActivity.EXTRA_TIE_DOMAIN";
    public static final String EXTRA_CURRENT_RUBBER = "com.cytevia.daviscup.activity.RubberActivity.EXTRA_CURRENT_RUBBER";

    /**
     * Shown by onListFragmentInteraction and dismissed in onResume, or by inflateRubber when a
     * detail fetch fails.
     */
    ProgressDialog dialog;
    private GroupDomain groupDomain;
    /**
     * Starts as the intent's tie, then is replaced by the tie a list reports, by loadTie, or by
     * each update the DataUpdater receives.
     */
    private TieDomain tieDomain;
    private ViewPager viewPager;
    /**
     * Stays null until the page for the intent's tie attaches; the updater and loadTie post their
     * refreshes only to this fragment.
     */
    private RubberListFragment rubberListFragment;

    // Updater
    private IntHolder updaterThreadId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rubber);

        // Must run before initializeViewPager, which reads groupDomain and tieDomain.
        initializeVariables();

        setupActionBar();

        initializeViewPager();
    }

    private void initializeVariables() {
        updaterThreadId = new IntHolder();
        // The first runUpdater raises this to 1, so the first task runs with id "1".
        updaterThreadId.value = 0;

        Intent intent = getIntent();
        // The starting activity's keys, not this class's own EXTRA_ constants.
        tieDomain = (TieDomain) intent.getSerializableExtra(MainActivity.EXTRA_TIE_DOMAIN);
        groupDomain = (GroupDomain) intent.getSerializableExtra(MainActivity.EXTRA_GROUP_DOMAIN);

        DebugHelper.assertion(tieDomain != null);
        DebugHelper.assertion(groupDomain != null);
    }

    /**
     * The page of the tie this activity was opened for is the one that the updater and loadTie
     * refresh. Pages restored in super.onCreate attach before initializeVariables, so the tie is
     * read from the intent.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof RubberListFragment && ((TieDomain) fragment.getArguments().getSerializable(RubberListFragment.ARG_TIE_DOMAIN)).getId()
                .equals(((TieDomain) getIntent().getSerializableExtra(MainActivity.EXTRA_TIE_DOMAIN)).getId())) {
            rubberListFragment = (RubberListFragment) fragment;
        }
    }

    private void initializeViewPager() {
        viewPager = (ViewPager) findViewById(R.id.rubber_view_pager);
        // The adapter is built from the group's tie list, so page indexes match indexes in
        // getTieList().
        RubberPagerAdapter rubberPagerAdapter = new RubberPagerAdapter(this, groupDomain.getTieList(), groupDomain, getSupportFragmentManager());
        viewPager.setAdapter(rubberPagerAdapter);
        // The position is -1 when the intent's tie is not in the group.
        viewPager.setCurrentItem(findCurrentTiePosition(tieDomain, groupDomain));
    }

    private int findCurrentTiePosition(TieDomain tieDomain, GroupDomain groupDomain) {
        // Linear scan that returns the index of the first tie whose id matches, or -1. For
        // example, with tie ids A, B, C and a tie whose id is B, the result is 1.
        int retval = -1;

        for (int i = 0; i < groupDomain.getTieList().size(); i++){
            TieDomain item = groupDomain.getTieList().get(i);
            if(tieDomain.getId().compareTo(item.getId()) == 0){
                retval = i;
                break;
            }
        }

        return retval;
    }

    @Override
    public void onListFragmentInteraction(String tieId, int rubberNo, TieDomain tieDomain) {
        // Keeps the tie the list was showing, so later polling and loadTie work on that tie.
        this.tieDomain = tieDomain;
        dialog = ProgressDialogHelper.show(RubberActivity.this, "Loading", "Please wait...");

        // Stops polling before the statistics screen covers this one; onStop does the same again
        // later.
        stopUpdater();

        Intent intent = new Intent(getApplicationContext(), StatisticsActivity.class);

        // StatisticsActivity reads both keys; the rubber number is 1-based there, because it
        // selects page rubberNo - 1.
        intent.putExtra(EXTRA_TIE_DOMAIN, tieDomain);
        intent.putExtra(EXTRA_CURRENT_RUBBER, rubberNo);
        startActivity(intent);
    }

    private void rubberNotFoundDialog() {
        // Posted to the UI thread so a background thread can call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dlgAlert = new AlertDialog.Builder(RubberActivity.this);
                dlgAlert.setMessage("Data not available.");
                dlgAlert.setTitle("Info");
                dlgAlert.setPositiveButton("OK", null);
                dlgAlert.setCancelable(true);
                dlgAlert.create().show();

                dlgAlert.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
            }
        });
    }

    private boolean inflateRubber(Intent intent, String tieIdParam, int rubberNoParam) {
        // Finds the rubber numbered rubberNoParam in tieDomain, fetches its details and stores
        // them in the intent. Returns false, after dismissing the dialog, when the fetch throws or
        // yields no statistics. Returns true otherwise, including when no rubber has that number,
        // in which case the intent is left as it was.
        boolean retval = false;

        for (int i = 0; i < tieDomain.getRubbers().size(); i++) {
            RubberDomain rubberDomain = tieDomain.getRubbers().get(i);
            if (rubberDomain.getNo() == rubberNoParam) {

                RubberDomain rubberDomainInflated;

                try {
                    // A network fetch, so this method must not run on the UI thread.
                    rubberDomainInflated = DataManager.getScoresData().getRubberDetails(rubberDomain, tieIdParam);
                } catch (IOException e) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return retval;
                }

                if (rubberDomainInflated == null ||
                        rubberDomainInflated.getStatistics() == null)
                {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return retval;
                }
                else
                {
                    intent.putExtra(EXTRA_TIE_DOMAIN, rubberDomainInflated);
                    break;
                }
            }
        }

        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Closes the progress dialog left open when StatisticsActivity was started, once the user
        // comes back.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        actionBar.setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        // Looks up the typeface that SplashScreenActivity registered under this font name.
        toolbarTitle.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_condensed_bold)));
        toolbarTitle.setText(getResources().getString(R.string.live_scores_title));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retval = false;

        switch(item.getItemId()){
            case android.R.id.home: // app icon in action bar clicked; goto parent activity.
                onBackPressed();
                retval = true;
                break;
            default:
                retval = super.onOptionsItemSelected(item);
        }

        return retval;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();

        // Bumping the counter makes any running DataUpdater see a changed id and leave its loop.
        stopUpdater();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    // Load data
    private void loadTie() {
        // One-off refresh on a plain thread. The dialog is dismissed in the finally block whether
        // the fetch succeeds, returns null or throws.
        final ProgressDialog progressDialog = ProgressDialogHelper.show(RubberActivity.this, getResources().getString(R.string.loading), getResources().getString(R.string.downloading_data));

        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    TieDomain updatedTieDomain = DataManager.getScoresData().getTie(tieDomain.getId());

                    // A null result leaves both the field and the list unchanged.
                    if (updatedTieDomain != null) {
                        tieDomain = updatedTieDomain;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rubberListFragment.updateData(tieDomain);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            }
        });
        t.start();
    }

    // Start updater in a separate thread
    public void runUpdater() {
        // Advancing the counter also makes any earlier task quit. For example, a value of 3
        // becomes 4 and the new task runs with "4"; a later stopUpdater sets 5, and "4" no longer
        // matches.
        updaterThreadId.value++;
        new DataUpdater().execute(String.valueOf(updaterThreadId.value));
    }

    // Stop updater - increment thread id
    public void stopUpdater() {
        // Nothing is interrupted; the running task notices the change at its next id check.
        updaterThreadId.value++;
    }

    // Background task to check for data updates
    class DataUpdater extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... params) {
            // The generation this task belongs to, as a string.
            String localId = params[0];

            // The first check comes after a 1 s sleep; later checks wait
            // getTieRefreshIntervalSec() * 1000 ms (30 s gives 30000). The loop continues only
            // while ThreadHelper.sleep, which receives this id and the shared holder, returns
            // true.
            if (ThreadHelper.sleep(1000L, Integer.valueOf(localId), updaterThreadId))
                do {
                    // The counter is read again on every pass, so a stop takes effect before the
                    // next network call.
                    if (!String.valueOf(updaterThreadId.value).equals(localId))
                        break;
                    if (tieDomain != null) {
                        TieDomain updatedTieDomain = getUpdatedData();

                        if (updatedTieDomain != null) {
                            // Set from the background thread; the fragment is then refreshed on
                            // the UI thread with the new tie.
                            tieDomain = updatedTieDomain;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rubberListFragment.updateData(tieDomain);
                                }
                            });
                        }
                    }
                } while (ThreadHelper.sleep(GlobalConfig.getInstance().getTieRefreshIntervalSec() * 1000, Integer.valueOf(localId), updaterThreadId));

            return null;
        }

        private TieDomain getUpdatedData() {
            // An IOException is swallowed and returns null, which the loop treats as no update, so
            // polling continues.
            TieDomain retval = null;

            try {
                retval = DataManager.getScoresData().checkForUpdates(tieDomain);
            } catch (IOException e) {}

            return retval;
        }
    }

}
