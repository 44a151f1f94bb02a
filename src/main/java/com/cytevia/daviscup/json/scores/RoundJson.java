/*
 * One round of an event: its number, description and ties, linking EventJson above to TieJson
 * below.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RoundJson
{
    @JsonProperty("RoundNumber")
    public int _round_number;

    @JsonProperty("RoundDesc")
    public String _round_desc;

    @JsonProperty("Ties")
    public TieJson[] _ties;
}
