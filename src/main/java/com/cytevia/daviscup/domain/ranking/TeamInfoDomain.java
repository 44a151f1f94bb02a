/*
 * Holds one team's ranking row: position, nation, points, ties played, previous position and
 * movement. All values are fixed in the constructor and only read afterwards.
 */
package com.cytevia.daviscup.domain.ranking;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class TeamInfoDomain extends BaseDomain implements Serializable {
    private int rank;
    private String nationName;
    /**
     * Ranking points are a double, so fractional point totals are kept.
     */
    private double rankingPoints;
    private int totalTiesPlayed;
    private int rankPrev;
    private String nationCode;
    private int movement;

    /**
     * Movement is stored as given and is not worked out here from rank and rankPrev.
     */
    public TeamInfoDomain(int rank, String nationName, double rankingPoints, int totalTiesPlayed, int rankPrev,
                          String nationCode, int movement) {
        this.rank = rank;
        this.nationName = nationName;
        this.rankingPoints = rankingPoints;
        this.totalTiesPlayed = totalTiesPlayed;
        this.rankPrev = rankPrev;
        this.nationCode = nationCode;
        this.movement = movement;
    }

    public int getRank() {
        return rank;
    }

    public String getNationName() {
        return nationName;
    }

    public double getRankingPoints() {
        return rankingPoints;
    }

    public int getTotalTiesPlayed() {
        return totalTiesPlayed;
    }

    public int getRankPrev() {
        return rankPrev;
    }

    public String getNationCode() {
        return nationCode;
    }

    public int getMovement() {
        return movement;
    }
}
