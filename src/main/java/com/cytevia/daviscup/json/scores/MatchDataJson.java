/*
 * Maps one live match message onto public fields and parses it from a JSON string. Jackson binds
 * each key named in a @JsonProperty annotation to its field and fills the nested Sets,
 * MatchStatistics and Players through SetJson, StatisticsJson and PlayerJson. Dates and times stay
 * as the raw strings from the message and are never parsed here. The static deserialize method is
 * the entry point, and it gives null instead of throwing when the text cannot be read.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Unknown keys are skipped; a key that is absent leaves an int at 0, a boolean at false and an
 * object or list at null, so 0 can mean either a real zero or no data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchDataJson
{
	@JsonProperty("MessageType")
	public String _message_type;
	
	@JsonProperty("MessageGeneratedTimestampUTC")
	public String _message_generated_timestamp_utc;
	
	@JsonProperty("MessageKeepAliveFreqencySecs")
	public int _message_keep_alive_freqency_secs;
	
	@JsonProperty("MessageSequenceNumber")
	public int _message_sequence_number;
	
	@JsonProperty("PublicTieId")
	public String _public_tie_id;
	
	@JsonProperty("IsLiveRubber")
	public boolean _is_live_rubber;
	
	@JsonProperty("MatchType")
	public String _match_type;
	
	@JsonProperty("BestOfSets")
	public int _best_of_sets;
	
	/**
	 * Start, end and restart moments each come as four separate strings, a local and a UTC date
	 * and time, which callers must join themselves.
	 */
	@JsonProperty("StartDateLocal")
	public String _start_date_local;
	
	@JsonProperty("StartTimeLocal")
	public String _start_time_local;
	
	@JsonProperty("StartDateUTC")
	public String _start_date_utc;
	
	@JsonProperty("StartTimeUTC")
	public String _start_time_utc;
	
	@JsonProperty("EndDateLocal")
	public String _end_date_local;
	
	@JsonProperty("EndTimeLocal")
	public String _end_time_local;
	
	@JsonProperty("EndDateUTC")
	public String _end_date_utc;
	
	@JsonProperty("EndTimeUTC")
	public String _end_time_utc;
	
	@JsonProperty("Side1NationCode")
	public String _side1_nation_code;
	
	@JsonProperty("Side1NationName")
	public String _side1_nation_name;
	
	@JsonProperty("Side2NationCode")
	public String _side2_nation_code;
	
	@JsonProperty("Side2NationName")
	public String _side2_nation_name;
	
	@JsonProperty("RestartDateLocal")
	public String _restart_date_local;
	
	@JsonProperty("RestartTimeLocal")
	public String _restart_time_local;
	
	@JsonProperty("RestartDateUTC")
	public String _restart_date_utc;
	
	@JsonProperty("RestartTimeUTC")
	public String _restart_time_utc;
	
	/**
	 * Status, winning side and serving player arrive as plain ints whose meaning is set by the
	 * feed, not by any check in this class.
	 */
	@JsonProperty("MatchStatusId")
	public int _match_status_id;
	
	@JsonProperty("WinningSide")
	public int _winning_side;
	
	@JsonProperty("AdditionalMessage")
	public String _additional_message;
	
	@JsonProperty("RubberNumber")
	public int _rubber_no;
	
	@JsonProperty("Side1CurrentGamePoints")
	public String _side1_current_game_points;
	
	@JsonProperty("Side2CurrentGamePoints")
	public String _side2_current_game_points;
	
	@JsonProperty("CurrentServingPlayer")
	public int _current_serving_player;
	
	@JsonProperty("Side1SetScore")
	public int _side1_set_score;
	
	@JsonProperty("Side1RubberScore")
	public int _side1_rubber_score;
	
	@JsonProperty("Side2SetScore")
	public int _side2_set_score;
	
	@JsonProperty("Side2RubberScore")
	public int _side2_rubber_score;
	
	@JsonProperty("CurrentSetNumber")
	public int _current_set_number;
	
	@JsonProperty("LastServeSpeedKPH")
	public int _last_serve_speed_kph;
	
	@JsonProperty("LastServeSpeedMPH")
	public int _last_serve_speed_mph;
	
	@JsonProperty("IsHawkEyeInUse")
	public boolean _is_hawk_eye_in_use;
	
	@JsonProperty("Side1HawkEyeChallengesRemaining")
	public int _side1_hawk_eye_challenges_remaining;
	
	@JsonProperty("Side2HawkEyeChallengesRemaining")
	public int _side2_hawk_eye_challenges_remaining;
	
	@JsonProperty("MatchEventLogData")
	public String _match_event_log_data;
	
	@JsonProperty("LastPointTypeID")
	public int _last_point_type_id;
	
	/**
	 * Sets keep the order they have in the message, and the list is null when the key is missing.
	 */
	@JsonProperty("Sets")
	public ArrayList<SetJson> _sets;
	
	@JsonProperty("MatchStatistics")
	public StatisticsJson _match_statistics;
	
	@JsonProperty("Players")
	public ArrayList<PlayerJson> _players;
	
	/**
	 * Parses a single JSON object, not an array, into a new instance, building a new ObjectMapper
	 * on each call. If reading fails with an IOException, such as malformed JSON or a value of the
	 * wrong type, the stack trace is printed and null is returned, so every caller must check for
	 * null before reading fields.
	 */
	public static MatchDataJson deserialize(String data)
	{
		ObjectMapper mapper = new ObjectMapper();
		MatchDataJson retval = null;
		
		try
		{
			retval = mapper.readValue(data, MatchDataJson.class);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
