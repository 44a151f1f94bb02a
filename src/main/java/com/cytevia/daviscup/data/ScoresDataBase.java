/*
 * Gives score data sources a shared polling updater, listener lists and change checks, while
 * subclasses supply the actual fetching and caching. startUpdater runs a background thread that
 * sleeps for the configured interval, then runs a check for each kind of listener that has at
 * least one registered. Each check compares a cached read (getScores, getTie and the like) with a
 * fresh read (the matching ...Updated call) and sends the fresh object to that kind's listeners
 * when the two differ. The tie, rubber and statistics checks take their arguments from the
 * current* fields, which setDataForUpdater sets. The checkForUpdates and checkForUpdatesFormCache
 * methods return the newer object, or null when nothing changed.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.StatisticsDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ScoresDataBase implements ScoresData {

    // Updater thread variables
    protected volatile boolean isThreadRunning; // Controls whether or not we should be updating data
    /**
     * Names the one thread allowed to keep polling; each loop compares itself with this field, so
     * a thread from an earlier start stops once a newer start replaces it.
     */
    private volatile Thread updaterThread;
    /**
     * Arguments for the tie, rubber and statistics checks, set through setDataForUpdater; "" and
     * -1 mean none, and currentSetNumber is only written, never read, by code in this class.
     */
    protected String currentTieId;
    protected int currentRubberNo;
    protected int currentSetNumber;

    // Listener objects, added and removed on the UI thread while the updater thread reads them
    private CopyOnWriteArrayList<ScoresChangedListener> scoresChangedListeners = new CopyOnWriteArrayList<ScoresChangedListener>();
    private CopyOnWriteArrayList<GroupChangedListener> groupChangedListeners = new CopyOnWriteArrayList<GroupChangedListener>();
    private CopyOnWriteArrayList<TieChangedListener> tieChangedListeners = new CopyOnWriteArrayList<TieChangedListener>();
    private CopyOnWriteArrayList<RubberChangedListener> rubberChangedListeners = new CopyOnWriteArrayList<RubberChangedListener>();
    private CopyOnWriteArrayList<StatisticsChangedListener> statisticsChangedListeners =
            new CopyOnWriteArrayList<StatisticsChangedListener>();


    /**
     * Starts the background thread that will call get updates from the ScoresData
     */
    public void startUpdater() {
        // Start updating data
        if (!isThreadRunning) {
            // Set before the thread is built, so a second startUpdater call made while polling is
            // on does nothing.
            isThreadRunning = true;
            // Set up thread that will start polling data
            Thread t = new Thread() {
                @Override
                public void run() {
                    // A start that follows a stop before this loop has ended makes a new thread,
                    // and this one then ends at its next check.
                    while (isThreadRunning && updaterThread == this) {
                        try {
                            // Sleeping first means the first check runs one full interval after
                            // start; an interrupt lands in the catch below and the loop simply
                            // goes round again.
                            Thread.sleep(GlobalConfig.getInstance().getUpdaterWaitMsInterval(), 0);

                            // A check runs only when its list has listeners, so nothing is fetched
                            // for data no one is showing; within one pass the checks always run in
                            // this fixed order.
                            if (scoresChangedListeners.size() > 0) {
                                checkScores();
                            }
                            if (groupChangedListeners.size() > 0) {
                                checkGroups();

                            }
                            if (tieChangedListeners.size() > 0) {
                                checkTie();
                            }
                            if (rubberChangedListeners.size() > 0) {
                                checkRubber();
                            }
                            if (statisticsChangedListeners.size() > 0) {
                                checkStatiscics();
                            }
                        } catch (InterruptedException e1) {
                            // Failures are printed and the loop carries on, so an IOException
                            // skips the remaining checks of this pass but not later passes.
                            e1.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Assigned before start so that the loop's identity check passes on its first test.
            updaterThread = t;
            t.start();
        }
    }

    /**
     * Stops the background thread that will call get updates from the ScoresData
     */
    public void stopUpdater() {
        // Only clears the flag and does not interrupt the thread, so polling ends after the
        // current sleep and any checks of that pass finish.
        isThreadRunning = false;
    }

    protected void checkScores() throws IOException {
        ScoresDomain scoresDomain = getScores();
        ScoresDomain scoresDomainUpdated = getScoresUpdated();
        // Nothing is sent when either read is null; listeners receive the fresh object, not the
        // cached one.
        if (scoresDomain != null && scoresDomainUpdated != null) {
            if (!scoresDomain.isEqual(scoresDomainUpdated)) {
                notifyScoresChangedListeners(scoresDomainUpdated);
            }
        }
    }

    /**
     * Returns null only when the old scores are non-null, isEqual to the new ones, and have the
     * same number of groups with each group isEqual to the one at the same index; for example, two
     * groups where only the second differs returns the new scores. Every other case returns the
     * new scores as given, which may be null.
     */
    private ScoresDomain getIfDifferent(ScoresDomain scoresDomain,
                                        ScoresDomain scoresDomainUpdated) {
        if (scoresDomain != null) {
            if (scoresDomain.isEqual(scoresDomainUpdated)) {
                if (scoresDomain.getGroups().size() == scoresDomainUpdated.getGroups().size()) {
                    for (int i = 0; i < scoresDomain.getGroups().size(); i++) {
                        GroupDomain groupDomain = scoresDomain.getGroups().get(i);
                        GroupDomain groupDomainUpdated = scoresDomainUpdated.getGroups().get(i);
                        if (!groupDomain.isEqual(groupDomainUpdated)) {
                            return scoresDomainUpdated;
                        }
                    }
                    return null;
                }
            }
        }
        return scoresDomainUpdated;
    }

    /**
     * Pairs each cached group with the fresh groups that isEqual it, and notifies with the fresh
     * group when their tie lists differ in size or in any tie at the same index.
     */
    protected void checkGroups() throws IOException {
        ScoresDomain scoresDomain = getScores();
        ScoresDomain scoresDomainUpdated = getScoresUpdated();
        if (scoresDomain != null && scoresDomainUpdated != null) {
            if (scoresDomain.getGroups() != null && scoresDomainUpdated.getGroups() != null) {
                for (GroupDomain groupDomain : scoresDomain.getGroups()) {
                    boolean checkNextGroup = false;
                    for (GroupDomain groupDomainUpdated : scoresDomainUpdated
                            .getGroups()) {
                        if (groupDomain.isEqual(groupDomainUpdated)) {
                            ArrayList<TieDomain> ties = groupDomain.getTieList();
                            ArrayList<TieDomain> tiesUpdated = groupDomainUpdated.getTieList();
                            if (ties.size() != tiesUpdated.size()) {
                                notifyGroupChangedListeners(groupDomainUpdated);
                            } else {
                                for (int i = 0; i < ties.size(); i++) {
                                    if (!ties.get(i).isEqual(tiesUpdated.get(i))) {
                                        notifyGroupChangedListeners(groupDomainUpdated);
                                        // One notice per matching fresh group is enough, so the
                                        // tie scan stops at the first difference.
                                        break;
                                    }
                                }
                            }
                            checkNextGroup = true;
                        } else {
                            // After a match has been found, the first fresh group that does not
                            // match ends the scan, so matching fresh groups are expected to sit
                            // next to each other in the list.
                            if(checkNextGroup) {
                            	break;
                            }
                        }
                    }
                }
            }
        }
    }

    protected void checkTie() throws IOException {
        // Compares the cached and fresh copy of the tie that setDataForUpdater last stored, and
        // sends the fresh copy on any difference.
        TieDomain tieDomain = getTie(currentTieId);
        TieDomain tieDomainUpdated = getTieUpdated(currentTieId);
        if (!tieDomain.isEqual(tieDomainUpdated)) {
            notifyTieChangedListeners(tieDomainUpdated);
        }
    }

    /**
     * Uses the tie and rubber that setDataForUpdater last stored, and the subclass's own change
     * check.
     */
    protected void checkRubber() throws IOException {
        // A null result from checkForUpdates counts as no change, so listeners only see a returned
        // rubber.
        RubberDomain rubberDomainUpdated = checkForUpdates(getRubber(currentTieId, currentRubberNo), currentTieId);
        if (rubberDomainUpdated != null) {
            notifyRubberChangedListeners(rubberDomainUpdated);
        }
    }

    protected void checkStatiscics() throws IOException {
        // Uses the tie and rubber set through setDataForUpdater; the stored set number plays no
        // part in this check.
        StatisticsDomain statisticsDomain = getStatistics(currentTieId, currentRubberNo);
        StatisticsDomain statisticsDomainUpdated = getStatisticsUpdated(currentTieId, currentRubberNo);
        if (!statisticsDomain.isEqual(statisticsDomainUpdated)) {
            notifyStatisticsChangedListeners(statisticsDomainUpdated);
        }
    }

    /**
     * Set the current tie id back to empty and the rubber and set numbers back to -1
     */
    private void clearCurrentParams() {
        this.currentTieId = "";
        this.currentRubberNo = -1;
        this.currentSetNumber = -1;
    }

    /**
     * Clears the data used for the next updater thread call.
     */
    public void setDataForUpdater() {
        clearCurrentParams();
    }

    /**
     * Sets the data used as an argument for the ScoresData.getTie() call that will be used for the next updater thread
     * call.
     *
     * @param tieId
     */
    public void setDataForUpdater(String tieId) {
        // Each longer overload calls the shorter one first, so fields it does not set fall back to
        // "" or -1; for example setDataForUpdater("t1", 2) leaves tie "t1", rubber 2 and set -1.
        setDataForUpdater();
        this.currentTieId = tieId;
    }

    /**
     * Sets the data used as an argument for the ScoresData.getRubber() call that will be used for the next updater
     * thread call.
     *
     * @param tieId
     * @param rubberNo
     */
    public void setDataForUpdater(String tieId, int rubberNo) {
        setDataForUpdater(tieId);
        this.currentRubberNo = rubberNo;
    }

    /**
     * Sets the data used as an argument for the ScoresData.getSetStatistics() call that will be used for the next
     * updater thread call.
     *
     * @param tieId
     * @param rubberNo
     * @param setNumber
     */
    public void setDataForUpdater(String tieId, int rubberNo, int setNumber) {
        setDataForUpdater(tieId, rubberNo);
        this.currentSetNumber = setNumber;
    }

    protected void notifyScoresChangedListeners(ScoresDomain scoresDomain) {
        // Iterates a snapshot of the list, so a listener added or removed during a notification
        // only counts from the next one; when called from the updater, listeners run on that
        // background thread.
        for (ScoresChangedListener listener : scoresChangedListeners) {
            listener.onScoresChange(scoresDomain);
        }
    }

    @Override
    public void addScoresChangedListener(ScoresChangedListener scoresChangedListener) {
        // Null is ignored; a listener added twice is stored twice and notified twice, and each
        // remove call takes out one copy.
        if (scoresChangedListener != null) {
            scoresChangedListeners.add(scoresChangedListener);
        }
    }

    @Override
    public void removeScoresChangedListener(ScoresChangedListener scoresChangedListener) {
        if (scoresChangedListener != null) {
            scoresChangedListeners.remove(scoresChangedListener);
        }
    }

    protected void notifyTieChangedListeners(TieDomain tieDomain) {
        for (TieChangedListener listener : tieChangedListeners) {
            listener.onTieChange(tieDomain);
        }
    }

    @Override
    public void addTieChangedListener(TieChangedListener tieChangedListener) {
        if (tieChangedListener != null) {
            tieChangedListeners.add(tieChangedListener);
        }
    }

    @Override
    public void removeTieChangedListener(TieChangedListener tieChangedListener) {
        if (tieChangedListener != null) {
            tieChangedListeners.remove(tieChangedListener);
        }
    }

    protected void notifyGroupChangedListeners(GroupDomain groupDomain) {
    	
        for (GroupChangedListener listener : groupChangedListeners) {
            listener.onGroupChange(groupDomain);
        }
    }

    @Override
    public void addGroupChangedListener(GroupChangedListener groupChangedListener) {
        if (groupChangedListener != null) {
            groupChangedListeners.add(groupChangedListener);
        }
    }

    @Override
    public void removeGroupChangedListener(GroupChangedListener groupChangedListener) {
        if (groupChangedListener != null) {
            groupChangedListeners.remove(groupChangedListener);
        }

    }

    protected void notifyRubberChangedListeners(RubberDomain rubberDomain) {
        for (RubberChangedListener listener : rubberChangedListeners) {
            listener.onRubberChange(rubberDomain);
        }
    }

    @Override
    public void addRubberChangedListener(RubberChangedListener rubberChangedListener) {
        if (rubberChangedListener != null) {
            rubberChangedListeners.add(rubberChangedListener);
        }
    }

    @Override
    public void removeRubberChangedListener(RubberChangedListener rubberChangedListener) {
        if (rubberChangedListener != null) {
            rubberChangedListeners.remove(rubberChangedListener);
        }

    }

    protected void notifyStatisticsChangedListeners(StatisticsDomain statisticsDomain) {
        for (StatisticsChangedListener listener : statisticsChangedListeners) {
            listener.onStatisticsChange(statisticsDomain);
        }
    }

    @Override
    public void addStatisticsChangedListener(StatisticsChangedListener statisticsChangedListener) {
        if (statisticsChangedListener != null) {
            statisticsChangedListeners.add(statisticsChangedListener);
        }
    }

    @Override
    public void removeStatisticsChangedListener(StatisticsChangedListener statisticsChangedListener) {
        if (statisticsChangedListener != null) {
            statisticsChangedListeners.remove(statisticsChangedListener);
        }
    }

    /**
     * Supplies the cached scores that checkForUpdatesFormCache compares the caller's copy against,
     * with no network read.
     */
    public abstract ScoresDomain getScoresDomainCache();

    public abstract TieDomain getTieDomainCache(String tieId);

    @Override
    public TieDomain checkForUpdatesFormCache(TieDomain tieDomain) {
        // Compares the caller's tie with the cached copy for the same id; null means they match.
        TieDomain tieDomainCache = getTieDomainCache(tieDomain.getId());
        return getIfDifferent(tieDomain, tieDomainCache);
    }

    @Override
    public TieDomain checkForUpdates(TieDomain tieDomain) throws IOException {
        TieDomain updatedTieDomain = getTieUpdated(tieDomain.getId());
        return getIfDifferent(tieDomain, updatedTieDomain);
    }

    /**
     * Returns null when either tie is null, or when the ties are isEqual, hold the same number of
     * rubbers, each rubber matches the one at the same index under isEqualForRubberList, and both
     * teams match deeply. A null home or away team in the old tie is not compared. Any other case
     * returns the updated tie.
     */
    private TieDomain getIfDifferent(TieDomain tieDomain,
                                     TieDomain updatedTieDomain) {
        if (updatedTieDomain != null && tieDomain != null) {
            if (tieDomain.isEqual(updatedTieDomain)) {
                if (tieDomain.getRubbers().size() == updatedTieDomain.getRubbers().size()) {
                    if ((tieDomain.getTeamHome() == null || tieDomain.getTeamHome().isEqualDeep(
                            updatedTieDomain.getTeamHome()))) {
                        if (tieDomain.getTeamAway() == null
                                || tieDomain.getTeamAway().isEqualDeep(updatedTieDomain.getTeamAway())) {
                            for (int i = 0; i < tieDomain.getRubbers().size(); i++) {
                                RubberDomain rubberDomain = tieDomain.getRubbers().get(i);
                                RubberDomain updatedRubberDomain = updatedTieDomain.getRubbers().get(i);
                                if (!rubberDomain.isEqualForRubberList(updatedRubberDomain)) {
                                    return updatedTieDomain;
                                }
                            }
                            return null;
                        }
                    }
                }
            }
            return updatedTieDomain;
        }
        return null;
    }

    @Override
    public ScoresDomain checkForUpdatesFormCache(ScoresDomain scoresDomain) {
        ScoresDomain scoresDomainCache = getScoresDomainCache();
        return getIfDifferent(scoresDomain, scoresDomainCache);
    }

    @Override
    public GroupDomain checkForUpdates(GroupDomain groupDomain)
            throws IOException {
        GroupDomain updatedGroupDomain = null;
        if (groupDomain != null) {
            // Re-fetches by the group's event id and round number, then copies the old sub name
            // onto the result so the returned group keeps the caller's sub name.
            updatedGroupDomain = getGroupUpdated(groupDomain.getEventId(), groupDomain.getRoundNumber());
            if (updatedGroupDomain != null) {
                updatedGroupDomain.setSubName(groupDomain.getSubName());
                return getIfDifferent(groupDomain, updatedGroupDomain);
            }
        }
        return null;
    }

    /**
     * Returns null when the groups isEqual, hold the same number of ties, and each tie pair at the
     * same index matches by isEqual, with both teams also matching by isEqual, a shallower team
     * check than the deep one used for ties. Otherwise returns the updated group as given, which
     * is null when it was null.
     */
    private GroupDomain getIfDifferent(GroupDomain groupDomain,
                                       GroupDomain updatedGroupDomain) {
        if (groupDomain != null) {
            if (updatedGroupDomain != null) {
                if (groupDomain.isEqual(updatedGroupDomain)) {
                    if (groupDomain.getTieList().size() == updatedGroupDomain
                            .getTieList().size()) {
                        if (groupDomain.isEqual(updatedGroupDomain)) {
                            for (int j = 0; j < groupDomain.getTieList()
                                    .size(); j++) {
                                TieDomain tieDomain = groupDomain.getTieList()
                                        .get(j);
                                TieDomain updatedTieDomain = updatedGroupDomain
                                        .getTieList().get(j);
                                if (!tieDomain.isEqual(updatedTieDomain)
                                        || !tieDomain.getTeamHome().isEqual(
                                        updatedTieDomain.getTeamHome())
                                        || !tieDomain.getTeamAway().isEqual(
                                        updatedTieDomain.getTeamAway())) {
                                    return updatedGroupDomain;
                                }
                            }
                            return null;
                        }
                    }
                }
            }
        }
        return updatedGroupDomain;
    }

    @Override
    public ScoresDomain checkForUpdates(ScoresDomain scoresDomain)
            throws IOException {
        // Always reads fresh data rather than the cache, then applies the same rule as
        // checkForUpdatesFormCache.
        ScoresDomain updatedScoresDomain = getScoresUpdated();
        return getIfDifferent(scoresDomain, updatedScoresDomain);
    }


}
