/*
 * Hosts a two-tab screen, teams and players, over a ViewPager. onCreateView builds the tabs before
 * the pager because the pager adapter is sized from the tab count, which is two by then. Two
 * listeners keep the controls in step: swiping the pager moves the tab indicator, and tapping a
 * tab moves the pager to the same position.
 */
package com.cytevia.daviscup.fragment.ranking;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.TeamsAndPlayersPagerAdapter;
import com.cytevia.daviscup.helper.FontCache;

public class TeamsAndPlayersFragment extends Fragment {

    private View mainView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Takes no parameters, so the arguments Bundle stays empty.
     */
    public static TeamsAndPlayersFragment newInstance() {
        TeamsAndPlayersFragment fragment = new TeamsAndPlayersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_teams_and_players, container, false);

        initializeTabs();
        initializePager();

        return mainView;
    }

    /**
     * Tabs are added in order teams then players, so their positions 0 and 1 are the page indices
     * that onTabSelected passes to the pager. Each tab shows a custom view inflated from
     * ranking_tab_item, with its title in the bold font.
     */
    private void initializeTabs() {
        tabLayout = (TabLayout) mainView.findViewById(R.id.tab_layout);

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText(getResources().getText(R.string.teams_tab));
        View customView = View.inflate(getContext(), R.layout.ranking_tab_item, null);
        TextView tvTabTitle = (TextView) customView.findViewById(R.id.text_header);
        tvTabTitle.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_bold_bold)));
        tvTabTitle.setText(R.string.teams_tab);
        tab.setCustomView(customView);
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText(getResources().getText(R.string.players_tab));
        customView = View.inflate(getContext(), R.layout.ranking_tab_item, null);
        tvTabTitle = (TextView) customView.findViewById(R.id.text_header);
        tvTabTitle.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_bold_bold)));
        tvTabTitle.setText(R.string.players_tab);
        tab.setCustomView(customView);
        tabLayout.addTab(tab);

        // Fill gravity stretches the two tabs across the full width of the layout.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void initializePager() {
        viewPager = (ViewPager) mainView.findViewById(R.id.pager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one; the tab count passed in is 2.
        final PagerAdapter adapter = new TeamsAndPlayersPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Tapping a tab moves the pager to that tab's position; unselect and reselect need no
        // action.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
