/*
 * Holds one player listed in a live match message: id, number, given and family name, nationality
 * code and the side played on, read from the Players list of MatchDataJson.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerJson
{
	@JsonProperty("PlayerId")
	public String _player_id;
	
	@JsonProperty("PlayerNumber")
	public int _player_number;
	
	@JsonProperty("GivenName")
	public String _given_name;
	
	@JsonProperty("FamilyName")
	public String _family_name;
	
	@JsonProperty("NationalityCode")
	public String _nationality_code;
	
	@JsonProperty("PlayerSide")
	public int _player_side;
}
