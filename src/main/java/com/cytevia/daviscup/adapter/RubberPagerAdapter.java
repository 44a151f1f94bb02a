/*
 * Supplies a view pager with one page per tie in the given list, each page a RubberListFragment
 * built from that tie and the group shared by all pages. The page count is read from the list on
 * every call, so the list must not change size without the pager being told.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;

import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.fragment.scores.RubberListFragment;

import java.util.ArrayList;

public class RubberPagerAdapter  extends FragmentPagerAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private ArrayList<TieDomain> tieDomains;
    private GroupDomain groupDomain;
    private FragmentManager fragmentManager;

    public RubberPagerAdapter(Context context, ArrayList<TieDomain> tieDomains, GroupDomain groupDomain,  FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        this.tieDomains = tieDomains;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupDomain = groupDomain;
        this.fragmentManager = fragmentManager;
    }
    @Override
    public int getCount() {
        return tieDomains.size();
    }

    @Override
    public Fragment getItem(int position) {

        // The pager asks only for positions below getCount, so the index is in range;
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
        TieDomain tie = tieDomains.get(position);

        RubberListFragment fragment = RubberListFragment.newInstance(tie, groupDomain);

        return fragment;
    }

}
