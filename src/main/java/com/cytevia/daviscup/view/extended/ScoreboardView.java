/*
 * Displays one rubber's scoreboard: team flags, player names, games per set, sets won, the current
 * points, a serving marker, the match duration and a message. Both constructors inflate the layout
 * into this view and then call initView, which sets the fonts and resets every cell to a blank
 * state. Callers then pass a rubber to setMatch, which stores it in the shared match field and
 * redraws through showMatch. showMatch writes the names, then the score, then the serving marker.
 * Each draw method looks up its child views by id on every call and reads everything from match.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.enums.EventEnum;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.StringHelper;

public class ScoreboardView extends LinearLayout {

	/**
	 * Rubber being drawn. It is null until setMatch gets a non-null value, and the draw methods
	 * use it without checking for null, so they are only reached through showMatch.
	 */
	private RubberDomain match;

	public ScoreboardView(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's views as children, so every later
		// findViewById, starting with the one in initView, needs this step to come first.
		inflater.inflate(R.layout.view_scoreboard, this);
		initView();
	}

	public ScoreboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_scoreboard, this);
		initView();
	}

	/**
	 * Loads each flag bitmap from FlagAccess by the team's country code and writes each name as
	 * the first name plus the upper-cased last name, for example "Roger" and "Federer" become
	 * "Roger FEDERER".
	 */
	private void setSinglesMatch() {
		ImageView tieTeam1Flag = (ImageView) findViewById(R.id.score_team1_flag);
		tieTeam1Flag.setImageBitmap(FlagAccess.getInstance().getImage(match.getTeamHome().getCountryCode()));
		ImageView tieTeam2Flag = (ImageView) findViewById(R.id.score_team2_flag);
		tieTeam2Flag.setImageBitmap(FlagAccess.getInstance().getImage(match.getTeamAway().getCountryCode()));

		TextView t1Names = (TextView) findViewById(R.id.score_team1_names);
		TextView t2Names = (TextView) findViewById(R.id.score_team2_names);

		// A team without a player leaves its name view's text as it was.
		if (match.getTeamHome().getPlayer() != null) {
			t1Names.setText(match.getTeamHome().getPlayer().getFirstName() + " " + match.getTeamHome().getPlayer().getLastName().toUpperCase());
		}
		if (match.getTeamAway().getPlayer() != null) {
			t2Names.setText(match.getTeamAway().getPlayer().getFirstName() + " " + match.getTeamAway().getPlayer().getLastName().toUpperCase());
		}
	}

	/**
	 * Shows the serving marker only for a live rubber. The home team is checked first, so if both
	 * teams report serving, only the home marker shows. In every other case the whole server
	 * column and both markers are hidden.
	 */
	private void setServer() {

		LinearLayout server = (LinearLayout) findViewById(R.id.score_server);
		View t1server = findViewById(R.id.score_team1_server);
		View t2server = findViewById(R.id.score_team2_server);

		if (match.isLive() && match.getTeamHome().isServer()) {
			server.setVisibility(LinearLayout.VISIBLE);
			t1server.setVisibility(LinearLayout.VISIBLE);
			t2server.setVisibility(LinearLayout.GONE);
		}
		else if (match.isLive() && match.getTeamAway().isServer()) {
			server.setVisibility(LinearLayout.VISIBLE);
			t1server.setVisibility(LinearLayout.GONE);
			t2server.setVisibility(LinearLayout.VISIBLE);
		}
		else {
			server.setVisibility(LinearLayout.GONE);
			t1server.setVisibility(LinearLayout.GONE);
			t2server.setVisibility(LinearLayout.GONE);
		}

	}
	/**
	 * Writes each doubles team as initial-dot-last-name pairs joined by a slash, for example "R.
	 * NADAL / M. LOPEZ".
	 */
	private void setDoublesMatch() {
		ImageView tieTeam1Flag = (ImageView) findViewById(R.id.score_team1_flag);
		tieTeam1Flag.setImageBitmap(FlagAccess.getInstance().getImage(match.getTeamHome().getCountryCode()));
		ImageView tieTeam2Flag = (ImageView) findViewById(R.id.score_team2_flag);
		tieTeam2Flag.setImageBitmap(FlagAccess.getInstance().getImage(match.getTeamAway().getCountryCode()));

		TextView t1Names = (TextView) findViewById(R.id.score_team1_names);
		TextView t2Names = (TextView) findViewById(R.id.score_team2_names);

		// Unlike the singles path, there is no null check here, so both player and partner must be
		// set on each team. substring(0, 1) also needs a first name of at least one character, or
		// it throws.
		t1Names.setText(
				match.getTeamHome().getPlayer().getFirstName().substring(0, 1) 
				+ ". " + match.getTeamHome().getPlayer().getLastName().toUpperCase()
				+ " / " + match.getTeamHome().getPartner().getFirstName().substring(0, 1) 
				+ ". " + match.getTeamHome().getPartner().getLastName().toUpperCase()
				);

		t2Names.setText(
				match.getTeamAway().getPlayer().getFirstName().substring(0, 1) 
				+ ". " + match.getTeamAway().getPlayer().getLastName().toUpperCase()
				+ " / " + match.getTeamAway().getPartner().getFirstName().substring(0, 1) 
				+ ". " + match.getTeamAway().getPartner().getLastName().toUpperCase()
				);
	}

	/**
	 * Puts the board in its empty state. Names and headers are blanked, set cells show "-", point
	 * cells show "0", and the set columns, points column, server column and message container are
	 * hidden. It runs only from initView.
	 */
	private void clearView() {
		// Reset view
		TextView t1Names = (TextView) findViewById(R.id.score_team1_names);
		TextView t2Names = (TextView) findViewById(R.id.score_team2_names);
		t1Names.setSelected(true);
		t2Names.setSelected(true);

		TextView t1set0 = (TextView) findViewById(R.id.score_team1_set0);
		TextView t2set0 = (TextView) findViewById(R.id.score_team2_set0);
		TextView t1set1 = (TextView) findViewById(R.id.score_team1_set1);
		TextView t2set1 = (TextView) findViewById(R.id.score_team2_set1);
		TextView t1set2 = (TextView) findViewById(R.id.score_team1_set2);
		TextView t2set2 = (TextView) findViewById(R.id.score_team2_set2);
		TextView t1set3 = (TextView) findViewById(R.id.score_team1_set3);
		TextView t2set3 = (TextView) findViewById(R.id.score_team2_set3);
		TextView t1set4 = (TextView) findViewById(R.id.score_team1_set4);
		TextView t2set4 = (TextView) findViewById(R.id.score_team2_set4);
		TextView t1set5 = (TextView) findViewById(R.id.score_team1_set5);
		TextView t2set5 = (TextView) findViewById(R.id.score_team2_set5);

		LinearLayout set0 = (LinearLayout) findViewById(R.id.set0);
		LinearLayout set1 = (LinearLayout) findViewById(R.id.set1);
		LinearLayout set2 = (LinearLayout) findViewById(R.id.set2);
		LinearLayout set3 = (LinearLayout) findViewById(R.id.set3);
		LinearLayout set4 = (LinearLayout) findViewById(R.id.set4);
		LinearLayout set5 = (LinearLayout) findViewById(R.id.set5);
		LinearLayout game = (LinearLayout) findViewById(R.id.score_game);

		LinearLayout server = (LinearLayout) findViewById(R.id.score_server);
		View t1server = findViewById(R.id.score_team1_server);
		View t2server = findViewById(R.id.score_team2_server);

		TextView t1game = (TextView) findViewById(R.id.score_team1_game);
		TextView t2game = (TextView) findViewById(R.id.score_team2_game);

		TextView topset0 = (TextView) findViewById(R.id.score_top_set0);
		TextView topset1 = (TextView) findViewById(R.id.score_top_set1);
		TextView topset2 = (TextView) findViewById(R.id.score_top_set2);
		TextView topset3 = (TextView) findViewById(R.id.score_top_set3);
		TextView topset4 = (TextView) findViewById(R.id.score_top_set4);
		TextView topset5 = (TextView) findViewById(R.id.score_top_set5);
		TextView topsetGame = (TextView) findViewById(R.id.score_top_game);
		TextView time = (TextView) findViewById(R.id.score_match_time);
		TextView message = (TextView) findViewById(R.id.score_message);
		LinearLayout msg = (LinearLayout) findViewById(R.id.score_message_container);

		topset0.setText("");
		topset1.setText("");
		topset2.setText("");
		topset3.setText("");
		topset4.setText("");
		topset5.setText("");
		topsetGame.setText("");
		time.setText("");
		message.setText("");

		t1Names.setText("");
		t2Names.setText("");

		t1set0.setText("-");
		t2set0.setText("-");
		t1set1.setText("-");
		t2set1.setText("-");
		t1set2.setText("-");
		t2set2.setText("-");
		t1set3.setText("-");
		t2set3.setText("-");
		t1set4.setText("-");
		t2set4.setText("-");
		t1set5.setText("-");
		t2set5.setText("-");

		t1game.setText("0");
		t2game.setText("0");

		set0.setVisibility(LinearLayout.GONE);
		set1.setVisibility(LinearLayout.GONE);
		set2.setVisibility(LinearLayout.GONE);
		set3.setVisibility(LinearLayout.GONE);
		set4.setVisibility(LinearLayout.GONE);
		set5.setVisibility(LinearLayout.GONE);
		game.setVisibility(LinearLayout.GONE);

		server.setVisibility(LinearLayout.GONE);

		t1game.setVisibility(TextView.VISIBLE);
		t2game.setVisibility(TextView.VISIBLE);

		msg.setVisibility(LinearLayout.GONE);
	}

	/**
	 * Applies the bold font to the time, time label, message, point cells and column headers.
	 * Names get the condensed bold font and the twelve set cells get the regular one. All fonts
	 * come from FontCache by the font names held in string resources.
	 */
	private void initFonts() {

		TextView t1Names = (TextView) findViewById(R.id.score_team1_names);
		TextView t2Names = (TextView) findViewById(R.id.score_team2_names);
		t1Names.setSelected(true);
		t2Names.setSelected(true);

		TextView t1set0 = (TextView) findViewById(R.id.score_team1_set0);
		TextView t2set0 = (TextView) findViewById(R.id.score_team2_set0);
		TextView t1set1 = (TextView) findViewById(R.id.score_team1_set1);
		TextView t2set1 = (TextView) findViewById(R.id.score_team2_set1);
		TextView t1set2 = (TextView) findViewById(R.id.score_team1_set2);
		TextView t2set2 = (TextView) findViewById(R.id.score_team2_set2);
		TextView t1set3 = (TextView) findViewById(R.id.score_team1_set3);
		TextView t2set3 = (TextView) findViewById(R.id.score_team2_set3);
		TextView t1set4 = (TextView) findViewById(R.id.score_team1_set4);
		TextView t2set4 = (TextView) findViewById(R.id.score_team2_set4);
		TextView t1set5 = (TextView) findViewById(R.id.score_team1_set5);
		TextView t2set5 = (TextView) findViewById(R.id.score_team2_set5);

		TextView t1game = (TextView) findViewById(R.id.score_team1_game);
		TextView t2game = (TextView) findViewById(R.id.score_team2_game);

		TextView topset0 = (TextView) findViewById(R.id.score_top_set0);
		TextView topset1 = (TextView) findViewById(R.id.score_top_set1);
		TextView topset2 = (TextView) findViewById(R.id.score_top_set2);
		TextView topset3 = (TextView) findViewById(R.id.score_top_set3);
		TextView topset4 = (TextView) findViewById(R.id.score_top_set4);
		TextView topset5 = (TextView) findViewById(R.id.score_top_set5);
		TextView topsetGame = (TextView) findViewById(R.id.score_top_game);
		TextView time = (TextView) findViewById(R.id.score_match_time);
		TextView timeLabel = (TextView) findViewById(R.id.score_match_time_label);
		TextView message = (TextView) findViewById(R.id.score_message);

		time.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		timeLabel.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		message.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

		// The regular typeface is fetched once and shared by all twelve set cells.
		Typeface setFont = FontCache.getInstance().get(getResources().getString(R.string.font_app_regular));

		t1Names.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_condensed_bold)));
		t2Names.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_condensed_bold)));
		t1set0.setTypeface(setFont);
		t2set0.setTypeface(setFont);
		t1set1.setTypeface(setFont);
		t2set1.setTypeface(setFont);
		t1set2.setTypeface(setFont);
		t2set2.setTypeface(setFont);
		t1set3.setTypeface(setFont);
		t2set3.setTypeface(setFont);
		t1set4.setTypeface(setFont);
		t2set4.setTypeface(setFont);
		t1set5.setTypeface(setFont);
		t2set5.setTypeface(setFont);

		t1game.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		t2game.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

		topset0.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topset1.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topset2.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topset3.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topset4.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topset5.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		topsetGame.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
	}

	/**
	 * Redraws the score from match. Every set cell and column and the points column are reset
	 * first, because the code below only fills and shows what the current rubber has. Without the
	 * reset, a set or points from a rubber shown earlier in this view would stay on screen.
	 */
	private void setScore() {

		LinearLayout set0 = (LinearLayout) findViewById(R.id.set0);
		LinearLayout set1 = (LinearLayout) findViewById(R.id.set1);
		LinearLayout set2 = (LinearLayout) findViewById(R.id.set2);
		LinearLayout set3 = (LinearLayout) findViewById(R.id.set3);
		LinearLayout set4 = (LinearLayout) findViewById(R.id.set4);
		LinearLayout set5 = (LinearLayout) findViewById(R.id.set5);
		LinearLayout game = (LinearLayout) findViewById(R.id.score_game);

		set0.setVisibility(LinearLayout.GONE);
		set1.setVisibility(LinearLayout.GONE);
		set2.setVisibility(LinearLayout.GONE);
		set3.setVisibility(LinearLayout.GONE);
		set4.setVisibility(LinearLayout.GONE);
		set5.setVisibility(LinearLayout.GONE);
		game.setVisibility(LinearLayout.GONE);

		TextView t1set0 = (TextView) findViewById(R.id.score_team1_set0);
		TextView t2set0 = (TextView) findViewById(R.id.score_team2_set0);
		TextView t1set1 = (TextView) findViewById(R.id.score_team1_set1);
		TextView t2set1 = (TextView) findViewById(R.id.score_team2_set1);
		TextView t1set2 = (TextView) findViewById(R.id.score_team1_set2);
		TextView t2set2 = (TextView) findViewById(R.id.score_team2_set2);
		TextView t1set3 = (TextView) findViewById(R.id.score_team1_set3);
		TextView t2set3 = (TextView) findViewById(R.id.score_team2_set3);
		TextView t1set4 = (TextView) findViewById(R.id.score_team1_set4);
		TextView t2set4 = (TextView) findViewById(R.id.score_team2_set4);
		TextView t1set5 = (TextView) findViewById(R.id.score_team1_set5);
		TextView t2set5 = (TextView) findViewById(R.id.score_team2_set5);

		// Column 0 holds the number of sets won, so it starts at "0" rather than "-". It is only
		// overwritten when getSetCount falls between 1 and 5.
		t1set0.setText("0");
		t2set0.setText("0");
		t1set1.setText("-");
		t2set1.setText("-");
		t1set2.setText("-");
		t2set2.setText("-");
		t1set3.setText("-");
		t2set3.setText("-");
		t1set4.setText("-");
		t2set4.setText("-");
		t1set5.setText("-");
		t2set5.setText("-");

		TextView t1game = (TextView) findViewById(R.id.score_team1_game);
		TextView t2game = (TextView) findViewById(R.id.score_team2_game);

		t1game.setText("0");
		t2game.setText("0");

		TextView topset0 = (TextView) findViewById(R.id.score_top_set0);
		TextView topset1 = (TextView) findViewById(R.id.score_top_set1);
		TextView topset2 = (TextView) findViewById(R.id.score_top_set2);
		TextView topset3 = (TextView) findViewById(R.id.score_top_set3);
		TextView topset4 = (TextView) findViewById(R.id.score_top_set4);
		TextView topset5 = (TextView) findViewById(R.id.score_top_set5);
		TextView topsetGame = (TextView) findViewById(R.id.score_top_game);
		TextView time = (TextView) findViewById(R.id.score_match_time);
		TextView message = (TextView) findViewById(R.id.score_message);
		LinearLayout msg = (LinearLayout) findViewById(R.id.score_message_container);

		time.setSelected(true);
		message.setSelected(true);

		time.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		message.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

		time.setText(match.getDuration());
		// A present message is upper-cased. A null or empty message leaves the text blank.
		if (StringHelper.isNullOrEmpty(match.getMessage())) {
			msg.setVisibility(LinearLayout.VISIBLE);
			message.setText("");
		} else {
			message.setText(match.getMessage().toUpperCase());
			msg.setVisibility(LinearLayout.VISIBLE);
		}

		// The points column appears while the rubber is live or has no winner yet. A finished
		// rubber with a winner keeps it hidden from the reset above, and the header is the
		// localized "pts" string upper-cased.
		if (match.isLive() || match.getTeamWon() == null)
		{
			t1game.setText(match.getTeamHome().getGame());
			t2game.setText(match.getTeamAway().getGame());
			topsetGame.setText(getResources().getString(R.string.pts).toUpperCase());
			game.setVisibility(LinearLayout.VISIBLE);

			t1game.setVisibility(TextView.VISIBLE);
			t2game.setVisibility(TextView.VISIBLE);
		}

		// Cases deliberately fall through to show every column up to the maximum. For example, 3
		// shows set3, set2, set1 and the sets-won column set0, while set4 and set5 stay hidden.
		// Any value outside 1 to 5 shows no set columns.
		switch (match.getMaxSetCount()) {
		case 5:
			set5.setVisibility(LinearLayout.VISIBLE);
		case 4:
			set4.setVisibility(LinearLayout.VISIBLE);
		case 3:
			set3.setVisibility(LinearLayout.VISIBLE);
		case 2:
			set2.setVisibility(LinearLayout.VISIBLE);
		case 1:
			set1.setVisibility(LinearLayout.VISIBLE);
			set0.setVisibility(LinearLayout.VISIBLE);
		}

		// Also falls through. A set count of 2 fills sets 2 and 1 from getSetPoint and writes the
		// won-set totals into column 0, while sets 3 to 5 keep "-".
		switch (match.getSetCount()) {
		case 5:
			t1set5.setText(match.getTeamHome().getSetPoint(5));
			t2set5.setText(match.getTeamAway().getSetPoint(5));
		case 4:
			t1set4.setText(match.getTeamHome().getSetPoint(4));
			t2set4.setText(match.getTeamAway().getSetPoint(4));
		case 3:
			t1set3.setText(match.getTeamHome().getSetPoint(3));
			t2set3.setText(match.getTeamAway().getSetPoint(3));
		case 2:
			t1set2.setText(match.getTeamHome().getSetPoint(2));
			t2set2.setText(match.getTeamAway().getSetPoint(2));
		case 1:
			t1set1.setText(match.getTeamHome().getSetPoint(1));
			t2set1.setText(match.getTeamAway().getSetPoint(1));
			t1set0.setText(Integer.toString(match.getTeamHome().getWonSetCount()));
			t2set0.setText(Integer.toString(match.getTeamAway().getWonSetCount()));
		}

		// Header cells are numbered 1 to 5, and column 0 takes the localized "sets" label
		// upper-cased. They are written on every draw because clearView blanks them.
		topset5.setText(Integer.toString(5));
		topset4.setText(Integer.toString(4));
		topset3.setText(Integer.toString(3));
		topset2.setText(Integer.toString(2));
		topset1.setText(Integer.toString(1));
		topset0.setText(getResources().getString(R.string.sets).toUpperCase());

	}

	/**
	 * Picks doubles or singles naming from isDouble, then redraws the score and then the serving
	 * marker. setServer changes only the server views, which setScore does not touch.
	 */
	private void showMatch() {
		if (match.isDouble()) {
			setDoublesMatch();
		} else {
			setSinglesMatch();
		}
		setScore();
		setServer();
	}

	/**
	 * A null rubber is stored but nothing is redrawn, so the previous contents stay on screen.
	 */
	public void setMatch(RubberDomain match) {
		this.match = match;
		if (this.match != null) {
			showMatch();
		}
	}

	/**
	 * Fonts are applied before clearView so the blank state already uses the final typefaces. The
	 * event check against GlobalConfig decides whether the sponsor logo is shown.
	 */
	private void initView() {
		initFonts();
		clearView();
		// Fed Cup
		// hide sponsor logo
		if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
			ImageView sponsorLogo = (ImageView) findViewById(R.id.sponsor_logo);
			sponsorLogo.setVisibility(View.GONE);
		}

		if (match != null) {
			showMatch();
		}

	}

}
