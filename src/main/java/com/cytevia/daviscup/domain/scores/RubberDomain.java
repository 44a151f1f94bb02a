/*
 * Holds one rubber between a home and an away team, with points text, play status, set statistics,
 * timing and messages. The server is not stored here. It is tracked through the isServer flag on
 * the PlayerDomain objects reached through both teams, and setServer, clearServer and getServer
 * read and write that flag. Two equality checks compare rubbers with or without statistics, and
 * the set limit is chosen from the global event when the rubber is built.
 */
package com.cytevia.daviscup.domain.scores;

import android.text.TextUtils;

import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.domain.BaseDomain;
import com.cytevia.daviscup.enums.PlayStatusEnum;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RubberDomain extends BaseDomain implements Serializable {
    private TeamDomain teamHome;
    private TeamDomain teamAway;
    private String points;
    private int no;
    private TeamDomain teamWon;
    private StatisticsDomain statistics;
    private int maxSetCount;
    private PlayStatusEnum playStatusEnum;
    private Calendar startDateTime;
    private Calendar endDateTime;
    private String duration;
    private String message;
    private String roundName;


    /**
     * maxSetCount is 5 for the DAVIS_CUP event and 3 for FED_CUP; any other event leaves it at 0
     * until setMaxSetCount is called.
     */
    public RubberDomain(int no, TeamDomain teamHome, TeamDomain teamAway, String points, PlayStatusEnum playStatusEnum, String roundName) {
        this.teamHome = teamHome;
        this.teamAway = teamAway;
        this.no = no;
        this.points = points;
        this.roundName = roundName;
        this.playStatusEnum = playStatusEnum;

        switch (GlobalConfig.getInstance().getEvent()) {
            case DAVIS_CUP:
                maxSetCount = 5;
                break;
            case FED_CUP:
                maxSetCount = 3;
                break;
        }
    }

    public int getNo() {
        return no;
    }

    public TeamDomain getTeamHome() {
        return teamHome;
    }

    public TeamDomain getTeamAway() {
        return teamAway;
    }

    public String getPoints() {
        return points;
    }

    public TeamDomain getTeamWon() {
        return teamWon;
    }

    public void setTeamWon(TeamDomain value) {
        this.teamWon = value;
    }

    /**
     * Decided only from the home team, which must have both a player and a partner; teamHome must
     * not be null.
     */
    public boolean isDouble() {
        return teamHome.getPlayer() != null && teamHome.getPartner() != null;
    }

    public StatisticsDomain getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsDomain statistics) {
        this.statistics = statistics;
    }

    /**
     * One less than the number of set-statistics entries, so four entries give 3; with no
     * statistics it is 0.
     */
    public int getSetCount() {
        return getStatistics() == null ? 0 : getStatistics().getSetStatistics().size() - 1;
    }

    public int getMaxSetCount() {
        return maxSetCount;
    }

    public void setMaxSetCount(int maxSetCount) {
        this.maxSetCount = maxSetCount;
    }

    /**
     * Checks the home player, home partner, away player and away partner in that order, and
     * returns the first one flagged as server, or null when none is.
     */
    public PlayerDomain getServer() {
        PlayerDomain retval = null;

        if (teamHome != null) {
            if (teamHome.getPlayer() != null &&
                    teamHome.getPlayer().isServer()) {
                retval = teamHome.getPlayer();
            } else if (teamHome.getPartner() != null &&
                    teamHome.getPartner().isServer()) {
                retval = teamHome.getPartner();
            }
        }

        // the home team takes precedence when a server was found there
        if (retval == null && teamAway != null) {
            if (teamAway.getPlayer() != null &&
                    teamAway.getPlayer().isServer()) {
                retval = teamAway.getPlayer();
            } else if (teamAway.getPartner() != null &&
                    teamAway.getPartner().isServer()) {
                retval = teamAway.getPartner();
            }
        }

        return retval;
    }

    /**
     * Clears all four flags first, so at most one of the rubber's players ends up marked. The flag
     * is then set on value itself, so getServer finds it only if value is the same object as one
     * of those players.
     */
    public void setServer(PlayerDomain value) {
        clearServer();

        if (value != null) {
            value.setIsServer(true);
        }
    }

    public void clearServer() {
        if (teamHome != null) {
            if (teamHome.getPlayer() != null) {
                teamHome.getPlayer().setIsServer(false);
            }
            if (teamHome.getPartner() != null) {
                teamHome.getPartner().setIsServer(false);
            }
        }

        if (teamAway != null) {
            if (teamAway.getPlayer() != null) {
                teamAway.getPlayer().setIsServer(false);
            }
            if (teamAway.getPartner() != null) {
                teamAway.getPartner().setIsServer(false);
            }
        }

    }

    public boolean isLive() {
        return playStatusEnum == PlayStatusEnum.IN_PROGRESS;
    }

    /**
     * Splits the gap between end and start into hours, minutes and seconds without zero padding.
     * For example, 3,725,000 ms gives hours 1, minutes 62 mod 60 = 2 and seconds 3725 mod 60 = 5,
     * so the result is 1:2:5. It stays empty unless both times are set.
     */
    public String getMatchTime() {
        String retVal = "";
        if (endDateTime != null && startDateTime != null) {
            long diff = endDateTime.getTime().getTime() - startDateTime.getTime().getTime();
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            long diffHours = diff / (60 * 60 * 1000);

            retVal = diffHours + ":" + diffMinutes + ":"+diffSeconds;
        }

        return retVal;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message= message;
    }

    public String getRoundName() {
        return roundName;
    }
    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Expects hour:minute:second followed by day-month-year, parsed in the device time zone. Null
     * or empty text is ignored, and a parse failure is logged with the start time left unchanged.
     */
    public void setStartDateTime(String startDateTime) {
        if (TextUtils.isEmpty(startDateTime) == false) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
            try {
                cal.setTime(sdf.parse(startDateTime));
                setStartDateTime(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Uses the same format as the start time, but only null is skipped. An empty string reaches
     * the parser, fails and is logged, leaving the end time unchanged.
     */
    public void setEndDateTime(String endDateTime) {
        if (endDateTime != null) {
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss dd-MM-yyyy");
            try {
                cal.setTime(sdf.parse(endDateTime));
                setEndDateTime(cal);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public PlayStatusEnum getPlayStatusEnum() {
        return playStatusEnum;
    }

    public void setPlayStatusEnum(PlayStatusEnum playStatusEnum) {
        this.playStatusEnum = playStatusEnum;
    }

    /**
     * playStatusEnum must be non-null here.
     */
    public String getFullPlayStatus() {
        return playStatusEnum.toFullString();
    }

    /**
     * Requires equal base fields, deep-equal home and away teams, and statistics that are either
     * both null or deep-equal; teamHome and teamAway must not be null.
     */
    @Override
    public boolean isEqualDeep(BaseDomain baseDomain) {
        boolean retval = false;
        if (baseDomain != null && baseDomain instanceof RubberDomain) {
            RubberDomain temp = (RubberDomain) baseDomain;
            retval = (isEqual(temp) &&
                    teamHome.isEqualDeep(temp.teamHome) &&
                    teamAway.isEqualDeep(temp.teamAway) &&

                    ((statistics == null && temp.statistics == null) || (statistics != null && statistics.isEqualDeep(temp.statistics))));
        }

        return retval;
    }

    /**
     * Works like isEqualDeep but ignores statistics, so two rubbers that differ only in their
     * statistics count as equal.
     */
    public boolean isEqualForRubberList(BaseDomain baseDomain) {
        boolean retval = false;
        if (baseDomain != null && baseDomain instanceof RubberDomain) {
            RubberDomain temp = (RubberDomain) baseDomain;
            retval = (isEqual(temp) &&
                    teamHome.isEqualDeep(temp.teamHome) &&
                    teamAway.isEqualDeep(temp.teamAway));
        }

        return retval;
    }

}
