/*
 * Reads a settings document of named tags into strings: service URLs, page addresses, refresh
 * rates and a set of drawsheet pages. The constructor is private, so the static deserialize is the
 * only way to get an instance. It walks the child elements with a pull parser, matches each tag
 * name against the constants below and stores that tag's text, skipping unknown tags. Getters then
 * return the stored values; a field whose tag never appeared stays null. Refresh rates are kept as
 * text, so any number conversion happens in the caller.
 */
package com.cytevia.daviscup.xml.common;

import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MsgsXml {
	private String URLNewsIndexAPIValue;
	private String URLGalleryIndexAPIValue;
	private String APILiveScoresEventsValue;
	private String APILiveScoresTiesValue;
	private String PageTeamProfileValue;
	private String APILiveScoresRubbersValue;
	private String URLLiveScoresMatchDataValue;
	private String URLPlayersAPIValue;
	private String URLPlayerProfileAPIValue;
	
	private String _live_scores_refresh_rate;
	private String _ties_list_refresh_rate;
	private String _url_rankings_api;
	private String _page_event_info;
	/**
	 * Keyed by the full tag name. It is created up front, so getPageDrawsheets returns an empty
	 * map, not null, when no drawsheet tags are present.
	 */
	private HashMap<String, String> _page_drawsheets = new HashMap<String, String>();
	
	/**
	 * Each of these names is compared with equals, so matching is exact and case-sensitive, except
	 * PAGE_DRAWSHEETS_PREFIX, which is matched as a substring.
	 */
	public static final String NEWS = "URLNewsIndexAPI";
	public static final String GALLERY = "URLGalleryIndexAPI";
	public static final String LIVE_SCORES_REFRESH_RATE = "RefreshRateLiveScores";
	public static final String TIES_LIST_REFRESH_RATE = "RefreshRateTies";
	public static final String URL_RANKINGS_API = "URLRankingsAPI";
	public static final String PAGE_EVENT_INFO = "PageEventInfo";
	public static final String PAGE_DRAWSHEETS_PREFIX = "PageDrawsheet";
	public static final String APILiveScoresEvents = "APILiveScoresEvents"; 
	public static final String APILiveScoresTies = "APILiveScoresTies";
	public static final String PageTeamProfile = "PageTeamProfile";
	public static final String APILiveScoresRubbers = "APILiveScoresRubbers";
	public static final String URLLiveScoresMatchData = "URLLiveScoresMatchData";
	public static final String URLPlayersAPI = "URLPlayersAPI";
	public static final String URLPlayerProfileAPI = "URLPlayerProfileAPI";

	public String getPageTeamProfileValue() {
		return PageTeamProfileValue;
	}

	public String getURLPlayersAPIValue() {
		return URLPlayersAPIValue;
	}

	public String getURLPlayerProfileAPIValue() {
		return URLPlayerProfileAPIValue;
	}

	public String getAPILiveScoresEventsValue() {
		return APILiveScoresEventsValue;
	}

	public String getAPILiveScoresTiesValue() {
		return APILiveScoresTiesValue;
	}

	public String getAPILiveScoresRubbersValue() {
		return APILiveScoresRubbersValue;
	}

	public String getURLLiveScoresMatchDataValue() {
		return URLLiveScoresMatchDataValue;
	}

	private MsgsXml() {}
	
	public String getUrlNewsIndexApi() {
		return URLNewsIndexAPIValue;
	}
	
	public String getUrlGalleryIndexApi() {
		return URLGalleryIndexAPIValue;
	}
	
	public String getLiveScoresRefreshRate() {
		return _live_scores_refresh_rate;
	}
	
	public String getTiesListRefreshRate() {
		return _ties_list_refresh_rate;
	}
	
	public String getUrlRankingsApi() {
		return _url_rankings_api;
	}
	
	public String getPageEventInfo() {
		return _page_event_info;
	}
	
	/**
	 * Returns the instance's own map, so changes made by a caller show up in later calls.
	 */
	public HashMap<String, String> getPageDrawsheets() {
		return _page_drawsheets;
	}
	
	public static MsgsXml deserialize(String msgsXmlData) {
		MsgsXml retval = new MsgsXml();		
		InputStream in = XmlHelper.getInputStream(msgsXmlData);
		XmlPullParser parser = XmlHelper.getXmlPullParser(in);
		
		try {
			// The loop ends at the first END_TAG that next() returns. To stop at the enclosing
			// element's close, readTag and skip must each leave the parser on the end tag of the
			// element they handled. Otherwise an inner end tag would end the loop early.
			while (parser.next() != XmlPullParser.END_TAG) {
				// Text, whitespace and other non-start events between elements are passed over.
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
		        }
		        String name = parser.getName();
		        // When a tag occurs twice, the later value overwrites the earlier one; the same
		        // holds for drawsheet keys.
		        if (name.equals(APILiveScoresEvents)) {
		        	retval.APILiveScoresEventsValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(APILiveScoresTies)) {
		        	retval.APILiveScoresTiesValue= XmlHelper.readTag(parser, name);
		        } else if (name.equals(PageTeamProfile)) {
		        	retval.PageTeamProfileValue= XmlHelper.readTag(parser, name);
		        } else if (name.equals(APILiveScoresRubbers)) {
		        	retval.APILiveScoresRubbersValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(URLLiveScoresMatchData)) {
		        	retval.URLLiveScoresMatchDataValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(URLPlayersAPI)) {
		        	retval.URLPlayersAPIValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(URLPlayerProfileAPI)) {
		        	retval.URLPlayerProfileAPIValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(NEWS)) {
		        	retval.URLNewsIndexAPIValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(GALLERY)) {
		        	retval.URLGalleryIndexAPIValue = XmlHelper.readTag(parser, name);
		        } else if (name.equals(LIVE_SCORES_REFRESH_RATE)) {
		        	retval._live_scores_refresh_rate = XmlHelper.readTag(parser, name);
		        } else if (name.equals(TIES_LIST_REFRESH_RATE)) {
		        	retval._ties_list_refresh_rate = XmlHelper.readTag(parser, name);
		        } else if (name.equals(URL_RANKINGS_API)) {
		        	retval._url_rankings_api = XmlHelper.readTag(parser, name);
		        } else if (name.equals(PAGE_EVENT_INFO)) {
		        	retval._page_event_info = XmlHelper.readTag(parser, name);
		        } else if (name.contains(PAGE_DRAWSHEETS_PREFIX)) {
		        	retval._page_drawsheets.put(name, XmlHelper.readTag(parser, name));
		        } else {
		        	XmlHelper.skip(parser);
		        }
			}
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return retval;
	}
}
