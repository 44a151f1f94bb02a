/*
 * Unwraps a JSON array of event containers and returns the ties list of the first container.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * With no ignore-unknown annotation, a container key other than Event or Ties makes readValue
 * throw under default ObjectMapper settings, and deserialize then returns null.
 */
public class TiesContainerJson
{
	@JsonProperty("Event")
	public String _event;
	
	@JsonProperty("Ties")
	public ArrayList<TieJson> _ties;
	
	public static ArrayList<TieJson> deserialize(String tieContainerJsonData)
	{
		ObjectMapper mapper = new ObjectMapper();
		ArrayList<TieJson> retval = null;
		
		try
		{
			TiesContainerJson[] tiesContainerJson = mapper.readValue(tieContainerJsonData, TiesContainerJson[].class);
			
			if (tiesContainerJson != null && tiesContainerJson.length > 0){
				// An empty or missing Ties list also gives null, so a null result does not show
				// whether the text failed to parse or simply held no ties.
				if(tiesContainerJson[0]._ties != null && tiesContainerJson[0]._ties.size() > 0){
					retval = tiesContainerJson[0]._ties;
				}
			}
				
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return retval;
	}
}
