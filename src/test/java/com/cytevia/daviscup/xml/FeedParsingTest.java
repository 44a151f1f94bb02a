/*
 * Unit tests that pass literal XML and JSON strings to MsgsXml.deserialize, XmlProcessor and
 * JsonProcessor and check the domain objects that come back. They stress input the parsers must
 * tolerate: unknown or nested elements, a number that does not parse, an empty data set and a
 * round numbered zero.
 */
package com.cytevia.daviscup.xml;

import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.domain.ranking.TeamRankingDomain;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.json.JsonProcessor;
import com.cytevia.daviscup.xml.common.MsgsXml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest {

    @Test
    public void configSkipsUnknownElementsAndCollectsDrawsheetsByPrefix() {
        // The PageEventInfo nested inside Other is not taken, and each element whose name starts
        // with PageDrawsheet is kept under its full name, which gives two entries here.
        MsgsXml msgs = MsgsXml.deserialize("<Config><Other><PageEventInfo>x</PageEventInfo></Other>"
                + "<PageEventInfo>http://a/info</PageEventInfo><PageDrawsheet_WG_WG>http://a/wg</PageDrawsheet_WG_WG>"
                + "<RefreshRateTies>7</RefreshRateTies><PageDrawsheet_G1_AM>http://a/am</PageDrawsheet_G1_AM></Config>");
        assertEquals("http://a/info", msgs.getPageEventInfo());
        // RefreshRateTies is kept as the text 7, not parsed.
        assertEquals("7", msgs.getTiesListRefreshRate());
        assertEquals(2, msgs.getPageDrawsheets().size());
        assertEquals("http://a/am", msgs.getPageDrawsheets().get("PageDrawsheet_G1_AM"));
    }

    @Test
    public void rankingRowKeepsReadingAfterABadNumberAndUnknownElements() throws Exception {
        // Rank x is not a number, so that row gets rank 0, and skipping the Extra element with its
        // child does not stop NationName from being read.
        TeamRankingDomain ranking = XmlProcessor.getTeamRanking("<NewDataSet><Table><Rank>x</Rank><Extra><a>1</a></Extra>"
                + "<NationName>Spain</NationName><NationCode>ESP</NationCode></Table>"
                + "<Table><Rank>2</Rank><NationName>Italy</NationName></Table></NewDataSet>");
        assertEquals(2, ranking.teamInfoCount());
        assertEquals(0, ranking.getTeamInfo(0).getRank());
        assertEquals("Spain", ranking.getTeamInfo(0).getNationName());
        assertEquals(2, ranking.getTeamInfo(1).getRank());
    }

    @Test
    public void playerProfileWithoutRowsLeavesThePlayerAsItWas() throws Exception {
        PlayerInfoDomain player = new PlayerInfoDomain("P1", "Garcia", "Pablo", "ESP");
        // An empty data set leaves residence null and the birth date string empty.
        XmlProcessor.fillPlayerInfo(player, "<NewDataSet></NewDataSet>");
        assertNull(player.getResidence());
        assertEquals("", player.getBirthDateString());
    }

    @Test
    public void eventsFeedGivesEventRowsThenRoundsWithSinglesDoublesAndWinners() {
        // The format order is MatchOrder, WinningSide, then the four partner names; empty partner
        // names make a singles match and filled ones a doubles match.
        String match = "{\"MatchOrder\":%d,\"Score\":\"6-1\",\"WinningSide\":%d,\"PlayStatus\":\"PC\","
                + "\"Side1Player1GivenName\":\"A\",\"Side1Player1FamilyName\":\"B\",\"Side1Player2GivenName\":\"%s\",\"Side1Player2FamilyName\":\"%s\","
                + "\"Side2Player1GivenName\":\"C\",\"Side2Player1FamilyName\":\"D\",\"Side2Player2GivenName\":\"%s\",\"Side2Player2FamilyName\":\"%s\"}";
        String tie = "{\"PublicTieId\":\"T\",\"Side1NationCode\":\"FRA\",\"Side2NationCode\":\"ESP\",\"Matches\":["
                + String.format(match, 1, 2, "", "", "", "") + "," + String.format(match, 3, 0, "E", "F", "G", "H") + "]}";
        ScoresDomain scores = JsonProcessor.getScoresDomain("[{\"Events\":[{\"EventId\":\"E\",\"Name\":\"Cup\",\"Rounds\":["
                + "{\"RoundNumber\":0,\"RoundDesc\":\"R1\",\"Ties\":[" + tie + "]},{\"RoundNumber\":5,\"RoundDesc\":\"R5\"}]}]}]");

        // One event row plus its two rounds gives three groups, and the event row is the one that
        // is not a subgroup.
        assertEquals(3, scores.getGroups().size());
        assertFalse(scores.getGroups().get(0).isSubGroup());
        GroupDomain first = scores.getGroups().get(1);
        // Round number 0 comes back as 1, while 5 is kept.
        assertEquals(1, first.getRoundNumber());
        assertEquals(5, scores.getGroups().get(2).getRoundNumber());
        TieDomain t = first.getTieList().get(0);
        assertFalse(t.getRubbers().get(0).isDouble());
        // WinningSide 2 makes the winner the very object held as the away team; WinningSide 0
        // leaves no winner.
        assertTrue(t.getRubbers().get(0).getTeamWon() == t.getRubbers().get(0).getTeamAway());
        assertTrue(t.getRubbers().get(1).isDouble());
        assertNull(t.getRubbers().get(1).getTeamWon());
    }
}
