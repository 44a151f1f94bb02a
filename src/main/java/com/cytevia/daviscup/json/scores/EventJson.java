/*
 * Holds one event from the scores feed: its ids and codes, description, name, drawsheet type and
 * its rounds, placing it between ScoresJson above and RoundJson below.
 */
package com.cytevia.daviscup.json.scores;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Keys with no matching property are skipped, so extra data in the feed does not fail the whole
 * parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventJson
{
    @JsonProperty("EventId")
	public String _event_id;
    
    @JsonProperty("ZoneCode")
    public String _zone_code;

    @JsonProperty("DivisionCode")
    public String _division_code;
    
    @JsonProperty("EventCode")
    public String _event_Code;
    
    @JsonProperty("EventDesc")
    public String _event_desc;

    @JsonProperty("Name")
    public String _name;

    @JsonProperty("DrawsheetType")
    public String _drawsheet_type;
    
    @JsonProperty("Rounds")
    public RoundJson[] _rounds;
}
