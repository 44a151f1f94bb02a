/*
 * Holds a player's names, the team the player belongs to and a flag marking the current server,
 * which RubberDomain reads and writes.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;

public class PlayerDomain extends BaseDomain implements Serializable {
    private String firstName;
    private String lastName;
    private TeamDomain team;
    private boolean isServer;

    public PlayerDomain(String firstName, String lastName) {
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public TeamDomain getTeam() {
        return team;
    }

    public void setTeam(TeamDomain team) {
        this.team = team;
    }

    public String getFullName() {
        return firstName + " " + lastName;
    }

    public boolean isServer() {
        return isServer;
    }

    /**
     * Returns the first letter plus a dot, so Anna gives A.; an empty first name gives an empty
     * string, and firstName must not be null.
     */
    public String getFirstInitial() {
        return firstName.length() > 0 ? firstName.substring(0, 1) + "." : "";
    }

    /**
     * The copy shares the same team object and starts with isServer false, because that flag is
     * not copied.
     */
    public static PlayerDomain deepCopy(PlayerDomain player) {
        PlayerDomain retval;
        if (player == null) {
            retval = null;
        } else {
            retval = new PlayerDomain(player.firstName, player.lastName);
            retval.team = player.team;
        }
        return retval;
    }

    public void setIsServer(boolean isServer) {
        this.isServer = isServer;
    }
}
