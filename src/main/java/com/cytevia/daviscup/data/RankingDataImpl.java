/*
 * Fetches team rankings and the player list as XML through RestHelper, parses them with
 * XmlProcessor, and keeps the last result of each in a public field. The plain getters fetch only
 * while their field is null, so after one successful fetch they keep returning the stored value.
 * The Updated methods always fetch and overwrite that value.
 */
package com.cytevia.daviscup.data;

import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.domain.ranking.PlayerListDomain;
import com.cytevia.daviscup.domain.ranking.TeamRankingDomain;
import com.cytevia.daviscup.helper.RestHelper;
import com.cytevia.daviscup.xml.XmlProcessor;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class RankingDataImpl implements RankingData {
    public TeamRankingDomain teamRankingDomainCache;

    public PlayerListDomain playerListDomainCache;

    public RankingDataImpl() {
    }

    @Override
    public TeamRankingDomain getTeamsRanking() throws IOException, XmlPullParserException{
        if (teamRankingDomainCache == null) {
            // The return value is ignored and the result is read back from the field, which stays
            // null if the response was null.
            getTeamsRankingUpdated();
        }

        return teamRankingDomainCache;
    }

    @Override
    public PlayerListDomain getPlayerList() throws IOException, XmlPullParserException{
        if (playerListDomainCache == null) {
            getPlayerListUpdated();
        }

        return playerListDomainCache;
    }

    @Override
    public void fillPlayerDetails(PlayerInfoDomain player) throws IOException, XmlPullParserException{
        if (player == null) {
            return;
        }

        // The player id goes to buildUrl along with the details URL. A null response leaves the
        // player unchanged.
        String xml = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getPlayerDetailsUrl(), player.getPlayerId()));
        if (xml != null) {
            XmlProcessor.fillPlayerInfo(player, xml);
        }
    }

    @Override
    public TeamRankingDomain getTeamsRankingUpdated() throws IOException,
            XmlPullParserException{
        String xml = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getNationRankingUrl()));
        if (xml == null) return null;
        return teamRankingDomainCache = XmlProcessor.getTeamRanking(xml);
    }

    @Override
    public PlayerListDomain getPlayerListUpdated() throws IOException,
            XmlPullParserException{
        String xml = RestHelper.performGetRequest(RestUrls.buildUrl(RestUrls.getPlayersByRoundUrl()));
        // As with the ranking, only a non-null response replaces the cached list.
        return (xml == null) ? null : (playerListDomainCache = XmlProcessor.getPlayerList(xml));
    }
}
