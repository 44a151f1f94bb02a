/*
 * Loads the messages feed and uses it to configure the app. getMessages fetches the XML and
 * deserializes it. initDataFromFeed copies each non-empty URL from the feed into RestUrls and
 * parses the two refresh rates into GlobalConfig. The initialized flag is set only after all of
 * this runs without an IOException, so callers can check isInitialized before relying on those
 * URLs.
 */
package com.cytevia.daviscup.data;

import android.text.TextUtils;

import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.xml.common.MsgsXml;

import java.io.IOException;

public class CommonDataImpl implements CommonData {

    private boolean isInitialized;

    public CommonDataImpl() {
        this.isInitialized = false;
    }

    @Override
    public boolean isInitialized() {
        return isInitialized;
    }

    @Override
    public MsgsXml getMessages() throws IOException{
        // A null response from the GET request yields null here rather than an exception, and
        // initDataFromFeed turns that null into an IOException.
        String msgsXmlData = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getMessageUrl()));
        return msgsXmlData == null ? null : MsgsXml.deserialize(msgsXmlData);
    }

    @Override
    public void initDataFromFeed() throws IOException {
        // Goes through the shared instance held by DataManager rather than calling this object's
        // own getMessages.
        MsgsXml msgs = DataManager.getCommonData().getMessages();
        // Without messages nothing can be configured, so the method fails and isInitialized stays
        // false.
        if (msgs == null) throw new IOException();

        // Values present in the feed replace the default urls
        String tmp = msgs.getAPILiveScoresEventsValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setAPILiveScoresEventsUrl(tmp);
        tmp = msgs.getURLPlayerProfileAPIValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setURLPlayerProfileAPIUrl(tmp);
        tmp = msgs.getPageTeamProfileValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setPageTeamProfile(tmp);
        tmp = msgs.getURLPlayersAPIValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setURLPlayersAPIUrl(tmp);
        tmp = msgs.getAPILiveScoresTiesValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setAPILiveScoresTiesUrl(tmp);
        tmp = msgs.getAPILiveScoresRubbersValue();
        if (!TextUtils.isEmpty(tmp)) RestUrls.setAPILiveScoresRubbersUrl(tmp);
        tmp = msgs.getURLLiveScoresMatchDataValue();
        // Unlike the URLs above, the live match base is assigned to a public field directly
        // instead of through a setter.
        if (!TextUtils.isEmpty(tmp)) RestUrls.BASE_URL_LIVE_MATCH = tmp;

        if (msgs.getUrlGalleryIndexApi() != null && !msgs.getUrlGalleryIndexApi().isEmpty()) {
            RestUrls.BASE_URL_GALLERY = msgs.getUrlGalleryIndexApi();
        }

        if (msgs.getUrlNewsIndexApi() != null && !msgs.getUrlNewsIndexApi().isEmpty()) {
            RestUrls.BASE_URL_NEWS = msgs.getUrlNewsIndexApi();
        }

        if (!TextUtils.isEmpty(msgs.getPageEventInfo())) {
            RestUrls.BASE_URL_EVENT_INFO = msgs.getPageEventInfo();
        }

        if (!TextUtils.isEmpty(msgs.getUrlRankingsApi())) {
            RestUrls.BASE_URL_RANKING = msgs.getUrlRankingsApi();
        }

        // An empty drawsheet list keeps the existing URLs, while a non-empty one replaces the
        // whole list.
        if (msgs.getPageDrawsheets().size() > 0) {
            RestUrls.BASE_URLS_DRAWSHEETS = msgs.getPageDrawsheets();
        }

        // Checks that the live match, gallery and news bases are non-empty, whether they came from
        // the feed or were set earlier.
        DebugHelper.assertion(RestUrls.BASE_URL_LIVE_MATCH != null && !RestUrls.BASE_URL_LIVE_MATCH.isEmpty());
        DebugHelper.assertion(RestUrls.BASE_URL_GALLERY != null && !RestUrls.BASE_URL_GALLERY.isEmpty());
        DebugHelper.assertion(RestUrls.BASE_URL_NEWS != null && !RestUrls.BASE_URL_NEWS.isEmpty());

        // A rate that is not a number keeps its earlier value, and initialization still completes.
        try {
            GlobalConfig.getInstance().setLiveScoreRefreshIntervalSec(Integer.parseInt(msgs.getLiveScoresRefreshRate()));
        } catch (NumberFormatException ex) { ex.printStackTrace();}
        try {
            GlobalConfig.getInstance().setTieRefreshIntervalSec(Integer.parseInt(msgs.getTiesListRefreshRate()));
        } catch (NumberFormatException ex) { ex.printStackTrace();}

        // Reached only when nothing above threw an IOException; a failed parse of either rate does
        // not stop it.
        isInitialized = true;
    }
}
