/*
 * Pages through statistics for one rubber: page 0 shows the whole match and pages 1 to 5 show sets
 * 1 to 5, one StatsSetFragment each, with the page count taken from the size of the stats list.
 * The adapter keeps the fragments it creates so that setData can push fresh data into them in
 * place. It also routes list scroll events: setPrimaryItem makes the visible page report to this
 * adapter, which passes top and bottom events on to the listener set through
 * setOnLVScrollListener.
 */
package com.cytevia.daviscup.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.fragment.scores.StatsSetFragment;
import com.cytevia.daviscup.view.extended.LockableListView;

import java.util.ArrayList;

public class StatsFragmentPagerAdapter extends FragmentStatePagerAdapter implements LockableListView.OnLVScrollListener {
    private static int NUM_ITEMS = 6;

    private RubberDomain rubber;
    private ArrayList<SetStatisticsDomain> stats;
    /**
     * The page currently shown, the only one whose scroll events reach this adapter.
     */
    private StatsSetFragment mCurrentView;
    private LockableListView.OnLVScrollListener mListener;
    private StatsSetFragment matchStats;
    private StatsSetFragment set1Stats;
    private StatsSetFragment set2Stats;
    private StatsSetFragment set3Stats;
    private StatsSetFragment set4Stats;
    private StatsSetFragment set5Stats;

    /**
     * Each stored fragment is updated only when it exists and the list has an entry for its index.
     * Example: with three entries and all six fragments created, match, set 1 and set 2 are
     * updated while sets 3 to 5 keep their old data.
     */
    public void setData(RubberDomain rubber, ArrayList<SetStatisticsDomain> stats){
        this.rubber = rubber;
        this.stats = stats;
        if (matchStats != null && stats.size() >0) {
            matchStats.updateData(stats.get(0),rubber, 0);
        }
        if (set1Stats != null && stats.size() >1)
            set1Stats.updateData(stats.get(1),rubber, 1);
        if (set2Stats != null && stats.size() >2)
            set2Stats.updateData(stats.get(2),rubber, 2);
        if (set3Stats != null && stats.size() >3)
            set3Stats.updateData(stats.get(3),rubber, 3);
        if (set4Stats != null && stats.size() >4)
            set4Stats.updateData(stats.get(4),rubber, 4);
        if (set5Stats != null && stats.size() >5)
            set5Stats.updateData(stats.get(5),rubber, 5);
    }

    public StatsFragmentPagerAdapter(FragmentManager fm, RubberDomain rubber, ArrayList<SetStatisticsDomain> stats) {
        super(fm);
        this.rubber = rubber;
        this.stats = stats;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object realFragment = super.instantiateItem(container, position);
        return realFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)  {
        // Detaching the previous page first keeps scroll events coming from one page at a time.
        if(mCurrentView != null) {
            mCurrentView.resetOnLVScrollListener();
        }
        mCurrentView = (StatsSetFragment) object;
        if(mCurrentView != null) {
            mCurrentView.setOnLVScrollListener(this);
        }

    }

    @Override
    public Fragment getItem(int position) {
        StatsSetFragment f = null;
        // getCount is stats.size(), so stats.get(position) is in range; each new fragment is kept
        // in the field for its index so setData can reach it.
        switch (position) {
            case 0:
                matchStats= StatsSetFragment.newInstance(0, stats.get(0), rubber);
                f = matchStats;
                break;
            case 1:
                set1Stats = StatsSetFragment.newInstance(1, stats.get(1), rubber);
                f = set1Stats;
                break;
            case 2:
                set2Stats = StatsSetFragment.newInstance(2, stats.get(2), rubber);
                f = set2Stats;
                break;
            case 3:
                set3Stats = StatsSetFragment.newInstance(3, stats.get(3), rubber);
                f = set3Stats;
                break;
            case 4:
                set4Stats = StatsSetFragment.newInstance(4, stats.get(4), rubber);
                f = set4Stats;
                break;
            case 5:
                set5Stats = StatsSetFragment.newInstance(5, stats.get(5), rubber);
                f = set5Stats;
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return stats.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles count from zero, so the first page reads Page 0.
        return "Page " + position;
    }


    @Override
    public void onBottomReached(LockableListView listView) {
        // Events are dropped while no outside listener is set, including after
        // resetOnLVScrollListener.
        if(mListener != null) {
            mListener.onBottomReached(listView);
        }
    }

    @Override
    public void onTopReached(LockableListView listView) {
        if(mListener != null) {
            mListener.onTopReached(listView);
        }
    }

    @Override
    public void onChangeListView(LinearLayout listView) {

    }


    @Override
    public int getItemPosition(Object object) {
        // The inherited result, POSITION_UNCHANGED, keeps existing pages on notifyDataSetChanged,
        // so new data reaches them through setData rather than by recreating them.
        return super.getItemPosition(object);
    }

    /**
     * Detaches both sides: the current page stops reporting here, and this adapter stops
     * forwarding.
     */
    public void resetOnLVScrollListener() {
        if(mCurrentView != null) {
            mCurrentView.resetOnLVScrollListener();
        }
        mListener = null;
    }

    public LockableListView.OnLVScrollListener getLVOnScrollListener() {
        return mListener;
    }

    public void setOnLVScrollListener(LockableListView.OnLVScrollListener onScrollListener) {
        mListener = onScrollListener;
    }
}
