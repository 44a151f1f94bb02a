/*
 * Displays one score card for a rubber: the two sides' names on two lines each, a title, and a
 * single score line. setSetData stores a set number and the rubber, then prepareView fills the
 * names in doubles or singles form. Set number 0 shows the whole-match score under the match_score
 * title. Any other number shows that set's games for home and away. Fonts are applied once in
 * initView, which the constructors call after inflating the layout.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.StringHelper;

public class SetScoreView extends LinearLayout {

	/**
	 * 0 selects the whole-match view; any other value is passed as the set index to getSetPoint.
	 */
	private int setNumber;
	private RubberDomain match;

	public SetScoreView(Context context) {
		super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_set_score, this);
        initView();
	}
	
	public SetScoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_set_score, this);
        initView();
	}

 	
 	private void setSinglesMatch() {
		TextView title = (TextView) findViewById(R.id.set_title);
		TextView p1Line1 = (TextView) findViewById(R.id.p1_line1);
		TextView p1Line2 = (TextView) findViewById(R.id.p1_line2);
		TextView p2Line1 = (TextView) findViewById(R.id.p2_line1);
		TextView p2Line2 = (TextView) findViewById(R.id.p2_line2);
		TextView points = (TextView) findViewById(R.id.set_score_points);
		
		p1Line1.setText(StringHelper.firtsLetterUpperCase(match.getTeamHome().getPlayer().getFirstName()));
		p1Line2.setText(match.getTeamHome().getPlayer().getLastName().toUpperCase());	
		p2Line1.setText(StringHelper.firtsLetterUpperCase(match.getTeamAway().getPlayer().getFirstName()));
		p2Line2.setText(match.getTeamAway().getPlayer().getLastName().toUpperCase());
	
		p2Line1.setText(StringHelper.firtsLetterUpperCase(match.getTeamAway().getPlayer().getFirstName()));
		p2Line2.setText(match.getTeamAway().getPlayer().getLastName().toUpperCase());
		
		// Set 0 shows getPoints as returned. For another set, the home and away set values are
		// joined by an em dash, for example set 2 won 6 to 4 shows "6 — 4". The title is only
		// written in the set 0 case.
		if (setNumber == 0)
		{
			title.setText(getResources().getString(R.string.match_score));
			points.setText(match.getPoints());			
		}
		else
		{
			points.setText(match.getTeamHome().getSetPoint(setNumber) + " \u2014 " + match.getTeamAway().getSetPoint(setNumber) );
		}		

		
	}
	
	private void setDoublesMatch() {
		TextView title = (TextView) findViewById(R.id.set_title);
		
		TextView p1Line1 = (TextView) findViewById(R.id.p1_line1);
		TextView p1Line2 = (TextView) findViewById(R.id.p1_line2);
		TextView p2Line1 = (TextView) findViewById(R.id.p2_line1);
		TextView p2Line2 = (TextView) findViewById(R.id.p2_line2);
		TextView points = (TextView) findViewById(R.id.set_score_points);
		
		p1Line1.setText(match.getTeamHome().getPlayer().getLastName().toUpperCase());
		p1Line2.setText(match.getTeamHome().getPartner().getLastName().toUpperCase());		
		p2Line1.setText(match.getTeamAway().getPlayer().getLastName().toUpperCase());
		p2Line2.setText(match.getTeamAway().getPartner().getLastName().toUpperCase());
		if (setNumber == 0)
		{
			title.setText(getResources().getString(R.string.match_score));
			points.setText(match.getPoints());			
		}
		else
		{
			points.setText(match.getTeamHome().getSetPoint(setNumber) + " \u2014 " + match.getTeamAway().getSetPoint(setNumber) );
		}	
	}
	
	/**
	 * Blanks the title, all four name lines and the score line.
	 */
	private void clearView() {
		TextView title = (TextView) findViewById(R.id.set_title);
		TextView p1Line1 = (TextView) findViewById(R.id.p1_line1);
		TextView p1Line2 = (TextView) findViewById(R.id.p1_line2);
		TextView p2Line1 = (TextView) findViewById(R.id.p2_line1);
		TextView p2Line2 = (TextView) findViewById(R.id.p2_line2);		
		TextView points = (TextView) findViewById(R.id.set_score_points);
		
		title.setText("");		
		p1Line1.setText("");
		p1Line2.setText("");		
		p2Line1.setText("");
		p2Line2.setText("");
	
		p2Line1.setText("");
		p2Line2.setText("");
		
		points.setText("");
		
	}
	 	
 	private void prepareView() {
 		if (match.isDouble()) {
			setDoublesMatch();
		} else {
			setSinglesMatch();
		} 
 	}
 	 	 	
 	/**
 	 * A null rubber stores the set number but leaves the current display unchanged.
 	 */
 	public void setSetData(int setNumber, RubberDomain match) {
 		 this.setNumber = setNumber;
 		 this.match = match; 		 
 		 if (this.match != null)
 		 {
 			prepareView();
 		 }
 	}
	
	/**
	 * Applies the italic font to the title, the light font to the name lines and the bold font to
	 * the score line. Each typeface is looked up in FontCache by a name held in a string resource.
	 */
	private void initView() {
		TextView title = (TextView) findViewById(R.id.set_title);
		
		TextView p1Line1 = (TextView) findViewById(R.id.p1_line1);
		TextView p1Line2 = (TextView) findViewById(R.id.p1_line2);
		TextView p2Line1 = (TextView) findViewById(R.id.p2_line1);
		TextView p2Line2 = (TextView) findViewById(R.id.p2_line2);
		TextView points = (TextView) findViewById(R.id.set_score_points);
		
		title.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_lato_italic)));
		
		p1Line1.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_lato_light)));
		p1Line2.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_lato_light)));		
		p2Line1.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_lato_light)));	
		p2Line2.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_lato_light)));	
		
		points.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
		
		if (this.match != null)
		 {
			prepareView();
		 }
	}

}
