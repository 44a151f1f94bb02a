package com.cytevia.daviscup.data;

import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.domain.scores.StatisticsDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;

import java.io.IOException;

/**
 * Interface for all score data Retrievers.
 */
public interface ScoresData {

    /**
     * Should clear cache of all persisted data. This is typically called just before we update all values from the
     * backend. It will cause stale data to be cleared out.
     */
    void clearCache();

    /**
     * Returns the ScoresDomain object constructed with the data obtained from the backend.
     *
     * @return
     * @throws IOException Typically involving network IO
     */
    ScoresDomain getScores() throws IOException;

    /**
     * Returns the ScoresDomain object constructed with the data obtained from the backend.
     *
     * @return
     * @throws IOException Typically involving network IO
     */
    ScoresDomain getScoresUpdated() throws IOException;

    /**
     * Returns the GroupDomain object constructed with the data obtained from the backend based on the parameters sent.
     *
     * @param tourId
     * @param roundId
     * @return
     * @throws IOException Typically involving network IO
     */
    GroupDomain getGroup(String tourId, int roundId) throws IOException;

	/**
	 * Zone-based lookup, alongside the tour and round form above.
	 */
	GroupDomain getGroup(String zoneId) throws IOException;

    /**
     * Returns the GroupDomain object constructed with the data obtained from the backend based on the parameters sent.
     * This call should always get a new response from the network and not use cached data. This is used by the updater
     * thread.
     *
     * @param tourId
     * @param roundId
     * @return
     * @throws IOException Typically involving network IO
     */
    GroupDomain getGroupUpdated(String tourId, int roundId) throws IOException;
	/**
	 * Uncached counterpart of getGroup(zoneId), for when fresh data is needed.
	 */
	GroupDomain getGroupUpdated(String zoneId) throws IOException;

    /**
     * Returns the TieDomain object constructed with the data obtained from the backend based on the parameters sent.
     *
     * @param tieId
     * @return
     * @throws IOException Typically involving network IO
     */
    TieDomain getTie(String tieId) throws IOException;

    /**
     * Returns the TieDomain object constructed with the data obtained from the backend. This call should always get a
     * new response from the network and not use cached data. This is used by the updater thread.
     *
     * @param tieId
     * @return
     * @throws IOException Typically involving network IO
     */
    TieDomain getTieUpdated(String tieId) throws IOException;

    /**
     * Returns the RubberDomain object constructed with the data obtained from the backend based on the parameters sent.
     *
     * @param tieId
     * @param rubberNumber
     * @return
     * @throws IOException Typically involving network IO
     */
    RubberDomain getRubber(String tieId, int rubberNumber) throws IOException;

    /**
     * Returns the RubberDomain object constructed with the data obtained from the backend. This call should always get
     * a new response from the network and not use cached data. This is used by the updater thread.
     *
     * @param tieId
     * @param rubberNumber
     * @return
     * @throws IOException Typically involving network IO
     */
    RubberDomain getRubberUpdated(String tieId, int rubberNumber) throws IOException;

    /**
     * Returns the StatisticsDomain object constructed with the data obtained from the backend based on the parameters
     * sent.
     *
     * @param tieId
     * @param rubberNumber
     * @return
     * @throws IOException Typically involving network IO
     */
    StatisticsDomain getStatistics(String tieId, int rubberNumber) throws IOException;

    /**
     * Returns the StatisticsDomain object constructed with the data obtained from the backend. This call should always
     * get a new response from the network and not use cached data. This is used by the updater thread.
     *
     * @param tieId
     * @param rubberNumber
     * @return
     * @throws IOException Typically involving network IO
     */
    StatisticsDomain getStatisticsUpdated(String tieId, int rubberNumber) throws IOException;

    /**
     * Returns the SetStatisticsDomain object constructed with the data obtained from the backend based on the
     * parameters sent.
     *
     * @param tieId
     * @param rubberNumber
     * @param setNumber
     * @return
     * @throws IOException Typically involving network IO
     */
    SetStatisticsDomain getSetStatistics(String tieId, int rubberNumber, int setNumber) throws IOException;

    /**
     * Uncached counterpart of getSetStatistics, taking the same tie, rubber and set numbers.
     */
    SetStatisticsDomain getSetStatisticsUpdated(String tieId, int rubberNumber, int setNumber) throws IOException;

    /**
     * Starts the background thread that will call get updates from the ScoresData
     */
    void startUpdater();

    /**
     * Stops the background thread that will call get updates from the ScoresData
     */
    void stopUpdater();

    /**
     * Clears the data used for the next updater thread call.
     */
    void setDataForUpdater();

    /**
     * Sets the data used as an argument for the ScoresData.getTie() call that will be used for the next updater thread
     * call.
     *
     * @param tieId
     */
    void setDataForUpdater(String tieId);

    /**
     * Sets the data used as an argument for the ScoresData.getRubber() call that will be used for the next updater
     * thread call.
     *
     * @param tieId
     * @param rubberNo
     */
    void setDataForUpdater(String tieId, int rubberNo);

    /**
     * Sets the data used as an argument for the ScoresData.getSetStatistics() call that will be used for the next
     * updater thread call.
     *
     * @param tieId
     * @param rubberNo
     * @param setNumber
     */
    void setDataForUpdater(String tieId, int rubberNo, int setNumber);

    /**
     * In ScoresDataBase these callbacks run on the updater thread, one after another in
     * registration order. They fire only when a cached read and a fresh read differ.
     */
    interface ScoresChangedListener {
        void onScoresChange(ScoresDomain scoresDomain);
    }

    interface GroupChangedListener {
        void onGroupChange(GroupDomain groupDomain);
    }

    interface TieChangedListener {
        void onTieChange(TieDomain tieDomain);
    }

    interface RubberChangedListener {
        void onRubberChange(RubberDomain rubberDomain);
    }

    interface StatisticsChangedListener {
        void onStatisticsChange(StatisticsDomain statisticsDomain);
    }

    /**
     * In ScoresDataBase null listeners are ignored. The same listener may be added twice and is
     * then notified twice. The updater polls a kind of data only while at least one listener of
     * that kind is registered.
     */
    void addScoresChangedListener(ScoresChangedListener scoresChangedListener);

    void removeScoresChangedListener(ScoresChangedListener scoresChangedListener);

    void addGroupChangedListener(GroupChangedListener groupChangedListener);

    void removeGroupChangedListener(GroupChangedListener groupChangedListener);

    void addTieChangedListener(TieChangedListener tieChangedListener);

    void removeTieChangedListener(TieChangedListener tieChangedListener);

    void addRubberChangedListener(RubberChangedListener rubberChangedListener);

    void removeRubberChangedListener(RubberChangedListener rubberChangedListener);

    void addStatisticsChangedListener(StatisticsChangedListener statisticsChangedListener);

    void removeStatisticsChangedListener(StatisticsChangedListener statisticsChangedListener);

	/**
	 * Compares the given object with the cached copy instead of the network. In ScoresDataBase the
	 * result is the cached copy when the two differ and null when nothing changed. For ties, null
	 * also comes back when no cached tie exists.
	 */
	ScoresDomain checkForUpdatesFormCache(ScoresDomain scoresDomain);

	TieDomain checkForUpdatesFormCache(TieDomain tieDomainOld);

	/**
	 * Fetches fresh data and follows the same rule: the new object when something differs, null
	 * when unchanged. The tie argument must not be null, because its id is read first.
	 */
	TieDomain checkForUpdates(TieDomain tieDomain) throws IOException;

	/**
	 * A null group, or a failed fetch that returns null, gives null.
	 */
	GroupDomain checkForUpdates(GroupDomain multiTieGroup) throws IOException;

	/**
	 * A null scores argument gets the freshly fetched object back unchanged.
	 */
	ScoresDomain checkForUpdates(ScoresDomain scoresDomain) throws IOException;

	RubberDomain getRubberDetails(RubberDomain rubberDomain, String tieId) throws IOException;

	RubberDomain checkForUpdates(RubberDomain rubberDomain, String tieId) throws IOException;
}
