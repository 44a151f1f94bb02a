package com.cytevia.daviscup.data;

import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide holder of endpoint URLs, filled through the setters at run time. Getters return
 * null for any base that was never set.
 */
public class RestUrls {
	
	 private static String URLPlayersAPIUrl;
	 private static String URLPlayerProfileAPIUrl;
	 
	
	 private static String APILiveScoresEvents;
	 private static String APILiveScoresTies;
	 private static String APILiveScoresRubbers;
	 
	 public static String BASE_URL_LIVE_MATCH;
	 public static String BASE_URL_LIVE_TIES;
	 public static String BASE_URL_NEWS;
	 public static String BASE_URL_GALLERY;
	 public static String BASE_URL_RANKING;
	 public static String BASE_URL_EVENT_INFO;
	 public static HashMap<String, String> BASE_URLS_DRAWSHEETS;
	 private static String PageTeamProfile;

	 /**
	  * Returns the team profile page URL with a trailing format placeholder.
	  * @return
	  */
	public static String getPageTeamProfile() {
		// Callers fill the placeholder with String.format. If the setter was never called, the
		// result starts with "null".
		return PageTeamProfile + "%s";
	}

	public static void setPageTeamProfile(String pageTeamProfile) {
		PageTeamProfile = pageTeamProfile;
	}

	
	/**
	 * Returns the URL for the Players list.
	 * @return
	 */
	public static String getURLPlayersAPIUrl() {
		return URLPlayersAPIUrl;
	}
	/** 
	 * Set the URL for Players list
	 * @param Url
	 */
	public static void setURLPlayersAPIUrl(String Url) {
		URLPlayersAPIUrl = Url;
	}
	
	/**
	 * Returns the player profile URL with a trailing format placeholder.
	 * @return
	 */
	public static String getURLPlayerProfileAPIUrl() {
		// As with the team page, an unset base yields "null%s".
		return URLPlayerProfileAPIUrl+"%s";
	}
	/** 
	 * Set the URL for Player profile
	 * @param Url
	 */
	public static void setURLPlayerProfileAPIUrl(String Url) {
		URLPlayerProfileAPIUrl = Url;
	}
	
	/**
	 * Returns the URL for the Events list.
	 * @return
	 */
	public static String getAPILiveScoresEventsUrl() {
		return APILiveScoresEvents;
	}
	
	/** 
	 * Set the URL for Events list
	 * @param Url
	 */
	public static void setAPILiveScoresEventsUrl(String Url) {
		APILiveScoresEvents = Url;
	}
	/**
	 * Builds the URL for the ties of an event round.
	 * @param eventId
	 * @param roundNumber
	 * @return
	 */
	public static String getAPILiveScoresTiesUrl(String eventId,String roundNumber) {
		// addSlash puts one separator before the placeholders. Example: base ".../ties" with event
		// "E1" and round "2" gives ".../ties/E1/2". A base that already ends in "/" does not get a
		// second one.
		String url=addSlash(APILiveScoresTies)+"%s/%s";
		return buildUrl(url,eventId,roundNumber);
	}
	/** 
	 * Set the URL for Ties list
	 * @param Url
	 */
	public static void setAPILiveScoresTiesUrl(String Url) {
		APILiveScoresTies = Url;
	}
	/**
	 * Builds the URL for the rubbers of a tie.
	 * @param id
	 * @return
	 */
	public static String getAPILiveScoresRubbersUrl(String id) {
		// Same rule as the ties URL, with a single id: base ".../rubbers" with "R7" gives
		// ".../rubbers/R7".
		String url=addSlash(APILiveScoresRubbers)+"%s";
		return buildUrl(url,id);
		
	}
	
	public static void setAPILiveScoresRubbersUrl(String Url) {
		APILiveScoresRubbers = Url;
	}
	
	/**
	 * Returns the live ties URL.
	 * @return
	 */
	public static String getScoresUrl() {
		return BASE_URL_LIVE_TIES;
	}

	public static String getNewsUrl() {
		return BASE_URL_NEWS;
	}

	public static String getGalleryUrl() {
		return BASE_URL_GALLERY;
	}

	public static String getRubberUrl() {
		// Two placeholders joined by "_". Formatting with "T1" and "3" gives "<base>/T1_3.json". A
		// base ending in "/" would produce a double slash here.
		return BASE_URL_LIVE_MATCH + "/%s_%s.json";
	}

	public static String getNationRankingUrl() {
		return BASE_URL_RANKING;
	}

	public static String getPlayersByRoundUrl() {
		return getURLPlayersAPIUrl();
	}

	public static String getEventInfoUrl() {
		return BASE_URL_EVENT_INFO;
	}
	
	public static String getPlayerDetailsUrl() {
		return getURLPlayerProfileAPIUrl();
	}
	
	public static String getTeamDetailsUrl() {
		return getPageTeamProfile();
	}
	
	// Keys are split on "_"; first match on division and event, then fall back to division and zone
	public static String getDrawSheet(String divisionCode,String eventCode,String zoneCode) {
		
		// HashMap entry order is unspecified, so if several keys match the same division and
		// event, which URL comes back is not fixed. Index 0 of a key is ignored, and keys with
		// fewer than three parts are skipped. Example: key "A_D1_E2" matches division "D1" with
		// event "E2". A null map throws NullPointerException.
		for (Map.Entry<String, String> drawsheet : BASE_URLS_DRAWSHEETS.entrySet()) {
			String[] drawItems=drawsheet.getKey().split("_");
			if(drawItems.length>2&&drawItems[1].equals(divisionCode)&&drawItems[2].equals(eventCode)) {
				return drawsheet.getValue();
			}
		}
		// This second pass runs only after no key matched the event, so an event match anywhere in
		// the map always wins over a zone match.
		for (Map.Entry<String, String> drawsheet : BASE_URLS_DRAWSHEETS.entrySet()) {
			String[] drawItems=drawsheet.getKey().split("_");
			if(drawItems.length>2&&drawItems[1].equals(divisionCode)&&drawItems[2].equals(zoneCode)) {
				return drawsheet.getValue();
			}
		}
		// Neither pass matched, so callers get null rather than an empty string.
		return null;
	}


	
	  /**
     * Helper method used to add a slash to the end of the input
     * 
     * @param url The input value that the slash will be added to.
     * @return The input value with the slash added as well.
     */
    private static String addSlash(String url) {

        String newUrl = null;

        // Make sure that a NullPointerException is not thrown
        if (url == null) {

            newUrl = null;
        } else {

            // If the slashed isn't already in
            if (!url.endsWith("/")) {

                newUrl = url + "/";
            } else {

                newUrl = url;
            }
        }

        return newUrl;
    }
    
    /**
     * Helper method that returns a valid Api url. It accepts a <code>baseUrl</code>
     * and any number of String arguments. Note that the order the arguments appear
     * is the same order that they're inserted in the baseUrl. The special characters
     * indicating how format String arguments can be tricky so they're hidden in this
     * method. The baseUrl must be in the format where each argument is preceeded by 
     * a '%s'. In other words, given arg1, arg2 and arg3, your baseUrl should appear 
     * like,
     * 
     * http://api.example/user/%s/check/%s/status/%s
     * 
     * and your arg list like,
     * 
     * buildUrl(baseUrl, arg1, arg2, arg3)
     * 
     * 
     * String1: arg1
     * String2: arg2
     * String3: arg3
     * 
     * @param baseUrl A formated String for which the arguments are inserted into it
     * @param args The optional arguments of Strings to build
     * @return The url as a String
     */
    public static String buildUrl(String baseUrl, String... args) {
        
        // String.format ignores extra arguments and throws MissingFormatArgumentException when
        // there are fewer arguments than %s placeholders. The cast hands the array over as the
        // argument list.
        return baseUrl == null ? null : String.format(baseUrl, (Object []) args);
    }
/**
    	 * Gets the app configuration url for the current event.
    	 *
    	 * @return the app configuration url
    	 */
    	
    	public static String getMessageUrl() {
    		String urlRoute;
    		EventEnum eventEnum = GlobalConfig.getInstance().getEvent();
    		// The event comes from the global config, not from the setters above. A null event
    		// throws NullPointerException here. Any event other than FED_CUP gets the Davis Cup
    		// address.
    		switch (eventEnum) {
		case FED_CUP:
			urlRoute = "http://scores-fc.example/mobileapps/fedcup/appconfig.xml";
			break;
		case DAVIS_CUP:
		default:
			urlRoute = "http://scores-dc.example/mobileapps/daviscup/appconfig.xml";
			break;
		}
    		// A set "feeds.configUrl" system property points the app at another config feed.
    		return System.getProperty("feeds.configUrl", urlRoute);
    	}
}
