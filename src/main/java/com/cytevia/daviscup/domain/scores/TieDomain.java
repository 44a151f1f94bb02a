/*
 * Describes one tie between a home and an away team, with an id, a venue and a list of rubbers
 * that is created on first access.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;
import java.util.ArrayList;

public class TieDomain extends BaseDomain implements Serializable {

    private String id;

    private TeamDomain teamHome;

    private TeamDomain teamAway;

    private String venue;

    private ArrayList<RubberDomain> rubbers;

    /**
     * Public and non-final, so code outside the class can change it directly.
     */
    public String dataInterval;

    public TieDomain(String id) {
        this.id = id;
    }

    public TieDomain(String id, TeamDomain teamHome, TeamDomain teamAway, String venue, String dataInterval) {
        this.id = id;
        this.teamHome = teamHome;
        this.teamAway = teamAway;
        this.venue = venue;
        this.dataInterval = dataInterval;
    }

    public String getId() {
        return id;
    }

    public TeamDomain getTeamHome() {
        return teamHome;
    }

    public TeamDomain getTeamAway() {
        return teamAway;
    }

    public ArrayList<RubberDomain> getRubbers() {
        // The list is created on first access, so getRubbers never returns null, and callers fill
        // it by adding to the returned instance.
        if (rubbers == null) rubbers = new ArrayList<>();
        return rubbers;
    }

    /**
     * Returns the venue, so the title is null when the single-argument constructor was used.
     */
    public String getTitle() {
        return venue;
    }

    public String getDataInterval() {
        return dataInterval;
    }
}
