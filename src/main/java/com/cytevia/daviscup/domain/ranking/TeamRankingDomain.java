/*
 * Wraps the team ranking list for index-based access; the list is kept as passed and must be
 * non-null.
 */
package com.cytevia.daviscup.domain.ranking;

import java.util.ArrayList;

public class TeamRankingDomain {
    private ArrayList<TeamInfoDomain> teamInfoDomains;

    public TeamRankingDomain(ArrayList<TeamInfoDomain> teamInfoDomains) {
        this.teamInfoDomains = teamInfoDomains;
    }

    /**
     * There is no bounds check, so position must lie between zero and teamInfoCount() minus one.
     */
    public TeamInfoDomain getTeamInfo(int position) {
        return teamInfoDomains.get(position);
    }

    public int teamInfoCount() {
        return teamInfoDomains.size();
    }

    public ArrayList<TeamInfoDomain> getTeamInfoDomains() {
        return teamInfoDomains;
    }
}
