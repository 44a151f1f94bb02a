/*
 * Gathers a PlayerInfoXml for each Player child of a Players element. Because
 * PlayerInfoXml.deserialize leaves the parser on the Player start tag, this loop's own next()
 * calls then walk that player's content and end tag, which match nothing here and are ignored.
 */
package com.cytevia.daviscup.xml.ranking;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlayersXml {
    public static final String PLAYERS_TAG = "Players";
    public static final String PLAYER_TAG = "Player";

    public ArrayList<PlayerInfoXml> playerInfoXmls;

    public PlayersXml() {
        playerInfoXmls = new ArrayList<PlayerInfoXml>();
    }

    /**
     * The parser must be on the Players start tag, otherwise an empty list comes back; errors
     * propagate to the caller. The loop ends on the Players end tag.
     */
    public static PlayersXml deserialize(XmlPullParser xpp) throws IOException, XmlPullParserException {
        PlayersXml retval = new PlayersXml();
        int eventType = xpp.getEventType();
        String name = xpp.getName();
        if (eventType == XmlPullParser.START_TAG && PLAYERS_TAG.compareTo(name) == 0) {
            eventType = xpp.next();
            name = xpp.getName();

            while (eventType != XmlPullParser.END_TAG ||
                    PLAYERS_TAG.compareTo(name) != 0) {

                if (xpp.getName() == null) {
                    // skip
                    eventType = xpp.next();
                    name = xpp.getName();
                    continue;
                }
                if (eventType == XmlPullParser.START_TAG &&
                        name.equals(PLAYER_TAG)) {

                    PlayerInfoXml playerInfoXml = PlayerInfoXml.deserialize(xpp);
                    retval.playerInfoXmls.add(playerInfoXml);
                }
                eventType = xpp.next();
                name = xpp.getName();
            }
        }
        return retval;
    }
}
