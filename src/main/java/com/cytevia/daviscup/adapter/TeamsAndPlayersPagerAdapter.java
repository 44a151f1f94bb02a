/*
 * Pager with a teams tab at position 0 and a players tab at position 1; any other position gets
 * another teams tab. The page count is the tab count passed to the constructor, so positions
 * beyond 1 appear only when that count exceeds 2.
 */
package com.cytevia.daviscup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cytevia.daviscup.fragment.ranking.PlayersTabFragment;
import com.cytevia.daviscup.fragment.ranking.TeamsTabFragment;

public class TeamsAndPlayersPagerAdapter extends FragmentStatePagerAdapter {
    // Number of tabs
    int mNumOfTabs;

    public TeamsAndPlayersPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;

    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                TeamsTabFragment tab1 = TeamsTabFragment.newInstance();
                return tab1;
            case 1:
                PlayersTabFragment tab2 = PlayersTabFragment.newInstance();
                return tab2;
            default:
                TeamsTabFragment defTab = TeamsTabFragment.newInstance();
                return defTab;
        }

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
