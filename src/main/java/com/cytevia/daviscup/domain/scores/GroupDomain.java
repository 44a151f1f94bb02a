/*
 * Groups ties under a name, an optional sub-name, division, event and zone codes, an event id and
 * a round number. Three constructors serve callers that know different subsets of these keys and
 * leave the rest null or zero. Name, sub-name and zone can be filled in later through setters. The
 * tie list is created lazily, so getTieList never returns null.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupDomain extends BaseDomain implements Serializable {
    private String name;
    private String subName;
    private String divisionCode;
    private String eventCode;
    private String zoneCode;
    private String eventId;
    private int roundNumber;
    private ArrayList<TieDomain> tieList;
    /**
     * False unless setIsDrawsheet sets it; no constructor touches it.
     */
    private boolean isDrawsheet;

    public GroupDomain(String name, String subName, String divisionCode, String eventCode, String zoneCode, String eventId, int roundNumber) {
        this.name = name;
        this.subName = subName;
        this.divisionCode = divisionCode;
        this.eventCode = eventCode;
        this.eventId = eventId;
        this.roundNumber = roundNumber;
        this.zoneCode = zoneCode;
    }

    /**
     * Leaves the name, the sub-name and all three codes null.
     */
    public GroupDomain(String eventId, int roundNumber) {
        this.eventId = eventId;
        this.roundNumber = roundNumber;
    }
    /**
     * Leaves the name, the sub-name and the event id null, and the round number at zero.
     */
    public GroupDomain(String divisionCode, String eventCode, String zoneCode) {
        this.divisionCode = divisionCode;
        this.eventCode = eventCode;
        this.zoneCode = zoneCode;
    }
    public void setIsDrawsheet(boolean isDrawsheet){
        this.isDrawsheet = isDrawsheet;
    }
    public boolean isDrawsheet(){
        return isDrawsheet;
    }
    /**
     * True for any non-null sub-name, including an empty one.
     */
    public boolean isSubGroup() {
        if(subName == null) {
            return false;
        }else {
            return true;
        }
    }

    public String getName() {
        return name;
    }
  public String getSubName() {
        return subName;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public String getEventCode() {
        return eventCode;
    }

    /**
     * The created list is stored, so ties added to the returned list stay in the group. After
     * setTieList(null), the next call starts a new empty list.
     */
    public ArrayList<TieDomain> getTieList() {
        if (tieList == null) {
            tieList = new ArrayList<>();
        }
        return tieList;
    }

    public void setTieList(ArrayList<TieDomain> value) {
        this.tieList = value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEventId() {
        return eventId;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String value) {
        this.zoneCode = value;
    }
}
