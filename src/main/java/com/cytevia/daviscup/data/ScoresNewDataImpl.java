/*
 * Fetches live scores, groups, ties and rubbers over REST, parses the JSON with JsonProcessor and
 * keeps the results in per-instance caches. The plain getters (getScores, two-argument getGroup,
 * getTie, getRubber) return a cached value when one exists and otherwise fall through to their
 * "Updated" counterparts. Those counterparts always request fresh JSON and overwrite the cache
 * entry. A rubber is looked up in its tie's rubber list and filled with detail statistics by a
 * separate request, and the statistics getters go through getRubber. clearCache empties all four
 * caches.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatisticsDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.json.JsonProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Data access class to retrieve current scores (groups, ties and rubbers) via the REST API,
 * caching the loaded results.
 */
public class ScoresNewDataImpl extends ScoresDataBase {

    /**
     * Null until getScoresUpdated succeeds; a failed request leaves the previous value in place.
     */
    private ScoresDomain scoresDomainCache;
    /**
     * Keyed by generateGroupCacheKey(eventId, mainRoundId) and filled only by getGroupUpdated.
     */
    private Map<String, GroupDomain> groupDomainCache = new HashMap<String, GroupDomain>();
    /**
     * Keyed by the raw tie id and filled only by getTieUpdated.
     */
    private Map<String, TieDomain> tieDomainCache = new HashMap<String, TieDomain>();
    /**
     * Holds the last rubber matched by getRubber; it is written here but never read, and is reset
     * by clearCache.
     */
    private RubberDomain rubberDomainCache;

    public ScoresNewDataImpl() {

    }

    @Override
    public ScoresDomain getScores() throws IOException {
        // When the fetch returns no JSON, the result is null and the cache stays empty, so the
        // next call tries the request again.
        return (scoresDomainCache != null) ? scoresDomainCache : getScoresUpdated();
    }

    @Override
    public ScoresDomain getScoresUpdated() throws IOException {
        // A null response is treated as a failed request: null is returned and the cached scores
        // are not touched.
        String json = RestHelper.performGetRequest(RestUrls.getAPILiveScoresEventsUrl());
        if (json == null) {
            return null;
        }
        else {
            scoresDomainCache = JsonProcessor.getScoresDomain(json);
            return scoresDomainCache;
        }
    }

    @Override
    public GroupDomain getGroup(String groupShortCut) throws IOException {
        // Lookup by group shortcut is not supported here; callers must use the eventId/mainRoundId
        // overloads.
        throw new UnsupportedOperationException();
    }

    @Override
    public GroupDomain getGroupUpdated(String groupShortCut) throws IOException {
        throw new UnsupportedOperationException();
    }

    private String generateGroupCacheKey(String eventId, int mainRoundId) {
        // For example, event "E1" with round 2 gives "E1_2".
        return eventId+"_"+mainRoundId;
    }

    @Override
    public GroupDomain getGroup(String eventId, int mainRoundId) throws IOException {
        String key = generateGroupCacheKey(eventId, mainRoundId);
        // On a miss, the group is fetched and cached by getGroupUpdated.
        return (groupDomainCache != null && groupDomainCache.containsKey(key)) ?
                groupDomainCache.get(key) :
                getGroupUpdated(eventId, mainRoundId);
    }

    @Override
    public GroupDomain getGroupUpdated(String eventId, int mainRoundId) throws IOException {
        // Created before the input is checked; it is dropped to null when the input or the request
        // fails.
        GroupDomain group = new GroupDomain(eventId, mainRoundId);

        // A null event id, or a round of zero or less, returns null without a request or any cache
        // change.
        if (eventId == null || mainRoundId <= 0) {
            group = null;
        }
        else {
            String json = RestHelper.performGetRequest(
                    RestUrls.getAPILiveScoresTiesUrl(eventId, String.valueOf(mainRoundId)));
            if (json == null) {
                group = null;
            }
            else {
                // Fills the group created above in place from the JSON.
                JsonProcessor.fillGroupDomain(group, json);
                // Update cache
                String key = generateGroupCacheKey(eventId, mainRoundId);
                if (groupDomainCache.containsKey(key)) {
                    groupDomainCache.remove(key);
                }
                // Replaces any earlier entry, so later getGroup calls return this freshly filled
                // group.
                groupDomainCache.put(key, group);
            }
        }
        return group;
    }

    @Override
    public TieDomain getTie(String tieId) throws IOException {
        String key = tieId;
        // The tie id is used directly as the key; a miss fetches and caches the tie through
        // getTieUpdated.
        return (tieDomainCache != null && tieDomainCache.containsKey(key)) ?
                tieDomainCache.get(key) : getTieUpdated(tieId);
    }

    @Override
    public TieDomain getTieUpdated(String tieId) throws IOException {
        String json = RestHelper.performGetRequest(RestUrls.getAPILiveScoresRubbersUrl(tieId));
        if (json == null) {
            return null;
        }
        else {
            // Only a non-null response reaches this point, so a failed request never overwrites a
            // cached tie.
            TieDomain tie = JsonProcessor.getTieDomain(tieId, json);
            String key = tieId;
            if (tieDomainCache.containsKey(key)) {
                tieDomainCache.remove(key);
            }
            tieDomainCache.put(key, tie);
            return tie;
        }
    }

    @Override
    public RubberDomain getRubber(String tieId, int no) throws IOException {

        // Uses the cached tie when present, so the rubber list may be as old as the last tie
        // fetch.
        TieDomain tie = getTie(tieId);
        if (tie != null) {
            ArrayList<RubberDomain> rubbers = tie.getRubbers();
            // Matches on the rubber's own number rather than its list position; the first rubber
            // with that number wins.
            for (int i = 0; i < rubbers.size(); i++) {
                if (no == rubbers.get(i).getNo()) {
                    rubberDomainCache = rubbers.get(i);
                    // Details are fetched when statistics are missing, and on every call while the
                    // rubber is live. Inflation changes the rubber object held in the cached tie,
                    // so later reads see the statistics.
                    if (!isRubberInflated(rubberDomainCache) || rubberDomainCache.isLive()) {
                        inflateRubber(rubberDomainCache, tieId, no);
                    }
                    return rubberDomainCache;
                }
            }
        }
        // Null when the tie cannot be loaded or none of its rubbers has the requested number.
        return null;
    }

    @Override
    public RubberDomain getRubberDetails(RubberDomain rubber, String tieId)
            throws IOException {

        // With a null rubber or a null or empty tie id, the rubber is returned as given and no
        // request is made.
        if (rubber != null && tieId != null && !tieId.isEmpty()) {
            if (!isRubberInflated(rubber) || rubber.isLive()) {
                inflateRubber(rubber, tieId, rubber.getNo());
            }
        }
        return rubber;
    }

    private boolean isRubberInflated(RubberDomain rubberDomain) {
        // A rubber counts as inflated once its statistics object is set.
        return rubberDomain != null && rubberDomain.getStatistics() != null;
    }

    private void inflateRubber(RubberDomain rubberDomain, String tieId,
                               int rubberNo) throws IOException {
        // The detail URL is built from the rubber URL template, the tie id and the rubber number.
        String json = RestHelper
                .performGetRequest(RestUrls.buildUrl(RestUrls.getRubberUrl(), tieId,
                String.valueOf(rubberNo)));
        // If the request fails, the rubber stays uninflated, so the next getRubber or
        // getRubberDetails call retries.
        if (json != null) {
            JsonProcessor.fillRubberDetails(json, rubberDomain);
        }
    }

    @Override
    public RubberDomain getRubberUpdated(String tieId, int no)
            throws IOException {

        // Rubber number 0 passes this check; only negative numbers are rejected.
        if (tieId == null || tieId.isEmpty() || no < 0) {
            return null;
        }
        else {
            // Refreshes the scores cache and the tie first, so getRubber reads the tie just
            // fetched and returns a new rubber rather than the cached one.
            getScoresUpdated();
            getTieUpdated(tieId);
            return getRubber(tieId, no);
        }
    }

    @Override
    public StatisticsDomain getStatistics(String tieId, int rubberNo)
            throws IOException {

        if (tieId == null || tieId.isEmpty() || rubberNo < 0) {
            return null;
        }
        else {
            // Goes through getRubber, so statistics come from the cached tie, filled in when
            // missing or live.
            RubberDomain rubber = getRubber(tieId, rubberNo);
            return (rubber != null) ? rubber.getStatistics() : null;
        }
    }

    @Override
    public StatisticsDomain getStatisticsUpdated(String tieId, int rubberNo)
            throws IOException {

        if (tieId == null || tieId.isEmpty() || rubberNo < 0) {
            return null;
        }
        else {
            // Only the scores cache is refreshed here; the tie still comes from tieDomainCache if
            // present.
            getScoresUpdated();
            return getStatistics(tieId, rubberNo);
        }
    }

    @Override
    public SetStatisticsDomain getSetStatistics(String tieId, int rubberNo, int setNo) throws IOException {

        if (tieId != null && !tieId.isEmpty() && rubberNo >= 0 && setNo >= 0) {
            StatisticsDomain stats = getStatistics(tieId, rubberNo);
            if (stats != null) {
                // Only sets 1 to 5 have statistics; a setNo of 0 or above 5 passes the input check
                // but falls through to null.
                switch(setNo) {
                    case 1: return stats.getSet1Stats();
                    case 2: return stats.getSet2Stats();
                    case 3: return stats.getSet3Stats();
                    case 4: return stats.getSet4Stats();
                    case 5: return stats.getSet5Stats();
                }
            }
        }
        return null;
    }

    @Override
    public SetStatisticsDomain getSetStatisticsUpdated(String tieId, int rubberNo, int setNo) throws IOException {
        if (tieId == null || tieId.isEmpty() || rubberNo < 0 || setNo < 0) {
            return null;
        }
        else {
            // As in getStatisticsUpdated, only the scores are refetched before the cached lookup.
            getScoresUpdated();
            return getSetStatistics(tieId, rubberNo, setNo);
        }
    }

    @Override
    public RubberDomain checkForUpdates(RubberDomain rubber, String tieId)
            throws IOException {
        if (rubber == null || tieId == null || tieId.isEmpty()) {
            return null;
        }
        else {
            // Refetches scores and the tie, then reads the rubber with the same number as the
            // given one.
            RubberDomain rubberUpdated = getRubberUpdated(tieId, rubber.getNo());
            // Returns null when nothing changed, otherwise the fresh rubber. isEqualDeep compares
            // only primitive and String fields. If the refetch yields null, isEqual(null) is false
            // and that null is returned.
            return (rubber.isEqualDeep(rubberUpdated)) ? null : rubberUpdated;
        }
    }

    @Override
    public void clearCache() {
        // After this, every getter fetches again on its next call.
        rubberDomainCache = null;
        scoresDomainCache = null;
        groupDomainCache.clear();
        tieDomainCache.clear();
    }

    @Override
    public TieDomain getTieDomainCache(String tieId) {
        // Searches the ties nested in the cached scores, not tieDomainCache, and gives null until
        // scores have been loaded.
        if (scoresDomainCache != null) {
            for (GroupDomain groupDomain : scoresDomainCache.getGroups()) {
                for (TieDomain tieDomain : groupDomain.getTieList()) {
                    // The reference check matches a null tieId to a tie whose id is null; equals
                    // covers all other ids.
                    if (tieDomain.getId() == tieId || (tieId != null && tieId.equals(tieDomain.getId())))
                        return tieDomain;
                }
            }
            return null;
        }
        return null;
    }

    @Override
    public ScoresDomain getScoresDomainCache() {
        return scoresDomainCache;
    }
}
