/*
 * Holds one set of a match: its number, each side's score and tie-break score, and a
 * StatisticsJson block of its own, read from the Sets list of MatchDataJson.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SetJson
{
	@JsonProperty("SetNumber")
	public int _set_number;
	
	@JsonProperty("Side1Score")
	public int _side1_score;
	
	@JsonProperty("Side1TieBreakScore")
	public int _side1_tie_break_score;
	
	@JsonProperty("Side2Score")
	public int _side2_score;
	
	@JsonProperty("Side2TieBreakScore")
	public int _side2_tie_break_score;
	
	@JsonProperty("SetStatistics")
	public StatisticsJson _set_statistics;
}
