/*
 * Contract for team rankings, the player list and per-player details. The Updated variants fetch
 * fresh data, and fillPlayerDetails adds details into a player object the caller already holds.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.domain.ranking.PlayerListDomain;
import com.cytevia.daviscup.domain.ranking.TeamRankingDomain;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface RankingData {
    TeamRankingDomain getTeamsRanking()throws  IOException, XmlPullParserException;
    PlayerListDomain getPlayerList() throws IOException, XmlPullParserException;
    void fillPlayerDetails(PlayerInfoDomain player) throws IOException, XmlPullParserException;
    TeamRankingDomain getTeamsRankingUpdated()throws  IOException, XmlPullParserException;
    PlayerListDomain getPlayerListUpdated() throws IOException, XmlPullParserException;

}
