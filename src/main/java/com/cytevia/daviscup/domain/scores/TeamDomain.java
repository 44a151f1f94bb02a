/*
 * Represents one side of a score line: its country, up to two players, points, per-set scores and
 * the current game text. The seven-argument constructor links each given player back to this team,
 * and deepCopy rebuilds through that constructor so copies get the same links. The name helpers
 * join whichever of player and partner are present.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class TeamDomain extends BaseDomain implements Serializable {

    private String countryName;
    private String countryCode;
    private PlayerDomain player;
    private PlayerDomain partner;
    private int points;
    private int wonSetCount;
    /**
     * Per-set scores, with index zero holding set one; getSetPoint treats a negative entry as no
     * score.
     */
    private int[] setPoints;
    private int rubberScore;
    private String game;

    /**
     * Leaves both players, the set scores and the game null, so the name helpers return an empty
     * string and getSetPoint returns an empty string for every set.
     */
    public TeamDomain(String countryName, String countryCode, int points) {
        this.countryName = countryName;
        this.countryCode = countryCode;
        this.points = points;
    }

    public TeamDomain(PlayerDomain player, PlayerDomain partner, String countryName, String countryCode, int points, int[] setPoints, String game) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.player = player;
        this.partner = partner;
        this.points = points;
        this.setPoints = setPoints;
        this.game = game;
        // Each non-null player gets setTeam(this), which lets a player reach its team; setPlayer
        // and setPartner do not repeat this link.
        if (player != null) player.setTeam(this);
        if (partner != null) partner.setTeam(this);
    }

    public int getPoints() {
        return points;
    }

    public void setSetPoints(int[] setPoints) {
        this.setPoints = setPoints;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public PlayerDomain getPlayer() {
        return player;
    }

    public void setPlayer(PlayerDomain player) {
        this.player = player;
    }

    public PlayerDomain getPartner() {
        return partner;
    }

    public void setPartner(PlayerDomain partner) {
        this.partner = partner;
    }

    public void setWonSetCount(int wonSetCount) {
        this.wonSetCount = wonSetCount;
    }

    public int getWonSetCount() {
        return wonSetCount;
    }

    public int getRubberScore() {
        return rubberScore;
    }

    public void setRubberScore(int rubberScore) {
        this.rubberScore = rubberScore;
    }

    /**
     * The separator is added only when both names exist. Player A and partner B give "A / B", a
     * lone partner gives just "B", and no players give "".
     */
    public String getPlayersNames() {
        String retval = "";
        if (player != null) {
            retval += player.getFullName();
        }
        if (player != null && partner != null) {
            retval += " / ";
        }
        if (partner != null) {
            retval += partner.getFullName();
        }
        return retval;
    }

    public String getSurnames() {
        String retval = "";
        if (player != null) {
            retval += player.getLastName();
        }
        if (player != null && partner != null) {
            retval += " / ";
        }
        if (partner != null) {
            retval += partner.getLastName();
        }
        return retval;
    }

    public String getFullNamesNewLine() {
        String retval = "";
        if (player != null) {
            retval += player.getFullName();
        }
        if (player != null && partner != null) {
            retval += "\n";
        }
        if (partner != null) {
            retval += partner.getFullName();
        }
        return retval;
    }

    // set is 1-based; returns "" for unknown or negative set points
    public String getSetPoint(int set) {
        String retval = "";
        // With setPoints {6, 4}, set 2 reads index 1 and gives "4", while set 3 fails the length
        // check and gives "".
        if (setPoints != null && set > 0 && setPoints.length >= set && setPoints[set - 1] >= 0) {
            retval = String.valueOf(setPoints[set - 1]);
        }
        return retval;
    }

    /**
     * Players are copied through PlayerDomain.deepCopy and the score array is cloned, so the copy
     * shares no array with the source. wonSetCount and rubberScore are not passed to the
     * constructor, so they start at zero in the copy.
     */
    public static TeamDomain deepCopy(TeamDomain obj) {
        if (obj == null)
            return null;
        else {
            PlayerDomain player = PlayerDomain.deepCopy(obj.player);
            PlayerDomain partner = PlayerDomain.deepCopy(obj.partner);
            int[] setPointsCopy = null;
            if (obj.setPoints != null) setPointsCopy = obj.setPoints.clone();
            return new TeamDomain(player, partner, obj.countryName, obj.countryCode, obj.points, setPointsCopy, obj.game);
        }
    }

    public boolean isServer() {
        return (player != null && player.isServer()) || (partner != null && partner.isServer());
    }

    /**
     * After the inherited isEqual check, players are compared with isEqual rather than a deep
     * comparison. A null player or partner here matches anything in the other team.
     */
    @Override
    public boolean isEqualDeep(BaseDomain obj) {
        if (obj != null && obj instanceof TeamDomain) {
            TeamDomain td = (TeamDomain) obj;
            if (isEqual(td)
                    && (player == null || player.isEqual(td.player))
                    && (partner == null || partner.isEqual(td.partner))) {
                return true;
            }
        }

        return false;
    }
}
