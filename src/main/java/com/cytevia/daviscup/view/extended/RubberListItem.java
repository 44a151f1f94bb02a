/*
 * A list row that shows one rubber: its number, each side's player names, and a live, finished or
 * winner status with the score. Construction inflates the layout into the row, sets typefaces and
 * hides the status views. setMatch then stores a RubberDomain and, when it is not null, fills the
 * row through showMatch. showMatch writes the singles or doubles names and then calls showStatus.
 * Because a row can be reused for another rubber, showStatus first hides every status view and
 * then shows only the ones that apply.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.StringHelper;

public class RubberListItem extends LinearLayout {

    /**
     * Null until setMatch is given a rubber; the show methods read it and assume it is set.
     */
    private RubberDomain match;

    public RubberListItem(Context context) {
        super(context);
        // Inflates the layout with this row as its parent, so the findViewById calls below search
        // the inflated children.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_rubberlistitem, this);
        initView();
    }

    public RubberListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_rubberlistitem, this);
        initView();
    }

    /**
     * Singles shows only the player of each team, with the initial and last name as stored, and
     * hides the second name lines.
     */
    private void setSinglesMatch() {
        TextView t1Names = (TextView) findViewById(R.id.match_team1_names_line1);
        TextView t2Names = (TextView) findViewById(R.id.match_team2_names_line1);
        TextView t1NamesLine2 = (TextView) findViewById(R.id.match_team1_names_line2);
        TextView t2NamesLine2 = (TextView) findViewById(R.id.match_team2_names_line2);

        t1Names.setText(match.getTeamHome().getPlayer().getFirstInitial() + " " + match.getTeamHome().getPlayer().getLastName());
        t2Names.setText(match.getTeamAway().getPlayer().getFirstInitial() + " " + match.getTeamAway().getPlayer().getLastName());
        t1NamesLine2.setVisibility(GONE);
        t2NamesLine2.setVisibility(GONE);
    }

    private void setDoublesMatch() {
        TextView t1Names = (TextView) findViewById(R.id.match_team1_names_line1);
        TextView t2Names = (TextView) findViewById(R.id.match_team2_names_line1);
        TextView t1NamesLine2 = (TextView) findViewById(R.id.match_team1_names_line2);
        TextView t2NamesLine2 = (TextView) findViewById(R.id.match_team2_names_line2);

        // Doubles shows player and partner on two lines; the initial goes through StringHelper and
        // the last name is upper-cased, unlike the singles form.
        t1Names.setText(StringHelper.firtsLetterUpperCase(
                match.getTeamHome().getPlayer().getFirstInitial()) + " " + match.getTeamHome().getPlayer().getLastName().toUpperCase());
        t1NamesLine2.setText(StringHelper.firtsLetterUpperCase(
                match.getTeamHome().getPartner().getFirstInitial()) + " " + match.getTeamHome().getPartner().getLastName().toUpperCase());
        t2Names.setText(StringHelper.firtsLetterUpperCase(
                match.getTeamAway().getPlayer().getFirstInitial()) +" " + match.getTeamAway().getPlayer().getLastName().toUpperCase());
        t2NamesLine2.setText(StringHelper.firtsLetterUpperCase(
                match.getTeamAway().getPartner().getFirstInitial()) + " " + match.getTeamAway().getPartner().getLastName().toUpperCase());
        // A row that showed a singles rubber had its partner lines hidden.
        t1NamesLine2.setVisibility(VISIBLE);
        t2NamesLine2.setVisibility(VISIBLE);
    }

    /**
     * Hides the status text, score, winner text and both winner images; the names and the rubber
     * label are left as they are.
     */
    private void clearView() {
        TextView result = (TextView) findViewById(R.id.match_result);
        TextView status = (TextView) findViewById(R.id.play_status);
        TextView won = (TextView) findViewById(R.id.won);
        status.setVisibility(GONE);
        won.setVisibility(GONE);
        result.setVisibility(GONE);

        ImageView team1Won = (ImageView) findViewById(R.id.match_team1_won_img);
        ImageView team2Won = (ImageView) findViewById(R.id.match_team2_won_img);
        team1Won.setVisibility(GONE);
        team2Won.setVisibility(GONE);
    }

    private void initFonts() {
        TextView result = (TextView) findViewById(R.id.match_result);
        TextView status = (TextView) findViewById(R.id.play_status);
        TextView won = (TextView) findViewById(R.id.won);
        TextView t1Names = (TextView) findViewById(R.id.match_team1_names_line1);
        TextView t2Names = (TextView) findViewById(R.id.match_team2_names_line1);
        TextView t1NamesLine2 = (TextView) findViewById(R.id.match_team1_names_line2);
        TextView t2NamesLine2 = (TextView) findViewById(R.id.match_team2_names_line2);
        TextView matchRubber = (TextView) findViewById(R.id.match_rubber);

        // Selecting a TextView is what lets marquee ellipsizing scroll its text, where the layout
        // sets it.
        t1Names.setSelected(true);
        t1NamesLine2.setSelected(true);
        t2Names.setSelected(true);
        t2NamesLine2.setSelected(true);

        t1Names.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
        t2Names.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
        t1NamesLine2.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
        t2NamesLine2.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        won.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        status.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        // The score is the only text in the regular font; every other text here uses the bold font
        // looked up through its string resource.
        result.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        matchRubber.setTypeface(
                FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
    }

    private void showStatus() {
        TextView result = (TextView) findViewById(R.id.match_result);
        TextView status = (TextView) findViewById(R.id.play_status);
        TextView won = (TextView) findViewById(R.id.won);
        TextView rubber = (TextView) findViewById(R.id.match_rubber);

        ImageView team1Won = (ImageView) findViewById(R.id.match_team1_won_img);
        ImageView team2Won = (ImageView) findViewById(R.id.match_team2_won_img);

        // Joins the localized word from resources with the rubber number; for rubber 3, the
        // resource text is followed by " 3".
        rubber.setText(getResources().getString(R.string.rubber) + " " + match.getNo());

        // A reused row may still show the status, score and winner of the rubber it showed before.
        clearView();

        // A rubber counts as live only while no winner is set. If isLive() is true but a winning
        // team is set, the result is false and the finished branch runs.
        boolean isLive = match.isLive() && match.getTeamWon() == null;

        if(isLive)
            status.setVisibility(VISIBLE);
        else {
            // For a rubber that is not live, the full play status fills the won text; a winner set
            // below replaces it.
            String fullPlayStatus = match.getFullPlayStatus();
            won.setText(fullPlayStatus);
            won.setSelected(true);
            won.setVisibility(VISIBLE);
            status.setVisibility(GONE);
        }

        // The score shows only when the rubber is not live and getPoints() is neither null nor
        // empty.
        if(!StringHelper.isNullOrEmpty(match.getPoints()) && !isLive) {
            result.setSelected(true);
            result.setText(match.getPoints());
            result.setVisibility(VISIBLE);
        }

        if(match.getTeamWon() != null) {
            // Compares by reference, so the winner must be the same object as the home or away
            // team. If it is neither, no image shows, but the winner text is still set.
            if(match.getTeamHome() == match.getTeamWon()) {
                team1Won.setVisibility(VISIBLE);
                team2Won.setVisibility(GONE);
            } else if(match.getTeamAway() == match.getTeamWon()) {
                team2Won.setVisibility(VISIBLE);
                team1Won.setVisibility(GONE);
            }

            // The winner text replaces any play status set above: the winner resource word
            // followed by the winning team's country code.
            won.setText(getResources().getString(R.string.winner) + " " + match.getTeamWon().getCountryCode());
            won.setSelected(true);
            won.setVisibility(VISIBLE);
        }
    }

    /**
     * Names are set first and status second; showStatus also fills the match_rubber label, which
     * is separate from this number field.
     */
    private void showMatch() {
        TextView rubberNo = (TextView) findViewById(R.id.rubber_no);
        rubberNo.setText(String.valueOf(match.getNo()));

        if(match.isDouble())
            setDoublesMatch();
        else setSinglesMatch();

        showStatus();
    }

    /**
     * A null rubber is stored, but the row is not cleared, so it keeps showing what it showed
     * before.
     */
    public void setMatch(RubberDomain rubberMatch) {
        match = rubberMatch;
        if(match != null) showMatch();
    }

    /**
     * Called from the constructors while match is still null, so at that point it only sets fonts
     * and hides the status views.
     */
    private void initView() {
        initFonts();
        clearView();
        if(match != null) showMatch();
    }
}
