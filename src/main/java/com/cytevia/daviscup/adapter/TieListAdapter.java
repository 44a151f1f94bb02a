/*
 * Draws one row per tie showing its id, title, and for the home and away teams their points, flag
 * and country name. Rows come from the list ArrayAdapter holds, which the two-argument constructor
 * starts empty for the caller to fill later. Fonts come from FontCache, keyed by names read from
 * string resources.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.FontCache;

import java.util.List;

public class TieListAdapter extends ArrayAdapter<TieDomain>{
    private Context mContext;
    /**
     * Starts with an empty list; rows appear once items are added through ArrayAdapter.
     */
    public TieListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        mContext = context;
    }
    public TieListAdapter(Context context, int textViewResourceId, List<TieDomain> objects) {
        super(context, textViewResourceId, objects);
        mContext=context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has every field overwritten below for a non-null tie, so none of its
        // previous tie's text or flags stay on screen.
        View v = convertView;
        if (v==null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.fragment_tielist, null);
        }
        // getTeamHome and getTeamAway are dereferenced below, so every tie must carry both teams.
        final TieDomain tie = getItem(position);
        if (tie != null){
            TextView tieId = (TextView) v.findViewById(R.id.tie_id);
            // The numeric id is turned into text so setText shows it as a string rather than
            // looking it up as a resource id.
            tieId.setText(String.valueOf(tie.getId()));

            TextView tieTitle = (TextView) v.findViewById(R.id.tie_title);
            tieTitle.setText(String.valueOf(tie.getTitle()));
            tieTitle.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_bold_bold)));

            //POINTS
            TextView tieTeam1Points = (TextView) v.findViewById(R.id.tie_team1_points);
            tieTeam1Points.setText(String.valueOf(tie.getTeamHome().getPoints()));
            tieTeam1Points.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_bold_bold)));
            TextView tieTeam2Points = (TextView) v.findViewById(R.id.tie_team2_points);
            tieTeam2Points.setText(String.valueOf(tie.getTeamAway().getPoints()));
            tieTeam2Points.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_bold_bold)));

            //FLAGS
            ImageView tieTeam1Flag = (ImageView) v.findViewById(R.id.tie_team1_flag);
            // Flags are looked up by country code through the FlagAccess singleton.
            tieTeam1Flag.setImageBitmap(FlagAccess.getInstance().getImage(tie.getTeamHome().getCountryCode()));
            ImageView tieTeam2Flag = (ImageView) v.findViewById(R.id.tie_team2_flag);
            tieTeam2Flag.setImageBitmap(FlagAccess.getInstance().getImage(tie.getTeamAway().getCountryCode()));

            //Country Names
            TextView tieTeam1Country = (TextView) v.findViewById(R.id.tie_team1_country);
            tieTeam1Country.setText(tie.getTeamHome().getCountryName());
            tieTeam1Country.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));
            TextView tieTeam2Country = (TextView) v.findViewById(R.id.tie_team2_country);
            tieTeam2Country.setText(tie.getTeamAway().getCountryName());
            tieTeam2Country.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));
        }
        return v;
    }
}
