/*
 * Groups statistics for a whole match and for up to five sets, each as a SetStatisticsDomain that
 * may be null when that period has no data. getSetStatistics flattens the present ones into a
 * list, and isEqualDeep compares two instances slot by slot through SetStatisticsDomain's own deep
 * comparison.
 */
package com.cytevia.daviscup.domain.scores;

import com.cytevia.daviscup.domain.BaseDomain;

import java.io.Serializable;
import java.util.ArrayList;

public class StatisticsDomain extends BaseDomain implements Serializable {
    private SetStatisticsDomain matchStats;
    private SetStatisticsDomain set1Stats;
    private SetStatisticsDomain set2Stats;
    private SetStatisticsDomain set3Stats;
    private SetStatisticsDomain set4Stats;
    private SetStatisticsDomain set5Stats;

    public StatisticsDomain(SetStatisticsDomain matchStats, SetStatisticsDomain set1Stats, SetStatisticsDomain set2Stats, SetStatisticsDomain set3Stats, SetStatisticsDomain set4Stats, SetStatisticsDomain set5Stats) {
        this.matchStats = matchStats;
        this.set1Stats = set1Stats;
        this.set2Stats = set2Stats;
        this.set3Stats = set3Stats;
        this.set4Stats = set4Stats;
        this.set5Stats = set5Stats;
    }

    public SetStatisticsDomain getMatchStats() {
        return matchStats;
    }

    public SetStatisticsDomain getSet1Stats() {
        return set1Stats;
    }

    public SetStatisticsDomain getSet2Stats() {
        return set2Stats;
    }

    public SetStatisticsDomain getSet3Stats() {
        return set3Stats;
    }

    public SetStatisticsDomain getSet4Stats() {
        return set4Stats;
    }

    public SetStatisticsDomain getSet5Stats() {
        return set5Stats;
    }

    /**
     * Builds a new list on each call, with the match entry first and then sets one to five,
     * dropping null slots. With match, set 1 and set 3 present, the result has three items and set
     * 3 sits at index 2, so list position does not equal set number when a slot is missing.
     */
    public ArrayList<SetStatisticsDomain> getSetStatistics() {
        ArrayList<SetStatisticsDomain> setStatisticsDomains = new ArrayList<>();
        if (matchStats != null) {
            setStatisticsDomains.add(matchStats);
        }
        if (set1Stats != null) {
            setStatisticsDomains.add(set1Stats);
        }
        if (set2Stats != null) {
            setStatisticsDomains.add(set2Stats);
        }
        if (set3Stats != null) {
            setStatisticsDomains.add(set3Stats);
        }
        if (set4Stats != null) {
            setStatisticsDomains.add(set4Stats);
        }
        if (set5Stats != null) {
            setStatisticsDomains.add(set5Stats);
        }
        return setStatisticsDomains;
    }

    /**
     * Requires the inherited isEqual check first. Then, for each slot that is non-null here, it
     * delegates to that slot's isEqualDeep with the other object's matching slot. A null slot on
     * this side is skipped, whatever the other object holds there.
     */
    @Override
    public boolean isEqualDeep(BaseDomain obj) {
        if (obj != null && obj instanceof StatisticsDomain) {
            StatisticsDomain sd = (StatisticsDomain) obj;
            if (isEqual(sd) &&
                    (matchStats == null || matchStats.isEqualDeep(sd.matchStats)) &&
                    (set1Stats == null || set1Stats.isEqualDeep(sd.set1Stats)) &&
                    (set2Stats == null || set2Stats.isEqualDeep(sd.set2Stats)) &&
                    (set3Stats == null || set3Stats.isEqualDeep(sd.set3Stats)) &&
                    (set4Stats == null || set4Stats.isEqualDeep(sd.set4Stats)) &&
                    (set5Stats == null || set5Stats.isEqualDeep(sd.set5Stats))
                    ) {
                return true;
            }
        }

        return false;
    }
}
