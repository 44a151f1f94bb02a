/*
 * Describes a ranked player in two stages. The constructor sets identity and nation, and
 * fillAdditionalInfo later sets the profile, ranking and win-loss data. Until that call every
 * other field stays null or zero, and getBirthDateString returns an empty string. The birth date
 * arrives as text, is parsed once into a Calendar in setBirthDate, and is formatted again on
 * demand for display.
 */
package com.cytevia.daviscup.domain.ranking;

import android.text.TextUtils;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PlayerInfoDomain extends BaseDomain implements Serializable {
    private String playerId;
    private String familyName;
    private String givenName;
    private String nationCode;
    private String nationalityDesc;
    private String Residence;
    private String tennisHands;
    private String birthPlace;
    /**
     * Null until a birth date string parses; a later empty or unparsable string leaves the earlier
     * value in place.
     */
    private Calendar birthDate;
    private int rankCurrentSinglesRoolover;
    private int rankCurrentDoublesRoolover;
    /**
     * The win-loss strings are stored as given and are not derived from the separate win and loss
     * counts.
     */
    private String singlesWl;
    private String doublesWl;
    private String totalWl;
    private int singlesWin;
    private int singlesLoss;
    private int doublesWin;
    private int doublesLoss;
    private int rankSingles;
    private int rankDoubles;
    private String firstYearPlayed;
    private int tiePlayed;
    private String detailsUrl;
    private String headshotUrl;
    private String status;

    public PlayerInfoDomain(String playerId, String familyName, String givenName, String nationCode) {
        this.playerId = playerId;
        this.familyName = familyName;
        this.givenName = givenName;
        this.nationCode = nationCode;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getNationCode() {
        return nationCode;
    }

    public String getNationalityDesc() {
        return nationalityDesc;
    }

    public String getResidence() {
        return Residence;
    }

    public String getTennisHands() {
        return tennisHands;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public Calendar getBirthDate() {
        return birthDate;
    }

    public int getRankCurrentSinglesRoolover() {
        return rankCurrentSinglesRoolover;
    }

    public int getRankCurrentDoublesRoolover() {
        return rankCurrentDoublesRoolover;
    }

    public int getSinglesWin() {
        return singlesWin;
    }

    public int getSinglesLoss() {
        return singlesLoss;
    }

    public int getDoublesWin() {
        return doublesWin;
    }

    public int getDoublesLoss() {
        return doublesLoss;
    }

    public int getRankSingles() {
        return rankSingles;
    }

    public int getRankDoubles() {
        return rankDoubles;
    }

    public String getSinglesWl() {
        return singlesWl;
    }

    public String getDoublesWl() {
        return doublesWl;
    }

    public String getTotalWl() {
        return totalWl;
    }

    public String getFirstYearPlayed() {
        return firstYearPlayed;
    }

    public int getTiePlayed() {
        return tiePlayed;
    }

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Overwrites every profile, ranking and record field in one call, and calling it again
     * replaces all of them. The birth date goes through setBirthDate, so unlike the other fields,
     * a blank or unparsable value does not clear a date set earlier.
     */
    public void fillAdditionalInfo(String nationalityDesc, String Residence,
                                   String tennisHands, String birthPlace, String birthDate,
                                   int rankCurrentSinglesRoolover,
                                   int rankCurrentDoublesRoolover,
                                   int singlesWin,
                                   int singlesLoss,
                                   int doublesWin,
                                   int doublesLoss,
                                   int rankSingles,
                                   int rankDoubles,
                                   String singlesWl,
                                   String doublesWl,
                                   String totalWl,
                                   String firstYearPlayed,
                                   int tiePlayed,
                                   String detailsUrl,
                                   String headshotUrl,
                                   String status) {
        this.nationalityDesc = nationalityDesc;
        this.Residence = Residence;
        this.tennisHands = tennisHands;
        this.birthPlace = birthPlace;
        setBirthDate(birthDate);
        this.rankCurrentSinglesRoolover = rankCurrentSinglesRoolover;
        this.rankCurrentDoublesRoolover = rankCurrentDoublesRoolover;
        this.singlesWin = singlesWin;
        this.singlesLoss = singlesLoss;
        this.doublesWin = doublesWin;
        this.doublesLoss = doublesLoss;
        this.rankSingles = rankSingles;
        this.rankDoubles = rankDoubles;
        this.singlesWl = singlesWl;
        this.doublesWl = doublesWl;
        this.totalWl = totalWl;
        this.firstYearPlayed = firstYearPlayed;
        this.tiePlayed = tiePlayed;
        this.detailsUrl = detailsUrl;
        this.headshotUrl = headshotUrl;
        this.status = status;
    }

    /**
     * Parses an ISO-style timestamp whose offset uses the SimpleDateFormat Z form, such as +0100,
     * in the device locale, and stores the parsed instant in a fresh Calendar. Null or empty input
     * is ignored, and a parse failure is logged with the field left unchanged.
     */
    private void setBirthDate(String date) {
        if (TextUtils.isEmpty(date) == false) {
            Calendar cal = Calendar.getInstance();
            // A new formatter is built on each call because SimpleDateFormat instances are not
            // thread-safe, and a shared one would need locking.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            try {
                cal.setTime(sdf.parse(date));
                this.birthDate = cal;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Formats as two-digit day, full month name and four-digit year in the device locale and time
     * zone. With no birth date set, it returns an empty string instead of failing.
     */
    public String getBirthDateString() {
        if(birthDate == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
        return sdf.format(birthDate.getTime());
    }

    public String getHeadshotUrl() {
        return headshotUrl;
    }
}
