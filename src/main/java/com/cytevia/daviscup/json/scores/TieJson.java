/*
 * Describes a tie between two nations: ids, venue, date, surface, each side's score and nation,
 * status, host and the matches within it. It sits under RoundJson in the scores tree and can also
 * be read alone through two static parsers, both expecting a JSON array.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TieJson
{
    @JsonProperty("TieId")
    public String _tie_id;
    
    @JsonProperty("PublicTieId")
    public String _public_tie_id;
    
    @JsonProperty("Venue")
    public String _venue;
    
    @JsonProperty("Date")
    public String _date;
    
    @JsonProperty("Surface")
    public String _surface;
    
    @JsonProperty("WinningSide")
    public int _winning_side;
    
    @JsonProperty("Side1Score")
    public int _side1_score;
    
    @JsonProperty("Side1NationCode")
    public String _side1_nation_code;
    
    @JsonProperty("Side1NationName")
    public String _side1_nation_name;
    
    @JsonProperty("Side2Score")
    public int _side2_score;
    
    @JsonProperty("Side2NationCode")
    public String _side2_nation_code;
    
    @JsonProperty("Side2NationName")
    public String _side2_nation_name;
    
    @JsonProperty("PlayStatus")
    public String _play_status;
    
    @JsonProperty("HostNationCode")
    public String _host_nation_code;
    
    /**
     * Matches and Rubbers are both MatchJson arrays under different keys, and either is null when
     * the feed omits that key.
     */
    @JsonProperty("Matches")
    public MatchJson[] _matches;
    
    @JsonProperty("Rubbers")
    public MatchJson[] _rubbers;

    /**
     * Keeps every element of the array in a new mutable list: "[]" gives an empty list, while the
     * literal null or a read failure gives null, with the failure's trace printed.
     */
    public static ArrayList<TieJson> deserializeArray(String groupJsonData)
	{
		ObjectMapper mapper = new ObjectMapper();
		ArrayList<TieJson> retval = null;
		
		try
		{
			TieJson[] tmpTies = mapper.readValue(groupJsonData, TieJson[].class);
			
			if (tmpTies != null)
				retval = new ArrayList<TieJson>(Arrays.asList(tmpTies));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
    
    /**
     * Reads the same array shape as deserializeArray but returns only its first tie, so a
     * three-element array yields element zero and "[]" yields null.
     */
    public static TieJson deserialize(String matchesJsonData)
	{
		ObjectMapper mapper = new ObjectMapper();
		TieJson retval = null;
		
		try
		{
			TieJson[] tmpTies = mapper.readValue(matchesJsonData, TieJson[].class);
			
			if (tmpTies != null && tmpTies.length > 0)
				retval = tmpTies[0];	
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
