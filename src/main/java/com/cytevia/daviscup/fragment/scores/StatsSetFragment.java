/*
 * Renders one page of rubber statistics into a vertical LinearLayout. The page starts with a
 * header built from its stat_name title, the two teams' flags and country codes. One StatView row
 * follows for each StatDomain that StatsHelper.toArray derives from the set statistics. The first
 * build comes from the arguments in onCreateView without animation. updateData rebuilds the whole
 * list with animation. Top and bottom scroll events are forwarded to an optional listener, which
 * is cleared on detach.
 */
package com.cytevia.daviscup.fragment.scores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.SetStatisticsListAdapter;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.StatsHelper;
import com.cytevia.daviscup.view.extended.LockableListView;
import com.cytevia.daviscup.view.extended.StatView;

import java.util.ArrayList;

public class StatsSetFragment extends Fragment implements LockableListView.OnLVScrollListener {

    /**
     * ARG_SET holds the page position, which later indexes the stat_name string array.
     */
    public static final String ARG_SET = "com.cytevia.daviscup.fragment.scores.StatsSetFragment.ARG_SET";
    public static final String ARG_STATS_DOMAIN = "com.cytevia.daviscup.fragment.scores.StatsSetFragment.ARG_STATS_DOMAIN";
    public static final String ARG_RUBBER_DOMAIN = "com.cytevia.daviscup.fragment.scores.StatsSetFragment.ARG_RUBBER_DOMAIN";

    private View view;
    private SetStatisticsListAdapter statisticsListAdapter;
    private int matchSetStatus;
    private SetStatisticsDomain setStats;
    private RubberDomain rubber;
    private ArrayList<StatDomain> setStatsList;
    private LockableListView.OnLVScrollListener mListener;
    private LinearLayout statsLinearLayout;

    public static StatsSetFragment newInstance(int position, SetStatisticsDomain setStats, RubberDomain rubber) {

        StatsSetFragment p = new StatsSetFragment();
        Bundle args = new Bundle();
        // The int is boxed to Integer to be stored as Serializable, and onCreateView casts it
        // back.
        args.putSerializable(ARG_SET, position);
        args.putSerializable(ARG_STATS_DOMAIN, setStats);
        args.putSerializable(ARG_RUBBER_DOMAIN, rubber);
        p.setArguments(args);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stats_set_list, container, false);

        matchSetStatus = (Integer) getArguments().getSerializable(ARG_SET);
        setStats = (SetStatisticsDomain) getArguments().getSerializable(ARG_STATS_DOMAIN);
        setStatsList = StatsHelper.toArray(setStats);
        rubber = (RubberDomain) getArguments().getSerializable(ARG_RUBBER_DOMAIN);

        statsLinearLayout = (LinearLayout)view.findViewById(R.id.fragment_stats_list);

        // The first build is not animated. Only updateData animates the rows.
        createStatistics(statsLinearLayout, setStatsList, false);

        return view;
    }

    /**
     * Clears the layout and rebuilds it, header first and then the rows in list order. A
     * NullPointerException, for example from a null list or team, stops the build after logging.
     * Views added before that point stay.
     */
    private void createStatistics(LinearLayout statsLinearLayout, ArrayList<StatDomain> stats, boolean isAnimation) {
        try {
            statsLinearLayout.removeAllViews();
            statsLinearLayout.addView(createHeader());
            for (int i = 0; i < stats.size(); i++){
                statsLinearLayout.addView(createStatsItem(stats.get(i), isAnimation));
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private View createHeader() {
        View retval = LayoutInflater.from(getContext()).inflate(R.layout.fragment_stats_title_item, null);

        TextView title = (TextView) retval.findViewById(R.id.stat_set_title);
        // The position must be a valid index into stat_name. For example, 0 selects the first
        // entry, which is shown in upper case.
        title.setText(getContext().getResources().getStringArray(R.array.stat_name)[matchSetStatus].toUpperCase());
        title.setTypeface(FontCache.getInstance().get(getContext().getString(R.string.font_app_condensed_bold)));

        ImageView tieTeam1Flag = (ImageView) retval.findViewById(R.id.rubber_team1_flag);
        // Flag bitmaps are looked up by each team's country code.
        tieTeam1Flag.setImageBitmap(FlagAccess.getInstance().getImage(rubber.getTeamHome().getCountryCode()));

        ImageView tieTeam2Flag = (ImageView) retval.findViewById(R.id.rubber_team2_flag);
        tieTeam2Flag.setImageBitmap(FlagAccess.getInstance().getImage(rubber.getTeamAway().getCountryCode()));

        TextView tieTeam1Country = (TextView) retval.findViewById(R.id.rubber_country_home);
        tieTeam1Country.setText(rubber.getTeamHome().getCountryCode().toUpperCase());
        tieTeam1Country.setTypeface(FontCache.getInstance().get(getContext().getString(R.string.font_app_condensed_bold)));

        TextView tieTeam2Country = (TextView) retval.findViewById(R.id.rubber_country_away);
        tieTeam2Country.setText(rubber.getTeamAway().getCountryCode().toUpperCase());
        tieTeam2Country.setTypeface(FontCache.getInstance().get(getContext().getString(R.string.font_app_condensed_bold)));

        return retval;
    }

    private View createStatsItem(StatDomain domain, final boolean isAnimation) {

        // The layout's root is cast to StatView below, so the layout must keep a StatView as its
        // root.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.fragment_stats_item, null);

        // A null stat yields the bare inflated row, with no data and no animation.
        if (domain != null) {
            final StatView sv = (StatView) v;
            sv.setStat(domain);
            // Posted so the animation starts on the UI thread after the row has been added to the
            // layout.
            sv.post(new Runnable() {

                @Override
                public void run() {
                    sv.startAnimation(isAnimation);
                }
            });
        }

        return v;
    }

    @Override
    public void onBottomReached(LockableListView listView) {
        if (mListener != null) {
            mListener.onBottomReached(listView);
        }
    }

    @Override
    public void onTopReached(LockableListView listView) {
        if (mListener != null) {
            mListener.onTopReached(listView);
        }
    }

    /**
     * This page ignores list-view changes.
     */
    @Override
    public void onChangeListView(LinearLayout listView) {

    }
    public void resetOnLVScrollListener() {
        mListener = null;
    }

    public void setOnLVScrollListener(LockableListView.OnLVScrollListener onScrollListener) {
        mListener = onScrollListener;
    }
    /**
     * Replaces position, statistics and rubber, then rebuilds with animation. If called before
     * onCreateView, statsLinearLayout is null, so the NullPointerException is caught and nothing
     * is drawn.
     */
    public void updateData(SetStatisticsDomain setStatisticsDomain, RubberDomain rubber, int matchSetStatus) {
        this.matchSetStatus = matchSetStatus;
        setStats = setStatisticsDomain;
        setStatsList = StatsHelper.toArray(setStats);
        this.rubber = rubber;

        createStatistics(statsLinearLayout, setStatsList, true);
    }
}
