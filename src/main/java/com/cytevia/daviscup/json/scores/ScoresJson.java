/*
 * Root of the scores feed: a year with its events, each event holding rounds that in turn hold
 * ties.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoresJson
{
    @JsonProperty("Year")
    public String _year;
    
    @JsonProperty("Events")
    public EventJson[] _events;
    
    /**
     * Expects a JSON array and keeps only its first element, so a two-element array returns the
     * first, while "[]", the literal null or a read failure returns null.
     */
    public static ScoresJson deserialize(String data)
	{
		ObjectMapper mapper = new ObjectMapper();
		ScoresJson retval = null;
		
		try
		{
			ScoresJson[] tmpScores = mapper.readValue(data, ScoresJson[].class);
			
			if (tmpScores != null && tmpScores.length > 0)
				retval = tmpScores[0];	
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
