/*
 * Loads scores data over REST and keeps the last parsed scores tree in scoresDomainCache. The
 * plain lookups (group, tie, rubber, statistics, set statistics) read that cache, and getScores
 * loads it on first use. The implemented *Updated variants first call getScoresUpdated to refetch
 * and replace the cache, then delegate to the plain lookup. Rubber details come from a second
 * request, filled into the rubber object inside the tree when it has no statistics yet or is live.
 * clearCache drops both cached references, so the next read fetches again.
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

public class ScoresDataImpl extends ScoresDataBase {

	/**
	 * Parsed tree from the last successful getScoresUpdated; null before the first load or after
	 * clearCache, and returned as is by getScoresDomainCache.
	 */
	private ScoresDomain scoresDomainCache;
	/**
	 * Last rubber matched by getRubber; it is written there and reset only by clearCache.
	 */
	private RubberDomain rubberDomainCache;

	@Override
	public GroupDomain getGroup(String name) throws IOException {
		ScoresDomain scores = getScores();
		
		if (scores == null) return null;
		
		ArrayList<GroupDomain> groupList = scores.getGroups();
		
		if (groupList == null) return null;

		for (int i = 0; i < groupList.size(); i++) {

			if (groupList.get(i).getName().equals(name)) return groupList.get(i);

		}

		return null;

	}

	@Override
	public GroupDomain getGroup(String eventId, int roundNumber) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public GroupDomain getGroupUpdated(String eventId, int roundNumber) throws IOException {
		throw new UnsupportedOperationException();
	}

	@Override
	public GroupDomain getGroupUpdated(String groupName) throws IOException {

		if (groupName == null) return null;

		// Only refreshes the cache; if the request returns no data, the previous cache stays and
		// is the one searched below.
		getScoresUpdated();

		return getGroup(groupName);

	}

	@Override
	public TieDomain getTie(String tieId) throws IOException {
		
		ScoresDomain scores = getScores();
		
		if(scores == null) return null;
		
		GroupDomain group;
		ArrayList<TieDomain> tieList;

		for (int i = 0; i < scores.getGroups().size(); i++) {

			group = scores.getGroups().get(i);
			tieList = group.getTieList();
			
			if (tieList == null) return null;

			for (int j = 0; j < tieList.size(); j++) {

				if (tieList.get(j).getId().equals(tieId)) return tieList.get(j);

			}

		}

		return null;
		
	}

	@Override
	public TieDomain getTieUpdated(String tieId) throws IOException {
		
		getScoresUpdated();
		
		return getTie(tieId);
		
	}

	@Override
	public RubberDomain getRubber(String tieId, int rubberNo)
			throws IOException {

		// The rubber found is the object inside the cached tree, so details filled in here are
		// seen by later lookups until the next refetch.
		TieDomain tie = getTie(tieId);
		
		if(tie == null) return  null;
		
		ArrayList<RubberDomain> rubbers = tie.getRubbers();
		
		for (int i = 0; i < rubbers.size(); i++) {
			
			if (rubberNo == rubbers.get(i).getNo()) {
				
				// A rubber with statistics that is not live is served from memory; a live one
				// triggers a rubber request on every call.
				rubberDomainCache = rubbers.get(i);

				// live rubbers are always refreshed
				if (!isRubberInflated(rubberDomainCache) || rubberDomainCache.isLive())	inflateRubber(rubberDomainCache, tieId, rubberNo);
				
				return rubberDomainCache;
			}
				
		}
		
		return null;
		
	}

	@Override
	public RubberDomain getRubberDetails(RubberDomain rubberDomain, String tieId) throws IOException {

		// Without a tie id the rubber URL cannot be built, so the argument is returned unchanged.
		if (rubberDomain == null || (tieId == null || tieId.isEmpty())) return rubberDomain;

		if (!isRubberInflated(rubberDomain) || rubberDomain.isLive()) inflateRubber(rubberDomain, tieId, rubberDomain.getNo());

		return rubberDomain;
		
	}

	private boolean isRubberInflated(RubberDomain rubber) {
		// A non-null statistics object marks that details have already been fetched.
		return rubber != null && rubber.getStatistics() != null;
	}

	private void inflateRubber(RubberDomain rubber, String tieId, int rubberNo) throws IOException {
		// Tie id and rubber number go into the rubber URL; a null response leaves the rubber
		// untouched.
		String rubberJson = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getRubberUrl(), tieId, String.valueOf(rubberNo)));
		
		if (rubberJson != null)	JsonProcessor.fillRubberDetails(rubberJson, rubber);
		
	}

	@Override
	public RubberDomain getRubberUpdated(String tieId, int rubberNo)
			throws IOException {
		
		// Invalid arguments return null before any network call.
		if (tieId == null || tieId.isEmpty() || rubberNo < 0) return null;
		
		getScoresUpdated();
		
		return getRubber(tieId, rubberNo);
		
	}

	@Override
	public StatisticsDomain getStatistics(String tieId, int rubberNo)
			throws IOException {
		
		if (tieId == null || tieId.isEmpty() || rubberNo < 0) return null;

		RubberDomain rubber = getRubber(tieId, rubberNo);

		return rubber == null ? null : rubber.getStatistics();
		
	}

	@Override
	public StatisticsDomain getStatisticsUpdated(String tieId, int rubberNo)
			throws IOException {

		if (tieId == null || tieId.isEmpty() || rubberNo < 0) return null;

		getScoresUpdated();

		return getStatistics(tieId, rubberNo);

	}

	@Override
	public SetStatisticsDomain getSetStatistics(String tieId, int rubberNo,
			int setNumber) throws IOException {

		// setNumber 0 passes this check but lands in the default branch below.
		if (tieId == null || tieId.isEmpty() || rubberNo < 0 || setNumber < 0) return null;

		StatisticsDomain statistics = getStatistics(tieId,rubberNo);

		if (statistics == null) return null;
		
		// Example: setNumber 3 returns getSet3Stats; 0 or 6 returns null.
		switch (setNumber) {

		case 1:
			return statistics.getSet1Stats();
			
		case 2:
			return statistics.getSet2Stats();
			
		case 3:
			return statistics.getSet3Stats();
			
		case 4:
			return statistics.getSet4Stats();
			
		case 5:
			return statistics.getSet5Stats();
			
		default:
			break;
			
		}
		
		return null;
		
	}

	@Override
	public SetStatisticsDomain getSetStatisticsUpdated(String tieId, int rubberNo, int setNumber) throws IOException {
		
		if (tieId == null || tieId.isEmpty() || rubberNo < 0 || setNumber < 0) return null;

		getScoresUpdated();

		return getSetStatistics(tieId, rubberNo, setNumber);

	}

	@Override
	public ScoresDomain getScores() throws IOException {

		// The first call fetches; later calls return the cached tree without a request.
		return scoresDomainCache != null ? scoresDomainCache : getScoresUpdated();
		
	}

	@Override
	public RubberDomain checkForUpdates(RubberDomain rubberFrom, String tieId) throws IOException {

		if (rubberFrom == null || tieId == null || tieId.isEmpty()) return null;
		
		// This refetches the scores and the rubber; the result is returned only when it differs
		// deeply from the caller's copy, otherwise null.
		RubberDomain rubberTo = getRubberUpdated(tieId, rubberFrom.getNo());
		
		return rubberFrom.isEqualDeep(rubberTo)	? null	: rubberTo;
		
	}

	@Override
	public ScoresDomain getScoresUpdated() throws IOException {

		String jsonData = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getScoresUrl()));

		// A null response keeps the previous cache and returns null.
		if (jsonData == null) return null;

		ScoresDomain retval = JsonProcessor.getScoresDomain(jsonData);

		// Replacing the tree means objects returned earlier are no longer reachable from the
		// cache.
		scoresDomainCache = retval;
		return retval;
	}

	@Override
	public void clearCache() {
		rubberDomainCache = null;
		scoresDomainCache = null;
	}

	@Override
	public TieDomain getTieDomainCache(String tieId) {
		
		if (scoresDomainCache == null) return null;
		
		for (GroupDomain group : scoresDomainCache.getGroups()) {
			for (TieDomain tie : group.getTieList()) {
				// The identity test matches when both ids are null; equals covers equal strings.
				// Only the cache is read, with no request.
				if (tie.getId() == tieId || (tieId != null && tieId.equals(tie.getId()))) return tie;
			}
		}
		
		return null;
		
	}

	@Override
	public ScoresDomain getScoresDomainCache() {
		return scoresDomainCache;
	}
	
}
