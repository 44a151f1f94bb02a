/*
 * Lists team rankings, one row per team showing rank, nation name and flag, and narrows the list
 * with a filter that matches nation names. Rows are served from the adapter's own teamInfoDomains
 * reference instead of ArrayAdapter's stored list; filtering swaps that reference, while orig
 * holds the full list captured on the first filter pass.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.ranking.TeamInfoDomain;
import com.cytevia.daviscup.helper.FontCache;

import java.util.ArrayList;
import java.util.List;

public class TeamsAdapter extends ArrayAdapter<TeamInfoDomain> implements Filterable {

    private List<TeamInfoDomain> teamInfoDomains;
    private Context context;
    /**
     * Full list, set on the first filtering and used as the source for every later pass and for
     * restoring after a null constraint.
     */
    private List<TeamInfoDomain> orig;

    public TeamsAdapter(Context context, int textViewResourceId, List<TeamInfoDomain> objects) {
        super(context, textViewResourceId, objects);
        teamInfoDomains = objects;
        this.context = context;
    }

    @Override
    public Filter getFilter(){
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android runs performFiltering on a worker thread and publishResults on the UI
                // thread.
                final FilterResults oReturn = new FilterResults();
                final List<TeamInfoDomain> results = new ArrayList<>();
                if (orig == null)
                    orig = teamInfoDomains;
                // A null constraint leaves values null, which publishResults treats as a request
                // for the full list.
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final TeamInfoDomain g : orig) {
                            // Only the nation name is lowercased before the substring test.
                            // Example: for constraint "fra", "France" becomes "france" and
                            // matches.
                            if (g.getNationName().toLowerCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // An empty match list is kept as is and shows no rows; only null falls back to
                // orig.
                teamInfoDomains =(List<TeamInfoDomain>) results.values;
                if (teamInfoDomains == null)
                    teamInfoDomains = orig;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return teamInfoDomains.size();
    }

    @Override
    public TeamInfoDomain getItem(int position) {
        return teamInfoDomains.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current, possibly filtered, list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        if (v==null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.team_ranking_item, null);
        }
        // Reads from the filtered list, matching what getCount reports.
        final TeamInfoDomain g = teamInfoDomains.get(position);
        if (g != null){
            TextView rankView = (TextView) v.findViewById(R.id.ranking_team_rank);
            rankView.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
            rankView.setText(String.valueOf(g.getRank()));
            TextView nameView = (TextView) v.findViewById(R.id.ranking_team_country);
            nameView.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
            nameView.setText(g.getNationName());
            ImageView flagView = (ImageView) v.findViewById(R.id.ranking_team_flag);
            flagView.setImageBitmap(FlagAccess.getInstance().getImage(g.getNationCode()));
        }
        return v;
    }
}
