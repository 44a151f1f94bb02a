/*
 * Shows the statistics of each rubber of a tie in a ViewPager, starting at the rubber number given
 * in the intent. The toolbar title "Rubber N" follows the selected page through a page change
 * listener. When a statistics fragment reports that data is missing for the rubber on screen, a
 * dialog that cannot be cancelled explains this and leaves the screen. The static showLoading flag
 * is set to true each time the activity is created.
 */
package com.cytevia.daviscup.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.StatisticsPagerAdapter;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.fragment.scores.StatisticsFragment;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.FontCache;

public class StatisticsActivity extends AppCompatActivity implements StatisticsPagerAdapter.OnItemChanged, StatisticsFragment.OnDataNotAvailable {

    /**
     * Static, so it is shared by all instances; it is reset in onCreate and exposed through static
     * accessors.
     */
    private static boolean showLoading;

    private TieDomain tieDomain;
    private int currentRubber;
    ViewPager viewPager;

    public static boolean isShowLoading() {
        return showLoading;
    }

    public static void setShowLoading(boolean value) {
        showLoading = value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoading = true;
        setContentView(R.layout.activity_statistics);


        // Initialize variables
        initializeVariables();

        initializeViewPager();

        setupActionBar();
    }


    private void initializeVariables() {
        Intent intent = getIntent();
        tieDomain = (TieDomain) intent.getSerializableExtra(RubberActivity.EXTRA_TIE_DOMAIN);
        // The rubber number is 1-based and defaults to 1 when the extra is missing.
        currentRubber = intent.getIntExtra(RubberActivity.EXTRA_CURRENT_RUBBER, 1);

        DebugHelper.assertion(tieDomain != null);

        // Done before the pager is built, so the pages get a tie without player names.
        clearNames();
    }

    private void clearNames() {
        // Sets player and partner to null for both the home and away teams of every rubber in the
        // tie that this activity received.
        for (int i = 0; i < tieDomain.getRubbers().size(); i++) {
            RubberDomain rubberDomain = tieDomain.getRubbers().get(i);

            rubberDomain.getTeamHome().setPlayer(null);
            rubberDomain.getTeamHome().setPartner(null);
            rubberDomain.getTeamAway().setPlayer(null);
            rubberDomain.getTeamAway().setPartner(null);
        }
    }


    private void initializeViewPager() {
        viewPager = (ViewPager) findViewById(R.id.statistics_view_pager);
        // This activity is passed twice, as the item change listener and as the missing-data
        // listener.
        StatisticsPagerAdapter statisticsPagerAdapter = new StatisticsPagerAdapter(this, tieDomain.getRubbers(), tieDomain, getSupportFragmentManager(), this, this);
        viewPager.setAdapter(statisticsPagerAdapter);
        // Converts the 1-based rubber number to a page index: rubber 3 selects page 2. This
        // assumes the rubbers are listed in number order.
        viewPager.setCurrentItem(currentRubber - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes the same rubber list the adapter was built from.
                onItemChaged(tieDomain.getRubbers().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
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
        // Set after initializeVariables, so the title shows the rubber number from the intent.
        toolbarTitle.setText("Rubber " + currentRubber);
        toolbarTitle.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_condensed_bold)));
    }

    @Override
    public void onItemChaged(RubberDomain rubberDomain) {
        // Takes the rubber's own number rather than the page position, and keeps it for
        // onDataNotAvailable.
        currentRubber = rubberDomain.getNo();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Rubber " + currentRubber);
    }

    private void changeRubberNumber(int rubberNumber) {
        // Looks the title view up in the whole layout rather than through the toolbar.
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("Rubber " + rubberNumber);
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
    public void onDataNotAvailable(int rubberNumber) {
        // Reports from pages other than the current rubber are ignored, so a page built off screen
        // does not raise the dialog.
        if (rubberNumber == currentRubber) {
            // Posted to the UI thread so a fragment can report from a background thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder dlgAlert = new AlertDialog.Builder(StatisticsActivity.this);
                    dlgAlert.setMessage("Data not available.");
                    dlgAlert.setTitle("Info");
                    // Cannot be cancelled, so only Ok closes it, and Ok leaves the screen.
                    dlgAlert.setCancelable(false);

                    dlgAlert.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                }
                            });

                    dlgAlert.create().show();
                }
            });
        }
    }
}
