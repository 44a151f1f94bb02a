/*
 * Pairs the home and away team statistics for one entry of the set-statistics list that
 * RubberDomain counts, and offers totals by adding the two sides' counts. Both sides are given in
 * the constructor and never change. Every total method reads both sides, so neither may be null
 * when a total is asked for.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class SetStatisticsDomain extends BaseDomain implements Serializable {
    private TeamStatisticsDomain teamHomeStats;
    private TeamStatisticsDomain teamAwayStats;

    public SetStatisticsDomain(TeamStatisticsDomain teamHomeStats, TeamStatisticsDomain teamAwayStats) {
        this.teamHomeStats = teamHomeStats;
        this.teamAwayStats = teamAwayStats;
    }

    public TeamStatisticsDomain getTeamHome() {
        return teamHomeStats;
    }

    public TeamStatisticsDomain getTeamAway() {
        return teamAwayStats;
    }

    /**
     * Each total is the away count plus the home count, so 3 away aces and 5 home aces give 8.
     */
    public int getAcesTotal() {
        return teamAwayStats.getAces() + teamHomeStats.getAces();
    }

    public int getDoubleFaultsTotal() {
        return teamAwayStats.getDoubleFaults() + teamHomeStats.getDoubleFaults();
    }

    public int getServiceWinnersTotal() {
        return teamAwayStats.getServiceWinners() + teamHomeStats.getServiceWinners();
    }

    public int getReturnOfServeWinnersTotal() {
        return teamAwayStats.getReturnOfServeWinner() + teamHomeStats.getReturnOfServeWinner();
    }

    public int getTotalWinnersTotal() {
        return teamAwayStats.getTotalWinners() + teamHomeStats.getTotalWinners();
    }

    public int getForehandWinnersTotal() {
        return teamAwayStats.getForehandWinners() + teamHomeStats.getForehandWinners();
    }

    public int getBackhandWinnersTotal() {
        return teamAwayStats.getBackhandWinners() + teamHomeStats.getBackhandWinners();
    }

    public int getForcedErrorsTotal() {
        return teamAwayStats.getForcedErrors() + teamHomeStats.getForcedErrors();
    }

    public int getUnforcedErrorsTotal() {
        return teamAwayStats.getUnforcedErrors() + teamHomeStats.getUnforcedErrors();
    }

    public int getTotalPointsWon() {
        return teamAwayStats.getTotalPointsWon() + teamHomeStats.getTotalPointsWon();
    }

    /**
     * Needs equal base fields, then compares each side only when it is non-null on this object. A
     * null side here counts as matching whatever the other instance holds.
     */
    @Override
    public boolean isEqualDeep(BaseDomain baseDomain) {
        boolean retval = false;
        if (baseDomain != null && baseDomain instanceof SetStatisticsDomain) {
            SetStatisticsDomain temp = (SetStatisticsDomain) baseDomain;
            retval = (isEqual(temp) &&
                            ((teamAwayStats == null || teamAwayStats.isEqualDeep(temp.teamAwayStats)) &&
                            (teamHomeStats == null || teamHomeStats.isEqualDeep(temp.teamHomeStats)))
            );
        }

        return retval;
    }
}
