/*
 * Wraps a list of ranked players for index-based access; the list is kept as passed and must be
 * non-null for every method.
 */
package com.cytevia.daviscup.domain.ranking;

import java.util.ArrayList;

public class PlayerListDomain {
    private ArrayList<PlayerInfoDomain> playerInfoDomains;

    public PlayerListDomain(ArrayList<PlayerInfoDomain> playerInfoDomains) {
        this.playerInfoDomains = playerInfoDomains;
    }

    /**
     * Null only when position is at or past the end; position must not be negative.
     */
    public PlayerInfoDomain getPlayerInfo(int position) {
        return playerInfoDomains.size() > position ? playerInfoDomains.get(position) : null;
    }

    public int playerInfoCount() {
        return playerInfoDomains.size();
    }

    public ArrayList<PlayerInfoDomain> getPlayerInfoDomains() {
        return playerInfoDomains;
    }
}
