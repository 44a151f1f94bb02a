/*
 * Shows one rubber: a ScoreboardView fed with the rubber, plus a header with the flags,
 * upper-cased country codes and rubber scores of the home and away teams. onCreateView reads the
 * rubber from the arguments and renders both parts. updateData renders them again from a new
 * rubber.
 */
package com.cytevia.daviscup.fragment.scores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.view.extended.ScoreboardView;

public class ScoreFragment extends Fragment {

    /**
     * Key under which newInstance stores the serializable RubberDomain that onCreateView reads
     * back.
     */
    public static final String ARG_RUBBER_DOMAIN = "com.cytevia.daviscup.fragment.scores.StatsSetFragment.ARG_RUBBER_DOMAIN";
    private RubberDomain rubber;
    private View view;

    public static ScoreFragment newInstance(RubberDomain rubber) {
        ScoreFragment fragment = new ScoreFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RUBBER_DOMAIN, rubber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_score, container, false);

        // getArguments() is dereferenced directly, so the fragment must come from newInstance.
        rubber = (RubberDomain) getArguments().getSerializable(ARG_RUBBER_DOMAIN);

        ScoreboardView scoreboard = view.findViewById(R.id.scoreboard);
        scoreboard.setMatch(rubber);

        setTiePoints();

        return view;
    }

    /**
     * Reads the rubber field and the inflated view, so it must run after both are set. The font
     * names come from the attached activity, so a detached fragment would fail here on a null
     * activity.
     */
    private void setTiePoints() {
        FragmentActivity activity = getActivity();

        // set the countries
        ImageView tieTeam1Flag = view.findViewById(R.id.tie_team1_flag);
        // Both flags and both country codes require non-null teams with non-null country codes.
        tieTeam1Flag.setImageBitmap(FlagAccess.getInstance().getImage(rubber.getTeamHome().getCountryCode()));

        ImageView tieTeam2Flag = view.findViewById(R.id.tie_team2_flag);
        tieTeam2Flag.setImageBitmap(FlagAccess.getInstance().getImage(rubber.getTeamAway().getCountryCode()));

        TextView homeCountry = view.findViewById(R.id.tie_score_country1);
        homeCountry.setText(rubber.getTeamHome().getCountryCode().toUpperCase());
        homeCountry.setTypeface(FontCache.getInstance().get(activity.getString(R.string.font_app_bold_bold)));

        TextView awayCountry = view.findViewById(R.id.tie_score_country2);
        awayCountry.setText(rubber.getTeamAway().getCountryCode().toUpperCase());
        awayCountry.setTypeface(FontCache.getInstance().get(activity.getString(R.string.font_app_bold_bold)));

        TextView homeScore = view.findViewById(R.id.tie_score_team1);
        homeScore.setText(Integer.toString(rubber.getTeamHome().getRubberScore()));
        homeScore.setTypeface(FontCache.getInstance().get(activity.getString(R.string.font_app_bold_bold)));

        TextView awayScore = view.findViewById(R.id.tie_score_team2);
        awayScore.setText(Integer.toString(rubber.getTeamAway().getRubberScore()));
        awayScore.setTypeface(FontCache.getInstance().get(activity.getString(R.string.font_app_bold_bold)));

        TextView versus = view.findViewById(R.id.tie_score_vs);
        versus.setTypeface(FontCache.getInstance().get(activity.getString(R.string.font_app_lato_italic)));
    }

    /**
     * Expects onCreateView to have run, because it uses the inflated view. It replaces the stored
     * rubber before redrawing the header, so the scoreboard and the header always show the same
     * rubber.
     */
    public void updateData(RubberDomain rubberDomain) {
        this.rubber = rubberDomain;
        ScoreboardView scoreboard = view.findViewById(R.id.scoreboard);
        scoreboard.setMatch(rubberDomain);
        setTiePoints();
    }
}
