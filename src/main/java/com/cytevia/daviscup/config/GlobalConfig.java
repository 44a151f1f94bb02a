/*
 * Holds app-wide settings in one lazily created instance. The updater wait, the cache limits and
 * the event are fixed values returned by their getters. The two refresh intervals start at 20
 * seconds and can be replaced through their setters. The instance is built when getInstance first
 * touches the holder class.
 */
package com.cytevia.daviscup.config;

import com.cytevia.daviscup.enums.EventEnum;

public class GlobalConfig {
    private GlobalConfig() { }
    public static GlobalConfig getInstance() { return GlobalConfigHolder.INSTANCE; }

    /**
     * 5*1000L gives 5000 ms, and the L suffix makes the product a long.
     */
    public long getUpdaterWaitMsInterval() { return 5*1000L; }
    public int getGalleryCacheLimit() {return 80;}
    /**
     * News reuses the gallery limit, so both are 80.
     */
    public int getNewsCacheLimit() {return getGalleryCacheLimit();}
    public EventEnum getEvent() { return EventEnum.FED_CUP; }

    // start default values
    private int tieRefreshIntervalSec = Defaults.TIE_REFRESH_INTERVAL;
    private int liveScoreRefreshIntervalSec = Defaults.LIVE_SCORE_REFRESH_INTERVAL;

    public int getTieRefreshIntervalSec() {
        return tieRefreshIntervalSec;
    }

    public void setTieRefreshIntervalSec(int tieRefreshIntervalSec) {
        this.tieRefreshIntervalSec = tieRefreshIntervalSec;
    }

    public int getLiveScoreRefreshIntervalSec() {
        return liveScoreRefreshIntervalSec;
    }

    public void setLiveScoreRefreshIntervalSec(int liveScoreRefreshIntervalSec) {
        this.liveScoreRefreshIntervalSec = liveScoreRefreshIntervalSec;
    }

    private static class Defaults {
        public static final int TIE_REFRESH_INTERVAL = 20;
        public static final int LIVE_SCORE_REFRESH_INTERVAL = 20;
    }

    // end default values

    static class GlobalConfigHolder {
        static final GlobalConfig INSTANCE = new GlobalConfig();
    }
}
