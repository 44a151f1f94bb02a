/*
 * Fills a list with one title row followed by statistic rows, each drawn by a StatView. The title
 * text is picked from the stat_name string array by matchSetStatus, which starts at STATUS_MATCH
 * and is replaced through the second constructor, setSetStatistics or updateData. Row 0 is always
 * the title, so the item stored at index 0 is never bound to a StatView.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.StatDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.view.extended.StatView;

import java.util.ArrayList;
import java.util.List;

public class SetStatisticsListAdapter extends ArrayAdapter<StatDomain> {
    private Context context;
    /**
     * Index into the stat_name string array; it must lie within that array's bounds or drawing the
     * title row throws.
     */
    private int matchSetStatus = STATUS_MATCH;
    private static final int STATUS_MATCH = 1;
    private RubberDomain rubber;

    public SetStatisticsListAdapter(Context context, int textViewResourceId, List<StatDomain> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
    }

    public SetStatisticsListAdapter(Context context, int textViewResourceId,
                                    List<StatDomain> objects, int iMatchSetStatus, RubberDomain rubber) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.matchSetStatus = iMatchSetStatus;
        this.rubber = rubber;
    }

    // must match the range of row types returned by getItemViewType
    @Override
    public int getViewTypeCount() { return 2; }

    /**
     * Return an int representing which type of row we're working on;
     * 0 is the title row, 1 is a statistic row.
     */
    @Override
    public int getItemViewType(int position) {
        int rowType = position == 0 ? 0 : 1;
        return rowType;
    }

    /**
     * Stores the new status and rubber without calling notifyDataSetChanged, so shown rows keep
     * their text until the list next redraws.
     */
    public void setSetStatistics(int iMatchSetStatus, RubberDomain rubber){
        this.matchSetStatus = iMatchSetStatus;
        this.rubber = rubber;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Because getViewTypeCount returns 2, a recycled view passed in is of the same row type as
        // position, so a title row is never reused as a statistic row.
        View v = convertView;
        if (v == null) {
            // the first row is a title, the others are statistic rows
            int rowType = getItemViewType(position);
            LayoutInflater vi = LayoutInflater.from(getContext());
            if (rowType == 0) {
                v = vi.inflate(R.layout.fragment_stats_title_item, null);
                TextView title =(TextView) v.findViewById(R.id.stat_set_title);
                title.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_condensed_bold)));
            }else {
                v = vi.inflate(R.layout.fragment_stats_item, null);
            }
        }
        if (position > 0){
            final StatDomain s = getItem(position);
            if (s != null) {
                // The cast needs the root of fragment_stats_item to be a StatView.
                final StatView sv = (StatView) v;
                sv.setStat(s);
                // Posting queues the animation on the view's message queue, so it runs after
                // getView returns rather than during it.
                sv.post(new Runnable() {
                    @Override
                    public void run() {
                        sv.startAnimation(true);
                    }
                });
            }
        } else {
            // A reused title row is named again, since the match or set may have changed.
            TextView title =(TextView) v.findViewById(R.id.stat_set_title);
            title.setText(context.getResources().getStringArray(R.array.stat_name)[this.matchSetStatus].toUpperCase());
        }
        return v;
    }

    public void updateData(int iMatchSetStatus, ArrayList<StatDomain> stats) {
        this.matchSetStatus = iMatchSetStatus;
        // Clearing and then appending each stat at index getCount keeps the given order; for
        // example, stats [a, b] are inserted at 0 then 1. A null list leaves the adapter empty.
        this.clear();
        if (stats != null) {
            for (StatDomain dt : stats) {
                this.insert(dt, this.getCount());
            }
        }
        this.notifyDataSetChanged();

    }
}
