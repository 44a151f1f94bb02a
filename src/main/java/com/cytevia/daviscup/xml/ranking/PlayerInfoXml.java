/*
 * Holds one player's id, family name, given name and nation code, read from the Id, FamilyName,
 * GivenName and NationCode attributes of a Player start tag.
 */
package com.cytevia.daviscup.xml.ranking;

import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.XmlHelper;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PlayerInfoXml {
    public static final String PLAYER_TAG = "Player";
    public static final String ID_ATTR = "Id";
    public static final String FAMILY_NAME_ATTR = "FamilyName";
    public static final String GIVEN_NAME_ATTR = "GivenName";
    public static final String NATION_CODE_ATTR = "NationCode";

    public String playerId;
    public String familyName;
    public String givenName;
    public String nationCode;

    /**
     * Reads the attributes in place and does not advance the parser, so the PlayersXml loop
     * continues from the same start tag. When the parser is not on a Player start tag, all four
     * fields stay null. An XmlPullParserException from reading an attribute propagates, and each
     * value read is passed to DebugHelper.assertion with a non-null check.
     */
    public static PlayerInfoXml deserialize(XmlPullParser xpp) throws XmlPullParserException {
        PlayerInfoXml retval =  new PlayerInfoXml();
        int eventType = xpp.getEventType(); // START_TAG
        String name = xpp.getName(); // Player

        if (eventType == XmlPullParser.START_TAG &&
                PLAYER_TAG.compareTo(name) == 0) {
            name = xpp.getName();
            if (xpp.getName() != null &&
                    eventType == XmlPullParser.START_TAG &&
                    name.equals(PLAYER_TAG)) {
                retval.playerId = XmlHelper.readAttribute(xpp, PLAYER_TAG, ID_ATTR);
                DebugHelper.assertion(retval.playerId != null);
                retval.familyName = XmlHelper.readAttribute(xpp, PLAYER_TAG, FAMILY_NAME_ATTR);
                DebugHelper.assertion(retval.familyName != null);
                retval.givenName = XmlHelper.readAttribute(xpp, PLAYER_TAG, GIVEN_NAME_ATTR);
                DebugHelper.assertion(retval.givenName != null);
                retval.nationCode = XmlHelper.readAttribute(xpp, PLAYER_TAG, NATION_CODE_ATTR);
                DebugHelper.assertion(retval.nationCode != null);
            }
        }
        return retval;
    }
}
