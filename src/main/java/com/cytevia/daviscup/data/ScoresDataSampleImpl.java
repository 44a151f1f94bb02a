/*
 * Serves scores data partly from a bundled sample asset and fixed figures, partly from the live
 * endpoint. getScoresUpdated picks at random between the asset and the scores request and caches
 * the parse in scoresCache. getGroup, getTie and getRubber search that cache the same way as the
 * network version. Several *Updated methods do not refetch and only delegate to the cached lookup.
 * Tie and rubber update checks pick random entries, and the statistics methods return hard-coded
 * team figures whatever their arguments.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatisticsDomain;
import com.cytevia.daviscup.domain.scores.TeamStatisticsDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.AssetHelper;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.json.JsonProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ScoresDataSampleImpl extends ScoresDataBase {

	/**
	 * Parsed scores from the last getScoresUpdated; null before the first load or after
	 * clearCache. getTieUpdated reads it directly, so scores must be loaded first.
	 */
	private ScoresDomain scoresCache;
	/**
	 * Last rubber matched by getRubber; clearCache here leaves it set.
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
	public GroupDomain getGroupUpdated(String name) throws IOException {
		// Reads the cached tree with no refetch.
		return getGroup(name);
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
	public TieDomain getTie(String tieId) throws IOException {
		ScoresDomain scores = getScores();

		if (scores == null) return null;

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
		// Picks one of the first four ties of the second group at random; the cache must hold at
		// least two groups, with four ties in the second.
		Random r = new Random();
		GroupDomain group = scoresCache.getGroups().get(1);
		return group.getTieList().get(r.nextInt(4));
	}

	@Override
	public RubberDomain getRubber(String tieId, int rubberNo) throws IOException {
		TieDomain tie = getTie(tieId);

		if (tie == null) return null;

		ArrayList<RubberDomain> rubbers = tie.getRubbers();

		for (int i = 0; i < rubbers.size(); i++) {

			if (rubberNo == rubbers.get(i).getNo()) {

				rubberDomainCache = rubbers.get(i);

				// Details are fetched only once per rubber object, including for live rubbers.
				if (!isRubberInflated(rubberDomainCache)) inflateRubber(rubberDomainCache, tieId, rubberNo);

				return rubberDomainCache;
			}

		}

		return null;

	}

	@Override
	public RubberDomain getRubberDetails(RubberDomain rubberDomain, String tieId) throws IOException {
		
		if (!isRubberInflated(rubberDomain)) inflateRubber(rubberDomain, tieId, rubberDomain.getNo());

		return rubberDomain;
		
	}

	private boolean isRubberInflated(RubberDomain rubber) {
		// Precondition: rubber is non-null; a set statistics object marks details as loaded.
		return rubber.getStatistics() != null;
	}

	private void inflateRubber(RubberDomain rubber, String tieId, int rubberNo) throws IOException {

		// An IllegalArgumentException from the request or the parse is printed and swallowed,
		// leaving the rubber as it was; an IOException still propagates.
		try {

			String rubberJson = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getRubberUrl(), tieId,	String.valueOf(rubberNo)));

			if (rubberJson != null) JsonProcessor.fillRubberDetails(rubberJson,	rubber);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@Override
	public RubberDomain getRubberUpdated(String tieId, int rubberNo) throws IOException {
		return getRubber(tieId, rubberNo);
	}

	@Override
	public ScoresDomain getScores() throws IOException {
		return scoresCache == null ? getScoresUpdated() : scoresCache;
	}

	@Override
	public RubberDomain checkForUpdates(RubberDomain rubberFrom, String tieId) throws IOException
	{
		Random r = new Random();

		int randomInt = r.nextInt(3) + 1; // random rubber number from 1 to 3

		// rubberFrom's own number is not used: it is compared against a random rubber 1 to 3 of
		// the tie, so an update is reported whenever that rubber differs.
		RubberDomain rubberTo = getRubberUpdated(tieId, randomInt);

		return rubberFrom.isEqualDeep(rubberTo) ? null : rubberTo;

	}

	@Override
	public ScoresDomain getScoresUpdated() throws IOException {

		Random r = new Random();

		// nextInt(2) yields 0 or 1, so each call has an even chance of reading the asset or the
		// live endpoint.
		int randInt = r.nextInt(2);

		String jsonData = randInt % 2 == 0 	? AssetHelper.getFileContent("sampledata/scores.json")
											: RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getScoresUrl()));

		if (jsonData == null) return null;

		ScoresDomain retval = JsonProcessor.getScoresDomain(jsonData);

		scoresCache = retval;
		// Goes through getScores, which now returns the cache just set.
		return getScores();
	}

	@Override
	public StatisticsDomain getStatistics(String tieId, int rubberNo) {

		// Each of the six constructor arguments is a separate but identical set-statistics object,
		// because getSetStatistics ignores its arguments.
		StatisticsDomain retval = new StatisticsDomain(getSetStatistics("0", 0, 0),
													   getSetStatistics("0", 0, 1),
													   getSetStatistics("0", 0, 2),
													   getSetStatistics("0", 0, 3),
													   getSetStatistics("0", 0, 4),
													   getSetStatistics("0", 0, 5));

		return retval;
	}

	@Override
	public StatisticsDomain getStatisticsUpdated(String tieId, int rubberNo) throws IOException {
		// The lookup result is discarded; it only loads rubber details before the fixed statistics
		// are returned.
		getRubberUpdated(tieId, rubberNo);
		return getStatistics(tieId, rubberNo);
	}

	@Override
	public SetStatisticsDomain getSetStatistics(String tieId, int rubberNo, int setNumber) {

		// Home and away figures are fixed literals, rebuilt as new objects on each call.
		TeamStatisticsDomain teamHomeStats = new TeamStatisticsDomain(4, 2, 0, 54, 105, 35, 54, 49, 51, 22, 51, 28, 92, 1, 5, 0, 24, 15, 5, 41, 34, 18, 27,	85);

		TeamStatisticsDomain teamAwayStats = new TeamStatisticsDomain(12, 0, 1, 58, 92, 42, 58, 34, 34, 22, 34, 48, 105, 5, 14, 5, 37, 14, 10, 39, 22, 8, 8, 112);

		return new SetStatisticsDomain(teamHomeStats, teamAwayStats);

	}

	@Override
	public SetStatisticsDomain getSetStatisticsUpdated(String tieId, int rubberNo, int setNumber) throws IOException {
		getRubberUpdated(tieId, rubberNo);
		return getSetStatistics(tieId, rubberNo, setNumber);
	}

	@Override
	public void clearCache() {
		// Only the scores cache is reset; rubberDomainCache keeps its reference.
		scoresCache = null;
	}

	@Override
	public TieDomain getTieDomainCache(String id) {
		// Returns null without reading scoresCache.
		return null;
	}

	@Override
	public ScoresDomain getScoresDomainCache() {
		return null;
	}

}
