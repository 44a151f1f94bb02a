/*
 * Describes one match of a tie: its order, the score as one text value, the winning side, the
 * given and family names of up to two players per side, and play status. deserializeArray turns a
 * JSON array of such matches into a list, and TieJson uses this type for both its Matches and
 * Rubbers arrays.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchJson
{
	@JsonProperty("MatchOrder")
	public int _match_order;
	
	@JsonProperty("PublicTieId")
	public String _public_tie_id;
	
	@JsonProperty("Score")
	public String _score;
	
	@JsonProperty("WinningSide")
	public int _winning_side;
	
	@JsonProperty("Side1Player1GivenName")
	public String _side1_player1_given_name;
	
	@JsonProperty("Side1Player1FamilyName")
	public String _side1_player1_family_name;
	
	@JsonProperty("Side1Player2GivenName")
	public String _side1_player2_given_name;
	
	@JsonProperty("Side1Player2FamilyName")
	public String _side1_player2_family_name;
	
	@JsonProperty("Side2Player1GivenName")
	public String _side2_player1_given_name;
	
	@JsonProperty("Side2Player1FamilyName")
	public String _side2_player1_family_name;
	
	@JsonProperty("Side2Player2GivenName")
	public String _side2_player2_given_name;
	
	@JsonProperty("Side2Player2FamilyName")
	public String _side2_player2_family_name;
	
	@JsonProperty("PlayStatus")
	public String _play_status;
	
	/**
	 * Expects a top-level JSON array: "[]" gives an empty list, the literal null gives null, and a
	 * read failure prints the trace and gives null.
	 */
	public static ArrayList<MatchJson> deserializeArray(String matchesJsonData)
	{
		ObjectMapper mapper = new ObjectMapper();
		ArrayList<MatchJson> retval = null;
		
		try
		{
			MatchJson[] tmpTies = mapper.readValue(matchesJsonData, MatchJson[].class);
			
			// Copying into a new ArrayList gives callers a list they can add to or remove from,
			// which the fixed-size Arrays.asList view alone would not allow.
			if (tmpTies != null)
				retval = new ArrayList<MatchJson>(Arrays.asList(tmpTies));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
