/*
 * Players are listed with their first and last names and a national flag, and the list can be
 * narrowed by a text filter. Filtering saves the unfiltered list in orig on its first run and
 * always searches that. publishResults then swaps playerInfoDomains, which getItem and getCount
 * read instead of ArrayAdapter's own storage.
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
import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.helper.FontCache;

import java.util.ArrayList;
import java.util.List;

public class PlayersAdapter extends ArrayAdapter<PlayerInfoDomain> implements Filterable {

    private Context context;
    /**
     * The list currently shown; it starts as the constructor's list and is replaced by each
     * published filter result.
     */
    private List<PlayerInfoDomain> playerInfoDomains;
    /**
     * The full list, captured on the first filter run and not reassigned afterwards.
     */
    private List<PlayerInfoDomain> orig;

    public PlayersAdapter(Context context, int resource, List<PlayerInfoDomain> objects) {
        super(context, resource, objects);

        playerInfoDomains = objects;
        this.context = context;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                final FilterResults oReturn = new FilterResults();
                final List<PlayerInfoDomain> results = new ArrayList<>();

                // Capturing it here means later runs filter the full list rather than the previous
                // result.
                if (orig == null) {
                    orig = playerInfoDomains;
                }

                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final PlayerInfoDomain g : orig) {
                            // A player matches when the constraint occurs in the lowercased given
                            // name, family name or nation code; for example, fr matches the nation
                            // code FRA through fra.
                            if (g.getGivenName().toLowerCase().contains(constraint.toString()) ||
                                g.getFamilyName().toLowerCase().contains(constraint.toString()) ||
                                g.getNationCode().toLowerCase().contains(constraint.toString()))
                                results.add(g);
                        }
                    }
                    // With a null constraint, values stays null, and publishResults turns that
                    // back into the full list.
                    oReturn.values = results;
                }
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter delivers this on the main thread, and replacing the list then notifying
                // redraws the rows from the new items.
                playerInfoDomains = (List<PlayerInfoDomain>) results.values;
                if (playerInfoDomains == null) {
                    playerInfoDomains = orig;
                }
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public PlayerInfoDomain getItem(int position) {
        return playerInfoDomains.get(position);
    }

    @Override
    public int getCount() {
        return playerInfoDomains.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filter changes the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Unlike the gallery and news adapters, this one reuses recycled rows, so every field is
        // set again on each bind.
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.player_info_item, null);
        }

        PlayerInfoDomain domain = getItem(position);

        if (domain != null) {
            // player name
            TextView playerFirstName = (TextView) v.findViewById(R.id.player_first_name);
            playerFirstName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
            playerFirstName.setText(domain.getGivenName());
            playerFirstName.setSelected(true);

            TextView playerLastName = (TextView) v.findViewById(R.id.player_last_name);
            playerLastName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
            playerLastName.setText(domain.getFamilyName());
            playerLastName.setSelected(true);

            ImageView flag = (ImageView) v.findViewById(R.id.player_team_flag);
            // The flag bitmap is looked up by nation code through FlagAccess.
            flag.setImageBitmap(FlagAccess.getInstance().getImage(domain.getNationCode()));
        }
        return v;
    }
}
