/*
 * Maps one Table row of player data to fields, with one child element per field. deserialize steps
 * through the row's children and reads the text of each known child through XmlHelper.readTag. It
 * converts the rank, win, loss and ties values with Integer.parseInt and passes unknown children
 * to XmlHelper.skip. NewDataSetPlayerXml calls it once per Table and relies on it returning with
 * the parser on the Table end tag.
 */
package com.cytevia.daviscup.xml.ranking;

import com.cytevia.daviscup.helper.XmlHelper;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TablePlayerXml {
    /**
     * These constants are the child element names matched in deserialize, and each one fills the
     * field of the same name.
     */
    public static final String TABLE_TAG = "Table";
    public static final String PlayerIdTag = "PlayerId";
    public static final String FamilyNameTag = "FamilyName";
    public static final String GivenNameTag = "GivenName";
    public static final String NationalityCodeTag = "NationalityCode";
    public static final String NationalityDescTag = "NationalityDesc";
    public static final String ResidenceTag = "Residence";
    public static final String TennisHandsTag = "TennisHands";
    public static final String BirthPlaceTag = "BirthPlace";
    public static final String BirthDateTag = "BirthDate";
    public static final String RankCurrentSinglesRolloverTag = "RankCurrentSinglesRollover";
    public static final String RankCurrentDoublesRolloverTag = "RankCurrentDoublesRollover";
    public static final String SinglesWinTag = "SinglesWin";
    public static final String SinglesLossTag = "SinglesLoss";
    public static final String DoublesWinTag = "DoublesWin";
    public static final String DoublesLossTag = "DoublesLoss";
    public static final String RankSinglesTag = "RankSingles";
    public static final String RankDoublesTag = "RankDoubles";
    public static final String SinglesWLTag = "SinglesWL";
    public static final String DoublesWLTag = "DoublesWL";
    public static final String TotalWLTag = "TotalWL";
    public static final String FirstYearPlayedTag = "FirstYearPlayed";
    public static final String TiesPlayedTag = "TiesPlayed";
    public static final String PlayerUrlEnTag = "PlayerUrlEn";
    public static final String PlayerUrlEsTag = "PlayerUrlEs";
    public static final String HeadshotURLTag = "HeadshotURL";
    public static final String StatusTag = "Status";

    // Players
    public String PlayerId;
    public String FamilyName;
    public String GivenName;
    public String NationalityCode;
    public String NationalityDesc;
    public String Residence;
    public String TennisHands;
    public String BirthPlace;
    public String BirthDate;
    /**
     * Numeric fields keep 0 when their element is missing or its text does not parse, so a 0 does
     * not tell an absent rank from a real zero.
     */
    public int RankCurrentSinglesRollover;
    public int RankCurrentDoublesRollover;
    public int SinglesWin;
    public int SinglesLoss;
    public int DoublesWin;
    public int DoublesLoss;
    public int RankSingles;
    public int RankDoubles;
    public String SinglesWL;
    public String DoublesWL;
    public String TotalWL;

    /**
     * FirstYearPlayed is kept as text, unlike the numeric counts around it.
     */
    public String FirstYearPlayed;
    public int TiesPlayed;
    public String PlayerUrlEn;
    public String PlayerUrlEs;
    public String HeadshotURL;
    public String Status;

    /**
     * Precondition: the parser is on the Table start tag. The loop ends at the first END_TAG that
     * next() returns directly, which is the Table end tag as long as readTag and skip each consume
     * their child through its own end tag. For example, take a Table holding RankSingles with text
     * 12 followed by an unknown Foo that wraps an x element: next() gives RankSingles, which is
     * read as 12, then Foo, which is skipped whole, then the Table end tag, and the loop stops.
     * Parse and I/O errors propagate.
     */
    public static TablePlayerXml deserialize(XmlPullParser xpp) throws IOException, XmlPullParserException {
        TablePlayerXml retval = new TablePlayerXml();

        while (!(xpp.next() == XmlPullParser.END_TAG)) {
            try {
                // Text between children, such as indentation, is not a start tag and is passed
                // over.
                if (xpp.getEventType() == XmlPullParser.START_TAG) {
                    String name = xpp.getName();
                    if (name.equals(PlayerIdTag)) {
                        retval.PlayerId = XmlHelper.readTag(xpp, PlayerIdTag);
                    } else if (name.equals(FamilyNameTag)) {
                        retval.FamilyName = XmlHelper.readTag(xpp, FamilyNameTag);
                    } else if (name.equals(GivenNameTag)) {
                        retval.GivenName = XmlHelper.readTag(xpp, GivenNameTag);
                    } else if (name.equals(NationalityCodeTag)) {
                        retval.NationalityCode = XmlHelper.readTag(xpp, NationalityCodeTag);
                    } else if (name.equals(NationalityDescTag)) {
                        retval.NationalityDesc = XmlHelper.readTag(xpp, NationalityDescTag);
                    } else if (name.equals(ResidenceTag)) {
                        retval.Residence = XmlHelper.readTag(xpp, ResidenceTag);
                    } else if (name.equals(TennisHandsTag)) {
                        retval.TennisHands = XmlHelper.readTag(xpp, TennisHandsTag);
                    } else if (name.equals(BirthPlaceTag)) {
                        retval.BirthPlace = XmlHelper.readTag(xpp, BirthPlaceTag);
                    } else if (name.equals(BirthDateTag)) {
                        retval.BirthDate = XmlHelper.readTag(xpp, BirthDateTag);
                    } else if (name.equals(RankCurrentSinglesRolloverTag)) {
                        // Integer.parseInt rejects text such as "", "12a" or "1.5" with
                        // NumberFormatException; if readTag returns null, that is rejected the
                        // same way.
                        retval.RankCurrentSinglesRollover = Integer.parseInt(XmlHelper.readTag(xpp, RankCurrentSinglesRolloverTag));
                    } else if (name.equals(RankCurrentDoublesRolloverTag)) {
                        retval.RankCurrentDoublesRollover = Integer.parseInt(XmlHelper.readTag(xpp, RankCurrentDoublesRolloverTag));
                    } else if (name.equals(SinglesWinTag)) {
                        retval.SinglesWin = Integer.parseInt(XmlHelper.readTag(xpp, SinglesWinTag));
                    } else if (name.equals(SinglesLossTag)) {
                        retval.SinglesLoss = Integer.parseInt(XmlHelper.readTag(xpp, SinglesLossTag));
                    } else if (name.equals(DoublesWinTag)) {
                        retval.DoublesWin = Integer.parseInt(XmlHelper.readTag(xpp, DoublesWinTag));
                    } else if (name.equals(DoublesLossTag)) {
                        retval.DoublesLoss = Integer.parseInt(XmlHelper.readTag(xpp, DoublesLossTag));
                    } else if (name.equals(RankSinglesTag)) {
                        retval.RankSingles = Integer.parseInt(XmlHelper.readTag(xpp, RankSinglesTag));
                    } else if (name.equals(RankDoublesTag)) {
                        retval.RankDoubles = Integer.parseInt(XmlHelper.readTag(xpp, RankDoublesTag));
                    } else if (name.equals(SinglesWLTag)) {
                        // The win-loss summaries are kept as raw text and are not split into
                        // numbers.
                        retval.SinglesWL = XmlHelper.readTag(xpp, SinglesWLTag);
                    } else if (name.equals(DoublesWLTag)) {
                        retval.DoublesWL = XmlHelper.readTag(xpp, DoublesWLTag);
                    } else if (name.equals(TotalWLTag)) {
                        retval.TotalWL = XmlHelper.readTag(xpp, TotalWLTag);
                    } else if (name.equals(FirstYearPlayedTag)) {
                        retval.FirstYearPlayed = XmlHelper.readTag(xpp, FirstYearPlayedTag);
                    } else if (name.equals(TiesPlayedTag)) {
                        retval.TiesPlayed = Integer.parseInt(XmlHelper.readTag(xpp, TiesPlayedTag));
                    } else if (name.equals(PlayerUrlEnTag)) {
                        retval.PlayerUrlEn = XmlHelper.readTag(xpp, PlayerUrlEnTag);
                    } else if (name.equals(PlayerUrlEsTag)) {
                        retval.PlayerUrlEs = XmlHelper.readTag(xpp, PlayerUrlEsTag);
                    } else if (name.equals(HeadshotURLTag)) {
                        retval.HeadshotURL = XmlHelper.readTag(xpp, HeadshotURLTag);
                    } else if (name.equals(StatusTag)) {
                        retval.Status = XmlHelper.readTag(xpp, StatusTag);
                    } else {
                        // Skipping an unknown child whole keeps its nested tags out of this loop.
                        // An inner element named PlayerId is therefore not read into the row, and
                        // the inner end tag does not end the loop early.
                        XmlHelper.skip(xpp);
                    }
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
        return retval;
    }
}
