/*
 * Hosts the app's screens: a toolbar with its own title view, a drawer whose rows map to MenuEnum
 * values by position, and a content frame that selectItem fills with the chosen fragment. The
 * scores data arrives from the splash screen as an intent extra and is kept in a static field,
 * from which the scores screen is built. Tapping a tie in the tie list opens RubberActivity with
 * that tie and its group. The scores updater of DataManager runs only between onStart and onStop.
 */
package com.cytevia.daviscup.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.DrawerMenuListAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.data.RestUrls;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.enums.MenuEnum;
import com.cytevia.daviscup.fragment.gallery.GalleryListFragment;
import com.cytevia.daviscup.fragment.news.NewsListFragment;
import com.cytevia.daviscup.fragment.ranking.TeamsAndPlayersFragment;
import com.cytevia.daviscup.fragment.scores.ScoresAndDrawsFragment;
import com.cytevia.daviscup.fragment.scores.TieListFragment;
import com.cytevia.daviscup.helper.FontCache;

/**
 * The hub: a toolbar, a drawer menu in MenuEnum order and a content frame for the picked screen.
 */
public class MainActivity extends AppCompatActivity implements TieListFragment.OnListFragmentInteractionListener {

    /**
     * Extra keys under which onListFragmentInteraction hands the tapped tie and its group to
     * RubberActivity.
     */
    public static final String EXTRA_TIE_DOMAIN = "com.cytevia.DavisCup.MainActivity.EXTRA_TIE_DOMAIN";
    public static final String EXTRA_GROUP_DOMAIN = "com.cytevia.DavisCup.MainActivity.EXTRA_GROUP_DOMAIN";

    /**
     * Replaced on each onCreate from the splash screen's extra, and set to null if the intent
     * carries no such extra.
     */
    public static ScoresDomain scoresDomain;

    private DrawerLayout drawerLayout;
    private TextView toolbarTitle;
    /**
     * Used both for the drawer rows and, indexed by MenuEnum code, for the toolbar title, so the
     * array order must match the codes.
     */
    private String[] menuTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        scoresDomain = (ScoresDomain) getIntent().getSerializableExtra(SplashScreenActivity.EXTRA_SCORES_DOMAIN);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar title is hidden because toolbarTitle shows it instead, in the condensed
        // bold font from FontCache.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_condensed_bold)));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toggle icon match the drawer's current open or closed state.
        toggle.syncState();

        menuTitles = getResources().getStringArray(R.array.menu_items);
        ListView drawerList = (ListView) findViewById(R.id.left_drawer);
        drawerList.setAdapter(new DrawerMenuListAdapter(this, R.layout.drawer_list_item, menuTitles));
        drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position is used as the MenuEnum code, so row order and code order must
                // agree.
                selectItem(MenuEnum.fromCode(position));
            }
        });

        // Only on first creation: after a recreation the fragment manager restores the content
        // fragment itself, and a replace here would swap it out.
        if (savedInstanceState == null) {
            selectItem(MenuEnum.SCORE);
        }
    }

    /**
     * Shows the screen of a menu entry in the content frame, with its title.
     */
    public void selectItem(MenuEnum menu) {
        drawerLayout.closeDrawers();
        Fragment fragment = null;
        switch (menu) {
            case SCORE:
                fragment = ScoresAndDrawsFragment.newInstance(scoresDomain);
                break;
            case TEAMS:
                fragment = TeamsAndPlayersFragment.newInstance();
                break;
            case NEWS:
                fragment = NewsListFragment.newInstance();
                break;
            case GALLERY:
                fragment = GalleryListFragment.newInstance();
                break;
            case EVENT_INFO:
                // Event info opens outside the app and returns early, so neither the title nor the
                // content frame changes.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RestUrls.getEventInfoUrl())));
                return;
            default:
                break;
        }
        // A value that falls to default still sets the title but leaves the current fragment in
        // place.
        toolbarTitle.setText(menuTitles[menu.getCode()]);
        if (fragment != null) {
            // No addToBackStack, so switching menu entries builds no back history.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void onListFragmentInteraction(TieDomain tie, GroupDomain group) {
        Intent intent = new Intent(this, RubberActivity.class);
        intent.putExtra(EXTRA_TIE_DOMAIN, tie);
        intent.putExtra(EXTRA_GROUP_DOMAIN, group);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopUpdater in onStop, so scores refresh only while the activity is started.
        DataManager.getScoresData().startUpdater();
    }

    @Override
    protected void onStop() {
        super.onStop();
        DataManager.getScoresData().stopUpdater();
    }
}
