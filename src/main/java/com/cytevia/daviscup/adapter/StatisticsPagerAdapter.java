/*
 * Supplies a view pager with one StatisticsFragment per rubber in the given list, each built from
 * the tie's id and that rubber. Every fragment it creates is handed the same data-not-available
 * listener passed to the constructor, so the caller hears of missing data from any page.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;

import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.fragment.scores.StatisticsFragment;

import java.util.ArrayList;

public class StatisticsPagerAdapter  extends FragmentPagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<RubberDomain> rubberDomains;
    private TieDomain tieDomain;
    private FragmentManager fragmentManager;
    private OnItemChanged onItemChangedListener;
    private StatisticsFragment.OnDataNotAvailable onDataNotAvailable;

    /**
     * Callback taking the rubber that changed; the constructor stores a listener of this type.
     */
    public interface OnItemChanged{
        void onItemChaged(RubberDomain r);
    }

    public StatisticsPagerAdapter(Context context, ArrayList<RubberDomain> rubberDomains, TieDomain tieDomain,
                                  FragmentManager fragmentManager, OnItemChanged onItemChangedListener,
                                  StatisticsFragment.OnDataNotAvailable onDataNotAvailable) {
        super(fragmentManager);
        this.context = context;
        this.rubberDomains = rubberDomains;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tieDomain = tieDomain;
        this.fragmentManager = fragmentManager;
        this.onItemChangedListener = onItemChangedListener;
        this.onDataNotAvailable = onDataNotAvailable;
    }
    @Override
    public int getCount() {
        return rubberDomains.size();
    }

    @Override
    public Fragment getItem(int position) {

        RubberDomain r = rubberDomains.get(position);

        // FragmentPagerAdapter calls getItem only for a position it has no fragment for, so the
        // listener is attached once, when the fragment is created.
        StatisticsFragment fragment = StatisticsFragment.newInstance(tieDomain.getId(),r);

        fragment.setOnDataNotAvailableListener(onDataNotAvailable);

        return fragment;
    }

}
