/*
 * Carries match or set statistics as plain int counters and is shared by the MatchStatistics of
 * MatchDataJson and the SetStatistics of each SetJson. Values are copied from the feed with no
 * checks and no derived figures, so ratios must be computed by callers; for example, 40 first
 * serves in out of 64 gives 62.5 percent. A key the message omits stays at 0, which cannot be told
 * apart from a real zero.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Skipping unknown keys lets the feed add counters without breaking the parse of this block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticsJson
{
	/**
	 * Hours and minutes come as two separate ints and are not combined here.
	 */
	@JsonProperty("DurationInHours")
	public int _duration_in_hours;
	
	@JsonProperty("DurationInMins")
	public int _duration_in_mins;
	
	/**
	 * Side one's serve counters are separate totals; a rate such as first serves won is the won
	 * count over the in count, so 30 of 40 gives 75 percent.
	 */
	@JsonProperty("Side1FirstServeCount")
	public int _side1_first_serve_count;
	
	@JsonProperty("Side1FirstServeInCount")
	public int _side1_first_serve_in_count;
	
	@JsonProperty("Side1DoubleFaultCount")
	public int _side1_double_fault_count;
	
	@JsonProperty("Side1AceCount")
	public int _side1_ace_count;
	
	@JsonProperty("Side1FirstServeInWonCount")
	public int _side1_first_serve_in_won_count;
	
	@JsonProperty("Side1FirstServeAceCount")
	public int _side1_first_serve_ace_count;
	
	@JsonProperty("Side1SecondServeCount")
	public int _side1_second_serve_count;
	
	@JsonProperty("Side1SecondServeInCount")
	public int _side1_second_serve_in_count;
	
	@JsonProperty("Side1SecondServeAceCount")
	public int _side1_second_serve_ace_count;
	
	@JsonProperty("Side1SecondServeInWonCount")
	public int _side1_second_serve_in_won_count;
	
	/**
	 * Break-point conversion is the won count over the count, so 3 of 8 gives 37.5 percent; a
	 * count of 0 must be handled before dividing.
	 */
	@JsonProperty("Side1BreakPointsCount")
	public int _side1_break_points_count;
	
	@JsonProperty("Side1BreakPointsWonCount")
	public int _side1_break_points_won_count;
	
	/**
	 * The side-two counters mirror side one key for key, so a change to one side's fields should
	 * be made to the other so that both sides are read the same way.
	 */
	@JsonProperty("Side2FirstServeCount")
	public int _side2_first_serve_count;
	
	@JsonProperty("Side2FirstServeInCount")
	public int _side2_first_serve_in_count;
	
	@JsonProperty("Side2DoubleFaultCount")
	public int _side2_double_fault_count;
	
	@JsonProperty("Side2AceCount")
	public int _side2_ace_count;
	
	@JsonProperty("Side2FirstServeInWonCount")
	public int _side2_first_serve_in_won_count;
	
	@JsonProperty("Side2FirstServeAceCount")
	public int _side2_first_serve_ace_count;
	
	@JsonProperty("Side2SecondServeCount")
	public int _side2_second_serve_count;
	
	@JsonProperty("Side2SecondServeInCount")
	public int _side2_second_serve_in_count;
	
	@JsonProperty("Side2SecondServeAceCount")
	public int _side2_second_serve_ace_count;
	
	@JsonProperty("Side2SecondServeInWonCount")
	public int _side2_second_serve_in_won_count;
	
	@JsonProperty("Side2BreakPointsCount")
	public int _side2_break_points_count;
	
	@JsonProperty("Side2BreakPointsWonCount")
	public int _side2_break_points_won_count;
	
	/**
	 * Per-player serve speeds come in both MPH and KPH as separate integers from the feed, with no
	 * conversion here, so the pair is only as consistent as its source. There are fields for two
	 * players per side, and those for a player the feed does not report stay 0.
	 */
	@JsonProperty("Side1Player1Average1stServeMPH")
	public int _side1_player1_average1st_serve_mph;
	
	@JsonProperty("Side1Player1Average1stServeKPH")
	public int _side1_player1_average1st_serve_kph;
	
	@JsonProperty("Side1Player1Fastest1stServeMPH")
	public int _side1_player1_fastest1st_serve_mph;
	
	/**
	 * Jackson maps by the annotation's key, so this field's Java spelling does not affect parsing;
	 * code elsewhere must use the name as written.
	 */
	@JsonProperty("Side1Player1Fastest1stServeKPH")
	public int _side1_player1_fastest1st_serve_kp_h;
	
	@JsonProperty("Side1Player1Average2ndServeMPH")
	public int _side1_player1_average2nd_serve_mph;
	
	@JsonProperty("Side1Player1Average2ndServeKPH")
	public int _side1_player1_average2nd_serve_kph;
	
	@JsonProperty("Side1Player1Fastest2ndServeMPH")
	public int _side1_player1_fastest2nd_serve_mph;
	
	@JsonProperty("Side1Player1Fastest2ndServeKPH")
	public int _side1_player1_fastest2nd_serve_kph;
	
	@JsonProperty("Side1Player2Average1stServeMPH")
	public int _side1_player2_average1st_serve_mph;
	
	@JsonProperty("Side1Player2Average1stServeKPH")
	public int _side1_player2_average1st_serve_kph;
	
	@JsonProperty("Side1Player2Fastest1stServeMPH")
	public int _side1_player2_fastest1st_serve_mph;
	
	@JsonProperty("Side1Player2Fastest1stServeKPH")
	public int _side1_player2_fastest1st_serve_kph;
	
	@JsonProperty("Side1Player2Average2ndServeMPH")
	public int _side1_player2_average2nd_serve_mph;
	
	@JsonProperty("Side1Player2Average2ndServeKPH")
	public int _side1_player2_average2nd_serve_kph;
	
	@JsonProperty("Side1Player2Fastest2ndServeMPH")
	public int _side1_player2_fastest2nd_serve_mph;
	
	@JsonProperty("Side1Player2Fastest2ndServeKPH")
	public int _side1_player2_fastest2nd_serve_kph;
	
	@JsonProperty("Side2Player1Average1stServeMPH")
	public int _side2_player1_average1st_serve_mph;
	
	@JsonProperty("Side2Player1Average1stServeKPH")
	public int _side2_player1_average1st_serve_kph;
	
	@JsonProperty("Side2Player1Fastest1stServeMPH")
	public int _side2_player1_fastest1st_serve_mph;
	
	@JsonProperty("Side2Player1Fastest1stServeKPH")
	public int _side2_player1_fastest1st_serve_kph;
	
	@JsonProperty("Side2Player1Average2ndServeMPH")
	public int _side2_player1_average2nd_serve_mph;
	
	@JsonProperty("Side2Player1Average2ndServeKPH")
	public int _side2_player1_average2nd_serve_kph;
	
	@JsonProperty("Side2Player1Fastest2ndServeMPH")
	public int _side2_player1_fastest2nd_serve_mph;
	
	@JsonProperty("Side2Player1Fastest2ndServeKPH")
	public int _side2_player1_fastest2nd_serve_kph;
	
	@JsonProperty("Side2Player2Average1stServeMPH")
	public int _side2_player2_average1st_serve_mph;
	
	/**
	 * This field takes the key's own spelling as its Java name; parsing works the same, but code
	 * reading it must use this exact name.
	 */
	@JsonProperty("Side2Player2Average1stServeKPH")
	public int Side2Player2Average1stServeKPH;
	
	@JsonProperty("Side2Player2Fastest1stServeMPH")
	public int _side2_player2_fastest1st_serve_mph;
	
	@JsonProperty("Side2Player2Fastest1stServeKPH")
	public int _side2_player2_fastest1st_serve_kph;
	
	@JsonProperty("Side2Player2Average2ndServeMPH")
	public int _side2_player2_average2nd_serve_mph;
	
	@JsonProperty("Side2Player2Average2ndServeKPH")
	public int _side2_player2_average2nd_serve_kph;
	
	@JsonProperty("Side2Player2Fastest2ndServeMPH")
	public int _side2_player2_fastest2nd_serve_mph;
	
	@JsonProperty("Side2Player2Fastest2ndServeKPH")
	public int _side2_player2_fastest2nd_serve_kph;
	
	/**
	 * Shot-outcome counters follow, one per side: service and return winners, forehand and
	 * backhand winners, totals, net points, and errors.
	 */
	@JsonProperty("Side1ServiceWinners")
	public int _side1_service_winners;
	
	@JsonProperty("Side2ServiceWinners")
	public int _side2_service_winners;
	
	@JsonProperty("Side1ReturnOfServeWinners")
	public int _side1_return_of_serve_winners;
	
	@JsonProperty("Side2ReturnOfServeWinners")
	public int _side2_return_of_serve_winners;
	
	@JsonProperty("Side1ForehandWinners")
	public int _side1_forehand_winners;
	
	@JsonProperty("Side1BackhandWinners")
	public int _side1_backhand_winners;
	
	@JsonProperty("Side2ForehandWinners")
	public int _side2_forehand_winners;
	
	@JsonProperty("Side2BackhandWinners")
	public int _side2_backhand_winners;
	
	/**
	 * Total winners are stored as sent; this class does not add up the kinds of winners above to
	 * produce them.
	 */
	@JsonProperty("Side1TotalWinners")
	public int _side1_total_winners;
	
	@JsonProperty("Side2TotalWinners")
	public int _side2_total_winners;
	
	/**
	 * Net success for a side is won over total, so 12 of 18 is about 66.7 percent; a total of 0
	 * must be guarded against.
	 */
	@JsonProperty("Side1NetPointsWon")
	public int _side1_net_points_won;
	
	@JsonProperty("Side1NetPointsTotal")
	public int _side1_net_points_total;
	
	@JsonProperty("Side2NetPointsWon")
	public int _side2_net_points_won;
	
	@JsonProperty("Side2NetPointsTotal")
	public int _side2_net_points_total;
	
	@JsonProperty("Side1UnforcedErrors")
	public int _side1_unforced_errors;
	
	@JsonProperty("Side2UnforcedErrors")
	public int _side2_unforced_errors;
	
	@JsonProperty("Side1ForcedErrors")
	public int _side1_forced_errors;
	
	@JsonProperty("Side2ForcedErrors")
	public int _side2_forced_errors;
	
	/**
	 * Adding both sides' totals gives the points played, so 85 and 78 make 163.
	 */
	@JsonProperty("Side1TotalPointsWonCount")
	public int _side1_total_points_won_count;
	
	@JsonProperty("Side2TotalPointsWonCount")
	public int _side2_total_points_won_count;
}
