/*
 * Holds one labelled statistic for a home and an away side, as display strings plus a percentage
 * for each, set once in the constructor and read back through getters. The class has no setters
 * and does no arithmetic, so each percentage and text is kept exactly as the caller computed it.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class StatDomain extends BaseDomain implements Serializable {
    private int teamHomePrecent;
    private int teamAwayPrecent;
    private String title;
    private int teamHomeTotal;
    private int teamAwayTotal;
    private String teamHomeValueMainText;
    private String teamAwayValueMainText;
    private String teamHomeValueSecondaryText;
    private String teamAwayValueSecondaryText;
    private int teamHomeValue;
    private int teamAwayValue;

    /**
     * Callers pass the title and four texts first and the two percentages last, even though the
     * percentages are stored first. The texts run home main, away main, home secondary, away
     * secondary, and no value is checked or clamped.
     */
    public StatDomain(String title, String teamHomeValueMainText, String teamAwayValueMainText, String teamHomeValueSecondaryText, String teamAwayValueSecondaryText, int teamHomePrecent, int teamAwayPrecent) {
        this.teamHomePrecent = teamHomePrecent;
        this.teamAwayPrecent = teamAwayPrecent;

        this.title = title;
        this.teamHomeValueMainText = teamHomeValueMainText;
        this.teamAwayValueMainText = teamAwayValueMainText;

        this.teamHomeValueSecondaryText = teamHomeValueSecondaryText;
        this.teamAwayValueSecondaryText = teamAwayValueSecondaryText;
    }

    public String getTitle() {
        return title;
    }

    public int getTeamHomePrecent() {
        return teamHomePrecent;
    }

    public int getTeamAwayPrecent() {
        return teamAwayPrecent;
    }

    public String getTeamHomeValueMainText() {
        return teamHomeValueMainText;
    }

    public String getTeamAwayValueMainText() {
        return teamAwayValueMainText;
    }

    public String getTeamHomeValueSecondaryText() {
        return teamHomeValueSecondaryText;
    }

    public String getTeamAwayValueSecondaryText() {
        return teamAwayValueSecondaryText;
    }
}
